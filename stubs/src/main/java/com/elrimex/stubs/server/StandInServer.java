// Stand-in for the apps' backend at api.matchmaker.example, which cannot be had: accounts, profiles, photos,
// dynamics, likes, visits, notifications... kept in memory and answered as {code,msg,info} (see README).
package com.elrimex.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    static final String HOST = "api.matchmaker.example", IMG = "http://" + HOST + "/two/img/";
    private static final String RUNNING = "standin.server.running", CODES = "standin.server.codes";
    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList("uid", "token", "version", "appversign",
            "teltype", "channel", "id", "u_id", "tel", "u_tel", "mark", "vip", "u_jisu", "u_bean", "nimAccount",
            "nimToken", "online", "type", "idStatus", "academicStatus", "carStatus", "houseStatus", "authsf_status",
            "authedu_status", "authcar_status", "authhouse_status", "imageStatus", "chatCount"));
    private static final Set<String> PRIVATE = new HashSet<>(Arrays.asList("tel", "u_tel", "nimToken", "u_pushid_t",
            "idCode", "realName", "idFrontImage", "idHandImage"));
    private static final String[] PROFILE = {"nickName", "gender", "age", "height", "city", "edu", "income", "zodiac",
            "u_marriage", "info", "image"};
    private static final Pattern RANGE = Pattern.compile("(\\d+)-(\\d+)"), NUMBER = Pattern.compile("^\\d+"),
            NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Object LOCK = new Object();
    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static final JSONObject SETTINGS = JSON.parseObject(new String(read(
            StandInServer.class.getResourceAsStream("settings.json")), UTF_8));

    private static Map<String, Map<Integer, JSONObject>> db;
    private static Map<String, byte[]> files;
    private static Map<Integer, String> passwords;
    private static int seq;

    interface Handler {
        Object run(Req r);
    }

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static class Msg {
        final String msg;
        final Object info;

        Msg(String msg, Object info) {
            this.msg = msg;
            this.info = info;
        }
    }

    public static synchronized void start() {
        if (System.getProperties().get(RUNNING) != null) return;
        synchronized (LOCK) {
            db = new HashMap<>();
            files = new HashMap<>();
            passwords = new HashMap<>();
            seq = 10000;
            codes().clear();
        }
        try {
            HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer s : new HttpServer[]{plain, secure}) {
                s.createContext("/", StandInServer::serve);
                s.start();
            }
            System.getProperties().put(RUNNING, new HttpServer[]{plain, secure});
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: " + e, e);
        }
    }

    public static synchronized void stop() {
        Object running = System.getProperties().remove(RUNNING);
        if (running != null) for (HttpServer s : (HttpServer[]) running) s.stop(0);
    }

    public static String lastCode(String tel) {
        return codes().get(tel);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.err.println("stand-in server on http://127.0.0.1:80 and https://127.0.0.1:443 (" + HOST + ")");
        Thread.currentThread().join();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> codes() {
        return (Map<String, String>) System.getProperties().computeIfAbsent(CODES, k -> Collections.synchronizedMap(new HashMap<>()));
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("standin.keystore", System.getProperty("javax.net.ssl.trustStore"));
        if (path == null) path = new File("stubs/target/server.jks").exists() ? "stubs/target/server.jks" : "target/server.jks";
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+(two/)?", "");
        byte[] body = read(ex.getRequestBody()), out;
        String type = "application/json;charset=utf-8";
        synchronized (LOCK) {
            if (path.startsWith("img/")) {
                out = files.get(path.substring(4));
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.startsWith("web/")) {
                InputStream page = StandInServer.class.getResourceAsStream(path.substring(4));
                out = page == null ? null : read(page);
                type = "text/html;charset=utf-8";
            } else {
                out = answer(path, ex, body).getBytes(UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    private static String answer(String path, HttpExchange ex, byte[] body) {
        JSONObject envelope = new JSONObject(true);
        try {
            Handler handler = HANDLERS.get(path);
            if (handler == null) {
                System.err.println("stand-in server: unknown path " + path);
                throw new Fail("unknown path");
            }
            Object info = handler.run(new Req(ex, body));
            envelope.put("code", 1);
            envelope.put("msg", info instanceof Msg ? ((Msg) info).msg : "成功");
            info = info instanceof Msg ? ((Msg) info).info : info;
            envelope.put("info", info == null ? "" : info);
        } catch (RuntimeException e) {
            if (!(e instanceof Fail)) e.printStackTrace();
            envelope.put("code", 0);
            envelope.put("msg", e instanceof Fail ? e.getMessage() : "服务器错误 " + e);
            envelope.put("info", "");
        }
        return envelope.toJSONString();
    }

    static byte[] read(InputStream in) {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Req(HttpExchange ex, byte[] body) {
            if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.contains("multipart/")) {
                multipart(new String(body, ISO_8859_1), contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else {
                form(new String(body, UTF_8));
            }
        }

        private void form(String text) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!pair.isEmpty()) params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }

        private void multipart(String body, String boundary) {
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split), data = part.substring(split + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                Matcher name = NAME.matcher(head), file = FILE.matcher(head);
                if (!name.find()) continue;
                if (file.find()) {
                    files.put(name.group(1), data.getBytes(ISO_8859_1));
                    fileNames.put(name.group(1), file.group(1));
                } else {
                    params.putIfAbsent(name.group(1), new String(data.getBytes(ISO_8859_1), UTF_8));
                }
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        String s(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        int i(String key) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String need(String key, String message) {
            if (s(key).isEmpty()) throw new Fail(message);
            return s(key);
        }

        JSONArray page(List<?> list) {
            int page = i("page"), size = 10;
            if (page < 1) return new JSONArray(new ArrayList<>(list));
            return new JSONArray(new ArrayList<>(list.subList(Math.min((page - 1) * size, list.size()),
                    Math.min(page * size, list.size()))));
        }
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static Map<Integer, JSONObject> table(String kind) {
        return db.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    static JSONObject add(String kind, JSONObject row) {
        row.put("id", ++seq);
        row.put("time", now());
        table(kind).put(seq, row);
        return row;
    }

    static List<JSONObject> rows(String kind, Predicate<JSONObject> filter) {
        List<JSONObject> list = table(kind).values().stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    static JSONObject find(String kind, Predicate<JSONObject> filter) {
        return table(kind).values().stream().filter(filter).findFirst().orElse(null);
    }

    static JSONObject own(String kind, int id, int uid, String missing) {
        JSONObject row = table(kind).get(id);
        if (row == null || row.getIntValue("uid") != uid) throw new Fail(missing);
        return row;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static JSONObject me(Req r) {
        JSONObject user = table("user").get(r.i("uid"));
        if (user == null) throw new Fail("请先登录");
        return user;
    }

    static JSONObject user(int id) {
        JSONObject user = table("user").get(id);
        if (user == null) throw new Fail("用户不存在");
        return user;
    }

    static int id(JSONObject row) {
        return row.getIntValue("id");
    }

    static String text(JSONObject row, String key) {
        Object value = row == null ? null : row.get(key);
        return value == null ? "" : value.toString();
    }

    static JSONObject byTel(String tel) {
        return find("user", u -> tel.equals(u.getString("tel")));
    }

    static void checkCode(Req r) {
        String tel = r.need("mobile", "请输入手机号"), code = codes().get(tel);
        if (code == null || !code.equals(r.s("checkcode"))) throw new Fail("验证码错误");
        r.need("password", "请输入密码");
        codes().remove(tel);
    }

    static JSONObject like(int from, int to) {
        return find("like", l -> l.getIntValue("uid") == from && l.getIntValue("buid") == to);
    }

    static List<JSONObject> mutual(int uid) {
        return rows("like", l -> l.getIntValue("uid") == uid && like(l.getIntValue("buid"), uid) != null
                && table("user").containsKey(l.getIntValue("buid")));
    }

    static JSONObject black(int from, int to, int type) {
        return find("black", b -> b.getIntValue("uid") == from && b.getIntValue("buid") == to
                && (type == 0 || b.getIntValue("type") == type));
    }

    static boolean visible(int viewer, JSONObject u) {
        return id(u) != viewer && black(viewer, id(u), 0) == null && black(id(u), viewer, 1) == null;
    }

    static void push(int to, int from, String type, String content) {
        add("push", o("uid", to, "from", from, "type", type, "content", content, "read", 0));
    }

    static List<JSONObject> dynamics(int uid) {
        return rows("dyn", d -> d.getIntValue("uid") == uid);
    }

    static String firstImage(JSONObject dynamic) {
        JSONArray images = dynamic == null ? null : dynamic.getJSONArray("imgs");
        return images == null || images.isEmpty() ? "" : images.getString(0);
    }

    static JSONArray split(String list) {
        JSONArray out = new JSONArray();
        for (String s : list.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static JSONObject copy(JSONObject u) {
        JSONObject o = new JSONObject(true);
        u.forEach((k, v) -> {
            if (!k.startsWith("_")) o.put(k, v);
        });
        return o;
    }

    static JSONObject userInfo(JSONObject u) {
        int uid = id(u), dynamicCount = dynamics(uid).size(), matching = rows("qx", q -> q.getIntValue("uid") == uid).size(), jisu = u.getIntValue("u_jisu");
        boolean vip = u.getIntValue("vip") == 1;
        JSONObject o = copy(u);
        o.put("u_id", uid);
        o.put("uid", String.valueOf(uid));
        o.put("mark", 1 + (u.containsKey("_edited") ? 1 : 0) + (text(u, "image").isEmpty() ? 0 : 1) + (dynamicCount > 0 ? 1 : 0));
        o.put("dynamicCount", dynamicCount);
        o.put("visitorcount", rows("visit", v -> v.getIntValue("uid") == uid).size());
        o.put("u_matching", matching);
        o.put("coupon_num", rows("coupon", c -> c.getIntValue("uid") == uid && usable(c)).size());
        o.put("qxstatus", find("qx", q -> q.getIntValue("uid") == uid && !"3".equals(q.getString("q_status"))) != null);
        o.put("u_complete", 100 * Arrays.stream(PROFILE).filter(k -> !text(u, k).isEmpty()).count() / PROFILE.length);
        o.put("strvip_name", vip ? "会员" : "未开通");
        o.put("strvip_iscolor", vip ? 1 : 0);
        o.put("strjisu_name", jisu > 0 ? "剩余" + jisu + "次" : "未开通");
        o.put("strjisu_iscolor", jisu > 0 ? 1 : 0);
        o.put("strmatching_name", matching + "人");
        o.put("strmatching_iscolor", matching > 0 ? 1 : 0);
        return o;
    }

    static JSONObject simple(JSONObject u, int viewer) {
        JSONObject o = copy(u);
        o.keySet().removeAll(PRIVATE);
        for (String key : new String[]{"nickName", "image", "city", "age", "income", "zodiac", "u_marriage", "info"})
            o.put(key, text(u, key));
        o.put("uid", id(u));
        o.put("u_yx_user", u.get("nimAccount"));
        o.put("idTag", u.getIntValue("authsf_status") == 1 ? "实名认证" : "");
        o.put("academicTag", u.getIntValue("authedu_status") == 1 ? text(u, "academicDesc") : "");
        o.put("carTag", u.getIntValue("authcar_status") == 1 ? "有车" : "");
        o.put("houseTag", u.getIntValue("authhouse_status") == 1 ? "有房" : "");
        o.put("likeStatus", like(viewer, id(u)) == null ? 0 : 1);
        return o;
    }

    static boolean matches(JSONObject u, Req r) {
        for (Map.Entry<String, Object> filter : SETTINGS.getJSONObject("filters").entrySet()) {
            String wanted = r.s(filter.getKey()), have = text(u, (String) filter.getValue());
            if (wanted.isEmpty() || wanted.equals("0") || wanted.equals("不限")) continue;
            Matcher range = RANGE.matcher(wanted), number = NUMBER.matcher(have);
            boolean ok = range.matches() ? number.find() && Long.parseLong(number.group()) >= Long.parseLong(range.group(1))
                    && Long.parseLong(number.group()) <= Long.parseLong(range.group(2)) : wanted.equals(have);
            if (!ok) return false;
        }
        return true;
    }

    static List<JSONObject> people(Req r, int viewer, Predicate<JSONObject> test) {
        String city = r.s("city");
        return table("user").values().stream().filter(u -> visible(viewer, u) && test.test(u))
                .sorted(Comparator.comparing((JSONObject u) -> text(u, "_top")).reversed()
                        .thenComparing(u -> city.equals(text(u, "city")) ? 0 : 1)
                        .thenComparing(u -> -id(u)))
                .map(u -> simple(u, viewer)).collect(Collectors.toList());
    }

    static JSONObject topic(int tid) {
        for (Object t : SETTINGS.getJSONArray("topics")) {
            JSONObject topic = (JSONObject) t;
            if (topic.getIntValue("t_id") == tid) {
                JSONObject o = (JSONObject) topic.clone();
                o.put("t_num", rows("dyn", d -> d.getIntValue("tid") == tid).size());
                return o;
            }
        }
        throw new Fail("话题不存在");
    }

    static JSONObject dynamic(JSONObject d, int viewer) {
        JSONObject author = table("user").get(d.getIntValue("uid"));
        JSONArray likers = d.getJSONArray("likers");
        JSONObject o = o("tp_id", id(d), "uid", d.get("uid"), "content", d.get("content"), "imgs", d.get("imgs"),
                "img", String.join(",", d.getJSONArray("imgs").toJavaList(String.class)), "time", d.get("time"),
                "tp_like", likers.size(), "islike", likers.contains(viewer) ? 1 : 0,
                "tp_guest", rows("cmt", c -> c.getIntValue("tp_id") == id(d)).size(), "tid", d.get("tid"),
                "nickName", text(author, "nickName"), "image", text(author, "image"), "age", text(author, "age"),
                "city", text(author, "city"), "gender", text(author, "gender"), "u_yx_user", text(author, "nimAccount"));
        if (d.getIntValue("tid") != 0) o.put("t_title", topic(d.getIntValue("tid")).get("t_title"));
        return o;
    }

    static List<JSONObject> dynamicList(Predicate<JSONObject> filter, int viewer) {
        return rows("dyn", d -> filter.test(d) && (d.getIntValue("uid") == viewer
                || visible(viewer, user(d.getIntValue("uid"))))).stream()
                .map(d -> dynamic(d, viewer)).collect(Collectors.toList());
    }

    static JSONObject comment(JSONObject c, int viewer) {
        JSONObject author = table("user").get(c.getIntValue("uid")), reply = table("cmt").get(c.getIntValue("replyid"));
        JSONArray likers = c.getJSONArray("likers");
        return o("id", id(c), "tpg_id", id(c), "tp_id", c.get("tp_id"), "uid", c.get("uid"), "content", c.get("content"),
                "time", c.get("time"), "nickName", text(author, "nickName"), "image", text(author, "image"),
                "replyid", c.getIntValue("replyid"),
                "replyName", reply == null ? "" : text(table("user").get(reply.getIntValue("uid")), "nickName"),
                "like", likers.contains(viewer) ? 1 : 0, "likeCount", likers.size());
    }

    static boolean usable(JSONObject coupon) {
        return coupon.getIntValue("c_status") == 0 && now().compareTo(coupon.getString("c_endtime")) <= 0;
    }

    static JSONObject party(JSONObject row, String key) {
        return table("user").get(row.getIntValue(key));
    }

    static void on(String paths, Handler handler) {
        for (String path : paths.split(" ")) HANDLERS.put(path, handler);
    }

    static {
        on("index/checktel", r -> o("status", byTel(r.need("mobile", "请输入手机号")) == null ? 0 : 1));
        on("index/sendcode", r -> {
            String tel = r.s("mobile");
            if (!tel.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            codes().put(tel, String.format("%06d", new Random().nextInt(1000000)));
            return new Msg("验证码已发送", "");
        });
        on("index/register", r -> {
            checkCode(r);
            String tel = r.s("mobile");
            if (byTel(tel) != null) throw new Fail("该手机号已注册");
            JSONObject u = add("user", o("tel", tel, "u_tel", tel, "type", 1, "wechat", "", "nickName", "", "image", "",
                    "imageStatus", 0, "vip", 0, "city", "", "idStatus", 3, "academicStatus", 3, "carStatus", 3,
                    "houseStatus", 3, "authsf_status", 0, "authedu_status", 0, "authcar_status", 0, "authhouse_status", 0,
                    "u_jisu", 0, "u_bean", 0, "chatCount", 0, "online", 1, "channel", r.s("channel"),
                    "appversign", r.s("appversign")));
            u.put("nimAccount", "u" + id(u));
            u.put("nimToken", Integer.toHexString(new Random().nextInt()));
            u.put("u_pushid_t", "u" + id(u));
            passwords.put(id(u), r.s("password"));
            for (Object c : SETTINGS.getJSONArray("coupons")) {
                JSONObject coupon = (JSONObject) ((JSONObject) c).clone();
                coupon.put("c_endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                        new Date(new Date().getTime() /* the real clock, also under Robolectric */ + coupon.getLongValue("c_days") * 86400000L)));
                coupon.put("uid", id(u));
                coupon.put("c_status", 0);
                coupon.put("shown", 0);
                coupon.put("c_id", id(add("coupon", coupon)));
            }
            return new Msg("注册成功", o("u_id", id(u)));
        });
        on("index/forget", r -> {
            JSONObject u = byTel(r.s("mobile"));
            if (u == null) throw new Fail("该手机号未注册");
            checkCode(r);
            passwords.put(id(u), r.s("password"));
            return new Msg("密码已重置", "");
        });
        on("index/login", r -> {
            JSONObject u = byTel(r.need("mobile", "请输入手机号"));
            if (u == null) throw new Fail("该手机号未注册");
            if (!passwords.get(id(u)).equals(r.s("password"))) throw new Fail("密码错误");
            cameOnline(u);
            return new Msg("登录成功", userInfo(u));
        });
        on("index/updateuser", r -> {
            cameOnline(me(r));
            return "";
        });
        on("index/push", r -> me(r).put("_pushid", r.s("pushid")));
        on("user/logout", r -> me(r).put("online", 0));
        on("user/signout", r -> {
            int uid = id(me(r));
            table("user").remove(uid);
            passwords.remove(uid);
            db.values().forEach(t -> t.values().removeIf(row -> row.getIntValue("uid") == uid || row.getIntValue("buid") == uid));
            return new Msg("账号已注销", "");
        });
        on("index/idauth", r -> me(r).getIntValue("authsf_status"));
        on("index/chatcount", r -> {
            JSONObject me = me(r);
            me.put("chatCount", me.getIntValue("chatCount") + r.i("count"));
            return me.getIntValue("chatCount");
        });
        on("user/getuserid", r -> {
            JSONObject u = find("user", x -> r.s("yxuser").equals(x.getString("nimAccount")));
            if (u == null) throw new Fail("用户不存在");
            return o("u_id", id(u));
        });

        on("user/userinfo", r -> userInfo(me(r)));
        on("user/edituser", r -> {
            JSONObject me = me(r);
            if (r.params.containsKey("nickName")) r.need("nickName", "请输入昵称");
            r.params.forEach((k, v) -> {
                if (!RESERVED.contains(k) && !k.startsWith("_")) me.put(k, v);
            });
            me.put("_edited", 1);
            return new Msg("修改成功", userInfo(me));
        });
        on("user/editmate", r -> {
            JSONObject me = me(r), mate = me.containsKey("_mate") ? me.getJSONObject("_mate") : new JSONObject(true);
            r.params.forEach((k, v) -> {
                if (!RESERVED.contains(k)) mate.put(k, v);
            });
            me.put("_mate", mate);
            return new Msg("修改成功", "");
        });
        on("user/mateinfo", r -> me(r).containsKey("_mate") ? me(r).getJSONObject("_mate") : new JSONObject());
        on("index/uploadimg", r -> {
            me(r);
            byte[] data = r.files.get("img");
            if (data == null || data.length == 0) throw new Fail("请选择图片");
            String name = (++seq) + (String.valueOf(r.fileNames.get("img")).toLowerCase().endsWith(".png") ? ".png" : ".jpg");
            files.put(name, data);
            return new Msg("上传成功", IMG + name);
        });
        on("index/userphoto", r -> {
            JSONObject me = me(r);
            me.put("image", r.need("img", "请上传头像"));
            me.put("imageStatus", 1);
            return new Msg("头像已更新", "");
        });
        on("user/photolist", r -> r.page(dynamics(id(me(r))).stream().flatMap(d -> d.getJSONArray("imgs").stream()
                .map(image -> o("id", id(d), "image", image))).collect(Collectors.toList())));
        on("user/zan", r -> {
            int uid = id(me(r));
            return r.page(rows("dyn", d -> d.getJSONArray("likers").contains(uid)).stream()
                    .map(d -> o("id", id(d), "image", firstImage(d), "content", d.get("content"))).collect(Collectors.toList()));
        });
        on("user/photodel", r -> {
            JSONObject d = own("dyn", r.i("tpid"), id(me(r)), "没有数据");
            table("dyn").remove(id(d));
            table("cmt").values().removeIf(c -> c.getIntValue("tp_id") == id(d));
            table("remind").values().removeIf(c -> c.getIntValue("tp_id") == id(d));
            return new Msg("删除成功", "");
        });

        on("index/looklist", r -> people(r, 0, u -> r.s("sex").matches("0?") || r.s("sex").equals(text(u, "gender"))));
        on("index/recommendlist", r -> {
            int uid = id(me(r));
            return people(r, uid, u -> like(uid, id(u)) == null && (r.i("search") != 4 || matches(u, r))
                    && (r.i("search") != 2 || r.s("city").equals(text(u, "city"))));
        });
        on("index/homeindex", r -> r.page(people(r, id(me(r)), u -> matches(u, r)
                && (r.s("suid").matches("0?") || r.s("suid").equals(String.valueOf(id(u))))
                && (r.i("online") != 1 || u.getIntValue("online") == 1))));
        on("index/userview", r -> {
            int uid = r.s("uid").isEmpty() ? 0 : id(me(r));
            JSONObject u = user(r.i("vuid"));
            if (uid != 0 && id(u) != uid) {
                JSONObject visit = find("visit", v -> v.getIntValue("uid") == id(u) && v.getIntValue("vuid") == uid);
                if (visit == null) visit = add("visit", o("uid", id(u), "vuid", uid, "v_num", 0));
                visit.put("v_num", visit.getIntValue("v_num") + 1);
                visit.put("u_status", "0");
                visit.put("time", now());
            }
            JSONObject o = simple(u, uid);
            o.put("photos", dynamics(id(u)).stream().flatMap(d -> d.getJSONArray("imgs").stream()).collect(Collectors.toList()));
            o.put("dynamicCount", dynamics(id(u)).size());
            o.put("matching", like(uid, id(u)) != null && like(id(u), uid) != null ? 1 : 0);
            o.put("onlineStatus", find("online", x -> x.getIntValue("uid") == uid && x.getIntValue("buid") == id(u)) == null ? 0 : 1);
            o.put("mate", u.containsKey("_mate") ? u.get("_mate") : new JSONObject());
            return o;
        });
        on("index/likeuser", r -> {
            JSONObject me = me(r), u = user(r.i("buid"));
            if (id(u) == id(me)) throw new Fail("不能喜欢自己");
            JSONObject old = like(id(me), id(u));
            if (old != null) {
                table("like").remove(id(old));
            } else {
                add("like", o("uid", id(me), "buid", id(u)));
                push(id(u), id(me), "2", text(me, "nickName") + "喜欢了你");
            }
            boolean matching = old == null && like(id(u), id(me)) != null;
            return new Msg(old == null ? "已喜欢" : "已取消喜欢", o("likeStatus", old == null ? 1 : 0, "matching", matching,
                    "status", old == null ? 1 : 0, "buid", id(u)));
        });
        on("index/blackuser", r -> {
            int uid = id(me(r)), type = r.i("type") == 2 ? 2 : 1;
            JSONObject u = user(r.i("buid"));
            if (black(uid, id(u), type) == null) add("black", o("uid", uid, "buid", id(u), "type", type));
            return new Msg(type == 1 ? "已拉黑" : "已忽略", o("buid", id(u), "type", type));
        });
        on("index/cancelblack", r -> {
            JSONObject row = black(id(me(r)), r.i("buid"), r.i("type") == 1 ? 1 : 2);
            if (row == null) throw new Fail("记录不存在");
            table("black").remove(id(row));
            return "";
        });
        on("user/blacklist", r -> {
            int uid = id(me(r));
            return r.page(rows("black", b -> b.getIntValue("uid") == uid && b.getIntValue("type") == 1 && party(b, "buid") != null)
                    .stream().map(b -> {
                        JSONObject o = simple(party(b, "buid"), uid);
                        o.put("bid", id(b));
                        o.put("time", b.get("time"));
                        return o;
                    }).collect(Collectors.toList()));
        });
        on("user/blackdel", r -> drop("black", own("black", r.i("bid"), id(me(r)), "记录不存在")));
        on("index/sendpush user/sendpush", r -> {
            JSONObject me = me(r), u = user(r.i("vuid"));
            push(id(u), id(me), r.s("type"), text(me, "nickName") + "向你打了个招呼");
            return new Msg("已发送", "");
        });
        on("user/online", r -> {
            int uid = id(me(r)), other = id(user(r.i("ouid")));
            JSONObject row = find("online", x -> x.getIntValue("uid") == uid && x.getIntValue("buid") == other);
            if (row != null) table("online").remove(id(row));
            else add("online", o("uid", uid, "buid", other));
            return row == null ? 1 : 0;
        });
        on("index/applytop", r -> {
            me(r).put("_top", now() + ":" + (++seq));
            return new Msg("申请成功", "");
        });
        on("user/visitor", r -> {
            int uid = id(me(r));
            JSONArray page = r.page(rows("visit", v -> v.getIntValue("uid") == uid && party(v, "vuid") != null)
                    .stream().sorted(Comparator.comparing((JSONObject v) -> v.getString("time")).reversed()).map(v -> {
                        JSONObject u = party(v, "vuid"), o = o("id", id(v), "fromUserId", id(u), "image", text(u, "image"),
                                "name", text(u, "nickName"), "u_info", text(u, "info"), "v_num", v.get("v_num"),
                                "age", text(u, "age"), "income", text(u, "income"), "zodiac", text(u, "zodiac"),
                                "u_marriage", text(u, "u_marriage"), "time", v.get("time"), "u_status", v.get("u_status"),
                                "u_yx_user", text(u, "nimAccount"));
                        v.put("u_status", "1");
                        return o;
                    }).collect(Collectors.toList()));
            return page;
        });
        on("user/visitordel", r -> drop("visit", own("visit", r.i("vid"), id(me(r)), "记录不存在")));
        on("user/mylike", r -> {
            int uid = id(me(r));
            return r.page(rows("like", l -> l.getIntValue("uid") == uid && party(l, "buid") != null).stream().map(l -> {
                JSONObject o = simple(party(l, "buid"), uid);
                o.put("lid", id(l));
                o.put("time", l.get("time"));
                return o;
            }).collect(Collectors.toList()));
        });
        on("user/likedel", r -> drop("like", own("like", r.i("lid"), id(me(r)), "记录不存在")));

        on("index/userdynamic", r -> publish(r, r.s("imgs"), 0));
        on("dynamic/topicpart", r -> publish(r, r.s("img"), topic(r.i("tid")).getIntValue("t_id")));
        on("dynamic/dynamiclist", r -> {
            int uid = id(me(r));
            return o("dynamic", r.page(dynamicList(d -> true, uid)), "topic", SETTINGS.getJSONArray("topics").stream()
                            .map(t -> topic(((JSONObject) t).getIntValue("t_id"))).collect(Collectors.toList()),
                    "msgstatus", find("remind", x -> x.getIntValue("uid") == uid && x.getIntValue("read") == 0) == null ? 0 : 1);
        });
        on("dynamic/dynamicview", r -> {
            int uid = id(me(r));
            JSONObject d = table("dyn").get(r.i("tpid"));
            if (d == null) throw new Fail("没有数据");
            return dynamic(d, uid);
        });
        on("dynamic/topicview", r -> {
            int uid = id(me(r)), tid = r.i("tid");
            return o("topic", topic(tid), "dynamic", r.page(dynamicList(d -> d.getIntValue("tid") == tid, uid)));
        });
        on("dynamic/guestlist", r -> {
            int uid = id(me(r)), tpid = id(dyn(r));
            return r.page(rows("cmt", c -> c.getIntValue("tp_id") == tpid).stream().map(c -> comment(c, uid))
                    .collect(Collectors.toList()));
        });
        on("dynamic/partzan", r -> {
            int uid = id(me(r));
            JSONObject d = dyn(r);
            boolean liked = toggle(d.getJSONArray("likers"), uid);
            if (liked && d.getIntValue("uid") != uid) remind(d.getIntValue("uid"), uid, id(d), "TYPE_THUMB_UP");
            return o("islike", liked ? 1 : 0, "tp_like", d.getJSONArray("likers").size());
        });
        on("dynamic/guestzan", r -> {
            JSONObject c = table("cmt").get(r.i("tpgid"));
            if (c == null) throw new Fail("评论不存在");
            return toggle(c.getJSONArray("likers"), id(me(r))) ? 1 : 0;
        });
        on("dynamic/dynamicguest", r -> {
            int uid = id(me(r));
            JSONObject d = dyn(r), reply = r.i("replyid") == 0 ? null : table("cmt").get(r.i("replyid"));
            if (r.i("replyid") != 0 && reply == null) throw new Fail("评论不存在");
            JSONObject c = add("cmt", o("uid", uid, "tp_id", id(d), "content", r.need("content", "请输入评论内容"),
                    "replyid", r.i("replyid"), "likers", new JSONArray()));
            if (d.getIntValue("uid") != uid) remind(d.getIntValue("uid"), uid, id(d), r.s("content"));
            if (reply != null && reply.getIntValue("uid") != uid && reply.getIntValue("uid") != d.getIntValue("uid"))
                remind(reply.getIntValue("uid"), uid, id(d), r.s("content"));
            return new Msg("评论成功", comment(c, uid));
        });
        on("dynamic/guestdel", r -> {
            int uid = id(me(r));
            JSONObject c = table("cmt").get(r.i("tpgid")), d = c == null ? null : table("dyn").get(c.getIntValue("tp_id"));
            if (c == null) throw new Fail("评论不存在");
            if (c.getIntValue("uid") != uid && (d == null || d.getIntValue("uid") != uid)) throw new Fail("无权删除");
            table("cmt").remove(id(c));
            return rows("cmt", x -> x.getIntValue("tp_id") == c.getIntValue("tp_id")).size();
        });
        on("dynamic/dynamicmsg", r -> {
            int uid = id(me(r));
            return r.page(rows("remind", x -> x.getIntValue("uid") == uid && party(x, "from") != null).stream().map(x -> {
                JSONObject from = party(x, "from");
                x.put("read", 1);
                return o("id", id(x), "userId", id(from), "userImage", text(from, "image"), "userName", text(from, "nickName"),
                        "dynamicImage", firstImage(table("dyn").get(x.getIntValue("tp_id"))), "time", x.get("time"),
                        "content", x.get("content"), "dynamicId", x.get("tp_id"));
            }).collect(Collectors.toList()));
        });

        on("user/pushlist", r -> {
            int uid = id(me(r));
            return r.page(rows("push", p -> p.getIntValue("uid") == uid && (r.s("type").matches("0?") || r.s("type").equals(p.getString("type"))))
                    .stream().map(p -> {
                        JSONObject from = party(p, "from");
                        return o("id", id(p), "pushid", id(p), "type", p.get("type"), "content", p.get("content"),
                                "time", p.get("time"), "read", p.get("read"), "fromUserId", p.get("from"),
                                "name", text(from, "nickName"), "image", text(from, "image"));
                    }).collect(Collectors.toList()));
        });
        on("user/pushread", r -> {
            own("push", r.i("pushid"), id(me(r)), "通知不存在").put("read", 1);
            return "";
        });
        on("user/pushdel", r -> drop("push", own("push", r.i("pushid"), id(me(r)), "通知不存在")));

        on("user/authphoto", r -> {
            JSONArray examples = SETTINGS.getJSONObject("authphoto").getJSONArray(r.s("type"));
            if (examples == null) throw new Fail("类型错误");
            return examples;
        });
        on("index/authuser", r -> {
            JSONObject me = me(r);
            me.put("idFrontImage", r.need("zimg", "请上传证件照片"));
            me.put("idHandImage", r.s("simg"));
            me.put("idType", r.i("type"));
            me.put("idStatus", 2);
            me.put("idTime", now());
            me.put("idDesc", "审核中");
            for (String key : new String[]{"realName", "idCode"}) if (!r.s(key).isEmpty()) me.put(key, r.s(key));
            return new Msg("提交成功，请等待审核", "");
        });
        for (String[] c : new String[][]{{"edu", "academic", "ueid", "school", "high"}, {"car", "car", "ucid", "brand", "isbuy"},
                {"house", "house", "uhid", "location", "isbuy"}}) {
            on("user/" + c[0], r -> {
                JSONObject me = me(r);
                r.need("imgs", "请上传认证照片");
                JSONObject row = r.s(c[2]).isEmpty() ? add("cert", o("uid", id(me), "kind", c[0]))
                        : own("cert", r.i(c[2]), id(me), "认证记录不存在");
                for (String key : new String[]{"imgs", c[3], c[4]}) row.put(key, r.s(key));
                row.put(c[2], id(row));
                row.put("status", 2);
                me.put(c[1] + "Status", 2);
                me.put(c[1] + "Desc", r.s(c[3]));
                return new Msg("提交成功，请等待审核", "");
            });
            on("user/" + c[0] + "info", r -> {
                int uid = id(me(r));
                JSONObject row = find("cert", x -> x.getIntValue("uid") == uid && c[0].equals(x.getString("kind")));
                return row == null ? new JSONObject() : copy(row);
            });
        }

        on("index/userjisu", r -> {
            JSONObject me = me(r), u = user(r.i("vuid"));
            return o("u_jisu", String.valueOf(me.getIntValue("u_jisu")), "u_photo", text(u, "image"),
                    "u_speak", text(u, "info").isEmpty() ? text(u, "nickName") : text(u, "info"));
        });
        on("index/sendjisu", r -> {
            JSONObject me = me(r), u = user(r.i("vuid"));
            String content = r.need("content", "请输入内容");
            if (me.getIntValue("u_jisu") <= 0) return new Msg("请先购买极速联络", "");
            me.put("u_jisu", me.getIntValue("u_jisu") - 1);
            push(id(u), id(me), "3", content);
            return new Msg("发送成功", "");
        });
        on("index/jisupay", r -> SETTINGS.getJSONObject("jisupay").getJSONArray(r.s("type")));
        on("index/hometc", r -> {
            int uid = id(me(r));
            return String.valueOf(rows("push", p -> p.getIntValue("uid") == uid && p.getIntValue("read") == 0).size());
        });
        on("user/qxlist", r -> {
            int uid = id(me(r));
            return r.page(rows("qx", q -> q.getIntValue("uid") == uid).stream().map(q -> o("q_id", id(q),
                    "u_name", text(party(q, "buid"), "nickName"), "q_status", q.get("q_status"), "time", q.get("time")))
                    .collect(Collectors.toList()));
        });
        on("admin/qx", r -> o("q_id", id(add("qx", o("uid", id(me(r)), "buid", id(user(r.i("buid"))), "q_status", "1")))));
        on("admin/bean", r -> {
            JSONObject me = me(r);
            me.put("u_bean", me.getIntValue("u_bean") + r.i("bean"));
            return o("u_bean", me.get("u_bean"));
        });
        on("user/confirmqx", r -> {
            JSONObject q = own("qx", r.i("qid"), id(me(r)), "记录不存在");
            q.put("q_status", "3");
            q.put("q_updatetime", now());
            return o("q_updatetime", q.get("q_updatetime"));
        });
        on("user/matchinglist", r -> {
            int uid = id(me(r));
            return r.page(mutual(uid).stream().map(l -> {
                JSONObject u = party(l, "buid");
                return o("id", id(l), "v_uid", id(u), "m_uid2", id(u), "u_yx_user", text(u, "nimAccount"),
                        "nickName", text(u, "nickName"), "image", text(u, "image"), "time", l.get("time"));
            }).collect(Collectors.toList()));
        });
        on("user/onesendmsg", r -> {
            JSONObject me = me(r), u = user(r.i("buid"));
            push(id(u), id(me), "3", r.s("content").isEmpty() ? text(me, "nickName") + "向你打了个招呼" : r.s("content"));
            return new Msg("发送成功", "");
        });

        on("coupon/couponshow", r -> {
            int uid = id(me(r));
            JSONObject c = find("coupon", x -> x.getIntValue("uid") == uid && usable(x) && x.getIntValue("shown") == 0
                    && r.s("pay_type").equals(x.getString("pay_type")));
            if (c == null) throw new Fail("没有可用的优惠券");
            c.put("shown", 1);
            return copy(c);
        });
        on("coupon/usercoupon", r -> {
            int uid = id(me(r));
            return r.page(rows("coupon", c -> c.getIntValue("uid") == uid && usable(c) == !"2".equals(r.s("flag"))
                    && (r.s("pay_type").isEmpty() || r.s("pay_type").equals(c.getString("pay_type"))))
                    .stream().map(StandInServer::copy).collect(Collectors.toList()));
        });
        on("coupon/paydialog", r -> {
            int uid = id(me(r));
            double price = Double.parseDouble(r.s("price").isEmpty() ? "0" : r.s("price"));
            JSONObject c = r.s("my_coupon_id").isEmpty()
                    ? find("coupon", x -> x.getIntValue("uid") == uid && usable(x) && x.getDoubleValue("c_full") <= price
                    && r.s("pay_type").equals(x.getString("pay_type")))
                    : own("coupon", r.i("my_coupon_id"), uid, "优惠券不存在");
            if (c != null && !usable(c)) throw new Fail("优惠券已失效");
            return c == null ? o("title", "", "price", price)
                    : o("title", "-¥" + c.get("c_money"), "c_id", id(c), "price", Math.max(0, price - c.getDoubleValue("c_money")));
        });
        on("gift/bean", r -> {
            JSONObject me = me(r);
            return o("u_bean", me.getIntValue("u_bean"), "contact_price", SETTINGS.getIntValue("contact_price"));
        });
        on("gift/contact", r -> {
            if (r.s("qq").isEmpty() && r.s("vx").isEmpty() && r.s("tel").isEmpty()) throw new Fail("请至少填写一种联系方式");
            me(r).put("_contact", o("qq", r.s("qq"), "vx", r.s("vx"), "tel", r.s("tel")));
            return new Msg("保存成功", "");
        });
        on("gift/nocontact", r -> {
            me(r).remove("_contact");
            return new Msg("已清除联系方式", "");
        });
        on("gift/records", r -> {
            int uid = id(me(r));
            String mine = "2".equals(r.s("type")) ? "uid" : "buid", other = mine.equals("uid") ? "buid" : "uid";
            return r.page(rows("unlock", x -> x.getIntValue(mine) == uid && party(x, other) != null).stream()
                    .map(x -> o("name", text(party(x, other), "nickName"), "time", x.get("time"),
                            "bean", (mine.equals("uid") ? -1 : 1) * SETTINGS.getIntValue("contact_price")))
                    .collect(Collectors.toList()));
        });
        on("gift/iscontact", r -> me(r).containsKey("_contact") ? "1" : "0");
        on("gift/lookcontact", r -> {
            int uid = id(me(r));
            JSONObject u = user(r.i("buid")), seen = find("unlock", x -> x.getIntValue("uid") == uid && x.getIntValue("buid") == id(u));
            JSONObject contact = u.getJSONObject("_contact");
            if (contact == null) return o("status", 2, "price", SETTINGS.getIntValue("contact_price"));
            if (seen == null) return o("status", 0, "price", SETTINGS.getIntValue("contact_price"));
            JSONObject o = (JSONObject) contact.clone();
            o.put("status", 1);
            return o;
        });
        on("gift/reducecontact", r -> {
            JSONObject me = me(r), u = user(r.i("buid"));
            int price = SETTINGS.getIntValue("contact_price");
            if (!u.containsKey("_contact")) throw new Fail("对方未留联系方式");
            if (find("unlock", x -> x.getIntValue("uid") == id(me) && x.getIntValue("buid") == id(u)) == null) {
                if (me.getIntValue("u_bean") < price) throw new Fail("余额不足");
                me.put("u_bean", me.getIntValue("u_bean") - price);
                u.put("u_bean", u.getIntValue("u_bean") + price);
                add("unlock", o("uid", id(me), "buid", id(u), "type", r.s("type")));
            }
            return new Msg("查看成功", u.getJSONObject("_contact").toJSONString());
        });

        on("index/publicinfo", r -> SETTINGS.getJSONObject("publicinfo"));
        on("index/searchlist", r -> {
            JSONArray items = SETTINGS.getJSONObject("searchlist").getJSONArray(r.s("type"));
            if (items == null) throw new Fail("类型错误");
            return items;
        });
        on("index/adlist index/admore", r -> r.page(SETTINGS.getJSONArray("ads").stream()
                .filter(a -> r.s("type").equals(((JSONObject) a).getString("place"))).collect(Collectors.toList())));
        on("index/guestpost", r -> {
            add("feedback", o("uid", r.i("uid"), "content", r.need("content", "请输入内容")));
            return new Msg("提交成功", "");
        });
        on("index/vipmoney", r -> {
            me(r);
            return SETTINGS.getJSONObject("vipmoney");
        });
    }

    static String drop(String kind, JSONObject row) {
        table(kind).remove(id(row));
        return "";
    }

    static JSONObject dyn(Req r) {
        JSONObject d = table("dyn").get(r.i("tpid"));
        if (d == null) throw new Fail("没有数据");
        return d;
    }

    static Msg publish(Req r, String images, int tid) {
        JSONObject me = me(r);
        if (r.s("content").isEmpty() && images.isEmpty()) throw new Fail("请输入内容");
        add("dyn", o("uid", id(me), "content", r.s("content"), "imgs", split(images), "tid", tid, "likers", new JSONArray()));
        return new Msg("发布成功", "");
    }

    static boolean toggle(JSONArray likers, int uid) {
        if (likers.remove((Object) uid)) return false;
        likers.add(uid);
        return true;
    }

    static void remind(int to, int from, int tpid, String content) {
        add("remind", o("uid", to, "from", from, "tp_id", tpid, "content", content, "read", 0));
    }

    static void cameOnline(JSONObject u) {
        u.put("online", 1);
        for (JSONObject x : rows("online", x -> x.getIntValue("buid") == id(u)))
            push(x.getIntValue("uid"), id(u), "1", text(u, "nickName") + "上线了");
    }
}
