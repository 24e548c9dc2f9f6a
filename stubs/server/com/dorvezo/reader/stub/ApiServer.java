/*
 * 应用 API 服务器的替身（stands in for the app's API server, which can't be had）。
 * 进程内 HTTP 服务（JDK com.sun.net.httpserver + Gson），绑定 127.0.0.1 的随机端口，
 * 启动后把系统属性 api.base.url 指向自己。表单 POST 进，JSON 出，字段名同 bean 类。
 */
package com.dorvezo.reader.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ApiServer {

    /** 成功 */
    public static final int OK = 0;
    /** 未登录 / token 无效（阅读页购买后重读时不提示的那个 code） */
    public static final int NOT_LOGGED_IN = 1001;
    /** 参数错误、账号或密码错误等一般失败 */
    public static final int BAD_REQUEST = 1002;
    /** 书币余额不足 */
    public static final int NOT_ENOUGH = 1003;
    /** 登录账号不存在（LoginManagerFragment 比较的 code） */
    public static final int NO_ACCOUNT = 2004;

    interface Route {
        Object handle(Req r);
    }

    /** 处理中抛出，变成失败应答 */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** 一次请求：表单字段（查询串 + 表单体）、上传文件、路径末段参数 */
    static final class Req {
        final Map<String, String> f = new HashMap<>();
        String arg;
        byte[] file;
        Store store;

        String s(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** 携带的 token 对应的用户，没有则 null */
        Store.User user() {
            return store.byToken(s("token"));
        }

        /** 需要登录的接口：没有有效 token 时给出 app 处理的“未登录”应答 */
        Store.User need() {
            Store.User u = user();
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            return u;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String base;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(base);
        AccountRoutes.register(this);
        BookRoutes.register(this);
        http.createContext("/", this::exchange);
        pool = Executors.newFixedThreadPool(4, run -> {
            Thread t = new Thread(run, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** 启动替身，并设置 api.base.url */
    public static ApiServer start() {
        try {
            ApiServer s = new ApiServer();
            System.setProperty("api.base.url", s.base);
            log("listening on " + s.base);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (base.equals(System.getProperty("api.base.url"))) System.clearProperty("api.base.url");
    }

    // ---------------------------------------------------------------- 供测试读取的状态
    // 用户按手机号找；游客、第三方账号没有手机号时，传 app 保存的 token（SharedPreferences "token"）

    /** 最近一次“发送”到该手机号的验证码，没有则 null */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.sms.get(phone);
        }
    }

    /** 用户的书币（余额，vipMoney） */
    public int coins(String user) {
        synchronized (store) {
            return store.byPhone(user).coins;
        }
    }

    /** 用户的书券（extcredits2，签到、视频、兑换码所得） */
    public int vouchers(String user) {
        synchronized (store) {
            return store.byPhone(user).vouchers;
        }
    }

    /** 用户书架上的书 id（加入顺序） */
    public List<Integer> bookshelf(String user) {
        synchronized (store) {
            return new ArrayList<>(store.byPhone(user).shelf);
        }
    }

    /** 用户已订阅的章节 id */
    public List<Integer> boughtChapters(String user) {
        synchronized (store) {
            return new ArrayList<>(store.byPhone(user).bought);
        }
    }

    /** 某本书的评论内容（新的在前） */
    public List<String> comments(int bookId) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (Store.Comment c : store.comments) if (c.bid == bookId) out.add(c.content);
            return out;
        }
    }

    /** 用户资料，形状同 Info 接口的 data（nickName、avatar、gender、mob、qq、wechat、sina…） */
    public Map<String, Object> userInfo(String user) {
        synchronized (store) {
            return AccountRoutes.userData(store.byPhone(user));
        }
    }

    /** 用户当前的登录密码 */
    public String password(String user) {
        synchronized (store) {
            return store.byPhone(user).pwd;
        }
    }

    /** 收到的意见反馈内容 */
    public List<String> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    // ---------------------------------------------------------------- 路由与应答

    void on(String path, Route r) {
        routes.put(path.toLowerCase(), r);
    }

    /** BaseEntity 的形状：code / success / message / token，再加上各 bean 自己的字段 */
    static Map<String, Object> ok(Req r, Object data) {
        Map<String, Object> m = envelope(OK, "操作成功");
        if (r.user() != null) m.put("token", r.s("token"));
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> envelope(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("success", code == OK);
        m.put("message", msg);
        m.put("token", "");
        return m;
    }

    /** 键值对 -> 有序 Map（值为 null 的键不写） */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                serveImage(ex, path);
                return;
            }
            JsonObject v = store.seed.getAsJsonObject("latestVersion");
            if (path.equals("/download/" + v.get("file").getAsString())) {
                // 新版本安装包的替身：一个只带版本名和更新说明的文件
                send(ex, 200, "application/vnd.android.package-archive",
                        (v.get("version").getAsString() + "\n" + v.get("notes").getAsString()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            r.store = store;
            parseForm(ex.getRequestURI().getRawQuery(), r.f);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("multipart/form-data")) parseMultipart(body, type, r);
            else parseForm(new String(body, StandardCharsets.UTF_8), r.f);
            Route route = find(path, r);
            Object out;
            if (route == null) {
                log("not served: " + path);
                send(ex, 404, "text/plain", ("not served: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (store) {
                try {
                    out = route.handle(r);
                } catch (Fail f) {
                    out = envelope(f.code, f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * 路径按注解里的写法查（不分大小写）；查不到时依次去掉前面的段（整 URL 的上传、推送地址
     * 可能带着原来的基路径），再试把最后一段当参数（频道页 …/Channel/{id}）。
     */
    private Route find(String path, Req r) {
        String p = path.replaceAll("/+", "/").replaceAll("^/|/$", "").toLowerCase();
        while (true) {
            Route route = routes.get(p);
            if (route != null) return route;
            int slash = p.lastIndexOf('/');
            if (slash > 0 && (route = routes.get(p.substring(0, slash) + "/*")) != null) {
                r.arg = path.substring(path.lastIndexOf('/', path.length() - (path.endsWith("/") ? 2 : 1)) + 1).replace("/", "");
                return route;
            }
            int first = p.indexOf('/');
            if (first < 0) return null;
            p = p.substring(first + 1);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart：普通字段进表单，带 filename 的部分作为上传文件 */
    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int at = all.indexOf(boundary);
        while (at >= 0) {
            int head = at + boundary.length() + 2;
            int next = all.indexOf(boundary, head);
            if (next < 0) break;
            int split = all.indexOf("\r\n\r\n", head);
            if (split > 0 && split < next) {
                String headers = all.substring(head, split);
                int end = next - 2;
                byte[] content = new byte[Math.max(0, end - split - 4)];
                System.arraycopy(body, split + 4, content, 0, content.length);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (headers.contains("filename=")) r.file = content;
                else if (name.find()) r.f.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private void serveImage(HttpExchange ex, String path) throws IOException {
        byte[] img;
        synchronized (store) {
            img = store.avatars.get(path);
        }
        if (img == null) {
            int n = Math.abs(path.hashCode());
            img = png(60, 80, 0x40 + n % 0xA0, 0x40 + (n / 7) % 0xA0, 0x40 + (n / 49) % 0xA0);
        }
        send(ex, 200, "image/png", img);
    }

    /** 单色 PNG */
    static byte[] png(int w, int h, int red, int green, int blue) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) red;
                raw[i++] = (byte) green;
                raw[i++] = (byte) blue;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] z = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static void log(String s) {
        System.out.println("[ApiServer] " + s);
    }
}
