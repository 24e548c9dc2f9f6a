/*
 * 应用 API 服务器替身（stands in for the app's API server）：书城频道页、分类、榜单、搜索、
 * 书籍详情与章节、订阅购买、书架与阅读记录、评论、打赏与投票、充值页（只展示，从不到账）。
 */
package com.dorvezo.reader.stub;

import static com.dorvezo.reader.stub.AccountRoutes.fail;
import static com.dorvezo.reader.stub.ApiServer.m;
import static com.dorvezo.reader.stub.ApiServer.ok;

import com.dorvezo.reader.stub.ApiServer.Req;
import com.dorvezo.reader.stub.Store.Book;
import com.dorvezo.reader.stub.Store.Chapter;
import com.dorvezo.reader.stub.Store.Comment;
import com.dorvezo.reader.stub.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class BookRoutes {

    private BookRoutes() {
    }

    // ---------------------------------------------------------------- 形状

    /** 第 pageIndex 页（从 1 开始，每页 pageSize，默认 20） */
    static <T> List<T> page(Req r, List<T> all) {
        int size = Math.max(1, r.i("pageSize", 20));
        int from = (Math.max(1, r.i("pageIndex", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String catName(Store st, int id) {
        for (JsonElement e : st.arr("categories")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("name").getAsString();
        return "";
    }

    static int grade(Book b) {
        double sum = b.score;
        for (int g : b.grades.values()) sum += g;
        return (int) Math.round(sum / (1 + b.grades.size()));
    }

    static int fullPrice(Book b) {
        int n = 0;
        for (Chapter c : b.chapters) n += c.price;
        return n;
    }

    /** 列表里的一本书：ChoiceInfo / SearchDetail / SameBook / ClassifyListBean / SpecialOfferBookInfo 等共用的字段 */
    static Map<String, Object> card(Store st, Book b) {
        return m("id", b.id, "bid", String.valueOf(b.id), "sid", String.valueOf(b.id), "booktitle", b.title, "title", b.title,
                "author", b.author, "cover", "img/cover" + b.id + ".png", "introduction", b.intro, "intro", b.intro,
                "tclass", catName(st, b.cat), "state", b.state, "booklength", b.words(), "grade", grade(b), "siteid", 1,
                "isVip", b.vip, "type", "0", "extendData", String.valueOf(b.id), "label", String.join(" ", b.tags),
                "price", String.valueOf(fullPrice(b)), "specialPrice", String.valueOf(b.special), "enabled", true, "visible", true,
                "readTxt", b.hits / 10000 + "万人在读");
    }

    static List<Object> cards(Store st, List<Book> books) {
        List<Object> out = new ArrayList<>();
        for (Book b : books) out.add(card(st, b));
        return out;
    }

    /** 频道：0 全部，1 男生，2 女生 */
    static List<Book> books(Store st, int sex) {
        List<Book> out = new ArrayList<>();
        for (Book b : st.books.values()) if (sex != 1 && sex != 2 || b.sex == sex) out.add(b);
        return out;
    }

    static List<Book> sorted(List<Book> in, Comparator<Book> order) {
        List<Book> out = new ArrayList<>(in);
        out.sort(order);
        return out;
    }

    static final Comparator<Book> HOT = Comparator.comparingInt((Book b) -> -b.hits);

    /** ChoiceModulesInfo：更多、换一换按 type、extendType、extendData 走（HomePageHorizontalView、HomePageVerticalView、HomePageFreeView） */
    static Map<String, Object> module(Store st, String title, int type, int extendType, String extendData, int sex, List<Book> items) {
        return m("title", title, "type", type, "extendType", extendType, "showCount", Math.max(1, items.size()), "sex", String.valueOf(sex),
                "extendData", extendData, "items", cards(st, items));
    }

    static Map<String, Object> module(Store st, String title, int type, int sex, List<Book> items) {
        return module(st, title, type, 0, "", sex, items);
    }

    /** 频道模块的 id（推荐书单的 mids）：150 + 频道 * 10 + 序号；RecommondBookActivity 不带 id 时问的 150–157 就是精选的模块 */
    static int moduleId(int sex, int k) {
        return 150 + sex * 10 + k;
    }

    /** 猜你喜欢每换一换一次往后轮换三本 */
    static List<Book> rotated(Store st, List<Book> in) {
        List<Book> out = new ArrayList<>(in);
        if (!out.isEmpty()) java.util.Collections.rotate(out, -3 * st.likesTurn % out.size());
        return out;
    }

    static List<Object> banners(Store st, int sex) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.arr("banners")) {
            JsonObject o = e.getAsJsonObject();
            Book b = st.books.get(o.get("bid").getAsInt());
            if (b != null && (sex != 1 && sex != 2 || b.sex == sex))
                out.add(m("type", "0", "cover", "img/banner" + b.id + ".png", "extendData", String.valueOf(b.id), "title", o.get("title").getAsString()));
        }
        return out;
    }

    /**
     * 频道的模块，更多打开：1、6 推荐书单（extendData 是模块 id），2 + extendType 1 分类书单（extendData 是分类筛选），
     * 4 全部特价书，7 + extendType 3/4 男频/女频限免页；9 + extendType 5 是换一换
     */
    static List<Map<String, Object>> channelModules(Store st, int sex) {
        List<Book> all = books(st, sex);
        List<Book> special = new ArrayList<>(), vip = new ArrayList<>(), free = new ArrayList<>();
        for (Book b : all) {
            if (b.special > 0) special.add(b);
            if (b.vip) vip.add(b);
            if (!b.vip && b.special == 0) free.add(b);
        }
        List<Map<String, Object>> modules = new ArrayList<>();
        modules.add(module(st, "主编力荐", 1, 0, String.valueOf(moduleId(sex, 0)), sex, sorted(all, HOT)));
        modules.add(module(st, "热门连载", 2, 1, "{\"id\":\"0\",\"channelId\":" + sex + "}", sex,
                sorted(all, Comparator.comparing((Book b) -> b.updated).reversed())));
        if (!special.isEmpty()) modules.add(module(st, "特价专区", 4, sex, special));
        if (!vip.isEmpty()) modules.add(module(st, "会员专享", 6, 0, String.valueOf(moduleId(sex, modules.size())), sex, vip));
        if (sex != 0 && !free.isEmpty()) modules.add(module(st, "限时免费", 7, sex + 2, "", sex, free));
        Map<String, Object> likes = module(st, "猜你喜欢", 9, 5, "", sex, rotated(st, sorted(all, Comparator.comparingInt((Book b) -> -grade(b)))));
        likes.put("showCount", 3);
        modules.add(likes);
        modules.add(m("title", "意见反馈", "type", 8, "extendType", 0, "showCount", 0, "sex", String.valueOf(sex), "extendData", "", "items", new ArrayList<>()));
        return modules;
    }

    /** 频道页：ChoiceData 的 bannerList/modules，同时带上 WanBeanData 的字段（两种页面都能读） */
    static Map<String, Object> channel(Store st, int sex) {
        Map<String, Object> data = m("bannerList", banners(st, sex), "modules", channelModules(st, sex), "showBottomWawaEntrance", false);
        data.putAll(wanBen(st, sex));
        return data;
    }

    /** WanBeanData：按分类列完本书、热门推荐、特价书 */
    static Map<String, Object> wanBen(Store st, int sex) {
        List<Object> wanben = new ArrayList<>(), changxiao = new ArrayList<>();
        for (JsonElement e : st.arr("categories")) {
            JsonObject c = e.getAsJsonObject();
            int cat = c.get("id").getAsInt();
            List<Object> items = new ArrayList<>();
            List<Object> offers = new ArrayList<>();
            for (Book b : books(st, sex)) {
                if (b.cat != cat) continue;
                if (b.state == 9) items.add(m("id", b.id, "booktitle", b.title, "cover", "img/cover" + b.id + ".png"));
                if (b.special > 0) offers.add(card(st, b));
            }
            String name = c.get("name").getAsString();
            if (!items.isEmpty()) wanben.add(m("title", name, "tclassid", cat, "count", items.size(), "duanpian", items));
            if (!offers.isEmpty()) changxiao.add(m("title", name + "特价", "tclassid", cat, "count", offers.size(), "spOfferBooks", offers));
        }
        return m("wanben", wanben, "remendp", cards(st, sorted(books(st, sex), HOT)), "changxiaozd", changxiao);
    }

    /** RecommendBook（书架、阅读记录里的一本） */
    static Map<String, Object> shelfBook(Store st, User u, Book b, boolean mark) {
        Integer cid = u == null ? null : u.records.get(b.id);
        Map<String, Object> m = card(st, b);
        m.put("cid", String.valueOf(cid != null ? cid : b.chapters.get(0).id));
        m.put("currentChapter", String.valueOf(cid != null ? st.chapters.get(cid).order : 0));
        m.put("totalChapter", String.valueOf(b.chapters.size()));
        m.put("lastUpdateId", String.valueOf(b.last().id));
        m.put("lastUpdateTitle", b.last().title);
        m.put("lastUpdate", b.updated);
        m.put("isMark", mark);
        m.put("isRecommend", mark ? "0" : "1");
        m.put("isFree", u != null && u.limitFree.containsKey(b.id) && u.limitFree.get(b.id).compareTo(Store.now()) > 0);
        m.put("recentReadingTime", "0");
        m.put("batch", "");
        return m;
    }

    static List<Object> hot(Store st, User u) {
        List<Object> out = new ArrayList<>();
        for (Book b : sorted(books(st, 0), HOT)) if (u == null || !u.shelf.contains(b.id)) out.add(shelfBook(st, u, b, false));
        return out.size() > 3 ? out.subList(0, 3) : out;
    }

    static Map<String, Object> chapterItem(Store st, User u, Chapter c, boolean withText) {
        boolean open = st.canRead(u, c);
        String intro = c.text.length() > 40 ? c.text.substring(0, 40) + "……" : c.text;
        return m("id", c.id, "volumeTitle", "正文", "Title", c.title, "isVip", c.price > 0, "Orders", c.order,
                "lastUpdate", c.book.updated, "chapterMoney", open ? 0 : c.price, "originChapterMoney", c.price,
                "NextID", c.order < c.book.chapters.size() ? c.id + 1 : 0, "PrevID", c.order > 1 ? c.id - 1 : 0,
                "Contents", withText && open ? c.text : "", "chapterIntro", open ? "" : intro);
    }

    static Map<String, Object> special(Book b, User u) {
        return m("isSpecial", b.special > 0 && (u == null || !u.boughtBooks.contains(b.id)), "price", String.valueOf(fullPrice(b)),
                "specialPrice", String.valueOf(b.special));
    }

    static Map<String, Object> comment(Store st, Comment c) {
        User u = st.users.get(c.uid);
        List<Object> replies = new ArrayList<>();
        for (Comment x : c.replies) replies.add(reply(st, x));
        return m("id", String.valueOf(c.id), "bid", String.valueOf(c.bid), "username", u == null ? "书友" : u.nickName,
                "avatar", u == null ? "" : u.avatar, "goupTitle", "", "contents", c.content, "postTime", c.time,
                "replyCount", c.replies.size(), "viewCount", c.praise, "isVip", u != null && Store.vipActive(u),
                "isTop", c.top, "isDigset", c.digest, "reply", replies.size() > 3 ? replies.subList(0, 3) : replies);
    }

    static Map<String, Object> reply(Store st, Comment c) {
        User u = st.users.get(c.uid);
        return m("username", u == null ? "书友" : u.nickName, "contents", c.content, "postTime", c.time, "avatar", u == null ? "" : u.avatar);
    }

    static Map<String, Object> sub(Book b, Chapter c, int amount) {
        return m("bid", String.valueOf(b.id), "cid", c == null ? "" : String.valueOf(c.id), "bookTitle", b.title,
                "chapterTitle", c == null ? "整本购买" : c.title, "chapterMoney", String.valueOf(amount), "amount", String.valueOf(amount),
                "addTime", Store.now(), "addtime", Store.now(), "success", true);
    }

    /** 订阅一章：已可读则不扣费 */
    static void buy(Store st, User u, Chapter c) {
        if (st.canRead(u, c)) return;
        st.pay(u, c.price, "订阅《" + c.book.title + "》" + c.title);
        u.bought.add(c.id);
        u.subs.add(0, sub(c.book, c, c.price));
    }

    static Map<String, Object> withTotal(Req r, List<?> all) {
        Map<String, Object> out = ok(r, page(r, all));
        out.put("Total", all.size());
        out.put("total", all.size());
        return out;
    }

    static Book bid(Req r) {
        return r.store.book(r.i("bid", 0));
    }

    static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : csv.split(",")) {
            try {
                out.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    static List<Object> vipMoneyItems(Store st) {
        List<Object> out = new ArrayList<>();
        boolean first = true;
        for (JsonElement e : st.arr("recharge")) {
            JsonObject o = e.getAsJsonObject();
            out.add(m("cionsTxt", o.get("coins").getAsInt() + "书币", "giveTxt", o.get("give").getAsInt() > 0 ? "送" + o.get("give").getAsInt() + "书券" : "",
                    "giveTxt2", "", "isChecked", first, "isMonthly", false, "value", o.get("money").getAsInt(), "action", ""));
            first = false;
        }
        return out;
    }

    static List<Object> monthlyItems(Store st) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.arr("vipPlans")) {
            JsonObject o = e.getAsJsonObject();
            out.add(m("id", o.get("id").getAsInt(), "title", o.get("title").getAsString(), "checkedTip", "开通后全站会员书免费读",
                    "price", o.get("price").getAsInt(), "isMonthly", true, "action", "vip"));
        }
        return out;
    }

    // ---------------------------------------------------------------- 路由

    static void register(ApiServer s) {
        Store st = s.store;

        // ------------------------------------------------------------ 书城频道
        s.on("api/v3/BookStorage/NavList", r -> {
            List<Object> nav = new ArrayList<>();
            String[][] tabs = {{"精选", "0"}, {"男生", "1"}, {"女生", "2"}};
            for (String[] t : tabs) nav.add(m("title", t[0], "url", st.base + "api/v3/BookStorage/Channel/" + t[1], "sex", t[1]));
            return ok(r, nav);
        });
        s.on("api/v3/BookStorage/Channel/*", r -> ok(r, channel(st, parse(r.arg))));
        s.on("api/v3/BookStorage/ShortArticle/*", r -> ok(r, shortPage(st, r.user(), parse(r.arg))));
        s.on("api/v2/BookStorage/WellChosenPage", r -> ok(r, channel(st, r.i("sex", 0))));
        s.on("api/v2/BookStorage/CompletePage", r -> {
            List<Book> done = new ArrayList<>();
            for (Book b : books(st, r.i("sex", 0))) if (b.state == 9) done.add(b);
            List<Object> modules = new ArrayList<>();
            modules.add(module(st, "完本精选", 4, 0, done));
            modules.add(module(st, "热门完本", 2, 0, sorted(done, HOT)));
            return ok(r, m("bannerList", banners(st, 0), "modules", modules, "showBottomWawaEntrance", false));
        });
        s.on("api/v3/BookStorage/FreePage", r -> freePage(r, st, 0));
        s.on("api/v3/BookStorage/MoreFree", r -> freePage(r, st, r.i("sex", 0)));
        s.on("api/BookStorage/MemberWellChosen", r -> {
            List<Book> vip = new ArrayList<>();
            for (Book b : books(st, 0)) if (b.vip) vip.add(b);
            // 会员页按位置摆放：今日推荐、（客户端插入的会员推荐）、会员榜单（items 是榜单页签）、会员精选、其余
            List<Object> modules = new ArrayList<>();
            modules.add(module(st, "今日推荐", 2, 0, vip));
            // 会员榜单的页签是会员榜的类型：榜单 id 后接 1（RankListActivity 把两位数的类型还原成榜单 id 再接 1）
            List<Object> tabs = new ArrayList<>();
            // 只列有会员书的榜（会员的免费榜是空的）
            for (JsonElement e : st.arr("ranks"))
                if (!ranked(st, e.getAsJsonObject().get("id").getAsInt(), 0, true).isEmpty())
                    tabs.add(m("title", e.getAsJsonObject().get("title").getAsString(), "rankType", e.getAsJsonObject().get("id").getAsInt() * 10 + 1));
            modules.add(m("title", "会员榜单", "type", 4, "extendType", 0, "showCount", tabs.size(), "sex", "0", "extendData", "", "items", tabs));
            modules.add(module(st, "会员精选", 5, 0, vip));
            for (int sex = 1; sex <= 2; sex++) {
                List<Book> part = new ArrayList<>();
                for (Book b : vip) if (b.sex == sex) part.add(b);
                if (!part.isEmpty()) modules.add(module(st, sex == 1 ? "男生会员书" : "女生会员书", 2, sex, part));
            }
            return ok(r, m("bannerList", banners(st, 0), "modules", modules));
        });
        s.on("api/v3/BookStorage/BookClassList", r -> {
            List<Object> tabs = new ArrayList<>();
            boolean first = true;
            for (JsonElement e : st.arr("categories")) {
                JsonObject c = e.getAsJsonObject();
                tabs.add(m("id", String.valueOf(c.get("id").getAsInt()), "title", c.get("name").getAsString(), "select", first));
                first = false;
            }
            List<Book> firstCat = new ArrayList<>();
            for (Book b : st.books.values()) if (b.cat == 1) firstCat.add(b);
            return ok(r, m("list", tabs, "data", cards(st, firstCat)));
        });
        s.on("api/v3/BookStorage/HotBookClassList", r -> {
            List<Book> list = new ArrayList<>();
            for (Book b : sorted(books(st, 0), HOT)) if (r.i("tclassid", 0) == 0 || b.cat == r.i("tclassid", 0)) list.add(b);
            return ok(r, cards(st, list));
        });
        s.on("api/v3/BookStorage/LikesBookList", r -> {
            st.likesTurn++;
            return ok(r, cards(st, rotated(st, likes(st, r.user(), 0))));
        });
        s.on("api/BookStorage/LikesBookPagerList", r -> {
            List<Book> vip = new ArrayList<>();
            for (Book b : likes(st, r.user(), 0)) if (b.vip) vip.add(b);
            return ok(r, page(r, cards(st, vip)));
        });
        s.on("api/BookStorage/GetReaderRecommends", r -> {
            List<Object> out = new ArrayList<>();
            for (Book b : likes(st, r.user(), 0))
                out.add(m("id", b.id, "bid", String.valueOf(b.id), "title", b.title, "cover", "img/cover" + b.id + ".png", "intro", b.intro,
                        "tip", catName(st, b.cat) + " · " + b.author));
            return ok(r, out.size() > 3 ? out.subList(0, 3) : out);
        });
        // 推荐书单：mids 里各频道模块的书（去重）
        s.on("api/BookStorage/MoreRecommend", r -> {
            List<Integer> mids = ids(r.s("mids"));
            Map<Object, Object> found = new java.util.LinkedHashMap<>();
            for (int sex = 0; sex <= 2; sex++) {
                List<Map<String, Object>> modules = channelModules(st, sex);
                for (int k = 0; k < modules.size(); k++)
                    if (mids.contains(moduleId(sex, k))) for (Object c : (List<?>) modules.get(k).get("items")) found.putIfAbsent(((Map<?, ?>) c).get("id"), c);
            }
            return ok(r, page(r, new ArrayList<>(found.values())));
        });

        // ------------------------------------------------------------ 搜索
        s.on("api/BookStorage/SearchHot", r -> {
            List<Object> books = new ArrayList<>();
            for (Book b : sorted(books(st, 0), HOT)) books.add(card(st, b));
            List<String> words = new ArrayList<>();
            for (JsonElement e : st.arr("hotWords")) words.add(e.getAsString());
            return ok(r, m("hot", String.join(";", words), "book", books.size() > 4 ? books.subList(0, 4) : books));
        });
        s.on("api/BookStorage/Search", r -> {
            String q = (r.s("content") + " " + r.s("labels")).trim().toLowerCase();
            List<Book> found = new ArrayList<>();
            for (Book b : st.books.values()) {
                String all = (b.title + " " + b.author + " " + catName(st, b.cat) + " " + String.join(" ", b.tags)).toLowerCase();
                boolean hit = !q.isEmpty();
                for (String w : q.split("\\s+")) if (!w.isEmpty() && !all.contains(w)) hit = false;
                if (hit) found.add(b);
            }
            return withTotal(r, cards(st, found));
        });
        s.on("api/v3/BookStorage/HotWords", r -> {
            st.searchWords.add(r.s("key_word"));
            return ok(r, String.valueOf(st.searchWords.size()));
        });
        s.on("api/v3/BookStorage/HotWordsHit", r -> ok(r, r.s("sid")));

        // ------------------------------------------------------------ 分类、榜单
        s.on("api/v2/BookStorage/BookClassInit", r -> {
            List<Object> male = new ArrayList<>(), female = new ArrayList<>();
            for (JsonElement e : st.arr("categories")) {
                JsonObject c = e.getAsJsonObject();
                int id = c.get("id").getAsInt(), sex = c.get("sex").getAsInt();
                int count = 0;
                for (Book b : st.books.values()) if (b.cat == id) count++;
                (sex == 1 ? male : female).add(m("id", String.valueOf(id), "title", c.get("name").getAsString(), "type", String.valueOf(id),
                        "cover", st.base + "img/class" + id + ".png", "counts", String.valueOf(count), "channelId", sex, "children", new ArrayList<>()));
            }
            return ok(r, m("maleClassList", male, "femaleClassList", female));
        });
        s.on("api/v2/BookStorage/Filter", r -> {
            int type = r.i("type", 0), state = r.i("state", 0), vip = r.i("vip", -1), order = r.i("order", 0);
            int channel = r.i("channelid", 0);
            boolean member = Boolean.parseBoolean(r.s("isMemberBook"));
            List<Book> list = new ArrayList<>();
            for (Book b : books(st, channel)) {
                if (type > 0 && b.cat != type) continue;
                if (state == 1 && b.state == 9 || state == 2 && b.state != 9) continue;
                if (vip == 0 && b.vip || vip == 1 && !b.vip || member && !b.vip) continue;
                if (r.i("length", 0) > 1) continue;
                list.add(b);
            }
            // 客户端的 order：0 最近更新，1 综合排序，2 人气最高，3 评分最高，4 字数最多
            list = sorted(list, switch (order) {
                case 0 -> Comparator.comparing((Book b) -> b.updated).reversed();
                case 1 -> Comparator.comparingInt((Book b) -> -b.hits * grade(b));
                case 3 -> Comparator.comparingInt((Book b) -> -grade(b));
                case 4 -> Comparator.comparingInt((Book b) -> -b.words());
                default -> HOT;
            });
            return withTotal(r, cards(st, list));
        });
        s.on("api/BookStorage/BookRankGroup", r -> {
            List<Object> male = new ArrayList<>(), female = new ArrayList<>();
            for (JsonElement e : st.arr("ranks")) {
                JsonObject o = e.getAsJsonObject();
                int id = o.get("id").getAsInt();
                male.add(m("type", id, "title", o.get("title").getAsString(), "books", top3(st, ranked(st, id, 1, false))));
                female.add(m("type", id, "title", o.get("title").getAsString(), "books", top3(st, ranked(st, id, 2, false))));
            }
            return ok(r, m("Male", male, "Female", female));
        });
        s.on("api/BookStorage/BookCharts", r -> {
            String type = r.s("type");
            boolean member = type.length() > 1 && type.endsWith("1");
            int id = parse(member ? type.substring(0, type.length() - 1) : type);
            int channel = r.f.containsKey("channelId") ? r.i("channelId", 0) : r.i("channelid", 0);
            return ok(r, page(r, cards(st, ranked(st, id, channel, member))));
        });

        // ------------------------------------------------------------ 特价书
        s.on("api/v4/BookStorage/MoreHotShortArticle", r -> specialList(r, st));
        s.on("api/v4/BookStorage/ShortArticleList", r -> specialList(r, st));
        s.on("api/v3/BookStorage/SpecialBookList", r -> {
            List<Object> list = new ArrayList<>();
            for (Book b : st.books.values()) if (b.special > 0 && (r.i("tclassid", 0) == 0 || b.cat == r.i("tclassid", 0))) list.add(offer(st, r.user(), b));
            return withTotal(r, list);
        });
        s.on("api/v2/OperationCenter/BuySpecialOfferBook", r -> {
            User u = r.need();
            Book b = bid(r);
            if (b.special <= 0) fail("该书不是特价书");
            if (u.boughtBooks.contains(b.id)) fail("您已购买过这本书");
            st.pay(u, b.special, "特价购买《" + b.title + "》");
            u.boughtBooks.add(b.id);
            u.subs.add(0, sub(b, null, b.special));
            Map<String, Object> out = ok(r, null);
            out.put("message", "购买成功");
            return out;
        });

        // ------------------------------------------------------------ 书籍与章节
        s.on("api/v2/ReadingCenter/BookInfo", r -> {
            User u = r.user();
            Book b = bid(r);
            b.hits++;
            int words = b.words();
            Map<String, Object> info = m("id", b.id, "tclass", catName(st, b.cat), "booktitle", b.title, "bookLength", words, "state", b.state,
                    "isVip", b.vip, "isContract", true, "author", b.author, "cover", "img/cover" + b.id + ".png", "lastUpdateTitle", b.last().title,
                    "lastUpdateid", b.last().id, "Introduction", b.intro, "lastUpdate", b.updated, "siteid", 1, "tags", b.tags,
                    "data", m("bid", b.id, "recomm", b.recomm, "hits", b.hits, "tickets", b.tickets, "extcredits1", b.rewards,
                            "extcredits2", 0, "extcredits3", st.rewards.stream().filter(x -> (Integer) x.get("bid") == b.id).map(x -> x.get("uid")).distinct().count(), "saveNumber", b.shelfCount, "grade", grade(b)));
            List<Object> same = new ArrayList<>(), others = new ArrayList<>(), topic = new ArrayList<>();
            for (Book x : st.books.values()) {
                if (x == b) continue;
                if (x.cat == b.cat || x.sex == b.sex) same.add(card(st, x));
                if (x.authorId == b.authorId) others.add(card(st, x));
            }
            int count = 0;
            for (Comment c : st.comments) {
                if (c.bid != b.id) continue;
                if (count++ < 3) topic.add(comment(st, c));
            }
            return ok(r, m("book", info, "topic_count", count, "topic", topic, "samebook", same, "author_others", others,
                    "special", special(b, u), "isMark", u != null && u.shelf.contains(b.id)));
        });
        s.on("api/ReadingCenter/ChapterList", r -> {
            User u = r.user();
            Book b = bid(r);
            List<Object> list = new ArrayList<>();
            for (Chapter c : b.chapters) list.add(chapterItem(st, u, c, false));
            List<Object> volumes = new ArrayList<>();
            volumes.add(m("id", 1, "volumeLenght", list.size(), "volumeOrder", 1, "volumeTitle", "正文", "chapters", list));
            return ok(r, volumes);
        });
        // 阅读章节：可读则给全文，否则只给简介与价格；开了自动订阅且余额够则先订阅（next=0 预取的前一章不订阅）
        s.on("api/v2/ReadingCenter/ChapterContent", r -> {
            User u = r.user();
            Book b = bid(r);
            Chapter c = st.chapters.get(r.i("cid", 0));
            if (c == null || c.book != b) c = b.chapters.get(0);
            if (u != null && !st.canRead(u, c) && u.autoSub.contains(b.id) && !"0".equals(r.s("next"))
                    && u.coins + u.vouchers >= c.price) buy(st, u, c);
            if (u != null) {
                u.records.remove(b.id);
                u.records.put(b.id, c.id);
            }
            List<Object> chapter = new ArrayList<>();
            chapter.add(chapterItem(st, u, c, true));
            // 收费弹窗（充值档位、支付方式）与章节无关，每章都带：阅读页保存最后一次回答的那份，预取的邻章也会覆盖它
            return ok(r, m("chapter", chapter, "special", special(b, u), "normalPayPage", payPage(st, u),
                    "vipMoney", u == null ? "0" : String.valueOf(u.coins), "Extcredits2", u == null ? 0 : u.vouchers,
                    "needGuestLogin", u == null && !st.canRead(null, c), "needShowOrderPrice", false,
                    "isAutoSub", u != null && u.autoSub.contains(b.id)));
        });
        s.on("api/OperationCenter/SubscribeChapter", r -> {
            User u = r.need();
            Book b = bid(r);
            List<Chapter> want = new ArrayList<>();
            int total = 0;
            for (int id : ids(r.s("cids"))) {
                Chapter c = st.chapters.get(id);
                if (c == null || c.book != b) fail("章节不存在");
                if (!st.canRead(u, c)) {
                    want.add(c);
                    total += c.price;
                }
            }
            if (u.coins + u.vouchers < total) throw new ApiServer.Fail(ApiServer.NOT_ENOUGH, "余额不足，请先充值");
            for (Chapter c : want) buy(st, u, c);
            if ("true".equals(r.s("isAuto"))) u.autoSub.add(b.id);
            Map<String, Object> out = ok(r, null);
            out.put("message", "订阅成功");
            return out;
        });
        s.on("api/OperationCenter/AutoSubscribe", r -> {
            User u = r.need();
            Book b = bid(r);
            if ("false".equals(r.s("isAuto")) || "0".equals(r.s("isAuto"))) u.autoSub.remove(b.id);
            else u.autoSub.add(b.id);
            return ok(r, null);
        });
        s.on("api/OperationCenter/DelAutoSubscribe", r -> {
            User u = r.need();
            u.autoSub.removeAll(ids(r.s("bids")));
            return ok(r, null);
        });
        s.on("api/OperationCenter/AutoSubscriptionRecord", r -> {
            User u = r.need();
            List<Object> list = new ArrayList<>();
            for (int id : u.autoSub) {
                Book b = st.books.get(id);
                list.add(m("bid", String.valueOf(id), "bookTitle", b.title, "addTime", b.updated, "addtime", b.updated, "success", true));
            }
            return withTotal(r, list);
        });
        // 单章订阅记录：整本购买（cid 为空）只列在 SpecialSubRecord 里
        s.on("api/v3/OperationCenter/ChapterSubscriptionRecord", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : r.need().subs) if (!"".equals(x.get("cid"))) list.add(x);
            return withTotal(r, list);
        });
        s.on("api/v2/OperationCenter/SubRecordDetail", r -> {
            User u = r.need();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : u.subs) if (x.get("bid").equals(r.s("bid"))) list.add(x);
            return withTotal(r, list);
        });
        s.on("api/v3/OperationCenter/SpecialSubRecord", r -> {
            User u = r.need();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : u.subs) if ("".equals(x.get("cid"))) list.add(x);
            return withTotal(r, list);
        });

        // ------------------------------------------------------------ 书架与阅读记录
        s.on("api/BookCase/Add", r -> {
            User u = r.need();
            Book b = bid(r);
            if (!u.shelf.contains(b.id)) {
                u.shelf.add(b.id);
                b.shelfCount++;
            }
            Map<String, Object> out = ok(r, null);
            out.put("message", "已加入书架");
            return out;
        });
        s.on("api/BookCase/Delete", r -> {
            User u = r.need();
            for (int id : ids(r.s("bids"))) if (u.shelf.remove((Integer) id) && st.books.containsKey(id)) st.books.get(id).shelfCount--;
            return ok(r, null);
        });
        // 书架：未登录时只有推荐；登录后把客户端本地的 bids 并进来
        s.on("api/BookCase/Init", r -> {
            User u = r.user();
            List<Object> items = new ArrayList<>();
            if (u != null) {
                for (int id : ids(r.s("bids"))) if (st.books.containsKey(id) && !u.shelf.contains(id)) u.shelf.add(id);
                for (int id : u.shelf) items.add(shelfBook(st, u, st.books.get(id), true));
            }
            return ok(r, m("hot", hot(st, u), "items", items));
        });
        s.on("api/BookCase/initReadRecord", r -> {
            User u = r.need();
            String json = r.s("readRecords");
            if (json.startsWith("[")) {
                JsonArray arr = JsonParser.parseString(json).getAsJsonArray();
                for (JsonElement e : arr) {
                    JsonObject o = e.getAsJsonObject();
                    int bid = parse(o.has("id") ? o.get("id").getAsString() : "");
                    int cid = parse(o.has("cid") ? o.get("cid").getAsString() : "");
                    Book b = st.books.get(bid);
                    if (b != null && !u.records.containsKey(bid)) u.records.put(bid, st.chapters.containsKey(cid) && st.chapters.get(cid).book == b ? cid : b.chapters.get(0).id);
                }
            }
            List<Object> items = new ArrayList<>();
            List<Integer> order = new ArrayList<>(u.records.keySet());
            for (int i = order.size() - 1; i >= 0; i--) items.add(shelfBook(st, u, st.books.get(order.get(i)), u.shelf.contains(order.get(i))));
            return ok(r, m("hot", new ArrayList<>(), "items", items));
        });
        s.on("api/BookCase/deleteReadBook", r -> {
            User u = r.need();
            for (int id : ids(r.s("bids"))) u.records.remove(id);
            return ok(r, null);
        });
        s.on("api/v3/OperationCenter/UserBookReadTime", r -> {
            User u = r.need();
            u.readSeconds += Math.max(0, r.i("time", r.i("readTime", 0)));
            return ok(r, null);
        });

        // ------------------------------------------------------------ 评论
        s.on("api/OperationCenter/Comment", r -> {
            User u = r.need();
            Book b = bid(r);
            String text = r.s("content");
            if (text.length() < 2) fail("评论内容太短");
            st.comments.add(0, st.addComment(b.id, u.id, 0, text));
            Map<String, Object> out = ok(r, null);
            out.put("message", "评论成功");
            return out;
        });
        s.on("api/OperationCenter/GetComments", r -> {
            List<Object> list = new ArrayList<>();
            for (Comment c : st.comments) {
                if (c.bid != r.i("bid", 0)) continue;
                if ("1".equals(r.s("isDigset")) && !c.digest) continue;
                if ("1".equals(r.s("isAuthor"))) continue;
                list.add(comment(st, c));
            }
            return withTotal(r, list);
        });
        s.on("api/OperationCenter/Reply", r -> {
            User u = r.need();
            Comment parent = null;
            for (Comment c : st.comments) if (String.valueOf(c.id).equals(r.s("tid"))) parent = c;
            if (parent == null) fail("评论不存在");
            if (r.s("content").isEmpty()) fail("回复内容不能为空");
            parent.replies.add(st.addComment(parent.bid, u.id, parent.id, r.s("content")));
            Map<String, Object> out = ok(r, null);
            out.put("message", "回复成功");
            return out;
        });
        s.on("api/OperationCenter/GetReplyList", r -> {
            List<Object> list = new ArrayList<>();
            for (Comment c : st.comments) {
                if (!String.valueOf(c.id).equals(r.s("tid"))) continue;
                c.praise++;
                for (Comment x : c.replies) list.add(reply(st, x));
            }
            return withTotal(r, list);
        });

        // ------------------------------------------------------------ 打赏、月票、推荐票、评分
        s.on("api/OperationCenter/OperInit", r -> {
            User u = r.user();
            List<Object> props = new ArrayList<>();
            for (JsonElement e : st.arr("props")) {
                JsonObject o = e.getAsJsonObject();
                props.add(m("id", o.get("id").getAsInt(), "title", o.get("name").getAsString(), "imgsrc", st.base + "img/prop" + o.get("id").getAsInt() + ".png",
                        "price", o.get("price").getAsInt()));
            }
            List<Integer> counts = List.of(1, 2, 3);
            List<Object> grades = new ArrayList<>();
            for (String g : new String[]{"不喜欢", "一般", "还行", "推荐", "力荐"}) grades.add(m("description", g));
            Book b = st.books.get(r.i("bid", 0));
            return ok(r, m("Reward", m("VipMoney", u == null ? 0 : u.coins + u.vouchers, "NewProps", props, "notice", "打赏会从书券、书币中扣除"),
                    "Ticket", m("amount", u == null ? 0 : u.monthTickets, "items", counts, "notice", "每月初发放月票"),
                    "Recomm", m("amount", u == null ? 0 : u.recommTickets, "items", counts, "notice", "每天发放推荐票"),
                    "Grade", m("amount", u == null ? 0 : u.gradeTickets, "integrals", b == null ? 0 : grade(b), "notice", "评分后不可修改", "items", grades)));
        });
        s.on("api/OperationCenter/Reward", r -> {
            User u = r.need();
            Book b = bid(r);
            JsonObject prop = null;
            for (JsonElement e : st.arr("props")) if (e.getAsJsonObject().get("id").getAsInt() == r.i("iType", 0)) prop = e.getAsJsonObject();
            if (prop == null) fail("道具不存在");
            int amount = prop.get("price").getAsInt() * Math.max(1, r.i("num", 1));
            st.pay(u, amount, "打赏《" + b.title + "》" + prop.get("name").getAsString());
            b.rewards += amount;
            st.rewards.add(0, m("bid", b.id, "uid", u.id, "amount", amount, "addTime", Store.now()));
            Map<String, Object> out = ok(r, null);
            out.put("message", "打赏成功");
            return out;
        });
        s.on("api/OperationCenter/RankOfReward", r -> {
            int bid = r.i("bid", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            if ("1".equals(r.s("iType"))) {
                Map<Integer, Integer> sum = new java.util.LinkedHashMap<>();
                for (Map<String, Object> x : st.rewards) if ((Integer) x.get("bid") == bid) sum.merge((Integer) x.get("uid"), (Integer) x.get("amount"), Integer::sum);
                for (Map.Entry<Integer, Integer> e : sum.entrySet()) list.add(fan(st, e.getKey(), e.getValue(), ""));
                list.sort(Comparator.comparingInt(x -> -(Integer) x.get("amount")));
            } else {
                for (Map<String, Object> x : st.rewards) if ((Integer) x.get("bid") == bid) list.add(fan(st, (Integer) x.get("uid"), (Integer) x.get("amount"), (String) x.get("addTime")));
            }
            return ok(r, list);
        });
        s.on("api/OperationCenter/Ticket", r -> {
            User u = r.need();
            Book b = bid(r);
            int n = r.i("num", 0);
            if (n <= 0) fail("请选择票数");
            if (n > u.monthTickets) fail("月票不足");
            u.monthTickets -= n;
            b.tickets += n;
            return ok(r, null);
        });
        s.on("api/OperationCenter/Recomm", r -> {
            User u = r.need();
            Book b = bid(r);
            int n = r.i("num", 0);
            if (n <= 0) fail("请选择票数");
            if (n > u.recommTickets) fail("推荐票不足");
            u.recommTickets -= n;
            b.recomm += n;
            return ok(r, null);
        });
        s.on("api/OperationCenter/Grade", r -> {
            User u = r.need();
            Book b = bid(r);
            int score = r.i("score", -1);
            if (score < 0 || score > 10) fail("评分无效");
            if (b.grades.containsKey(u.id)) fail("您已经评过分了");
            if (u.gradeTickets > 0) u.gradeTickets--;
            else st.pay(u, 100, "评分《" + b.title + "》");
            b.grades.put(u.id, score);
            Map<String, Object> out = ok(r, null);
            out.put("message", "评分成功");
            return out;
        });

        // ------------------------------------------------------------ 充值页（支付走网页，这里从不到账）
        s.on("api/v2/Pay/PayPage", r -> ok(r, payPage(st, r.user())));
        s.on("api/Pay/MoneyList", r -> {
            JsonObject first = st.arr("recharge").get(0).getAsJsonObject();
            List<Integer> moneys = new ArrayList<>(), give = new ArrayList<>(), sel = new ArrayList<>();
            for (JsonElement e : st.arr("recharge")) {
                moneys.add(e.getAsJsonObject().get("money").getAsInt());
                give.add(e.getAsJsonObject().get("give").getAsInt());
                sel.add(sel.isEmpty() ? 1 : 0);
            }
            return ok(r, m("id", first.get("id").getAsInt(), "Title", "书币充值", "Level", 0, "Moneys", String.valueOf(first.get("money").getAsInt()),
                    "ReceiveMoney", give, "MoneysList", moneys, "selectState", sel));
        });
        s.on("api/PersonalCenter/GetUserBookCouponsInfo", r -> {
            User u = r.need();
            return ok(r, m("amount", String.valueOf(u.vouchers), "will_miss_amount", 0, "will_miss_list", m("day1", 0, "day2", 0, "day3", 0)));
        });
        // 书券明细：奖励得到的书券，type 1 可用 / 3 已用完 / 2 已过期（书券自发放起一年内有效）
        s.on("api/PersonalCenter/GetBookCoupons", r -> {
            User u = r.need();
            List<Object> list = new ArrayList<>();
            int left = u.vouchers;
            for (Map<String, Object> a : u.awards) {
                if (!"书券".equals(a.get("awardtype"))) continue;
                int amount = (Integer) a.get("value"), remain = Math.max(0, Math.min(amount, left));
                left -= remain;
                boolean usedUp = remain == 0;
                if (r.i("type", 1) == 1 && !usedUp || r.i("type", 1) == 3 && usedUp)
                    list.add(m("amount", amount, "remain_amount", remain, "expired_time", java.time.LocalDate.parse(String.valueOf(a.get("addtime")).substring(0, 10)).plusYears(1) + " 23:59:59", "remark", a.get("businesstype")));
            }
            return withTotal(r, list);
        });

        // ------------------------------------------------------------ 系统配置、广告、活动
        // 最新版本在 seed 里（latestVersion）：version 是它的版本名，客户端比较后决定是否提示更新；
        // 下载地址指向替身提供的安装包文件
        s.on("api/Sys/CheckSysConfig", r -> {
            JsonObject v = st.seed.getAsJsonObject("latestVersion");
            Map<String, Object> out = ok(r, m("versionUpdateInfo", m("downloadLink",
                    st.base + "download/" + v.get("file").getAsString(), "notes", v.get("notes").getAsString())));
            out.put("version", v.get("version").getAsString());
            return out;
        });
        // 弹窗广告（AdvertInfo）：seed 里有这个位置（pos）的广告才给，否则 data 为空，客户端不弹
        s.on("api/v3/Sys/GetAdvertConfig", r -> {
            JsonObject ads = st.seed.getAsJsonObject("popupAdverts");
            if (ads == null || !ads.has(r.s("pos"))) return ok(r, null);
            JsonObject ad = ads.getAsJsonObject(r.s("pos"));
            return ok(r, m("type", ad.get("type").getAsString(), "imgUrl", st.base + "img/popup" + r.s("pos") + ".png",
                    "extendData", ad.get("data").getAsString(), "interval", ad.get("interval").getAsString()));
        });
        // 没有灰度活动：data 为空时客户端不打开网页
        s.on("api/crane/Sys/Enabled", r -> ok(r, null));
        // 下次启动页的广告（SysData）：seed 有 splashAdvert 时才给，否则全空，客户端清掉旧广告
        s.on("api/v2/Sys/Init", r -> {
            JsonObject ad = st.seed.has("splashAdvert") ? st.seed.getAsJsonObject("splashAdvert") : null;
            if (ad == null) return ok(r, m("advertUrl", "", "advertType", "", "advertData", "", "advertTime", 0));
            return ok(r, m("advertUrl", st.base + "img/splash.png", "advertType", ad.get("type").getAsString(),
                    "advertData", ad.get("data").getAsString(), "advertTime", ad.get("time").getAsInt()));
        });
        // 红包活动（NewUserWealInfo）：替身没有活动网页，总是未开启
        s.on("api/Sys/MonthlyAdvert", r -> ok(r, m("is_open", "0", "index_url", "", "rule_url", "")));
        // 新手福利：每个账号一次，发书券（不是书币），data 是发放的数量
        s.on("api/activity/UserReceive", r -> {
            User u = r.need();
            if (u.wealTaken) fail("您已领取过新手福利");
            u.wealTaken = true;
            st.award(u, st.num("newUserWeal"), 0, "新手福利");
            return ok(r, String.valueOf(st.num("newUserWeal")));
        });

        // ------------------------------------------------------------ 限免（seed 的 limitFree 列出可领的书）
        s.on("api/v2/ReadingCenter/AddBookSevenDaysFree", r -> {
            User u = r.need();
            Book b = bid(r);
            boolean offered = false;
            for (JsonElement e : st.arr("limitFree")) if (e.getAsInt() == b.id) offered = true;
            if (!offered) fail("该书暂无限免活动");
            if (u.limitFree.containsKey(b.id)) fail("您已经领取过这本书");
            u.limitFree.put(b.id, LocalDateTime.now().plusDays(st.num("limitFreeDays")).format(Store.TIME));
            if (!u.shelf.contains(b.id)) u.shelf.add(b.id);
            Map<String, Object> out = ok(r, null);
            out.put("message", "领取成功，" + st.num("limitFreeDays") + " 天内免费阅读");
            return out;
        });
        s.on("api/v2/ReadingCenter/ExpireUserBookLimitFree", r -> {
            User u = r.need();
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> e : u.limitFree.entrySet()) {
                if (e.getValue().compareTo(Store.now()) > 0) continue;
                Book b = st.books.get(e.getKey());
                list.add(m("bid", String.valueOf(b.id), "title", b.title, "cover", "img/cover" + b.id + ".png", "days", st.num("limitFreeDays")));
            }
            return ok(r, list);
        });
        s.on("api/v2/ReadingCenter/UpdateBookLimit", r -> {
            User u = r.need();
            for (int id : ids(r.s("bids"))) {
                String until = u.limitFree.get(id);
                if (until != null && until.compareTo(Store.now()) <= 0) u.limitFree.remove(id);
            }
            return ok(r, null);
        });
        s.on("api/v2/ReadingCenter/AddBookLimitHits", r -> ok(r, null));
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double yuan(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static List<Object> top3(Store st, List<Book> list) {
        return cards(st, list.size() > 3 ? list.subList(0, 3) : list);
    }

    /** 榜单（客户端按位置命名各组）：1 畅销（订阅收入），2 月票，3 推荐票，4 完本，5 免费，6 打赏，7 收藏，8 人气（点击） */
    static List<Book> ranked(Store st, int rank, int sex, boolean member) {
        List<Book> list = new ArrayList<>();
        for (Book b : books(st, sex))
            if ((rank != 4 || b.state == 9) && (rank != 5 || !b.vip && b.special == 0) && (!member || b.vip)) list.add(b);
        java.util.function.ToIntFunction<Book> key = switch (rank) {
            case 1 -> b -> b.sales + sales(st, b);
            case 2 -> b -> b.tickets;
            case 3 -> b -> b.recomm;
            case 6 -> b -> b.rewards;
            case 7 -> b -> b.shelfCount;
            default -> b -> b.hits;
        };
        return sorted(list, Comparator.comparingInt((Book b) -> -key.applyAsInt(b)).thenComparing(HOT));
    }

    /** 一本书的订阅收入：种子里的销量加上所有用户订阅它的章节与整本的花费 */
    static int sales(Store st, Book b) {
        int n = 0;
        for (User u : st.users.values()) for (Map<String, Object> x : u.subs) if (x.get("bid").equals(String.valueOf(b.id))) n += Integer.parseInt((String) x.get("amount"));
        return n;
    }

    /** 猜你喜欢：同频道、同分类的书优先，书架上已有的排后 */
    static List<Book> likes(Store st, User u, int sex) {
        List<Book> list = new ArrayList<>(books(st, sex));
        list.sort(Comparator.comparingInt((Book b) -> u != null && u.shelf.contains(b.id) ? 1 : 0).thenComparingInt(b -> -grade(b)));
        return list;
    }

    static Map<String, Object> fan(Store st, int uid, int amount, String time) {
        User u = st.users.get(uid);
        return m("username", u == null ? "书友" : u.nickName, "avatar", u == null ? "" : u.avatar, "amount", amount, "addTime", time);
    }

    /**
     * 短篇页（WanBeanData）读 wanben（特价书按价格分区，标题前 3 个字是价格）、
     * remendp（热门）、changxiaozd（按分类的特价整本）
     */
    static Map<String, Object> shortPage(Store st, User u, int sex) {
        Map<String, Object> page = m();
        List<Object> wanben = new ArrayList<>(), hot = new ArrayList<>(), byClass = new ArrayList<>();
        List<Book> special = new ArrayList<>();
        for (Book b : sorted(books(st, sex), HOT)) if (b.special > 0) special.add(b);
        special.sort(Comparator.comparingInt((Book b) -> b.special));
        for (Book b : special) {
            String title = b.special / 100.0 + "元特价";
            List<Object> group = new ArrayList<>();
            for (Book o : special) if (o.special == b.special) group.add(m("id", o.id, "booktitle", o.title, "cover", "img/cover" + o.id + ".png"));
            if (wanben.isEmpty() || !title.equals(((Map<?, ?>) wanben.get(wanben.size() - 1)).get("title")))
                wanben.add(m("title", title, "tclassid", 0, "count", group.size(), "duanpian", group));
        }
        for (Book b : sorted(books(st, sex), HOT)) if (hot.size() < 3) hot.add(card(st, b));
        for (JsonElement e : st.arr("categories")) {
            int cat = e.getAsJsonObject().get("id").getAsInt();
            List<Object> offers = new ArrayList<>();
            for (Book b : special) if (b.cat == cat) offers.add(offer(st, u, b));
            if (!offers.isEmpty()) byClass.add(m("title", catName(st, cat), "count", offers.size(), "tclassid", cat, "spOfferBooks", offers));
        }
        page.put("wanben", wanben);
        page.put("remendp", hot);
        page.put("changxiaozd", byClass);
        return page;
    }

    static Map<String, Object> offer(Store st, User u, Book b) {
        Map<String, Object> m = card(st, b);
        m.put("enabled", u == null || !u.boughtBooks.contains(b.id));
        return m;
    }

    static Object specialList(Req r, Store st) {
        // price 是特价区的价格（元，“0.2”：special 20 的书），没有时列出全部特价书
        List<Object> list = new ArrayList<>();
        int price = (int) Math.round(yuan(r.s("price")) * 100);
        for (Book b : st.books.values()) if (b.special > 0 && (price == 0 || b.special == price)) list.add(offer(st, r.user(), b));
        int top = r.i("top", 0);
        List<Object> shown = top > 0 ? list.subList(0, Math.min(top, list.size())) : page(r, list);
        long left = java.time.Duration.between(LocalDateTime.now(), LocalDateTime.now().toLocalDate().plusDays(1).atStartOfDay()).getSeconds();
        return ok(r, m("totalSec", String.valueOf(left), "list", shown));
    }

    static Object freePage(Req r, Store st, int sex) {
        List<Book> free = new ArrayList<>();
        for (Book b : books(st, sex)) if (!b.vip && b.special == 0) free.add(b);
        List<Object> modules = new ArrayList<>();
        for (int x = 1; x <= 2; x++) {
            if (sex != 0 && sex != x) continue;
            List<Book> part = new ArrayList<>();
            for (Book b : free) if (b.sex == x) part.add(b);
            if (!part.isEmpty()) modules.add(module(st, x == 1 ? "男生免费" : "女生免费", 7, x + 6, "", x, part));
        }
        return ok(r, m("bannerList", new ArrayList<>(), "modules", modules, "showBottomWawaEntrance", false));
    }

    /** NormalPayPage：书币档位、包月档位、支付方式、可用代金券 */
    static Map<String, Object> payPage(Store st, User u) {
        List<Object> coupons = new ArrayList<>();
        if (u != null) for (Map<String, Object> c : u.coupons) if ((Integer) c.get("status") == 0 && String.valueOf(c.get("expire_time")).compareTo(Store.now()) > 0) coupons.add(c);
        List<Object> types = new ArrayList<>();
        types.add(m("mid", 1102, "m_mid", 1102, "icon", "", "txt", "微信支付", "subTitle", "", "recommend", true, "isChecked", true));
        types.add(m("mid", 1107, "m_mid", 1107, "icon", "", "txt", "支付宝", "subTitle", "", "recommend", false, "isChecked", false));
        return m("payModule", m("show", true, "title", "书币充值", "moneys", vipMoneyItems(st)),
                "monthlyModule", m("show", true, "title", "开通会员", "items", monthlyItems(st)),
                "moreTxt", "1 元 = 100 书币", "tip_bottom", m("title", "温馨提示", "subTxt", "充值在网页完成，到账后刷新余额"),
                "payTypes", types, "auth_id", 0, "DiscountCoupons", coupons, "payLimitModal", m("show", false, "getCoinsAmount", 0, "url", ""));
    }
}
