package backend;

import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (tests and Start only): the app's endpoints (com.torravik.movie.all), under
 * /app/. Requests carry userId, token, imei, cId, os, w, h and their own parameters; replies are
 * the JSON of the bean that the caller's parser or callback reads. Video kinds on the wire: 1 movie,
 * 2 news video, 3 micro video. A request that needs a login and has no valid userId/token is
 * refused with 401 and a message.
 */
final class AppEndpoints {

    static final String AREA = "app";

    private AppEndpoints() {
    }

    static void register(Backend b) {
        State s = b.state;
        start(b, s);
        videos(b, s);
        comments(b, s);
        marks(b, s);
        account(b, s);
        vip(b, s);
    }

    /** The start, the home tab and the update check. */
    private static void start(Backend b, State s) {
        b.on(AREA, "BaseInfoReport.do", r -> {
            s.reports.add(obj("report", "device", "params", r.params));
            return obj("result", "success");
        });
        b.on(AREA, "noticeMessage.do", r -> obj("content", str(s.catalogue, "notice")));
        b.on(AREA, "BasicInfo.do", r -> {
            Map<String, Object> u = Json.map(s.catalogue.get("update"));
            return obj("appVersion", num(s.catalogue, "appVersion"), "videoUrl", s.url(str(u, "videoUrl")),
                    "apkURL", s.url(str(u, "apkURL")), "desc", str(u, "desc"), "apkName", str(u, "apkName"),
                    "isForce", Boolean.TRUE.equals(u.get("isForce")), "xTime", num(u, "xTime"));
        });
        b.on(AREA, "Home.do", r -> {
            List<Object> week = new ArrayList<>();
            for (Map<String, Object> m : s.videos(1)) {
                Calendar day = State.day(num(m, "onLine"));
                List<Object> viewers = new ArrayList<>();
                for (State.Mark h : s.history) {
                    State.User u = s.user(h.userId);
                    if (h.kind == 1 && h.itemId == num(m, "id") && u != null) {
                        viewers.add(obj("userId", String.valueOf(u.id), "face", u.face));
                    }
                }
                week.add(obj("movieId", num(m, "id"), "cnName", str(m, "cnName"),
                        "year", day.get(Calendar.YEAR), "month", day.get(Calendar.MONTH) + 1,
                        "day", day.get(Calendar.DAY_OF_MONTH), "weekDay", day.get(Calendar.DAY_OF_WEEK),
                        "onlineStatus", num(m, "onLine") <= 0 ? 1 : 0, "poster", poster(s, m, 1),
                        "popularity", obj("counts", String.valueOf(viewers.size()), "data", viewers)));
            }
            return week;
        });
    }

    /** All movies, themes, news and micro video lists, details, share texts. */
    private static void videos(Backend b, State s) {
        b.on(AREA, "MovieTopData.do", r -> {
            List<Object> carousel = new ArrayList<>();
            for (Map<String, Object> c : s.list("carousel")) {
                carousel.add(obj("Id", num(c, "id"), "content", str(c, "content"), "contentType",
                        num(c, "contentType"), "resourceImg", s.url(str(c, "resourceImg")), "title", str(c, "title")));
            }
            List<Object> types = new ArrayList<>();
            for (Map<String, Object> g : s.list("genres")) {
                types.add(obj("id", num(g, "id"), "image", s.url(str(g, "image")), "name", str(g, "name"),
                        "sort", num(g, "sort")));
            }
            return obj("carousel", carousel, "movieType", types);
        });
        b.on(AREA, "MovieTimeLine.do", r -> {
            int genre = r.num("genreId", 0);
            State.User u = r.user();
            List<Object> movies = new ArrayList<>();
            for (Map<String, Object> m : s.videos(1)) {
                if (genre <= 0 || num(m, "genre") == genre) {
                    movies.add(obj("mvId", num(m, "id"), "cnName", str(m, "cnName"), "enName", str(m, "enName"),
                            "poster", poster(s, m, 1), "beanScore", str(m, "beanScore"),
                            "online", State.format("yyyy-MM-dd", State.day(num(m, "onLine")).getTimeInMillis()),
                            "mvType", genreName(s, m), "year", num(m, "year"),
                            "collectStatus", collected(s, u, 1, num(m, "id")), "mvTime", num(m, "mvTime")));
                }
            }
            return paged("movieData", movies, r.num("pageIndex", 1), pageSize(s, "movies"));
        });
        b.on(AREA, "ThemeDetails.do", r -> themes(s, false));
        b.on(AREA, "NewsVideoBannerThemesDetail.do", r -> themes(s, true));
        b.on(AREA, "NewsVideoList.do", r -> {
            // newsType 0 (the tab's first load) is the first type, named in newTypeId
            int type = r.num("newsType", 0);
            if (type <= 0 && !s.list("newsTypes").isEmpty()) {
                type = num(s.list("newsTypes").get(0), "id");
            }
            List<Object> videos = new ArrayList<>();
            for (Map<String, Object> m : s.videos(2)) {
                if (type <= 0 || num(m, "type") == type) {
                    videos.add(item(s, m, 2));
                }
            }
            Map<String, Object> reply = paged("newsVideoList", videos, r.num("pageIndex", 1), pageSize(s, "news"));
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> n : s.list("newsBanners")) {
                banners.add(obj("id", num(n, "id"), "bannerType", str(n, "bannerType"), "content", str(n, "content"),
                        "poster", s.url(str(n, "poster")), "name", str(n, "name")));
            }
            reply.put("newTypeId", type);
            reply.put("newsType", types(s, "newsTypes"));
            reply.put("newsBanners", banners);
            return reply;
        });
        b.on(AREA, "MicroVideoList.do", r -> {
            int type = r.num("microTypeId", 0);
            List<Object> videos = new ArrayList<>();
            for (Map<String, Object> m : s.videos(3)) {
                if (type <= 0 || num(m, "type") == type) {
                    videos.add(item(s, m, 3));
                }
            }
            Map<String, Object> reply = paged("microVideoList", videos, r.num("pageIndex", 1), pageSize(s, "micro"));
            reply.put("microTypeId", type);
            reply.put("microTypes", types(s, "microTypes"));
            return reply;
        });
        b.on(AREA, "MovieVideoDetail.do", r -> detail(s, r, 1));
        b.on(AREA, "NewsVideoDetail.do", r -> detail(s, r, 2));
        b.on(AREA, "MicroVideoDetail.do", r -> detail(s, r, 3));
        b.on(AREA, "getLicense.do", r -> {
            s.reports.add(obj("report", "licence", "params", r.params));
            throw new Backend.Refused(403, "licence refused");
        });
        b.on(AREA, "ShareMovie.do", r -> {
            int id = videoIdOf(r, "movieId", "videoId");
            for (int kind = 1; kind <= 3; kind++) {
                Map<String, Object> m = s.video(kind, id, "");
                if (m != null) {
                    Map<String, Object> share = Json.map(s.catalogue.get("share"));
                    return obj("title", str(m, "cnName"), "desc", str(share, "desc"),
                            "shareUrl", s.url(str(share, "url")) + "?id=" + id);
                }
            }
            throw new Backend.Refused(404, "没有这个视频");
        });
    }

    /** Comments: lists, post, reply, delete, detail, like. */
    private static void comments(Backend b, State s) {
        b.on(AREA, "MovieCommentList.do", r -> commentPage(s, r, 1, videoIdOf(r, "movieId", "videoId")));
        b.on(AREA, "NewsVideoCommentsList.do", r -> commentPage(s, r, 2, idOrAssert(s, r, 2, "newsId")));
        b.on(AREA, "MicroVideoCommentList.do", r -> commentPage(s, r, 3, idOrAssert(s, r, 3, "microVideoId")));
        b.on(AREA, "OperationComment.do", r -> operateComment(s, r, 1, videoIdOf(r, "movieId", "videoId")));
        b.on(AREA, "NewsVideoCommentOperation.do", r -> operateComment(s, r, 2, r.num("newsId", 0)));
        b.on(AREA, "MicroVideoCommentOperation.do", r -> operateComment(s, r, 3, r.num("microVideoId", 0)));
        b.on(AREA, "CommentDetail.do", r -> commentDetail(s, r, r.num("commentId", 0)));
        b.on(AREA, "NewsVideoCommentDetail.do", r -> commentDetail(s, r, r.num("newsCommentId", 0)));
        b.on(AREA, "MicroVideoCommentDetail.do", r -> commentDetail(s, r, r.num("microVideoCommentId", 0)));
        b.on(AREA, "VideoCommentLikeOperation.do", r -> {
            State.User u = login(r);
            State.Comment c = s.comment(r.num("commentId", 0));
            if (c == null) {
                throw new Backend.Refused(404, "评论不存在");
            }
            if (r.num("operationType", 1) == 1) {
                c.likes.add(u.id);
            } else {
                c.likes.remove(u.id);
            }
            return obj("result", "success", "likeCount", c.likes.size());
        });
    }

    /** Collections and history (the V2 lists of MyPagerFragments and the older lists). */
    private static void marks(Backend b, State s) {
        b.on(AREA, "VideoCollectOperation.do", r -> {
            State.User u = login(r);
            int kind = r.num("videoType", 1);
            int id = r.num("videoId", 0);
            if (s.video(kind, id, "") == null) {
                return obj("result", "fail");
            }
            if (r.num("operationType", 1) == 1) {
                s.putMark(s.collects, u.id, kind, id);
            } else {
                s.collects.remove(s.mark(s.collects, u.id, kind, id));
            }
            return obj("result", "success");
        });
        b.on(AREA, "HistoryReport.do", r -> {
            State.User u = r.user();
            int kind = r.num("videoType", 1);
            int id = r.num("videoId", 0);
            if (u != null && s.video(kind, id, "") != null) {
                s.putMark(s.history, u.id, kind, id).seconds = r.num("seeTime", 0);
            }
            return obj("result", "success");
        });
        b.on(AREA, "SeeHistoryV2.do", r -> {
            State.User u = login(r);
            boolean movies = r.num("videoType", 1) == 1;
            removeMarks(s, s.history, u, movies, r.str("videoIds"));
            return obj("movieRecord", records(s, s.history, u, true, true),
                    "otherRecord", records(s, s.history, u, false, true));
        });
        b.on(AREA, "VideoCollectionListV2.do", r -> {
            State.User u = login(r);
            boolean movies = r.num("videoType", 1) == 1;
            removeMarks(s, s.collects, u, movies, r.str("videoIds"));
            return obj("movieCollects", records(s, s.collects, u, true, false),
                    "otherCollects", records(s, s.collects, u, false, false));
        });
        b.on(AREA, "SeeHistory.do", r -> oldList(s, r, s.history));
        b.on(AREA, "UserCollectList.do", r -> oldList(s, r, s.collects));
    }

    /** Log in (phone or third party), register, reset the password, user info, feedback. */
    private static void account(Backend b, State s) {
        b.on(AREA, "Login.do", r -> {
            int authType = r.num("authType", 0);
            State.User u;
            String fetch = "no";
            if (authType == 0) {
                u = s.userByPhone(r.str("phone"));
                if (u == null) {
                    return obj("status", 0, "msg", "手机号未注册");
                }
                if (u.password.isEmpty() || !u.password.equals(r.any("pwd", "password", ""))) {
                    return obj("status", 2, "msg", "密码错误");
                }
            } else {
                u = s.userByOpenId(authType, r.str("openId"));
                if (u == null) {
                    u = s.addUser("", "", r.str("nickName"));
                    u.authType = authType;
                    u.openId = r.str("openId");
                    fetch = r.str("faceUrl").isEmpty() ? "no" : "yes";
                }
            }
            s.login(u);
            Map<String, Object> reply = userInfo(s, u);
            reply.put("status", 1);
            reply.put("token", u.token);
            reply.put("fetchUserInfo", fetch);
            reply.put("remainDays", String.valueOf(remainDays(u)));
            reply.put("sourceId", String.valueOf(u.sourceId));
            return reply;
        });
        b.on(AREA, "ThridUploadFace.do", r -> {
            State.User u = login(r);
            if (!r.str("faceUrl").isEmpty()) {
                u.face = r.str("faceUrl");
            }
            return obj("face", u.face, "popularityFace", u.face, "commentFace", u.face, "status", 1);
        });
        b.on(AREA, "GetVerifyCode.do", r -> {
            String phone = r.str("phone");
            State.User known = s.userByPhone(phone);
            boolean registered = known != null && !known.password.isEmpty();
            if (!phone.matches("1\\d{10}")) {
                return obj("code", 4, "msg", "手机号格式不正确");
            }
            if (r.num("reqType", 1) == 1 && registered) {
                return obj("code", 2, "msg", "手机号已注册");
            }
            if (r.num("reqType", 1) == 2 && !registered) {
                return obj("code", 3, "msg", "手机号未注册");
            }
            s.newSmsCode(phone);
            return obj("code", 1, "msg", "验证码已发送");
        });
        b.on(AREA, "PhoneNumRegister.do", r -> setPassword(s, r, true));
        b.on(AREA, "UpdatePwd.do", r -> setPassword(s, r, false));
        b.on(AREA, "ProtocolInfo.do", r -> {
            Map<String, Object> p = Json.map(s.catalogue.get("protocols"));
            return obj("registerProtocol", s.url(str(p, "registerProtocol")), "buyProtocol", s.url(str(p, "buyProtocol")),
                    "protocolInfos", p.get("service"));
        });
        b.on(AREA, "UserInfoDetail.do", r -> {
            State.User u = login(r);
            Map<String, Object> reply = userInfo(s, u);
            reply.put("code", 1);
            reply.put("msg", "");
            return reply;
        });
        b.on(AREA, "FeedbackOpinion.do", r -> {
            if (r.str("content").trim().isEmpty()) {
                throw new Backend.Refused(400, "反馈内容不能为空");
            }
            s.reports.add(obj("report", "feedback", "userId", r.num("userId", 0), "content", r.str("content"),
                    "contactWay", r.str("contactWay"), "files", new ArrayList<>(r.files.keySet())));
            return obj("code", 1, "msg", "提交成功", "result", true);
        });
    }

    /** VIP charges and the pay service's orders (orders stay unpaid: the billing stand-ins pay nothing). */
    private static void vip(Backend b, State s) {
        b.on(AREA, "ChargeList.do", r -> {
            State.User u = r.user();
            List<Object> you = new ArrayList<>();
            List<Object> ctcc = new ArrayList<>();
            for (Map<String, Object> c : s.list("charges")) {
                Map<String, Object> charge = obj("chagreId", num(c, "id"), "chargeType", num(c, "chargeType"),
                        "name", str(c, "name"), "pricing", str(c, "pricing"), "privilegeType", num(c, "privilegeType"),
                        "money", str(c, "money"), "cNum", num(c, "cNum"), "cUnit", str(c, "cUnit"), "dsc", str(c, "dsc"),
                        "chargeImg", s.url("img/charge" + num(c, "id") + ".png"));
                ("shctcc".equals(str(c, "channel")) ? ctcc : you).add(charge);
            }
            Map<String, Object> reply = obj("YOUCharges", you, "shCTCCCharges", ctcc);
            if (u != null) {
                Map<String, Object> info = userInfo(s, u);
                info.put("userId", String.valueOf(u.id));
                info.put("code", 1);
                info.put("totalDay", u.isVIP == 1 ? 30 : 0);
                reply.put("userInfo", info);
                for (State.Order o : s.orders) {
                    Map<String, Object> c = s.find("charges", o.chargeId);
                    if (o.userId == u.id && o.status == 1 && c != null) {
                        reply.put("buyOrder", obj("chargeType", num(c, "chargeType"), "chargeId", o.chargeId,
                                "chargeImg", s.url("img/charge" + o.chargeId + ".png"), "name", str(c, "name"),
                                "orderNo", o.code, "buyTime", State.format("yyyy-MM-dd", o.time), "endTime", u.vipEnd));
                    }
                }
            }
            return reply;
        });
        b.on(AREA, "PreOrderReport.do", r -> {
            State.User u = login(r);
            Map<String, Object> c = s.find("charges", r.num("chagreId", 0));
            if (c == null) {
                return obj("code", 0, "msg", "收费项不存在");
            }
            State.Order o = s.addOrder(u, num(c, "id"), 0, r.str("payWay"), str(c, "money"));
            String nonce = Long.toHexString(o.time);
            return obj("code", 1, "msg", "", "orderCode", o.code, "appid", "stand-in", "partnerid", "stand-in",
                    "prepayid", "prepay" + o.id, "noncestr", nonce, "timestamp", String.valueOf(o.time / 1000),
                    "wxPackage", "Sign=WXPay", "sign", Integer.toHexString((o.code + nonce).hashCode()),
                    "orderInfo", "out_trade_no=\"" + o.code + "\"&subject=\"" + str(c, "name") + "\"&total_fee=\""
                            + str(c, "money") + "\"");
        });
        b.on(AREA, "FinishOrderReport.do", r -> {
            State.Order o = s.order(r.str("orderCode"));
            if (o == null) {
                return obj("code", 4, "msg", "订单不存在");
            }
            if (o.status == 1) {
                return obj("code", 1, "msg", "");
            }
            // The client's own word does not pay an order: only the pay service's confirmation does.
            if ("2".equals(r.str("status"))) {
                o.status = 2;
                return obj("code", 2, "msg", "");
            }
            return obj("code", "1".equals(r.str("status")) ? 3 : 4, "msg", "");
        });
        b.on(AREA, "ShCtCCPayPlaceOrder.do", r -> {
            State.User u = login(r);
            Map<String, Object> c = s.find("charges", r.num("chagreId", 0));
            if (c == null || !"shctcc".equals(str(c, "channel")) || u.sourceId != 1) {
                return obj("code", 3, "msg", "");
            }
            if (u.isVIP == 1) {
                return obj("code", 2, "msg", "");
            }
            // The telecom bill is a billing service: the order is placed and stays unpaid.
            State.Order o = s.addOrder(u, num(c, "id"), 0, "shCTCCPay", str(c, "money"));
            return o.status == 1 ? obj("code", 0, "msg", "") : obj("code", 1, "msg", "");
        });
    }

    // ---- helpers

    /** The user that the request's userId and token name; refused with 401 otherwise. */
    static State.User login(Req r) {
        State.User u = r.user();
        if (u == null) {
            throw new Backend.Refused(401, "请先登录");
        }
        return u;
    }

    /** The video id sent under the name, or (0 there) the id of the video of the assertId sent. */
    private static int idOrAssert(State s, Req r, int kind, String name) {
        Map<String, Object> m = r.num(name, 0) == 0 ? s.video(kind, 0, r.str("assertId")) : null;
        return m != null ? num(m, "id") : r.num(name, 0);
    }

    /** A video id sent under one of the names, or under the blank key. */
    private static int videoIdOf(Req r, String... names) {
        String[] keys = Arrays.copyOf(names, names.length + 1);
        keys[names.length] = "";
        try {
            return Integer.parseInt(r.any(keys).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The picture of a video: n 1 the poster, 2 the card image, 3 the list image. */
    static String poster(State s, Map<String, Object> video, int n) {
        return s.url("img/" + str(video, "assertId") + "_" + n + ".png");
    }

    private static int pageSize(State s, String list) {
        return Math.max(1, num(Json.map(s.catalogue.get("pageSize")), list));
    }

    private static Map<String, Object> paged(String key, List<Object> all, int pageIndex, int size) {
        int index = Math.max(1, pageIndex);
        return obj(key, Json.page(all, index, size),
                "page", obj("pageIndex", index, "totalPage", Json.totalPages(all.size(), size), "pageCount", size));
    }

    private static String genreName(State s, Map<String, Object> movie) {
        Map<String, Object> g = s.find("genres", num(movie, "genre"));
        return g == null ? "" : str(g, "name");
    }

    private static int collected(State s, State.User u, int kind, int id) {
        return u != null && s.mark(s.collects, u.id, kind, id) != null ? 1 : 0;
    }

    private static int viewers(State s, int kind, int id) {
        int n = 0;
        for (State.Mark h : s.history) {
            n += h.kind == kind && h.itemId == id ? 1 : 0;
        }
        return n;
    }

    private static List<Object> types(State s, String key) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : s.list(key)) {
            out.add(obj("id", num(t, "id"), "typeName", str(t, "typeName"), "typeImage", s.url(str(t, "typeImage"))));
        }
        return out;
    }

    /** A news or micro video in a list. */
    private static Map<String, Object> item(State s, Map<String, Object> m, int kind) {
        return obj("videoId", num(m, "id"), "assertId", str(m, "assertId"), "cnName", str(m, "cnName"),
                "enName", str(m, "enName"), "popularity", String.valueOf(viewers(s, kind, num(m, "id"))),
                "poster", poster(s, m, 1),
                "onLineTime", State.format("yyyy-MM-dd", State.day(num(m, "onLine")).getTimeInMillis()));
    }

    private static List<Object> themes(State s, boolean videos) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : s.list("themes")) {
            List<Object> data = new ArrayList<>();
            for (Object id : (List<?>) t.get(videos ? "videos" : "movies")) {
                int vid = ((Number) id).intValue();
                Map<String, Object> m = s.video(1, vid, "");
                m = m != null ? m : s.video(2, vid, "");
                m = m != null ? m : s.video(3, vid, "");
                if (m != null) {
                    data.add(obj(videos ? "videoId" : "mvId", vid, "assertId", str(m, "assertId"),
                            "cnName", str(m, "cnName"), "enName", str(m, "enName"), "poster", poster(s, m, 1)));
                }
            }
            out.add(obj("id", num(t, "id"), "themeCode", str(t, "themeCode"), "title", str(t, "title"),
                    "themeImg", s.url("img/theme" + num(t, "id") + ".png"), "colorStrategy", str(t, "colorStrategy"),
                    "fontStrategy", str(t, "fontStrategy"), "count", data.size(),
                    videos ? "videosData" : "movieData", data));
        }
        return out;
    }

    /** MovieBaseInfoBean of a video of the kind, by videoId or assertId; isVIP is the viewer's VIP state. */
    private static Map<String, Object> detail(State s, Req r, int kind) {
        Map<String, Object> m = s.video(kind, r.num("videoId", 0), r.str("assertId"));
        if (m == null) {
            throw new Backend.Refused(404, "没有这个视频");
        }
        int id = num(m, "id");
        String assertId = str(m, "assertId");
        List<Object> actors = new ArrayList<>();
        for (Object pair : Json.list(m.get("actors"))) {
            List<?> p = (List<?>) pair;
            Map<String, Object> a = s.find("actors", ((Number) p.get(0)).intValue());
            if (a != null) {
                actors.add(obj("actorId", num(a, "id"), "actorName", str(a, "name"),
                        "face", s.url("img/actor" + num(a, "id") + ".png"), "sex", num(a, "sex"),
                        "role", ((Number) p.get(1)).intValue()));
            }
        }
        List<Object> posters = new ArrayList<>();
        List<Object> files = new ArrayList<>();
        for (int n = 1; n <= 3; n++) {
            posters.add(obj("posterName", "image" + n, "path", poster(s, m, n)));
            files.add(obj("rate", n, "size", num(m, "mvTime") * 6 * n, "path",
                    s.url("media/" + assertId + "_" + n + ".m3u8")));
        }
        return obj("videoId", id, "assertId", assertId, "cnName", str(m, "cnName"), "enName", str(m, "enName"),
                "popularity", String.valueOf(viewers(s, kind, id)), "beanScore", str(m, "beanScore"),
                "onLineTime", State.format("yyyy-MM-dd", State.day(num(m, "onLine")).getTimeInMillis()),
                "summary", str(m, "summary"), "mvAttr", str(m, "mvAttr"), "genres", genreName(s, m),
                "tags", str(m, "tags"), "videoType", kind, "collectStatus", collected(s, r.user(), kind, id),
                "isVIP", r.user() != null && r.user().isVIP == 1 ? 1 : 0, "mvTime", num(m, "mvTime"),
                "captionUrl", kind == 1 ? s.url("media/" + assertId + ".srt") : "",
                "actors", actors, "posters", posters, "movieVideo", files);
    }

    private static Map<String, Object> comment(State s, State.Comment c, State.User viewer, boolean allReplies) {
        State.User author = s.user(c.userId);
        List<State.Comment> replies = s.replies(c.id);
        List<Object> reply = new ArrayList<>();
        for (State.Comment x : allReplies ? replies : replies.subList(0, Math.min(2, replies.size()))) {
            State.User ru = s.user(x.userId);
            reply.add(obj("replyId", x.id, "userId", x.userId, "nickName", ru == null ? "" : ru.name,
                    "replyContent", x.content));
        }
        return obj("commetId", c.id, "userId", c.userId, "userName", author == null ? "" : author.name,
                "face", author == null ? "" : author.face, "content", c.content,
                "commentTime", State.format("yyyy-MM-dd HH:mm", c.time),
                "likeStatus", viewer != null && c.likes.contains(viewer.id) ? 1 : 0, "likeCount", c.likes.size(),
                "count", replies.size(), "reply", reply);
    }

    private static Map<String, Object> commentPage(State s, Req r, int kind, int videoId) {
        List<Object> all = new ArrayList<>();
        State.User viewer = r.user();
        for (State.Comment c : s.comments(AREA, kind, videoId, r.num("sort", 0))) {
            all.add(comment(s, c, viewer, false));
        }
        Map<String, Object> reply = paged("comments", all, r.num("pageIndex", 1), pageSize(s, "comments"));
        reply.put("commentCount", all.size());
        return reply;
    }

    /**
     * operationType 1: commentId 0 posts a comment, else replies to comment commentId (to its reply
     * replyCommentId when that is set); 2: deletes the comment commentId, or its reply
     * replyCommentId, when it is the user's own. Answers the video's first comment page.
     */
    private static Map<String, Object> operateComment(State s, Req r, int kind, int videoId) {
        State.User u = login(r);
        int commentId = r.num("commentId", 0);
        int replyId = r.num("replyCommentId", 0);
        if (r.num("operationType", 1) == 1) {
            String text = r.str("commentContent").trim();
            if (text.isEmpty()) {
                throw new Backend.Refused(400, "评论内容不能为空");
            }
            State.Comment parent = commentId == 0 ? null : s.comment(commentId);
            if (commentId != 0 && parent == null) {
                throw new Backend.Refused(404, "评论不存在");
            }
            if (parent == null && s.video(kind, videoId, "") == null) {
                throw new Backend.Refused(404, "没有这个视频");
            }
            State.Comment c = s.addComment(AREA, kind, parent == null ? videoId : parent.videoId, commentId, u, text);
            c.replyUserId = r.num("replyUserId", 0);
            c.replyUserName = r.str("replyUserName");
        } else {
            State.Comment c = s.comment(replyId != 0 ? replyId : commentId);
            if (c == null || c.userId != u.id) {
                throw new Backend.Refused(403, "只能删除自己的评论");
            }
            s.removeComment(c);
        }
        return commentPage(s, r, kind, videoId);
    }

    private static Map<String, Object> commentDetail(State s, Req r, int id) {
        State.Comment c = s.comment(id);
        if (c == null) {
            throw new Backend.Refused(404, "评论不存在");
        }
        return comment(s, c, r.user(), true);
    }

    /** Removes the user's marks with the ';'-separated video ids of one list (movies or the others). */
    private static void removeMarks(State s, List<State.Mark> marks, State.User u, boolean movies, String ids) {
        if (ids.trim().isEmpty()) {
            return;
        }
        for (String id : ids.split("[;,]")) {
            for (int kind = 1; kind <= 3; kind++) {
                if ((kind == 1) == movies) {
                    marks.remove(s.mark(marks, u.id, kind, Integer.parseInt(id.trim())));
                }
            }
        }
    }

    /**
     * A user's history (or collection) rows: the movies, or the news and micro videos whose
     * videoType is the one MicroVideoPlayActivity.launch takes (1 news, 2 micro).
     */
    private static List<Object> records(State s, List<State.Mark> marks, State.User u, boolean movies,
                                        boolean history) {
        List<Object> out = new ArrayList<>();
        for (State.Mark k : s.marks(marks, u.id, 0)) {
            Map<String, Object> m = s.video(k.kind, k.itemId, "");
            if (m == null || (k.kind == 1) != movies) {
                continue;
            }
            Map<String, Object> row = obj("id", k.id, "videoId", k.itemId, "videoType", movies ? 1 : k.kind - 1,
                    "assertId", str(m, "assertId"), "cnName", str(m, "cnName"), "enName", str(m, "enName"),
                    "cardImg", poster(s, m, 2), "listImg", poster(s, m, 3));
            if (history) {
                row.put("seeTime", k.seconds);
                row.put("leftTime", Math.max(0, num(m, "mvTime") - k.seconds / 60000));
            } else {
                row.put("mvType", genreName(s, m));
                row.put("mvTime", num(m, "mvTime"));
                row.put("year", num(m, "year"));
            }
            out.add(row);
        }
        return out;
    }

    /**
     * SeeHistory.do / UserCollectList.do: operationCode 1 lists the movies, 2 deletes mvIds first; the rows
     * are those of SeeHistoryV2.do / VideoCollectionListV2.do (HistoryActivity and CollectionActivity read them
     * with the same beans as the newer tabs).
     */
    private static List<Object> oldList(State s, Req r, List<State.Mark> marks) {
        State.User u = login(r);
        if ("2".equals(r.str("operationCode"))) {
            removeMarks(s, marks, u, true, r.str("mvIds"));
        }
        return records(s, marks, u, true, marks == s.history);
    }

    /** The user fields that LoginBean, UserInfoBean and PhoneRegisterBean share. */
    private static Map<String, Object> userInfo(State s, State.User u) {
        return obj("userId", u.id, "userName", u.name, "face", u.face, "popularityFace", u.face,
                "commentFace", u.face, "isVIP", u.isVIP, "vipStartTime", u.vipStart, "vipEndTime", u.vipEnd,
                "remainDays", remainDays(u), "sourceId", u.sourceId);
    }

    private static int remainDays(State.User u) {
        if (u.isVIP != 1 || u.vipEnd.isEmpty()) {
            return 0;
        }
        try {
            long end = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(u.vipEnd).getTime();
            return (int) Math.max(0, (end - System.currentTimeMillis()) / 86400000L + 1);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * PhoneNumRegister.do (register) and UpdatePwd.do (reset): reqType 1 checks the SMS code and
     * answers {id, code 1, myKey} (register adds the user), code 2 when the phone is already
     * registered (register) or not registered (reset), code 3 for a wrong code (as
     * PhoneRegisterCallback / UpdatePwdCallback read them); reqType 2 sets the password with myKey
     * and logs the user in (PhoneRegisterBean, code 4).
     */
    private static Map<String, Object> setPassword(State s, Req r, boolean register) {
        String phone = r.str("phone");
        State.User u = s.userByPhone(phone);
        if (r.num("reqType", 1) == 1) {
            if (register ? u != null && !u.password.isEmpty() : u == null) {
                return obj("code", 2, "msg", register ? "手机号已注册" : "手机号未注册");
            }
            String code = s.smsCodes.get(phone);
            if (code == null || !code.equals(r.str("verifyCode"))) {
                return obj("code", 3, "msg", "验证码错误");
            }
            s.smsCodes.remove(phone);
            if (u == null) {
                u = s.addUser(phone, "", "");
            }
            u.extra.put("myKey", Long.toHexString(Double.doubleToLongBits(Math.random())));
            return obj("id", u.id, "code", 1, "myKey", u.extra.get("myKey"), "msg", "");
        }
        if (u == null) {
            return obj("code", register ? 5 : 6, "msg", "手机号未注册");
        }
        String key = u.extra.get("myKey");
        if (key == null || !key.equals(r.str("myKey")) || r.str("pwd").isEmpty()) {
            return obj("code", 5, "msg", "设置失败");
        }
        u.extra.remove("myKey");
        u.password = r.str("pwd");
        s.login(u);
        Map<String, Object> reply = userInfo(s, u);
        reply.put("code", 4);
        reply.put("token", u.token);
        reply.put("myKey", key);
        reply.put("msg", "");
        return reply;
    }
}
