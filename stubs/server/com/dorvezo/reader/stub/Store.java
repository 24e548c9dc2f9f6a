/*
 * 应用 API 服务器替身的状态（stands in for the app's API server）：书、分类、榜单等来自随附的
 * seed.json；用户、token、书架、记录、评论、签到、书币、订阅等都在内存里由请求生成。
 */
package com.dorvezo.reader.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Builds the book catalogue once from seed.json when constructed, giving each chapter the id book
 * id × 100 + its 1-based order (book 7's third chapter gets 703), then keeps users, tokens, SMS
 * codes and comments in plain maps and lists that callers change directly; book() and pay() report
 * errors by throwing ApiServer.Fail.
 */
final class Store {

    static final class Chapter {
        int id, order, price;
        String title, text;
        Book book;
    }

    static final class Book {
        int id, authorId, sex, cat, state, special, hits;
        boolean vip;
        double score;
        String title, author, intro, updated, cover;
        List<String> tags = new ArrayList<>();
        List<Chapter> chapters = new ArrayList<>();
        /** 评分：uid -> 分数 */
        Map<Integer, Integer> grades = new HashMap<>();
        int tickets, recomm, rewards, shelfCount, sales;

        int words() {
            int n = 0;
            for (Chapter c : chapters) n += c.text.length();
            return n;
        }

        Chapter last() {
            return chapters.get(chapters.size() - 1);
        }
    }

    static final class User {
        int id;
        String phone = "", pwd = "", nickName, avatar = "", token, registerId = "";
        boolean gender = true, guest, vip, push = true;
        String vipExpire = "";
        /** 书币、书券 */
        int coins, vouchers;
        /** 月票、推荐票、评分票（没有评分票时评分花 100 书币） */
        int monthTickets = 2, recommTickets = 3, gradeTickets = 1;
        /** 第三方账号：oType -> open_id */
        Map<String, String> oauth = new HashMap<>();
        List<Integer> shelf = new ArrayList<>();
        /** 阅读记录：bid -> cid（最近的在后） */
        LinkedHashMap<Integer, Integer> records = new LinkedHashMap<>();
        Set<Integer> bought = new LinkedHashSet<>(), boughtBooks = new LinkedHashSet<>(), autoSub = new LinkedHashSet<>();
        Set<String> signDays = new TreeSet<>(), redeemed = new LinkedHashSet<>(), praised = new LinkedHashSet<>();
        /** 补签的日子（也在 signDays 里）；领过全勤礼包的那周的周一；厂商推送通道 */
        Set<String> reSigned = new TreeSet<>();
        String giftWeek = "", pushType = "", pushValue = "";
        /** 新手福利已领 */
        boolean wealTaken;
        /** 消费与奖励流水、订阅记录、代金券 */
        List<Map<String, Object>> spend = new ArrayList<>(), awards = new ArrayList<>(), subs = new ArrayList<>(), coupons = new ArrayList<>();
        /** 领取的限免书：bid -> 到期时间 */
        Map<Integer, String> limitFree = new LinkedHashMap<>();
        int videosOpened, videosToday;
        String videoDay = "", doubledDay = "";
        long readSeconds;
    }

    static final class Comment {
        int id, bid, uid, parent, praise;
        String content, time;
        boolean top, digest;
        List<Comment> replies = new ArrayList<>();
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final String base;
    final JsonObject seed;
    final Map<Integer, Book> books = new LinkedHashMap<>();
    final Map<Integer, Chapter> chapters = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String> sms = new HashMap<>();
    /** token -> uid（一个用户可以有多个有效 token） */
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    /** 打赏作者的记录：bid、uid、amount、addTime */
    final List<Map<String, Object>> rewards = new ArrayList<>();
    /** 搜索词记录 */
    final List<String> searchWords = new ArrayList<>();
    final Map<String, String> devices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUser = 10001, nextComment = 1;
    /** 猜你喜欢换一换的次数 */
    int likesTurn;

    Store(String base) {
        this.base = base;
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        for (JsonElement e : seed.getAsJsonArray("books")) {
            JsonObject o = e.getAsJsonObject();
            Book b = new Book();
            b.id = o.get("id").getAsInt();
            b.title = o.get("title").getAsString();
            b.author = o.get("author").getAsString();
            b.authorId = o.get("authorId").getAsInt();
            b.sex = o.get("sex").getAsInt();
            b.cat = o.get("cat").getAsInt();
            b.state = o.get("state").getAsInt();
            b.vip = o.get("vip").getAsBoolean();
            b.special = o.get("special").getAsInt();
            b.hits = o.get("hits").getAsInt();
            b.sales = o.has("sales") ? o.get("sales").getAsInt() : 0;
            b.score = o.get("score").getAsDouble();
            b.updated = o.get("updated").getAsString();
            b.intro = o.get("intro").getAsString();
            b.cover = base + "img/cover" + b.id + ".png";
            for (JsonElement t : o.getAsJsonArray("tags")) b.tags.add(t.getAsString());
            int n = 0;
            for (JsonElement ce : o.getAsJsonArray("chapters")) {
                JsonObject co = ce.getAsJsonObject();
                Chapter c = new Chapter();
                c.order = ++n;
                c.id = b.id * 100 + n;
                c.title = co.get("title").getAsString();
                c.text = co.get("text").getAsString();
                c.price = co.get("price").getAsInt();
                c.book = b;
                b.chapters.add(c);
                chapters.put(c.id, c);
            }
            books.put(b.id, b);
        }
    }

    JsonArray arr(String key) {
        return seed.getAsJsonArray(key);
    }

    int num(String key) {
        return seed.get(key).getAsInt();
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    Book book(int id) {
        Book b = books.get(id);
        if (b == null) throw new ApiServer.Fail(ApiServer.BAD_REQUEST, "书籍不存在");
        return b;
    }

    // ---------------------------------------------------------------- 用户

    User newUser(String phone) {
        User u = new User();
        u.id = nextUser++;
        u.phone = phone == null ? "" : phone;
        u.nickName = phone == null || phone.length() < 4 ? "书友" + u.id : "书友" + phone.substring(phone.length() - 4);
        users.put(u.id, u);
        return u;
    }

    /** 新 token，形如 “随机串,uid”（app 只保存第二段不为 0 的 token） */
    String login(User u) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        u.token = sb + "," + u.id;
        tokens.put(u.token, u.id);
        return u.token;
    }

    User byToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** 测试用：按手机号或 token 找用户，找不到抛错 */
    User byPhone(String phoneOrToken) {
        User u = findPhone(phoneOrToken);
        if (u == null) u = byToken(phoneOrToken);
        if (u == null) throw new IllegalArgumentException("no user with phone or token " + phoneOrToken);
        return u;
    }

    User findPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        ApiServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** 校验并作废验证码 */
    boolean checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) return false;
        sms.remove(phone);
        return true;
    }

    // ---------------------------------------------------------------- 订阅

    /** 是否可读该章全文：免费章、已订阅、整本已购，或未过期的会员读会员书 */
    boolean canRead(User u, Chapter c) {
        if (c.price == 0) return true;
        if (u == null) return false;
        String free = u.limitFree.get(c.book.id);
        return u.bought.contains(c.id) || u.boughtBooks.contains(c.book.id) || (c.book.vip && vipActive(u))
                || (free != null && free.compareTo(now()) > 0);
    }

    static boolean vipActive(User u) {
        return u.vip && (u.vipExpire.isEmpty() || u.vipExpire.compareTo(now()) > 0);
    }

    /** 扣费：先书券后书币，不够时给出“余额不足” */
    void pay(User u, int amount, String what) {
        if (u.coins + u.vouchers < amount) throw new ApiServer.Fail(ApiServer.NOT_ENOUGH, "余额不足，请先充值");
        int fromVouchers = Math.min(u.vouchers, amount);
        u.vouchers -= fromVouchers;
        u.coins -= amount - fromVouchers;
        Map<String, Object> log = ApiServer.m("addtime", now(), "businesstype", what, "moneytype",
                fromVouchers == amount ? "书券" : "书币", "value", amount);
        u.spend.add(0, log);
    }

    void award(User u, int vouchers, int coins, String what) {
        u.vouchers += vouchers;
        u.coins += coins;
        if (vouchers > 0) u.awards.add(0, ApiServer.m("value", vouchers, "awardtype", "书券", "businesstype", what, "addtime", now()));
        if (coins > 0) u.awards.add(0, ApiServer.m("value", coins, "awardtype", "书币", "businesstype", what, "addtime", now()));
    }

    Comment addComment(int bid, int uid, int parent, String content) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.bid = bid;
        c.uid = uid;
        c.parent = parent;
        c.content = content;
        c.time = now();
        return c;
    }
}
