/*
 * Stub server: a stand-in for the app's backend (main.do?method=...) on this machine, since the real
 * one cannot be reached. It answers the app's methods from stubs/server/data.json, keeps its state in
 * memory, binds 127.0.0.1 only, and prints the SMS codes it "sends" on its console.
 * Run: java -cp <gson-2.10.1.jar> stubs/server/src/stubserver/StubServer.java [port] [data file]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class StubServer {
    static final String DEFAULT_DATA = "stubs/server/data.json";
    static final int LESSON_MINUTES = 50;
    static final DateTimeFormatter DAY_IN = DateTimeFormatter.ofPattern("yyyy-M-d");
    static final DateTimeFormatter TIME_OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter MINUTE_OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    interface Handler { Object handle(JsonObject rq) throws Fail; }

    static class Fail extends Exception {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this(1, msg); }
    }

    // ---- data, as read from data.json (field names are the file's keys) ----
    static class Data {
        JsonObject version, pay, home;
        List<Store> stores = new ArrayList<>();
        List<Trainer> trainers = new ArrayList<>();
        List<GroupCourse> group_courses = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Member> members = new ArrayList<>();
    }
    static class Store {
        long id; int city_id, place_count;
        String city, county, name, address, longitude, latitude, image, store_manager, practice_time, store_area,
                train_area, cardio_pulmonary, physical_strength;
        List<String> images = new ArrayList<>();
    }
    static class Trainer {
        int trainer_id, star_level, comment_count; String nickname, face_image, skilled;
        List<String> tags = new ArrayList<>(), free_time = new ArrayList<>(), photos = new ArrayList<>(), credentials = new ArrayList<>();
        List<Long> store_ids = new ArrayList<>();
        List<TrainerCourse> courses = new ArrayList<>();
    }
    static class TrainerCourse {
        int id, course_type, least_num; double price;
        String course_name, course_image, introduction, crowd_suits, exercise_advice;
        transient Trainer trainer;
    }
    static class GroupCourse {
        long id, store_id; int trainer_id, people_count, booked, star_level;
        String classroom, course_name, image_url, start_time, end_time, course_description;
        List<Integer> days = new ArrayList<>();
        transient LocalDate date;
        transient Set<Long> members = new HashSet<>(), signed = new HashSet<>();
        int count() { return booked + members.size(); }
    }
    static class Card {
        long id; int days; Double price; String name, card_ico, card_image, features, descriptions;
    }
    static class Member {
        long id; int stature, registered_day; double weight;
        String mobile, pwd = "", nick_name = "", face_image = "", sex = "", birthday = "", unionid = "";
        List<MemberCard> cards = new ArrayList<>();
        List<Map<String, Long>> paid_orders = new ArrayList<>();
        List<Long> bookings = new ArrayList<>();
        List<Lesson> personal_lessons = new ArrayList<>();
        List<SignIn> sign_ins = new ArrayList<>();
        transient LocalDate registered;
    }
    static class MemberCard { long card_id; int start_day; }
    static class Lesson {
        int id, course_id, section, total_section; long store_id;
        transient LocalDateTime appointment;
        int status() { return appointment != null ? 5 : section >= total_section ? 4 : 1; }
    }
    /** A sign-in; the file seeds give "day" with "course" (a group course in the file) or "lesson". */
    static class SignIn {
        int day; Long course, lesson;
        transient boolean team; transient LocalDateTime at; transient long id, store_id, course_id;
        transient String course_name, course_image, trainer_name; transient int section, total_section;
    }
    static class Order {
        long order_id, member, created; int status; double total_cost, discount, need_pay;
        String order_key, goods_name, goods_image, goods_price, goods_amount, create_time;
    }

    // ---- state ----
    private final Data data;
    private final Map<Long, GroupCourse> courses = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastSent = new HashMap<>();
    private final Map<String, Member> tokens = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Set<String> pendingUnionids = new HashSet<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>(), partners = new ArrayList<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private long nextOrderId = 1001, nextMemberId = 100, nextSignInId = 1;
    private HttpServer server;

    public static StubServer start(int port) { return start(port, DEFAULT_DATA); }

    static StubServer start(int port, String dataFile) {
        try {
            StubServer stub = new StubServer(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
            stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            stub.server.createContext("/", stub::exchange);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Stub server on http://127.0.0.1:" + stub.port() + "/main.do?method=...");
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The SMS code last sent to this mobile (also printed on the console), or null. */
    public synchronized String lastCode(String mobile) { return lastSent.get(mobile); }

    /** Changes the version that check_version offers. */
    public synchronized void setLatestVersion(String version) { data.version.addProperty("client_version", version); }

    /** Keeps only the first n of the home page's banner slides. */
    public synchronized void keepSliders(int n) { while (data.home.getAsJsonArray("sliders").size() > n) data.home.getAsJsonArray("sliders").remove(n); }

    StubServer(String json) {
        data = GSON.fromJson(json, Data.class);
        LocalDate today = LocalDate.now();
        Map<Long, GroupCourse> templates = new HashMap<>();
        for (GroupCourse t : data.group_courses) {
            templates.put(t.id, t);
            for (int day : t.days) {
                GroupCourse c = GSON.fromJson(GSON.toJson(t), GroupCourse.class);
                c.id = t.id * 100 + day;
                c.date = today.plusDays(day);
                courses.put(c.id, c);
            }
        }
        for (Trainer t : data.trainers) for (TrainerCourse c : t.courses) c.trainer = t;
        for (Member m : data.members) {
            nextMemberId = Math.max(nextMemberId, m.id + 1);
            m.registered = today.plusDays(m.registered_day);
            for (long id : m.bookings) courses.get(id).members.add(m.id);
            for (Map<String, Long> p : m.paid_orders) {
                Card card = findCard(p.get("card_id"));
                newOrder(m, card.name, card.card_image, card.price, 1, today.plusDays(p.get("day")).atTime(10, 0)).status = 2;
            }
            for (SignIn s : m.sign_ins) {
                if (s.course != null) {
                    GroupCourse t = templates.get(s.course);
                    fillGroupSignIn(s, t, today.plusDays(s.day).atTime(LocalTime.parse(t.start_time)));
                } else {
                    Lesson l = findLesson(m, s.lesson);
                    fillPersonalSignIn(s, l, today.plusDays(s.day).atTime(10, 0));
                }
            }
        }
        registerHandlers();
    }

    // ---- HTTP ----
    private void exchange(HttpExchange ex) throws IOException {
        Map<String, Object> reply;
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (!body.isEmpty() && !body.startsWith("{")) {
                Map<String, String> f = form(body);
                body = f.containsKey("params") ? f.get("params") : f.containsKey("body") ? f.get("body") : "";
            }
            if (body.isEmpty()) body = query.containsKey("params") ? query.get("params") : "{}";
            JsonElement json = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            reply = call(ex.getRequestURI().getPath().endsWith("main.do") ? query.get("method") : null,
                    json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            reply = envelope(1, "请求格式错误", null);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized Map<String, Object> call(String method, JsonObject rq) {
        Handler h = method == null ? null : handlers.get(method);
        if (h == null) return envelope(404, "未知的接口: " + method, null);
        try {
            Object result = h.handle(rq);
            String msg = result instanceof Map && ((Map<?, ?>) result).get("msg") instanceof String
                    ? (String) ((Map<?, ?>) result).get("msg") : "成功";
            return envelope(0, msg, result);
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        } catch (NumberFormatException | IllegalStateException | ClassCastException | UnsupportedOperationException e) {
            return envelope(1, "参数错误", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(500, "服务器内部错误", null);
        }
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = map("code", code, "msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> form(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    // ---- request and reply helpers ----
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> msg(String text) { return map("msg", text); }

    /** The first of the keys present, as text ("" when none). */
    static String text(JsonObject rq, String... keys) {
        for (String k : keys) if (rq.has(k) && !rq.get(k).isJsonNull()) return rq.get(k).getAsString();
        return "";
    }

    static double decimal(JsonObject rq, String key) {
        String v = text(rq, key).trim();
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static long number(JsonObject rq, String key) { return (long) decimal(rq, key); }

    static String money(double v) { return String.format("%.2f", v); }

    static String week(LocalDate d) { return "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1); }

    static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", RANDOM.nextInt(256)));
        return sb.toString();
    }

    static long millis(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    static LocalDate day(JsonObject rq, String key) throws Fail {
        try {
            return LocalDate.parse(text(rq, key).trim(), DAY_IN);
        } catch (RuntimeException e) {
            throw new Fail("日期格式错误");
        }
    }

    static void checkMobile(String mobile) throws Fail {
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
    }

    static void checkPwd(String pwd) throws Fail {
        if (pwd.length() < 6 || pwd.length() > 20) throw new Fail("密码长度应为6-20位");
    }

    /** Rows of one page (1-based) with its paging fields under the given names: page, size, total pages, rows (or null), list. */
    static Map<String, Object> paged(List<?> all, long page, long size, String... keys) {
        page = Math.max(1, page);
        size = size < 1 ? Math.max(1, all.size()) : size;
        int from = (int) Math.min(all.size(), (page - 1) * size), to = (int) Math.min(all.size(), from + size);
        Map<String, Object> r = map(keys[0], page, keys[1], size, keys[2], Math.max(1, (all.size() + size - 1) / size));
        if (keys[3] != null) r.put(keys[3], all.size());
        r.put(keys[4], new ArrayList<>(all.subList(from, to)));
        return r;
    }

    // ---- lookups ----
    Member me(JsonObject rq) throws Fail {
        Member m = tokens.get(text(rq, "token"));
        if (m == null) throw new Fail(401, "登录已失效，请重新登录");
        return m;
    }

    Member byMobile(String mobile) {
        for (Member m : data.members) if (mobile.equals(m.mobile)) return m;
        return null;
    }

    String login(Member m) {
        String token = hex(16);
        tokens.put(token, m);
        return token;
    }

    Map<String, Object> session(Member m) {
        return map("token", login(m), "expire_time", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
    }

    void checkCode(String mobile, String code) throws Fail {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new Fail("验证码错误");
    }

    Store store(long id) throws Fail {
        for (Store s : data.stores) if (s.id == id) return s;
        throw new Fail("门店不存在");
    }

    Trainer trainer(long id) throws Fail {
        for (Trainer t : data.trainers) if (t.trainer_id == id) return t;
        throw new Fail("教练不存在");
    }

    TrainerCourse trainerCourse(long id) throws Fail {
        for (Trainer t : data.trainers) for (TrainerCourse c : t.courses) if (c.id == id) return c;
        throw new Fail("课程不存在");
    }

    GroupCourse course(long id) throws Fail {
        GroupCourse c = courses.get(id);
        if (c == null) throw new Fail("课程不存在");
        return c;
    }

    Card findCard(long id) {
        for (Card c : data.cards) if (c.id == id) return c;
        return null;
    }

    static Lesson findLesson(Member m, long id) {
        for (Lesson l : m.personal_lessons) if (l.id == id) return l;
        return null;
    }

    Lesson lesson(Member m, long id) throws Fail {
        Lesson l = findLesson(m, id);
        if (l == null) throw new Fail("未找到该私教课");
        return l;
    }

    /** The member's orders, newest first; unpaid ones past the time to pay become cancelled (3). */
    List<Order> orders(Member m) {
        long limit = data.pay.get("minutes_to_pay").getAsLong() * 60000, now = System.currentTimeMillis();
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.status == 1 && now - o.created >= limit) o.status = 3;
            if (o.member == m.id) list.add(0, o);
        }
        return list;
    }

    Order order(Member m, long id) throws Fail {
        for (Order o : orders(m)) if (o.order_id == id) return o;
        throw new Fail("订单不存在");
    }

    Order newOrder(Member m, String name, String image, double price, int amount, LocalDateTime at) {
        Order o = new Order();
        o.order_id = nextOrderId++;
        o.member = m.id;
        o.created = millis(at);
        o.create_time = TIME_OUT.format(at);
        o.order_key = "LQ" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(at) + o.order_id;
        o.status = 1;
        o.goods_name = name;
        o.goods_image = image;
        o.goods_price = money(price);
        o.goods_amount = String.valueOf(amount);
        o.total_cost = o.need_pay = price * amount;
        orders.add(o);
        return o;
    }

    void fillGroupSignIn(SignIn s, GroupCourse c, LocalDateTime at) {
        s.id = nextSignInId++;
        s.team = true;
        s.at = at;
        s.store_id = c.store_id;
        s.course_id = c.id;
        s.course_name = c.course_name;
        s.course_image = c.image_url;
        s.trainer_name = trainerName(c.trainer_id);
    }

    void fillPersonalSignIn(SignIn s, Lesson l, LocalDateTime at) {
        TrainerCourse c = trainerCourseOrNull(l.course_id);
        s.id = nextSignInId++;
        s.at = at;
        s.store_id = l.store_id;
        s.course_id = l.id;
        s.course_name = c.course_name;
        s.course_image = c.course_image;
        s.trainer_name = c.trainer.nickname;
        s.section = l.section;
        s.total_section = l.total_section;
    }

    String trainerName(long id) {
        for (Trainer t : data.trainers) if (t.trainer_id == id) return t.nickname;
        return "";
    }

    TrainerCourse trainerCourseOrNull(long id) {
        try {
            return trainerCourse(id);
        } catch (Fail f) {
            return null;
        }
    }

    String storeName(long id) {
        for (Store s : data.stores) if (s.id == id) return s.name;
        return "";
    }

    // ---- reply shapes ----
    static Map<String, Object> storeRow(Store s, String distance) {
        return map("id", s.id, "name", s.name, "image", s.image, "address", s.address, "distance", distance,
                "longitude", s.longitude, "latitude", s.latitude);
    }

    static Map<String, Object> trainerRow(Trainer t) {
        double price = 0;
        for (TrainerCourse c : t.courses) price = price == 0 ? c.price : Math.min(price, c.price);
        return map("trainer_id", t.trainer_id, "nickname", t.nickname, "face_image", t.face_image, "star_level", t.star_level,
                "price", price, "skilled", t.skilled, "tags", t.tags);
    }

    int courseStatus(GroupCourse c, Member me) {
        return me != null && c.members.contains(me.id) ? 6 : c.count() >= c.people_count ? 8 : 4;
    }

    Map<String, Object> courseRow(GroupCourse c, Member me) {
        return map("id", c.id, "course_id", c.id, "status", courseStatus(c, me), "image_url", c.image_url,
                "course_name", c.course_name, "trainer_name", trainerName(c.trainer_id), "course_date", c.date.toString(),
                "start_time", c.start_time, "end_time", c.end_time, "week", week(c.date), "store_name", storeName(c.store_id));
    }

    List<Map<String, Object>> courseRows(Member me, java.util.function.Predicate<GroupCourse> which) {
        List<GroupCourse> list = new ArrayList<>();
        for (GroupCourse c : courses.values()) if (which.test(c)) list.add(c);
        list.sort(Comparator.comparing((GroupCourse c) -> c.start_time).thenComparing(c -> c.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (GroupCourse c : list) rows.add(courseRow(c, me));
        return rows;
    }

    Map<String, Object> lessonRow(Lesson l) {
        TrainerCourse c = trainerCourseOrNull(l.course_id);
        Store s = null;
        for (Store x : data.stores) if (x.id == l.store_id) s = x;
        return map("id", l.id, "course_id", l.course_id, "course_name", c.course_name, "course_image", c.course_image,
                "trainer_id", c.trainer.trainer_id, "trainer_name", c.trainer.nickname, "store_name", s == null ? "" : s.name,
                "store_address", s == null ? "" : s.address, "section", l.section, "total_section", l.total_section,
                "status", l.status(), "course_type", c.course_type);
    }

    Map<String, Object> orderRow(Order o, boolean detail) {
        Map<String, Object> r = map("order_id", o.order_id, "order_key", o.order_key, "total_cost", o.total_cost,
                "discount", o.discount, "need_pay", o.need_pay, "status", o.status, "goods_name", o.goods_name,
                "goods_image", o.goods_image, "goods_price", o.goods_price, "goods_amount", o.goods_amount,
                "create_time", o.create_time);
        if (detail) {
            long left = o.created + data.pay.get("minutes_to_pay").getAsLong() * 60000 - System.currentTimeMillis();
            r.put("remain_time", o.status == 1 ? Math.max(0, left / 1000) : 0);
        }
        return r;
    }

    /** Free slots of a trainer's days: 50-minute lessons starting each hour of the free-time ranges. */
    List<Map<String, Object>> slots(Trainer t, LocalDate day) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String range : t.free_time) {
            String[] p = range.split("-");
            LocalDateTime end = day.atTime(LocalTime.parse(p[1].trim()));
            for (LocalDateTime at = day.atTime(LocalTime.parse(p[0].trim())); !at.plusMinutes(LESSON_MINUTES).isAfter(end); at = at.plusHours(1)) {
                int status = at.isBefore(LocalDateTime.now()) ? 3 : taken(t, at, null) ? 2 : 1;
                list.add(map("start_time", millis(at), "end_time", millis(at.plusMinutes(LESSON_MINUTES)), "status", status,
                        "time_long", LESSON_MINUTES * 60000L));
            }
        }
        return list;
    }

    /** Whether a lesson starting at this time overlaps another appointment of the trainer. */
    boolean taken(Trainer t, LocalDateTime at, Lesson except) {
        for (Member m : data.members) for (Lesson l : m.personal_lessons) {
            TrainerCourse c = trainerCourseOrNull(l.course_id);
            if (l != except && l.appointment != null && c != null && c.trainer == t
                    && Math.abs(ChronoUnit.MINUTES.between(l.appointment, at)) < LESSON_MINUTES) return true;
        }
        return false;
    }

    boolean inFreeTime(Trainer t, LocalDateTime at) {
        for (String range : t.free_time) {
            String[] p = range.split("-");
            if (!at.toLocalTime().isBefore(LocalTime.parse(p[0].trim()))
                    && !at.toLocalTime().plusMinutes(LESSON_MINUTES).isAfter(LocalTime.parse(p[1].trim()))) return true;
        }
        return false;
    }

    static Map<String, Object> picPage(Trainer t, List<String> urls, int type, JsonObject rq) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) rows.add(map("id", t.trainer_id * 100L + type * 50 + i, "image_url", urls.get(i), "type", type));
        return paged(rows, number(rq, "page_number"), number(rq, "page_size"), "page_number", "page_size", "total_page", "total_rows", "list");
    }

    /** sport_record: the member's sign-ins of a type (1 all, 2 group, 3 personal), newest first, grouped by month. */
    Map<String, Object> sportRecord(Member me, JsonObject rq) {
        long type = number(rq, "type");
        List<SignIn> list = new ArrayList<>();
        for (SignIn s : me.sign_ins) if (type <= 1 || (type == 2) == s.team) list.add(s);
        list.sort((a, b) -> b.at.compareTo(a.at));
        Map<String, Object> page = paged(list, number(rq, "pageNumber"), number(rq, "pageSize"),
                "pageNumber", "pageSize", "totalPages", "totalRows", "list");
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (Object o : (List<?>) page.get("list")) {
            SignIn s = (SignIn) o;
            String title = DateTimeFormatter.ofPattern("yyyy年MM月").format(s.at);
            Map<String, Object> g = months.computeIfAbsent(title, k -> map("title", k, "records", new ArrayList<Object>()));
            @SuppressWarnings("unchecked") List<Object> records = (List<Object>) g.get("records");
            if (type <= 1) {
                records.add(map("id", s.id, "storeId", s.store_id, "storeName", storeName(s.store_id), "recordDate", MINUTE_OUT.format(s.at)));
                Set<LocalDate> days = new HashSet<>();
                for (Object r : records) days.add(LocalDate.parse(((String) ((Map<?, ?>) r).get("recordDate")).substring(0, 10)));
                g.put("dayCount", days.size());
            } else {
                records.add(map("section", s.section, "total_section", s.total_section, "course_id", s.course_id,
                        "course_name", s.course_name, "course_image", s.course_image, "course_date", MINUTE_OUT.format(s.at),
                        "trainer_name", s.trainer_name, "store_name", storeName(s.store_id)));
            }
        }
        page.put("list", new ArrayList<>(months.values()));
        return page;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    static String sha256Base64(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Upper(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Order unpaid(JsonObject rq) throws Fail {
        Order o = order(me(rq), number(rq, "order_id"));
        if (o.status != 1) throw new Fail("订单不是待支付状态");
        return o;
    }

    // ---- the methods, by name ----
    private void registerHandlers() {
        // account
        handlers.put("send_message", rq -> {
            String mobile = text(rq, "mobile", "phone");
            checkMobile(mobile);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(mobile, code);
            lastSent.put(mobile, code);
            System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
            return msg("验证码已发送");
        });
        handlers.put("mobile_register", rq -> {
            String mobile = text(rq, "mobile");
            checkMobile(mobile);
            if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
            checkCode(mobile, text(rq, "code"));
            checkPwd(text(rq, "pwd", "password"));
            Member m = new Member();
            m.id = nextMemberId++;
            m.mobile = mobile;
            m.pwd = text(rq, "pwd", "password");
            m.nick_name = "用户" + mobile.substring(7);
            m.registered = LocalDate.now();
            data.members.add(m);
            codes.remove(mobile);
            return session(m);
        });
        handlers.put("mobile_login", rq -> {
            String mobile = text(rq, "mobile");
            checkMobile(mobile);
            checkCode(mobile, text(rq, "code", "verify_code"));
            Member m = byMobile(mobile);
            if (m == null) throw new Fail("该手机号未注册");
            codes.remove(mobile);
            return session(m);
        });
        handlers.put("account_login", rq -> {
            Member m = byMobile(text(rq, "mobile"));
            String pwd = text(rq, "pwd", "password");
            if (m == null || pwd.isEmpty() || !pwd.equals(m.pwd)) throw new Fail("手机号或密码错误");
            return session(m);
        });
        handlers.put("back_password", rq -> {
            String mobile = text(rq, "mobile");
            checkMobile(mobile);
            checkCode(mobile, text(rq, "code", "verify_code"));
            if (byMobile(mobile) == null) throw new Fail("该手机号未注册");
            codes.remove(mobile);
            String token = hex(16);
            resetTokens.put(token, mobile);
            return map("token", token);
        });
        handlers.put("reset_password", rq -> {
            String mobile = resetTokens.get(text(rq, "token"));
            if (mobile == null || !mobile.equals(text(rq, "mobile"))) throw new Fail("重置链接已失效，请重新获取验证码");
            checkPwd(text(rq, "pwd", "password"));
            Member m = byMobile(mobile);
            m.pwd = text(rq, "pwd", "password");
            resetTokens.remove(text(rq, "token"));
            return session(m);
        });
        handlers.put("member_edit_pwd", rq -> {
            Member m = me(rq);
            if (!text(rq, "old_pwd").equals(m.pwd)) throw new Fail("原密码错误");
            checkPwd(text(rq, "new_pwd"));
            m.pwd = text(rq, "new_pwd");
            return map("msg", "密码修改成功", "token", login(m));
        });
        handlers.put("member_logout", rq -> {
            me(rq);
            tokens.remove(text(rq, "token"));
            return msg("已退出登录");
        });
        handlers.put("wechat_login", rq -> {
            String code = text(rq, "oauth_code").trim();
            if (code.isEmpty()) throw new Fail("微信授权失败");
            // The unionid is built from the code text itself, so the same code always reaches the
            // same member and can be sent any number of times. With WeChat, the app's server
            // exchanges a one-time code through WeChat's OAuth API to learn the user's ids.
            String unionid = "unionid_" + code;
            for (Member m : data.members) {
                if (unionid.equals(m.unionid)) return map("bind_mobile", "1", "token", login(m), "unionid", unionid,
                        "expire_time", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            }
            pendingUnionids.add(unionid);
            return map("bind_mobile", "0", "token", "", "unionid", unionid);
        });
        handlers.put("wechat_bind_mobile", rq -> {
            String unionid = text(rq, "unionid"), mobile = text(rq, "mobile");
            if (!pendingUnionids.contains(unionid)) throw new Fail("微信授权已失效，请重新登录");
            checkMobile(mobile);
            checkCode(mobile, text(rq, "code"));
            Member m = byMobile(mobile);
            if (m != null && !m.unionid.isEmpty()) throw new Fail("该手机号已绑定其他微信");
            if (m == null) {
                m = new Member();
                m.id = nextMemberId++;
                m.mobile = mobile;
                m.nick_name = "微信用户";
                m.registered = LocalDate.now();
                data.members.add(m);
            }
            m.unionid = unionid;
            pendingUnionids.remove(unionid);
            codes.remove(mobile);
            return map("token", login(m));
        });
        // home page, stores, group courses
        handlers.put("check_version", rq -> {
            JsonObject v = data.version.deepCopy();
            v.addProperty("updated", compareVersions(v.get("client_version").getAsString(), text(rq, "client_version")) > 0);
            return v;
        });
        handlers.put("home_page", rq -> data.home);
        handlers.put("home_page_stores", rq -> {
            double lon = Math.toRadians(decimal(rq, "longitude")), lat = Math.toRadians(decimal(rq, "latitude"));
            List<Object[]> list = new ArrayList<>();
            for (Store s : data.stores) {
                double slon = Math.toRadians(Double.parseDouble(s.longitude)), slat = Math.toRadians(Double.parseDouble(s.latitude));
                double a = Math.pow(Math.sin((slat - lat) / 2), 2) + Math.cos(lat) * Math.cos(slat) * Math.pow(Math.sin((slon - lon) / 2), 2);
                list.add(new Object[]{2 * 6371000 * Math.asin(Math.sqrt(a)), s});
            }
            list.sort(Comparator.comparing(o -> (Double) o[0]));
            List<Object> rows = new ArrayList<>();
            for (Object[] o : list) {
                double meters = (Double) o[0];
                rows.add(storeRow((Store) o[1], meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000)));
            }
            return rows;
        });
        handlers.put("store_list", rq -> {
            List<Object> rows = new ArrayList<>();
            String city = text(rq, "city").trim();
            for (Store s : data.stores) if (city.isEmpty() || city.equals(s.city)) rows.add(storeRow(s, ""));
            return rows;
        });
        handlers.put("store_detail", rq -> {
            Store s = store(number(rq, "id"));
            List<Object> trainers = new ArrayList<>();
            for (Trainer t : data.trainers) if (t.store_ids.contains(s.id)) trainers.add(trainerRow(t));
            return map("id", s.id, "name", s.name, "store_manager", s.store_manager, "personal_trainer_count", trainers.size(),
                    "practice_time", s.practice_time, "address", s.address, "longitude", s.longitude, "latitude", s.latitude,
                    "store_area", s.store_area, "train_area", s.train_area, "place_count", s.place_count,
                    "cardio_pulmonary", s.cardio_pulmonary, "physical_strength", s.physical_strength, "images", s.images,
                    "personal_trainers", trainers);
        });
        handlers.put("store_courses", rq -> {
            Store s = store(number(rq, "store_id"));
            LocalDate day = day(rq, "course_date");
            return paged(courseRows(null, c -> c.store_id == s.id && c.date.equals(day)), number(rq, "page"), number(rq, "page_size"),
                    "page", "page_size", "total_page", null, "courses");
        });
        handlers.put("near_store_courses", rq -> {
            long city = number(rq, "city_id");
            LocalDate day = day(rq, "course_date");
            Set<Long> stores = new HashSet<>();
            for (Store s : data.stores) if (city == 0 || s.city_id == city) stores.add(s.id);
            return paged(courseRows(null, c -> stores.contains(c.store_id) && c.date.equals(day)), number(rq, "page"), number(rq, "page_size"),
                    "page", "page_size", "total_page", null, "courses");
        });
        handlers.put("team_course_view", rq -> {
            GroupCourse c = course(number(rq, "course_id"));
            Member me = tokens.get(text(rq, "token"));
            Store s = store(c.store_id);
            Trainer t = trainer(c.trainer_id);
            return map("status", courseStatus(c, me), "people_count", c.people_count, "subscribe_count", c.count(), "id", c.id,
                    "course_name", c.course_name, "star_level", c.star_level,
                    "course_time", c.date + " " + week(c.date) + " " + c.start_time + "-" + c.end_time,
                    "course_description", c.course_description, "subscribed", me != null && c.members.contains(me.id) ? 1 : 0,
                    "appraised", 0, "store_name", s.name, "address", s.address, "trainer_name", t.nickname,
                    "trainer_image", t.face_image, "trainer_skilled", t.skilled);
        });
        handlers.put("subscribe_course", rq -> {
            Member me = me(rq);
            GroupCourse c = course(number(rq, "course_id"));
            if (c.members.contains(me.id)) throw new Fail("您已预约该课程");
            if (c.count() >= c.people_count) throw new Fail("该课程已约满");
            c.members.add(me.id);
            return msg("预约成功");
        });
        handlers.put("cancel_course", rq -> {
            Member me = me(rq);
            GroupCourse c = course(number(rq, "course_id"));
            if (!c.members.contains(me.id)) throw new Fail("您未预约该课程");
            if (c.signed.contains(me.id)) throw new Fail("已签到的课程不能取消");
            c.members.remove(me.id);
            return msg("已取消预约");
        });
        handlers.put("my_courses", rq -> {
            Member me = me(rq);
            LocalDate day = day(rq, "course_date");
            return paged(courseRows(me, c -> c.members.contains(me.id) && c.date.equals(day)), number(rq, "page"), number(rq, "page_size"),
                    "page", "page_size", "total_page", null, "courses");
        });
        handlers.put("open_door", rq -> {
            Member me = me(rq);
            return map("code", "belmelio-door#" + text(rq, "device_id") + "#" + me.id + "#" + hex(8));
        });
        handlers.put("signed_course", rq -> {
            Member me = me(rq);
            long store = number(rq, "store_id");
            String room = text(rq, "classroom").trim();
            for (GroupCourse c : courses.values()) {
                if (c.store_id == store && c.date.equals(LocalDate.now()) && c.members.contains(me.id) && !c.signed.contains(me.id)
                        && (room.isEmpty() || room.equalsIgnoreCase(c.classroom))) {
                    c.signed.add(me.id);
                    SignIn s = new SignIn();
                    fillGroupSignIn(s, c, LocalDateTime.now());
                    me.sign_ins.add(s);
                    return msg("签到成功：" + c.course_name);
                }
            }
            throw new Fail("没有可签到的团课");
        });
        handlers.put("signed_personal_course", rq -> {
            Member me = me(rq);
            long id = number(rq, "course_id");
            for (Lesson l : me.personal_lessons) {
                if ((l.id == id || l.course_id == id) && l.appointment != null) {
                    l.appointment = null;
                    l.section++;
                    SignIn s = new SignIn();
                    fillPersonalSignIn(s, l, LocalDateTime.now());
                    me.sign_ins.add(s);
                    return msg("签到成功：" + s.course_name + " 第" + l.section + "节");
                }
            }
            throw new Fail("没有待签到的私教课");
        });
        // trainers and personal lessons
        handlers.put("personal_trainers", rq -> {
            long store = number(rq, "store_id");
            List<Object> rows = new ArrayList<>();
            for (Trainer t : data.trainers) if (store == 0 || t.store_ids.contains(store)) rows.add(trainerRow(t));
            return paged(rows, number(rq, "pageNumber"), number(rq, "pageSize"), "pageNumber", "pageSize", "totalPage", "totalRows", "list");
        });
        handlers.put("personal_trainer_detail", rq -> {
            Trainer t = trainer(number(rq, "trainer_id"));
            List<String> stores = new ArrayList<>();
            for (long id : t.store_ids) stores.add(storeName(id));
            List<Object> list = new ArrayList<>();
            for (TrainerCourse c : t.courses) {
                list.add(map("id", c.id, "course_type", c.course_type, "course_name", c.course_name, "course_image", c.course_image,
                        "price", c.price, "least_num", c.least_num, "trainer_id", t.trainer_id));
            }
            return map("trainer_id", t.trainer_id, "skilled", t.skilled, "nickname", t.nickname, "star_level", t.star_level,
                    "comment_count", t.comment_count, "image_count", t.photos.size(), "credenital_count", t.credentials.size(),
                    "service_stores", stores, "free_time", t.free_time, "courses", list);
        });
        handlers.put("trainer_photos", rq -> {
            Trainer t = trainer(number(rq, "trainer_id"));
            return picPage(t, t.photos, 1, rq);
        });
        handlers.put("trainer_credentials", rq -> {
            Trainer t = trainer(number(rq, "trainer_id"));
            return picPage(t, t.credentials, 2, rq);
        });
        handlers.put("trainer_service_store", rq -> {
            Trainer t = trainer(number(rq, "trainer_id"));
            List<Object> rows = new ArrayList<>();
            for (long id : t.store_ids) {
                Store s = store(id);
                rows.add(map("store_id", s.id, "store_name", s.name, "city", s.city, "county", s.county, "address", s.address,
                        "store_image", s.image));
            }
            return rows;
        });
        handlers.put("trainer_appointment_time", rq -> {
            Trainer t = trainer(number(rq, "trainer_id"));
            List<Object> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate day = LocalDate.now().plusDays(i);
                week.add(map("title", (i == 0 ? "今天" : week(day)) + " " + DateTimeFormatter.ofPattern("MM-dd").format(day),
                        "time", millis(day.atStartOfDay()), "date", day.toString(), "list", slots(t, day)));
            }
            return map("week_list", week);
        });
        handlers.put("my_personal_courses", rq -> {
            Member me = me(rq);
            List<Object> rows = new ArrayList<>();
            for (Lesson l : me.personal_lessons) rows.add(lessonRow(l));
            return paged(rows, number(rq, "pageNumber"), number(rq, "pageSize"), "pageNumber", "pageSize", "totalPage", "totalRows", "list");
        });
        handlers.put("my_personal_courses_detail", rq -> {
            Lesson l = lesson(me(rq), number(rq, "course_id"));
            TrainerCourse c = trainerCourse(l.course_id);
            return map("id", l.id, "course_date", l.appointment == null ? "" : MINUTE_OUT.format(l.appointment),
                    "course_name", c.course_name, "trainer_name", c.trainer.nickname, "store_name", storeName(l.store_id),
                    "section", l.section, "total_section", l.total_section, "course_image", c.course_image,
                    "introduction", c.introduction, "crowd_suits", c.crowd_suits, "course_time", LESSON_MINUTES + "分钟",
                    "exercise_advice", c.exercise_advice, "course_type", c.course_type, "status", l.status());
        });
        handlers.put("appointment_course", rq -> {
            Lesson l = lesson(me(rq), number(rq, "course_id"));
            if (l.appointment != null) throw new Fail("该课程已有预约");
            if (l.section >= l.total_section) throw new Fail("该课程课时已用完");
            LocalDateTime at;
            try {
                at = LocalDateTime.parse(text(rq, "start_time").trim(), TIME_OUT);
            } catch (RuntimeException e) {
                throw new Fail("预约时间格式错误");
            }
            Trainer t = trainerCourse(l.course_id).trainer;
            if (!at.isAfter(LocalDateTime.now())) throw new Fail("预约时间已过");
            if (at.toLocalDate().isAfter(LocalDate.now().plusDays(6))) throw new Fail("只能预约七天内的时间");
            if (!inFreeTime(t, at)) throw new Fail("该时间不在教练的空闲时间内");
            if (taken(t, at, l)) throw new Fail("该时间段已被预约");
            l.appointment = at;
            return msg("预约成功");
        });
        handlers.put("cancel_appointment_course", rq -> {
            Lesson l = lesson(me(rq), number(rq, "course_id"));
            if (l.appointment == null) throw new Fail("没有可取消的预约");
            l.appointment = null;
            return msg("已取消预约");
        });
        handlers.put("my_sport", rq -> {
            Member me = me(rq);
            int team = 0;
            for (SignIn s : me.sign_ins) if (s.team) team++;
            return map("total_count", me.sign_ins.size(), "team_count", team, "personal_count", me.sign_ins.size() - team);
        });
        handlers.put("sport_record", rq -> sportRecord(me(rq), rq));
        // cards, orders, payment
        handlers.put("member_card_list", rq -> {
            List<Object> rows = new ArrayList<>();
            for (Card c : data.cards) {
                rows.add(map("id", c.id, "name", c.name, "price", c.price, "card_ico", c.card_ico, "card_image", c.card_image,
                        "features", c.features, "descriptions", c.descriptions));
            }
            return rows;
        });
        handlers.put("create_card_order", rq -> {
            Member me = me(rq);
            Card c = findCard(number(rq, "card_id"));
            if (c == null) throw new Fail("会员卡不存在");
            Order o = newOrder(me, c.name, c.card_image, c.price, 1, LocalDateTime.now());
            return map("order_id", o.order_id, "order_key", o.order_key, "need_pay", o.need_pay);
        });
        handlers.put("create_course_order", rq -> {
            Member me = me(rq);
            TrainerCourse c = trainerCourse(number(rq, "id"));
            int num = (int) number(rq, "num");
            if (num < Math.max(1, c.least_num)) throw new Fail("购买节数不能少于" + Math.max(1, c.least_num) + "节");
            if (!c.trainer.store_ids.contains(number(rq, "store_id"))) throw new Fail("请选择教练服务的门店");
            Order o = newOrder(me, c.course_name + "（" + c.trainer.nickname + "）", c.course_image, c.price, num, LocalDateTime.now());
            return map("order_id", o.order_id, "order_key", o.order_key, "need_pay", o.need_pay);
        });
        handlers.put("order_list", rq -> {
            String status = text(rq, "status").trim();
            List<Object> rows = new ArrayList<>();
            for (Order o : orders(me(rq))) if (status.isEmpty() || status.equals(String.valueOf(o.status))) rows.add(orderRow(o, false));
            return paged(rows, number(rq, "page"), number(rq, "page_size"), "page", "page_size", "total_page", null, "orders");
        });
        handlers.put("order_view", rq -> orderRow(order(me(rq), number(rq, "order_id")), true));
        handlers.put("order_cancel", rq -> {
            Order o = unpaid(rq);
            o.status = 3;
            return map("order_id", o.order_id, "msg", "订单已取消");
        });
        handlers.put("wechat_unified_order", rq -> {
            Order o = unpaid(rq);
            Map<String, Object> p = new TreeMap<>();
            p.put("appid", data.pay.get("wechat_appid").getAsString());
            p.put("noncestr", hex(16));
            p.put("package", "Sign=WXPay");
            p.put("partnerid", data.pay.get("wechat_partnerid").getAsString());
            // The prepay id is made here from the clock and random hex. WeChat Pay issues a prepay
            // id only as the answer to its unified order request.
            p.put("prepayid", "wx" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + hex(8));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            System.out.println("[stub-server] WeChat prepay " + p.get("prepayid") + " for order " + o.order_key + ", " + money(o.need_pay));
            return map("appid", p.get("appid"), "partnerid", p.get("partnerid"), "prepayid", p.get("prepayid"), "package_ext", "Sign=WXPay",
                    "noncestr", p.get("noncestr"), "timestamp", p.get("timestamp"),
                    "sign", md5Upper(sb + "key=" + data.pay.get("sign_key").getAsString()));
        });
        handlers.put("alipay_trade", rq -> {
            Order o = unpaid(rq);
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", data.pay.get("alipay_app_id").getAsString());
            p.put("biz_content", GSON.toJson(map("out_trade_no", o.order_key, "total_amount", money(o.need_pay), "subject", o.goods_name,
                    "product_code", "QUICK_MSECURITY_PAY", "timeout_express", data.pay.get("minutes_to_pay").getAsInt() + "m")));
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", TIME_OUT.format(LocalDateTime.now()));
            p.put("version", "1.0");
            StringBuilder plain = new StringBuilder(), encoded = new StringBuilder();
            try {
                for (Map.Entry<String, String> e : p.entrySet()) {
                    plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
                    encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
                }
                // A digest with the shared key stands in for the RSA2 signature that needs the merchant's private key.
                String sign = sha256Base64(plain + data.pay.get("sign_key").getAsString());
                return map("order_param", encoded + "sign=" + URLEncoder.encode(sign, "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // member
        handlers.put("member_info", rq -> {
            Member me = me(rq);
            String expire = "";
            for (MemberCard mc : me.cards) {
                Card c = findCard(mc.card_id);
                String end = LocalDate.now().plusDays(mc.start_day + c.days).toString();
                if (end.compareTo(expire) > 0) expire = end;
            }
            String weight = me.weight == Math.rint(me.weight) ? String.valueOf((long) me.weight) : String.valueOf(me.weight);
            return map("register_days", ChronoUnit.DAYS.between(me.registered, LocalDate.now()), "expire_date", expire,
                    "face_image", me.face_image, "nick_name", me.nick_name, "sex", me.sex, "birthday", me.birthday,
                    "stature", String.valueOf(me.stature), "weight", weight, "mobile", me.mobile,
                    "bind_wechat", me.unionid.isEmpty() ? 0 : 1, "wechat_account", me.unionid.isEmpty() ? "" : me.nick_name);
        });
        handlers.put("member_edit_name", rq -> {
            Member me = me(rq);
            String name = text(rq, "nick_name").trim();
            if (name.isEmpty()) throw new Fail("昵称不能为空");
            me.nick_name = name;
            return msg("昵称已修改");
        });
        handlers.put("member_edit_sex", rq -> {
            Member me = me(rq);
            if (text(rq, "sex").trim().isEmpty()) throw new Fail("请选择性别");
            me.sex = text(rq, "sex").trim();
            return msg("性别已修改");
        });
        handlers.put("member_edit_birthday", rq -> {
            Member me = me(rq);
            LocalDate birthday = day(rq, "birthday");
            if (birthday.isAfter(LocalDate.now())) throw new Fail("生日不能晚于今天");
            me.birthday = birthday.toString();
            return msg("生日已修改");
        });
        handlers.put("member_edit_stature", rq -> {
            Member me = me(rq);
            long stature = number(rq, "stature");
            if (stature < 50 || stature > 250) throw new Fail("身高应在50-250厘米之间");
            me.stature = (int) stature;
            return msg("身高已修改");
        });
        handlers.put("member_edit_weight", rq -> {
            Member me = me(rq);
            double weight = decimal(rq, "weight");
            if (weight < 20 || weight > 300) throw new Fail("体重应在20-300公斤之间");
            me.weight = weight;
            return msg("体重已修改");
        });
        handlers.put("member_edit_mobile", rq -> {
            Member me = me(rq);
            String mobile = text(rq, "mobile");
            checkMobile(mobile);
            checkCode(mobile, text(rq, "code"));
            if (mobile.equals(me.mobile)) throw new Fail("新手机号与当前手机号相同");
            if (byMobile(mobile) != null) throw new Fail("该手机号已被其他账号使用");
            me.mobile = mobile;
            codes.remove(mobile);
            return msg("手机号已修改");
        });
        handlers.put("member_cards", rq -> {
            List<Object> rows = new ArrayList<>();
            for (MemberCard mc : me(rq).cards) {
                Card c = findCard(mc.card_id);
                rows.add(map("card_id", c.id, "card_name", c.name, "card_image", c.card_image,
                        "start_time", LocalDate.now().plusDays(mc.start_day).toString(),
                        "end_time", LocalDate.now().plusDays(mc.start_day + c.days).toString()));
            }
            return paged(rows, number(rq, "page"), number(rq, "page_size"), "page", "page_size", "total_page", null, "cards");
        });
        handlers.put("member_feedback", rq -> {
            Member me = me(rq);
            String content = text(rq, "content").trim();
            if (content.isEmpty()) throw new Fail("反馈内容不能为空");
            feedback.add(map("member", me.id, "content", content, "time", TIME_OUT.format(LocalDateTime.now())));
            return msg("感谢您的反馈");
        });
        handlers.put("partner_join", rq -> {
            String name = text(rq, "name").trim(), mobile = text(rq, "mobile").trim();
            if (name.isEmpty()) throw new Fail("请填写姓名");
            checkMobile(mobile);
            partners.add(map("name", name, "mobile", mobile, "address", text(rq, "address").trim()));
            return msg("提交成功，我们会尽快与您联系");
        });
    }
}
