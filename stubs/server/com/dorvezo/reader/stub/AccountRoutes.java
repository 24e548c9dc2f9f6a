/*
 * 应用 API 服务器替身（stands in for the app's API server）：账号、签到、激励视频、书币流水、
 * 票券、代金券、兑换码、推送与反馈这些与用户相关的接口。
 */
package com.dorvezo.reader.stub;

import static com.dorvezo.reader.stub.ApiServer.BAD_REQUEST;
import static com.dorvezo.reader.stub.ApiServer.NO_ACCOUNT;
import static com.dorvezo.reader.stub.ApiServer.m;
import static com.dorvezo.reader.stub.ApiServer.ok;

import com.dorvezo.reader.stub.ApiServer.Fail;
import com.dorvezo.reader.stub.ApiServer.Req;
import com.dorvezo.reader.stub.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void fail(String msg) {
        throw new Fail(BAD_REQUEST, msg);
    }

    /** UserInfo 的形状 */
    static Map<String, Object> userData(User u) {
        boolean vip = u.vip;
        return m("isPaying", false, "isBindMob", !u.phone.isEmpty(),
                "orderInfo", m("desc", vip ? "会员至 " + u.vipExpire : "未开通会员", "orderType", vip ? "101" : "0",
                        "hasExpired", vip && !Store.vipActive(u), "expiredTime", u.vipExpire),
                "data", m("vipMoney", String.valueOf(u.coins), "extcredits2", String.valueOf(u.vouchers)),
                "avatar", u.avatar, "id", String.valueOf(u.id), "account", account(u), "nickName", u.nickName,
                "integration", "0", "mob", u.phone, "gender", u.gender, "hasPraise", u.praised.contains("store"),
                "qq", u.oauth.containsKey("1"), "sina", u.oauth.containsKey("2"), "wechat", u.oauth.containsKey("4"));
    }

    static String account(User u) {
        if (!u.phone.isEmpty()) return u.phone;
        if (!u.oauth.isEmpty()) return "OAuth" + u.oauth.keySet().iterator().next() + "_" + u.id;
        return "Guest" + u.id;
    }

    /** 登录成功：新 token 放在应答顶层，data 是用户信息 */
    static Map<String, Object> loggedIn(Req r, User u, String msg) {
        r.store.login(u);
        r.f.put("token", u.token);
        Map<String, Object> out = ok(r, userData(u));
        out.put("message", msg);
        return out;
    }

    static String phone(Req r) {
        String p = r.s("mob");
        if (!p.matches("1\\d{10}")) fail("请输入正确的手机号");
        return p;
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // ------------------------------------------------------------ 注册登录
        s.on("api/Sys/SendSmsAuthCode", r -> {
            String p = phone(r);
            String type = r.s("pType");
            User u = st.findPhone(p);
            if ("1".equals(type) && u != null) fail("该手机号已注册");
            if ("2".equals(type) && u != null) fail("该手机号已绑定其他账号");
            if ("3".equals(type) && u == null) throw new Fail(NO_ACCOUNT, "该手机号未注册");
            st.sendSms(p);
            Map<String, Object> out = ok(r, null);
            out.put("message", "验证码已发送");
            return out;
        });
        s.on("api/PersonalCenter/MobileRegister", r -> {
            String p = phone(r);
            if (st.findPhone(p) != null) fail("该手机号已注册");
            if (r.s("pwd").length() < 6) fail("密码至少 6 位");
            if (!st.checkSms(p, r.s("mobKey"))) fail("验证码错误");
            User u = st.newUser(p);
            u.pwd = r.s("pwd");
            return loggedIn(r, u, "注册成功");
        });
        s.on("api/PersonalCenter/UserLogin", r -> {
            User u = st.findPhone(r.s("account"));
            if (u == null) throw new Fail(NO_ACCOUNT, "账号不存在");
            if (u.pwd.isEmpty() || !u.pwd.equals(r.s("pwd"))) fail("账号或密码错误");
            return loggedIn(r, u, "登录成功");
        });
        s.on("api/PersonalCenter/MobileLogin", r -> {
            String p = phone(r);
            if (!st.checkSms(p, r.s("mobKey"))) fail("验证码错误");
            User u = st.findPhone(p);
            return loggedIn(r, u != null ? u : st.newUser(p), "登录成功");
        });
        s.on("api/PersonalCenter/Guest", r -> {
            String device = r.s("device_id");
            User u = null;
            for (User x : st.users.values()) if (x.guest && !device.isEmpty() && device.equals(st.devices.get("guest" + x.id))) u = x;
            if (u == null) {
                u = st.newUser(null);
                u.guest = true;
                u.nickName = "游客" + u.id;
                st.devices.put("guest" + u.id, device);
            }
            return loggedIn(r, u, "登录成功");
        });
        s.on("api/PersonalCenter/OAuthLogin", r -> {
            String type = r.s("oType"), open = r.s("open_id");
            if (type.isEmpty() || open.isEmpty()) fail("授权信息不完整");
            User u = null;
            for (User x : st.users.values()) if (open.equals(x.oauth.get(type))) u = x;
            if (u == null) {
                u = st.newUser(null);
                u.oauth.put(type, open);
                if (!r.s("nickname").isEmpty()) u.nickName = r.s("nickname");
                u.avatar = r.s("Avatar");
                u.gender = "0".equals(r.s("Gender"));
            }
            return loggedIn(r, u, "登录成功");
        });
        s.on("api/PersonalCenter/OAuthCheck", r -> ok(r, userData(r.need())));
        s.on("api/PersonalCenter/OAuthBind", r -> {
            User u = r.need();
            String type = r.s("oType"), open = r.s("open_id");
            if (type.isEmpty() || open.isEmpty()) fail("授权信息不完整");
            for (User x : st.users.values()) if (x != u && open.equals(x.oauth.get(type))) fail("该账号已绑定其他用户");
            u.oauth.put(type, open);
            return ok(r, userData(u));
        });
        s.on("api/PersonalCenter/BindMobile", r -> {
            User u = r.need();
            String p = phone(r);
            User other = st.findPhone(p);
            if (other != null && other != u) fail("该手机号已绑定其他账号");
            if (!st.checkSms(p, r.s("mobKey"))) fail("验证码错误");
            u.phone = p;
            if (!r.s("pwd").isEmpty()) u.pwd = r.s("pwd");
            u.guest = false;
            return ok(r, null);
        });
        s.on("api/PersonalCenter/RetrievePwd", r -> {
            String p = phone(r);
            User u = st.findPhone(p);
            if (u == null) throw new Fail(NO_ACCOUNT, "该手机号未注册");
            if (r.s("pwd").length() < 6) fail("密码至少 6 位");
            if (!st.checkSms(p, r.s("mobKey"))) fail("验证码错误");
            u.pwd = r.s("pwd");
            return ok(r, null);
        });
        s.on("api/PersonalCenter/ModifyPwd", r -> {
            User u = r.need();
            if (r.f.containsKey("pwd") && !u.pwd.equals(r.s("pwd"))) fail("原密码错误");
            if (r.s("n_pwd").length() < 6) fail("密码至少 6 位");
            if (!r.s("n_pwd").equals(r.s("n_pwd_r"))) fail("两次输入的密码不一致");
            u.pwd = r.s("n_pwd");
            return ok(r, null);
        });
        s.on("api/PersonalCenter/Info", r -> ok(r, userData(r.need())));
        s.on("api/PersonalCenter/UserStatus", r -> ok(r, userData(r.need())));
        s.on("api/PersonalCenter/EditUser", r -> {
            User u = r.need();
            if (r.f.containsKey("nickName")) {
                if (r.s("nickName").isEmpty() || r.s("nickName").length() > 16) fail("昵称需为 1 到 16 个字");
                u.nickName = r.s("nickName");
            }
            if (r.f.containsKey("gender")) u.gender = Boolean.parseBoolean(r.s("gender"));
            return ok(r, userData(u));
        });
        // 头像上传（multipart，查询串带公共参数，UploadWrapper 的文件部分）
        s.on("services/appService.aspx", r -> {
            User u = r.need();
            if (r.file == null || r.file.length == 0) fail("头像上传失败");
            String path = "/img/avatar/" + u.id + "-" + System.nanoTime() + ".png";
            st.avatars.put(path, r.file);
            u.avatar = st.base + path.substring(1);
            return ok(r, userData(u));
        });
        s.on("api/OperationCenter/CancelMonthlyPay", r -> {
            User u = r.need();
            if (!u.vip) fail("您没有可取消的包月服务");
            return ok(r, null);
        });

        // ------------------------------------------------------------ 设备、推送、心跳
        s.on("api/v2/Sys/UploadRegisterId", r -> {
            User u = r.user();
            if (u != null) {
                u.registerId = r.s("registerid");
                // 厂商通道（可选）：pushType、pushValue
                if (r.f.containsKey("pushValue")) {
                    u.pushType = r.s("pushType");
                    u.pushValue = r.s("pushValue");
                }
            }
            return ok(r, null);
        });
        s.on("api/quickapp/appDevice", r -> {
            st.devices.put(r.s("device_id"), r.s("registerid"));
            return ok(r, null);
        });
        s.on("api/sys/heartBeat", r -> ok(r, null));
        s.on("api/v3/PersonalCenter/PushStatus", r -> ok(r, r.need().push ? "1" : "0"));
        s.on("api/v3/PersonalCenter/TooglePushSetting", r -> {
            User u = r.need();
            u.push = !"0".equals(r.s("isPush"));
            return ok(r, u.push ? "1" : "0");
        });
        s.on("api/v3/PersonalCenter/Feedback", r -> {
            if (r.s("feedbackCont").isEmpty()) fail("请填写反馈内容");
            st.feedback.add(r.s("feedbackCont"));
            Map<String, Object> out = ok(r, String.valueOf(st.feedback.size()));
            out.put("message", "感谢您的反馈");
            return out;
        });
        // 应用市场好评奖励：每个用户一次
        s.on("api/v3/PersonalCenter/UserPraise", r -> {
            User u = r.need();
            if (!u.praised.add("store")) return ok(r, "0");
            st.award(u, 20, 0, "五星好评");
            return ok(r, "20");
        });
        s.on("api/v2/Sys/RedeemCode", r -> {
            User u = r.need();
            String code = r.s("Code").toUpperCase();
            JsonObject found = null;
            for (JsonElement e : st.arr("redeemCodes")) if (e.getAsJsonObject().get("code").getAsString().equals(code)) found = e.getAsJsonObject();
            if (found == null) fail("兑换码无效");
            if (!u.redeemed.add(code)) fail("该兑换码已使用");
            if (found.has("vouchers")) st.award(u, found.get("vouchers").getAsInt(), 0, "兑换码");
            if (found.has("coupon")) {
                u.coupons.add(m("dcid", u.coupons.size() + 1, "amount", found.get("coupon").getAsInt(),
                        "min_use_amount", found.get("min").getAsInt(), "expire_time",
                        LocalDate.now().plusDays(found.get("days").getAsInt()).format(Store.DAY) + " 23:59:59",
                        "status", 0, "remark", found.get("desc").getAsString()));
            }
            Map<String, Object> out = ok(r, null);
            out.put("message", "兑换成功");
            return out;
        });

        // ------------------------------------------------------------ 签到
        s.on("api/v2/sign/data", r -> ok(r, signData(st, r.need())));
        s.on("api/v2/sign/sign", r -> {
            User u = r.need();
            String today = Store.today();
            if (u.signDays.contains(today)) fail("今天已经签到过了");
            return ok(r, m("rewards_info", signIn(st, u, today, "签到")));
        });
        // 补签：看完视频补签（date），或签到弹窗里用补签卡（day + type=0）、花书币（day + type=1）
        s.on("api/v2/sign/resign", r -> {
            User u = r.need();
            LocalDate start = cycleStart();
            String date = r.s("date");
            if (date.isEmpty() && r.i("day", 0) > 0) date = start.plusDays(r.i("day", 0) - 1).format(Store.DAY);
            if (date.isEmpty() || date.compareTo(start.format(Store.DAY)) < 0 || date.compareTo(Store.today()) >= 0) fail("只能补签本周期内今天之前的日子");
            if (u.signDays.contains(date)) fail("这一天已经签到过了");
            // 替身里没有补签卡的来源，张数总是 0
            if ("0".equals(r.s("type"))) fail("没有补签卡");
            if ("1".equals(r.s("type"))) st.pay(u, st.num("resignCost"), "补签");
            u.reSigned.add(date);
            return ok(r, m("rewards_info", signIn(st, u, date, "补签")));
        });
        // 全勤礼包：本周 7 天都签到（含补签）后可领一次，奖励书券
        s.on("api/v2/sign/gift", r -> {
            User u = r.need();
            LocalDate start = cycleStart();
            for (int i = 0; i < 7; i++) if (!u.signDays.contains(start.plusDays(i).format(Store.DAY))) fail("本周 7 天都签到后才能领取礼包");
            if (start.format(Store.DAY).equals(u.giftWeek)) fail("本周的礼包已经领过了");
            u.giftWeek = start.format(Store.DAY);
            int amount = st.num("signGiftReward");
            st.award(u, amount, 0, "全勤礼包");
            return ok(r, List.of(m("type", "1", "url", st.base + "img/sign_gift.png", "ext", m("text", amount + "书券", "amount", amount))));
        });
        s.on("api/sign/checkVipExpired", r -> {
            User u = r.need();
            boolean expired = u.vip && !Store.vipActive(u);
            return ok(r, m("show", expired, "days", 0));
        });

        // ------------------------------------------------------------ 激励视频
        s.on("api/incentiveVideo/open", r -> {
            User u = r.need();
            u.videosOpened++;
            return ok(r, null);
        });
        s.on("api/incentiveVideo/receive", r -> {
            User u = r.need();
            String today = Store.today();
            if (!today.equals(u.videoDay)) {
                u.videoDay = today;
                u.videosToday = 0;
            }
            if (u.videosOpened <= 0) fail("请先观看完整视频");
            if (u.videosToday >= st.num("videoPerDay")) fail("今日视频奖励已领完");
            int amount = st.num("videoReward");
            // BusinessType 2：签到后看视频，再得一份当天的签到奖励，每天一次
            if ("2".equals(r.s("BusinessType"))) {
                if (!u.signDays.contains(today)) fail("请先签到");
                if (today.equals(u.doubledDay)) fail("今天已经领过翻倍奖励了");
                u.doubledDay = today;
                amount = st.arr("signRewards").get(dayIndex(LocalDate.now())).getAsInt();
            }
            u.videosOpened--;
            u.videosToday++;
            st.award(u, amount, 0, "观看视频");
            return ok(r, String.valueOf(amount));
        });

        // ------------------------------------------------------------ 流水、票券、代金券
        s.on("api/v3/PersonalCenter/UserPayLog", r -> {
            User u = r.need();
            return listWithTotal(r, u.spend);
        });
        s.on("api/v3/PersonalCenter/UserAwardRecord", r -> listWithTotal(r, r.need().awards));
        // 充值记录：支付在网页完成，替身里从不到账，所以总是空的
        s.on("api/Pay/LogPay", r -> {
            r.need();
            return listWithTotal(r, new ArrayList<>());
        });
        s.on("api/PersonalCenter/GetDiscountCoupons", r -> {
            User u = r.need();
            // type 1 可用，3 已使用，2 已过期（代金券页、书券页的取值）
            int type = r.i("type", 1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : u.coupons) {
                boolean expired = String.valueOf(c.get("expire_time")).compareTo(Store.now()) < 0;
                int status = (Integer) c.get("status");
                if ((type == 1 && status == 0 && !expired) || (type == 3 && status == 1) || (type == 2 && expired)) list.add(c);
            }
            return listWithTotal(r, list);
        });
    }

    static Map<String, Object> listWithTotal(Req r, List<?> all) {
        return BookRoutes.withTotal(r, all);
    }

    // ---------------------------------------------------------------- 签到的日子：周一到周日一个周期

    static LocalDate cycleStart() {
        LocalDate d = LocalDate.now();
        return d.minusDays(dayIndex(d));
    }

    static int dayIndex(LocalDate d) {
        return d.getDayOfWeek().getValue() - 1;
    }

    /** 记一天签到并发奖：当天书券，周期最后一天另有书币 */
    static Map<String, Object> signIn(Store st, User u, String date, String what) {
        u.signDays.add(date);
        LocalDate d = LocalDate.parse(date);
        int amount = st.arr("signRewards").get(dayIndex(d)).getAsInt();
        boolean last = dayIndex(d) == 6;
        st.award(u, amount, last ? st.num("signWeekBonus") : 0, what);
        return signInfo(st, u, d);
    }

    static Map<String, Object> signInfo(Store st, User u, LocalDate d) {
        int i = dayIndex(d);
        int amount = st.arr("signRewards").get(i).getAsInt();
        Map<String, Object> rewards = m("common", reward(amount, "书券", 1));
        if (i == 6) rewards.put("append", reward(st.num("signWeekBonus"), "书币", 2));
        String date = d.format(Store.DAY);
        boolean re = u.reSigned.contains(date);
        int all = amount + (i == 6 ? st.num("signWeekBonus") : 0);
        // 签到页读 status/rewardsInfo，签到弹窗读 day/sign/reSign/ext/typeLayout（第 7 天是大礼包格）
        return m("days", i + 1, "status", u.signDays.contains(date) ? 1 : 0, "times", amount, "date", date,
                "is_today", date.equals(Store.today()) ? 1 : 0, "rewardsInfo", rewards,
                "day", String.valueOf(i + 1), "sign", u.signDays.contains(date) && !re, "reSign", re,
                "ext", m("text", all + "", "amount", all), "typeLayout", i == 6 ? 1 : 0);
    }

    static Map<String, Object> reward(int amount, String unit, int type) {
        return m("reward_amount", amount, "reward_info", m("reward_name", unit, "reward_type", type, "extend_data", "", "reward_unit", unit));
    }

    static Map<String, Object> signData(Store st, User u) {
        LocalDate start = cycleStart();
        List<Object> list = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < 7; i++) {
            LocalDate d = start.plusDays(i);
            if (u.signDays.contains(d.format(Store.DAY))) count++;
            list.add(signInfo(st, u, d));
        }
        boolean video = Store.today().equals(u.doubledDay);
        return m("cycle_id", (int) (start.toEpochDay() / 7), "cycle_days", 7, "day_count", count, "punch_card_list", list,
                "incentiveVideo", m("ActivedToday", video), "signTip", "连续签到 7 天额外奖励 " + st.num("signWeekBonus") + " 书币",
                "list", list, "today", String.valueOf(dayIndex(LocalDate.now()) + 1), "signTotal", String.valueOf(count),
                "ticketTotal", "0", "vipMoney", String.valueOf(st.num("resignCost")), "prizeUrl", "",
                "tip", "7 天全勤可领 " + st.num("signGiftReward") + " 书券礼包，漏签可花 " + st.num("resignCost") + " 书币补签",
                "getGift", start.format(Store.DAY).equals(u.giftWeek));
    }
}
