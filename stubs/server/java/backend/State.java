package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Backend stand-in (tests and Start only): the service's data in memory. The catalogue (movies,
 * news, micro videos, themes, actors, charges, notice ...) is read from catalogue.json; users,
 * tokens, comments, likes, collections, history, wants, messages and orders start empty and change
 * with the requests. Video kinds: 1 movie, 2 news video, 3 micro video.
 */
public final class State {

    /** A registered user. */
    public static final class User {
        public int id;
        public String phone = "";
        /** The password hash exactly as the client sent it. */
        public String password = "";
        public String name = "";
        public String face = "";
        public String token = "";
        public int isVIP;
        public String vipStart = "";
        public String vipEnd = "";
        public int sourceId;
        public int authType;
        public String openId = "";
        /** Profile fields that one app keeps and the other does not (birthday, address ...). */
        public final Map<String, String> extra = new LinkedHashMap<>();
    }

    /** A comment on a video (or a reply to one: parentId is then the comment replied to). */
    public static final class Comment {
        public int id;
        public String area;
        public int kind;
        public int videoId;
        public int parentId;
        public int userId;
        public int replyUserId;
        public String replyUserName = "";
        public String content = "";
        public long time;
        public int score;
        public final Set<Integer> likes = new LinkedHashSet<>();
    }

    /** A user's mark on an item: a collection, a history entry, a want. */
    public static final class Mark {
        public int id;
        public int userId;
        public int kind;
        public int itemId;
        public int seconds;
        public long time;
    }

    /** A message to a user. */
    public static final class Message {
        public int id;
        public int userId;
        public int type;
        public String title = "";
        public String content = "";
        public boolean read;
        public long time;
    }

    /** A purchase; status 0 waiting for payment, 1 paid, 2 failed or cancelled. */
    public static final class Order {
        public int id;
        public int userId;
        public int chargeId;
        public int itemId;
        public String code = "";
        public String payWay = "";
        public String money = "";
        public int status;
        public long time;
    }

    public final Map<String, Object> catalogue;
    public final List<User> users = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Mark> collects = new ArrayList<>();
    public final List<Mark> history = new ArrayList<>();
    public final List<Mark> wants = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Grades (story, act, music, score) by "userId:movieId". */
    public final Map<String, Map<String, Object>> grades = new LinkedHashMap<>();
    /** Sent SMS codes by phone number (a test reads the code here, as a user reads the SMS). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Device reports, feedback and other things the service only stores. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** Redeem codes the pay service takes (CouponCodePay.do), each once; none at start: only a test adds one. */
    public final Set<String> redeemCodes = new LinkedHashSet<>();
    /** Uploaded pictures (UploadUserImg.do), served back under /img/NAME. */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    public String baseUrl = "";
    /** The WeChat account that the WeChat open-API stand-in answers for ({@link WeChatEndpoints}). */
    public String wechatOpenId = "o6_wechat_user_0001";
    public String wechatNickname = "微信用户";
    private int nextId = 1000;
    private final Random random = new Random();

    State(Map<String, Object> catalogue) {
        this.catalogue = catalogue;
    }

    public synchronized int newId() {
        return ++nextId;
    }

    public List<Map<String, Object>> list(String key) {
        return Json.list(catalogue.get(key));
    }

    /** The catalogue entry of list key whose "id" is id, or null. */
    public Map<String, Object> find(String key, int id) {
        for (Map<String, Object> m : list(key)) {
            if (Json.num(m, "id") == id) {
                return m;
            }
        }
        return null;
    }

    /** The catalogue list of videos of a kind: 1 movies, 2 news, 3 micro videos. */
    public List<Map<String, Object>> videos(int kind) {
        return list(kind == 1 ? "movies" : kind == 2 ? "news" : "micro");
    }

    /** A video of the kind by id or assertId, or null. */
    public Map<String, Object> video(int kind, int id, String assertId) {
        for (Map<String, Object> m : videos(kind)) {
            if (Json.num(m, "id") == id || (!assertId.isEmpty() && assertId.equals(Json.str(m, "assertId")))) {
                return m;
            }
        }
        return null;
    }

    /** A catalogue path made absolute against the stand-in ("img/x.png" → http://127.0.0.1:port/img/x.png). */
    public String url(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : baseUrl + path;
    }

    /** Days from today (negative: past) as a Calendar. */
    public static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    public static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public User userByOpenId(int authType, String openId) {
        for (User u : users) {
            if (u.authType == authType && !openId.isEmpty() && openId.equals(u.openId)) {
                return u;
            }
        }
        return null;
    }

    public User userByToken(int id, String token) {
        User u = user(id);
        return u != null && !token.isEmpty() && token.equals(u.token) ? u : null;
    }

    /** Adds a user with a phone and password hash (register). */
    public synchronized User addUser(String phone, String password, String name) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.password = password;
        u.name = name.isEmpty() ? "用户" + u.id : name;
        u.face = url("img/face" + u.id + ".png");
        users.add(u);
        return u;
    }

    /** A fresh token for the user (log in). */
    public String login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    public String newSmsCode(String phone) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    public Comment addComment(String area, int kind, int videoId, int parentId, User u, String content) {
        Comment c = new Comment();
        c.id = newId();
        c.area = area;
        c.kind = kind;
        c.videoId = videoId;
        c.parentId = parentId;
        c.userId = u.id;
        c.content = content;
        c.time = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    public Comment comment(int id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** Top-level comments on a video, newest first (sort 1: most liked first). */
    public List<Comment> comments(String area, int kind, int videoId, int sort) {
        List<Comment> out = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.parentId == 0 && c.area.equals(area) && c.kind == kind && c.videoId == videoId) {
                out.add(c);
            }
        }
        if (sort == 1) {
            out.sort((a, b) -> b.likes.size() - a.likes.size());
        }
        return out;
    }

    public List<Comment> replies(int commentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) {
            if (c.parentId == commentId) {
                out.add(c);
            }
        }
        return out;
    }

    /** Removes a comment with its replies. */
    public void removeComment(Comment c) {
        comments.removeIf(x -> x == c || x.parentId == c.id);
    }

    public Mark mark(List<Mark> marks, int userId, int kind, int itemId) {
        for (Mark m : marks) {
            if (m.userId == userId && m.kind == kind && m.itemId == itemId) {
                return m;
            }
        }
        return null;
    }

    /** Adds (or, when it is there, refreshes) a mark and returns it. */
    public Mark putMark(List<Mark> marks, int userId, int kind, int itemId) {
        Mark m = mark(marks, userId, kind, itemId);
        if (m == null) {
            m = new Mark();
            m.id = newId();
            m.userId = userId;
            m.kind = kind;
            m.itemId = itemId;
            marks.add(m);
        }
        m.time = System.currentTimeMillis();
        return m;
    }

    /** A user's marks of a kind (0: any kind), newest first. */
    public List<Mark> marks(List<Mark> marks, int userId, int kind) {
        List<Mark> out = new ArrayList<>();
        for (Mark m : marks) {
            if (m.userId == userId && (kind == 0 || m.kind == kind)) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    public Message addMessage(int userId, int type, String title, String content) {
        Message m = new Message();
        m.id = newId();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    public Order addOrder(User u, int chargeId, int itemId, String payWay, String money) {
        Order o = new Order();
        o.id = newId();
        o.userId = u == null ? 0 : u.id;
        o.chargeId = chargeId;
        o.itemId = itemId;
        o.payWay = payWay;
        o.money = money;
        o.code = "O" + o.id + System.currentTimeMillis();
        o.time = System.currentTimeMillis();
        orders.add(o);
        return o;
    }

    /**
     * The pay service's confirmation that an order is paid (only a test calls this: the billing
     * stand-ins pay nothing). A membership charge makes its user a member for the charge's days.
     */
    public void confirmPayment(Order o) {
        o.status = 1;
        Map<String, Object> charge = find("charges", o.chargeId);
        for (Map<String, Object> p : Json.list(Json.map(catalogue.get("v3")).get("products"))) {
            charge = charge == null && Json.num(p, "id") == o.chargeId ? p : charge;
        }
        User u = user(o.userId);
        if (charge != null && u != null) {
            u.isVIP = 1;
            u.vipStart = format("yyyy-MM-dd", System.currentTimeMillis());
            u.vipEnd = format("yyyy-MM-dd", day(Json.num(charge, "days")).getTimeInMillis());
        }
    }

    public Order order(String code) {
        for (Order o : orders) {
            if (o.code.equals(code)) {
                return o;
            }
        }
        return null;
    }
}
