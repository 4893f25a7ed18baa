/*
 * Registers the v3 request handlers on a Backend under the area "v3", and each handler turns a Req
 * into a reply map built by ok, fail or needLogin. All handlers share one State: its users, marks
 * (collects, wants, history), comments, grades, orders and SMS codes, plus the "v3" section of its
 * catalogue. A handler that needs the caller resolves them with r.user() and answers needLogin
 * when that is null. Collect.do and the snippet comments store their type as COLLECT_KIND plus the
 * type, so the movie kind 1 never clashes with them. An order counts as paid only when its status
 * is 1, which charge() and paidOrder() read; placeOrder never sets that status, while
 * CouponCodePay.do does through confirmPayment and ExchangeMovie.do sets it directly.
 */
package backend;

import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.str;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (tests and Start only): the v3 app's endpoints (com.torravik.movie.yod_v3), under
 * /v3/: ApiUrls.BASE_URL = System.getProperty("v3.baseUrl", ...) ends in "/", and each request is
 * BASE_URL + "X.do" with the common parameters userId, token, imei, pId, cId, w, h, s, m.
 *
 * Replies: one JSON object. status 1 = done; status 0 = refused, with errorCode and errorInfo (the
 * text to show; also as error). An object VO's fields stand beside status at the top level (e.g.
 * UserInfovo: status, token, userid, nickname ...); a List VO stands under "list".
 * AddressUpdateResponse is status/errorInfo (+ unreadMessageCount for UserMessagePage.do flag 1).
 *
 * The ApiUrls constant values these names answer (the v3 ApiUrls should use the same):
 * START_UP_URL StartUp.do, DEVICE_INFO_URL DeviceInfoReport.do, PASSWORD_LOGIN Login.do,
 * UPDATE_USER_INFO UpdateUserInfo.do, SEND_CODE_URL SendCode.do, REGISTER_URL Register.do,
 * SEND_VERIFY_CODE SendVerifyCode.do, RESET_PASSWORD ResetPassword.do, CHECK_USERNAME CheckUserName.do,
 * userDetailUrl UserDetail.do, ADDRESS_UPDATE AddressUpdate.do, MY_ACHIEVEMENTS MyAchievements.do,
 * MOVIE_DETAIL_URL MovieDetail.do, MOVIE_CHARGE_URL MovieCharge.do, PHOTO_LIST / PHOTO_LIST_URL PhotoList.do,
 * COMMENT_URL / commentUrl Comment.do, COMMENT_LIST_URL / commentListUrl CommentList.do,
 * criticsCommentUrl CriticsComment.do, WATCH_COMMENTS WatchComments.do, MY_COMMENTS MyComments.do,
 * submitGradeUrl SubmitGrade.do, COLLECT_URL MovieCollect.do, COLLECT / storeUrl / PHOTO_COLLECT /
 * LIKE_URL Collect.do, collectActorUrl / DELETE_COLLECTION DeleteCollection.do,
 * collectedActorsUrl CollectedActors.do, MY_MOVIE_COLLECTIONS MyMovieCollections.do,
 * MY_OTHER_COLLECTIONS MyOtherCollections.do, MY_WANTS MyWants.do, SEE_HISTORY SeeHistory.do,
 * CHARGE_LIST_URL ChargeList.do, COUPON_LIST_URL CouponList.do, COUPON_EXCHANGE_URL CouponExchange.do,
 * PAY_STATUS_URL / PAY_STATUS PayStatus.do, COMBO_DETAIL ComboDetail.do, PAY_ORDER PayOrder.do,
 * couponCodePayUrl CouponCodePay.do, MY_CREDIT MyCredit.do, MY_INTEGRAL MyIntegral.do,
 * EXCHANGE_MOVIE_LIST ExchangeMovieList.do, EXCHANGE_GIFT_LIST ExchangeGiftList.do,
 * EXCHANGE_GIFT ExchangeGift.do, EXCHANGE_SERVICE_URL ExchangeService.do, recommendUrl RecommendCode.do,
 * MY_RECOMMEND MyRecommend.do, DISCOVER_SEARCH DiscoverSearch.do, SEARCH_TIP SearchTip.do,
 * ARTIST_DETAIL ArtistDetail.do, classicLinesUrl ClassicLines.do, SNIPPET_COMMENT_LIST SnippetCommentList.do,
 * ADD_SNIPPET_COMMENT AddSnippetComment.do, FEEDBACK_INFO_URL FeedbackInfo.do,
 * FEEDBACK_SUBMIT_URL FeedbackSubmit.do. The names the code writes out answer as written
 * (UserMessagePage.do, MovieInfo.do, CheckCharge.do, BuyMovie.do ...).
 *
 * Collect types (Collect.do type): 1 artist, 4 highlight, 5 classic line, 6 photo, 7 knowledge,
 * 8 line; optype 1 adds, 0 removes. Movies are collected with MovieCollect.do (opaim 1 adds, 0 removes).
 */
final class V3Endpoints {

    static final String AREA = "v3";
    /** Mark kinds of the v3 collect types: 100 + type (1 is the movie, shared with the app). */
    static final int COLLECT_KIND = 100;

    private V3Endpoints() {
    }

    static void register(Backend b) {
        State s = b.state;
        start(b, s);
        account(b, s);
        movies(b, s);
        comments(b, s);
        marks(b, s);
        buy(b, s);
        credits(b, s);
        pay(b, s);
    }

    /** Start-up, device report, messages, push token. */
    private static void start(Backend b, State s) {
        b.on(AREA, "StartUp.do", r -> {
            Map<String, Object> v3 = v3(s);
            Map<String, Object> up = Json.pick(Json.map(v3.get("startUp")));
            up.put("starttime", State.format("yyyyMMdd", State.day(-1).getTimeInMillis()));
            up.put("endtime", State.format("yyyyMMdd", State.day(30).getTimeInMillis()));
            Map<String, Object> update = Json.map(s.catalogue.get("update"));
            Map<String, Object> curtain = Json.pick(Json.map(v3.get("curtain")));
            curtain.put("imgUrl", s.url(str(curtain, "imgUrl")));
            if (num(curtain, "type") == 1) { // a web page; the other types name their item (type 2: the subject id)
                curtain.put("pageUrl", s.url(str(curtain, "pageUrl")));
            }
            List<Object> menu = new ArrayList<>();
            for (Map<String, Object> m : Json.list(v3.get("menu"))) {
                menu.add(obj("symbol", s.url(str(m, "symbol")), "cnTitle", str(m, "cnTitle"), "enTitle", str(m, "enTitle")));
            }
            return ok("startUp", up, "apkName", str(update, "apkName"), "apkURL", s.url(str(update, "apkURL")),
                    "desc", str(update, "desc"), "isForce", Boolean.TRUE.equals(update.get("isForce")),
                    "versionCode", str(s.catalogue, "appVersion"), "adaptStatus", 0, "reminderInfo", "",
                    "shortLinkServiceUrl", s.url("media/short"), "haveCurtain", num(v3, "haveCurtain"),
                    "curtain", curtain, "isSpecialModel", false, "mvFreeTime", num(v3, "freeMinutes"),
                    "openAdapt", false, "leftMenuItems", menu);
        });
        b.on(AREA, "DeviceInfoReport.do", r -> {
            s.reports.add(obj("report", "v3 device", "params", r.params));
            return ok();
        });
        b.on(AREA, "MateToken.do", r -> {
            s.reports.add(obj("report", "push token", "userId", r.num("userId", 0), "token", r.str("mtokenid")));
            return ok();
        });
        b.on(AREA, "UserMessagePage.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            List<State.Message> mine = new ArrayList<>();
            int unread = 0;
            for (int i = s.messages.size() - 1; i >= 0; i--) {
                State.Message m = s.messages.get(i);
                if (m.userId == u.id || m.userId == 0) {
                    mine.add(m);
                    unread += m.read ? 0 : 1;
                }
            }
            List<Object> list = new ArrayList<>();
            for (State.Message m : Json.page(mine, Math.max(1, r.num("pageIndex", 1)), 10)) {
                list.add(obj("msgId", String.valueOf(m.id), "title", m.title, "content", m.content,
                        "tag", String.valueOf(m.type), "status", m.read ? "1" : "0",
                        "sendTime", State.format("yyyy-MM-dd HH:mm", m.time)));
            }
            return ok("unreadMessageCount", String.valueOf(unread), "osMsg", list,
                    "page", page(Math.max(1, r.num("pageIndex", 1)), mine.size(), 10));
        });
        b.on(AREA, "UserMessageUp.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            // parames: the read message ids (a JSON array or a list with any separators)
            for (String id : r.str("parames").split("[^0-9]+")) {
                for (State.Message m : s.messages) {
                    if (!id.isEmpty() && m.id == Integer.parseInt(id) && (m.userId == u.id || m.userId == 0)) {
                        m.read = true;
                    }
                }
            }
            return ok();
        });
        b.on(AREA, "FeedbackInfo.do", r -> ok("content", str(v3(s), "feedbackInfo")));
        b.on(AREA, "FeedbackSubmit.do", r -> {
            if (r.str("content").trim().isEmpty()) {
                return fail("400", "反馈内容不能为空");
            }
            s.reports.add(obj("report", "v3 feedback", "userId", r.num("userId", 0), "content", r.str("content"),
                    "phone", r.str("phone")));
            return ok();
        });
    }

    /** Log in, register, reset the password, profile. */
    private static void account(Backend b, State s) {
        b.on(AREA, "Login.do", r -> {
            int authType = r.num("authType", 0);
            State.User u;
            if (authType == 0) {
                u = s.userByPhone(r.str("phone"));
                if (u == null) {
                    return fail("1", "手机号未注册");
                }
                if (u.password.isEmpty() || !u.password.equals(r.str("pwd"))) {
                    return fail("2", "密码错误");
                }
            } else {
                String openId = r.any("openId", "access_tokenid");
                if (openId.isEmpty()) {
                    return fail("3", "登录失败");
                }
                u = s.userByOpenId(authType, openId);
                if (u == null) {
                    u = s.addUser("", "", r.str("nickname"));
                    u.authType = authType;
                    u.openId = openId;
                    u.extra.put("fetchUserInfo", "yes");
                }
            }
            s.login(u);
            Map<String, Object> reply = userInfo(s, u);
            reply.put("fetchUserInfo", u.extra.containsKey("fetchUserInfo") ? "yes" : "no");
            return reply;
        });
        b.on(AREA, "SendCode.do", r -> sendCode(s, r, true));
        b.on(AREA, "SendVerifyCode.do", r -> sendCode(s, r, false));
        b.on(AREA, "Register.do", r -> {
            String phone = r.str("phone");
            Map<String, Object> refused = checkCode(s, r);
            if (refused != null) {
                return refused;
            }
            if (s.userByPhone(phone) != null) {
                return fail("2", "手机号已注册");
            }
            if (r.str("pwd").isEmpty()) {
                return fail("3", "请输入密码");
            }
            State.User u = s.addUser(phone, r.str("pwd"), "");
            s.login(u);
            return ok("userId", u.id, "token", u.token, "result", "success", "giveDays", 0);
        });
        b.on(AREA, "ResetPassword.do", r -> {
            Map<String, Object> refused = checkCode(s, r);
            if (refused != null) {
                return refused;
            }
            State.User u = s.userByPhone(r.str("phone"));
            if (u == null) {
                return fail("3", "手机号未注册");
            }
            if (r.str("pwd").isEmpty()) {
                return fail("3", "请输入密码");
            }
            u.password = r.str("pwd");
            s.login(u);
            return ok("userId", u.id, "token", u.token, "result", "success");
        });
        b.on(AREA, "CheckUserName.do", r -> {
            for (State.User u : s.users) {
                if (u.name.equals(r.str("username")) && u != r.user()) {
                    return fail("1", "昵称已被使用");
                }
            }
            return ok();
        });
        b.on(AREA, "CheckUserPhone.do", r -> s.userByPhone(r.str("phone")) == null ? ok() : fail("1", "手机号已被使用"));
        b.on(AREA, "UpdateUserInfo.do", r -> updateUser(s, r));
        b.on(AREA, "UpdateUserDetail.do", r -> updateUser(s, r));
        b.on(AREA, "AddressUpdate.do", r -> updateUser(s, r));
        b.on(AREA, "UpdateUserWallPaper.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            if (r.num("type", 2) == 1) {
                // a preset avatar: its index, which the profile centre shows from its own pictures
                u.face = String.valueOf(r.num("bgIndex", 0));
                return ok("face", u.face);
            }
            u.extra.put("wallpaper", s.url("img/wallpaper" + r.num("bgIndex", 0) + ".png"));
            return ok("wallpaper", u.extra.get("wallpaper"));
        });
        b.on(AREA, "UploadUserImg.do", r -> {
            State.User u = r.user();
            if (u == null || r.files.isEmpty()) {
                return u == null ? needLogin() : fail("400", "没有图片");
            }
            // the picture is kept and served back under its new address; type 1 is the avatar, 2 the wallpaper
            String name = (r.num("type", 1) == 1 ? "face" : "wallpaper") + u.id + "_" + s.newId() + ".png";
            s.images.put(name, r.files.values().iterator().next());
            String url = s.url("img/" + name);
            if (r.num("type", 1) == 1) {
                u.face = url;
            } else {
                u.extra.put("wallpaper", url);
            }
            return ok("face", url);
        });
        b.on(AREA, "UserDetail.do", r -> {
            State.User u = s.user(r.num("muserid", r.num("userId", 0)));
            if (u == null) {
                return fail("404", "用户不存在");
            }
            return ok("username", u.name, "face", u.face, "phone", u.phone, "sex", x(u, "sex"),
                    "birthdate", x(u, "birthdate"), "hobby", x(u, "hobby"), "signature", x(u, "signature"),
                    "wallpaper", x(u, "wallpaper"), "qqbunddle", u.authType == 1 ? 1 : 0,
                    "sinabunddle", u.authType == 2 ? 1 : 0, "recuser", x(u, "recuser"), "recphone", x(u, "recphone"),
                    "reccity", x(u, "reccity"), "reccounty", x(u, "reccounty"), "recaddr", x(u, "recaddr"));
        });
        b.on(AREA, "MyCenter.do", r -> {
            State.User u = s.user(r.num("muserid", r.num("userId", 0)));
            if (u == null) {
                return fail("404", "用户不存在");
            }
            List<Object> wants = new ArrayList<>();
            for (State.Mark m : s.marks(s.wants, u.id, 1)) {
                wants.add(storeMovie(s, s.video(1, m.itemId, ""), u));
            }
            List<Object> stored = new ArrayList<>();
            for (State.Mark m : s.marks(s.collects, u.id, 1)) {
                stored.add(storeMovie(s, s.video(1, m.itemId, ""), u));
            }
            return ok("userid", u.id, "userType", u.isVIP, "username", u.name, "face", u.face,
                    "signature", x(u, "signature"), "hobby", x(u, "hobby"), "sex", num(obj("v", x(u, "sex")), "v"),
                    "seehistory", s.marks(s.history, u.id, 1).size(), "mywant", wants.size(),
                    "haveSee", s.marks(s.history, u.id, 1).size(), "nowScore", score(s, u),
                    "mvstore", obj("title", "收藏的影片", "storenum", stored.size(), "moviesList", stored),
                    "hotMvList", wants);
        });
        b.on(AREA, "ShowUserSetting.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            Map<String, Object> reply = ok("userId", String.valueOf(u.id));
            for (String k : new String[] {"myMvAchieve", "myMvStore", "myMvPersonStore", "myRecommendMv", "myComment",
                "myOtherStore"}) {
                reply.put(k, u.extra.containsKey("show." + k) ? u.extra.get("show." + k) : "1");
            }
            return reply;
        });
        b.on(AREA, "UpdateUserSetting.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (e.getKey().startsWith("my")) {
                    u.extra.put("show." + e.getKey(), e.getValue());
                }
            }
            return ok();
        });
    }

    /** Movie detail, info, photos, artists, lines, search. */
    private static void movies(Backend b, State s) {
        b.on(AREA, "MovieDetail.do", r -> {
            Map<String, Object> m = movie(s, r);
            if (m == null) {
                return fail("404", "影片不存在");
            }
            State.User u = r.user();
            int id = num(m, "id");
            List<Map<String, Object>> employees = employees(s, m);
            List<Object> posters = new ArrayList<>();
            for (int n = 1; n <= 3; n++) {
                posters.add(obj("id", id * 10 + n, "posterImg", AppEndpoints.poster(s, m, n)));
            }
            List<Object> files = new ArrayList<>();
            for (int n = 1; n <= 3; n++) {
                files.add(obj("movieId", id, "rate", String.valueOf(n),
                        "movieUrl", s.url("media/" + str(m, "assertId") + "_" + n + ".m3u8")));
            }
            Map<String, Object> mvobj = summary(s, m);
            mvobj.put("id", id);
            mvobj.put("runTime", num(m, "mvTime"));
            mvobj.put("shortmv", 0);
            mvobj.put("packageId", str(m, "assertId"));
            mvobj.put("bgImg", AppEndpoints.poster(s, m, 2));
            mvobj.put("bgmusic", s.url("media/" + str(m, "assertId") + ".mp3"));
            mvobj.put("fontColor", "#FFFFFF");
            mvobj.put("peiSe", "#AF1E32");
            mvobj.put("downmovieUrl", s.url("media/" + str(m, "assertId") + "_2.m3u8"));
            mvobj.put("mvtype", num(m, "isVIP") == 1 ? "1" : "0");
            mvobj.put("movies", files);
            mvobj.put("employees", obj("title", "演职员", "total", employees.size(), "list", employees));
            mvobj.put("officialPosters", obj("title", "海报", "total", posters.size(), "list", posters));
            mvobj.put("stagePhotoes", obj("title", "剧照", "total", posters.size(), "list", posters));
            mvobj.put("wallpapers", obj("title", "壁纸", "total", posters.size(), "list", posters));
            mvobj.put("expressions", obj("title", "表情", "total", posters.size(), "list", posters));
            mvobj.put("actorlines", clips(s, "lines", id, "经典台词"));
            mvobj.put("highlight", clips(s, "highlights", id, "精彩片段"));
            mvobj.put("interest", clips(s, "knowledge", id, "趣味知识"));
            Map<String, Object> grade = u == null ? null : grade(s, u, id);
            return ok("mvobj", mvobj, "charge", charge(s, m, u), "myScore", grade == null ? "" : str(grade, "score"),
                    "lastTime", lastTime(s, u, id), "want", mark(s, s.wants, u, 1, id), "seen", mark(s, s.history, u, 1, id),
                    "store", mark(s, s.collects, u, 1, id), "couponNum", coupons(s, u).size(),
                    "usercom", userComments(s, r, id, 1), "showmvs", related(s, m),
                    "timescomments", obj("highlightComments", clipComments(s, mvobj.get("highlight"), 1),
                            "interestComments", clipComments(s, mvobj.get("interest"), 2),
                            "actorlinesComments", clipComments(s, mvobj.get("actorlines"), 3)),
                    "error", obj());
        });
        b.on(AREA, "MovieInfo.do", r -> {
            Map<String, Object> m = movie(s, r);
            if (m == null) {
                return fail("404", "影片不存在");
            }
            State.User u = r.user();
            int id = num(m, "id");
            Map<String, Object> charge = charge(s, m, u);
            // isPlay (playable here) is read only by MovieInfo.isInForbiddenArea(): this machine is in no forbidden area.
            Map<String, Object> reply = ok("id", String.valueOf(id), "mvId", String.valueOf(id), "movieName", str(m, "cnName"),
                    "enMvName", str(m, "enName"), "posterImg", AppEndpoints.poster(s, m, 1), "mvType", num(m, "isVIP") == 1 ? "1" : "0",
                    "isPlay", true, "collectStatus", mark(s, s.collects, u, 1, id),
                    "lastSeePos", lastTime(s, u, id), "charge", charge, "couponNum", coupons(s, u).size(),
                    "soundLang", "国语", "subtitle", "中文");
            String[] names = {"standardQulity", "highQulity", "superQulity"};
            for (int n = 1; n <= 3; n++) {
                reply.put(names[n - 1], obj("id", String.valueOf(n), "size", num(m, "mvTime") * 6 * n,
                        "url", s.url("media/" + str(m, "assertId") + "_" + n + ".m3u8")));
            }
            // the player's lists (MovieInfo's actors, lines, knowledge, highlights) with the user's collect state of each
            // (Collect.do type: 1 artist, 8 line, 7 knowledge, 4 highlight)
            List<Object> actors = new ArrayList<>();
            for (Map<String, Object> e : employees(s, m)) {
                if (e.containsKey("startPoint")) {
                    actors.add(collectable(s, u, 1, obj("id", num(e, "id"), "cnName", str(e, "name"), "photo", str(e, "posterImg"),
                            "startPoint", e.get("startPoint"), "endPoint", e.get("endPoint"))));
                }
            }
            reply.put("actors", actors);
            String[] keys = {"lines", "knowledge", "highlights"};
            int[] types = {8, 7, 4};
            for (int k = 0; k < keys.length; k++) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : Json.list(clips(s, keys[k], id, "").get("list"))) {
                    c.put("name", c.get("title"));
                    list.add(collectable(s, u, types[k], c));
                }
                reply.put(keys[k], list);
            }
            reply.put("showtv", related(s, m));
            return reply;
        });
        b.on(AREA, "CheckCharge.do", r -> {
            Map<String, Object> m = movie(s, r);
            if (m == null) {
                return fail("404", "影片不存在");
            }
            State.User u = r.user();
            Map<String, Object> reply = ok();
            reply.putAll(charge(s, m, u));
            reply.put("mvType", num(m, "isVIP") == 1 ? "1" : "0");
            reply.put("userType", u == null ? 0 : u.isVIP);
            reply.put("couponNum", coupons(s, u).size());
            return reply;
        });
        b.on(AREA, "MovieCharge.do", r -> {
            Map<String, Object> m = movie(s, r);
            return m == null ? fail("404", "影片不存在") : ok("charge", charge(s, m, r.user()));
        });
        b.on(AREA, "PhotoList.do", r -> {
            Map<String, Object> m = movie(s, r);
            if (m == null) {
                return fail("404", "影片不存在");
            }
            State.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (int n = 1; n <= 3; n++) {
                int pid = num(m, "id") * 10 + n;
                list.add(obj("id", pid, "imgPath", AppEndpoints.poster(s, m, n), "bigImgPath", AppEndpoints.poster(s, m, n),
                        "smallImgPath", AppEndpoints.poster(s, m, n), "storeStatus", mark(s, s.collects, u, COLLECT_KIND + 6, pid),
                        "agreenum", likes(s, COLLECT_KIND + 6, pid)));
            }
            return ok("list", list);
        });
        b.on(AREA, "ArtistDetail.do", r -> {
            String code = r.str("personcode");
            Map<String, Object> a = s.find("actors", code.startsWith("p") ? Integer.parseInt("0" + code.substring(1).replaceAll("\\D", "")) : 0);
            if (a == null) {
                return fail("404", "艺人不存在");
            }
            List<Object> mvdata = new ArrayList<>();
            for (Map<String, Object> m : s.videos(1)) {
                for (Object pair : Json.list(m.get("actors"))) {
                    if (((Number) ((List<?>) pair).get(0)).intValue() == num(a, "id")) {
                        mvdata.add(obj("mvId", num(m, "id"), "cnTitle", str(m, "cnName"), "posterImg", AppEndpoints.poster(s, m, 1),
                                "cardImg", AppEndpoints.poster(s, m, 2), "mvType", num(m, "isVIP") == 1 ? "1" : "0"));
                    }
                }
            }
            List<Object> imgdata = new ArrayList<>();
            for (Object mv : mvdata) {
                // ArtistPhotoActivity pages bigImgPath (its smallImgPath, bigId: the movie)
                imgdata.add(obj("id", ((Map<?, ?>) mv).get("mvId"), "posterImg", ((Map<?, ?>) mv).get("cardImg"),
                        "bigId", ((Map<?, ?>) mv).get("mvId"), "bigImgPath", ((Map<?, ?>) mv).get("cardImg"),
                        "smallImgPath", ((Map<?, ?>) mv).get("posterImg")));
            }
            return ok("id", num(a, "id"), "cnname", str(a, "name"), "enname", "", "birthtime", str(a, "birthday"),
                    "theme", obj("mainColor", "#2E4A62", "backgroundImage", s.url("img/actor" + num(a, "id") + ".png")),
                    "imgdata", imgdata,
                    "birthaddress", "", "description", str(a, "summary"), "personCode", code,
                    "storeStatus", String.valueOf(mark(s, s.collects, r.user(), COLLECT_KIND + 1, num(a, "id"))),
                    "descUrl", s.url("media/actor" + num(a, "id") + ".html"), "mvdata", mvdata);
        });
        b.on(AREA, "ClassicLines.do", r -> {
            State.User u = r.user();
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> l : Json.list(v3(s).get("lines"))) {
                Map<String, Object> m = s.video(1, num(l, "movie"), "");
                all.add(obj("id", num(l, "id"), "mvLinesId", num(l, "id"), "mvId", num(m, "id"), "cnTitle", str(m, "cnName"),
                        "enTitle", str(m, "enName"), "cnLine", str(l, "cnLine"), "enLine", str(l, "enLine"),
                        "starttime", num(l, "start"), "endtime", num(l, "end"), "packageId", str(m, "assertId"),
                        "videoUrl", s.url("media/" + str(m, "assertId") + "_line" + num(l, "id") + ".m3u8"),
                        "storeStatus", mark(s, s.collects, u, COLLECT_KIND + 5, num(l, "id")),
                        "mvOnLineStatus", num(m, "onLine") <= 0 ? "1" : "0",
                        "date", State.format("yyyy-MM-dd", State.day(num(m, "onLine")).getTimeInMillis())));
            }
            int index = Math.max(1, r.num("pageIndex", 1));
            return ok("list", Json.page(all, index, 10), "page", page(index, all.size(), 10));
        });
        b.on(AREA, "SearchTip.do", r -> {
            String key = r.str("keywords").trim();
            List<Object> mv = new ArrayList<>();
            List<Object> actors = new ArrayList<>();
            for (Map<String, Object> m : s.videos(1)) {
                if (!key.isEmpty() && (str(m, "cnName").contains(key) || str(m, "enName").toLowerCase().contains(key.toLowerCase()))) {
                    mv.add(obj("name", str(m, "cnName"), "assetId", String.valueOf(num(m, "id")), "type", 1));
                }
            }
            for (Map<String, Object> a : s.list("actors")) {
                if (!key.isEmpty() && str(a, "name").contains(key)) {
                    actors.add(obj("name", str(a, "name"), "assetId", "p" + num(a, "id"), "type", 2));
                }
            }
            List<Object> keys = new ArrayList<>();
            for (Object k : (List<?>) v3(s).get("hotKeys")) {
                if (key.isEmpty() || k.toString().contains(key)) {
                    keys.add(obj("name", k.toString(), "assetId", "", "type", 3));
                }
            }
            return ok("mvList", mv, "actorList", actors, "keyList", keys);
        });
        b.on(AREA, "DiscoverSearch.do", r -> {
            List<String> types = new ArrayList<>();
            for (Map<String, Object> g : s.list("genres")) {
                types.add(str(g, "name"));
            }
            return ok("type", types, "hot", v3(s).get("hotKeys"), "effect", new ArrayList<>(), "award", new ArrayList<>());
        });
        b.on(AREA, "SearchMvListController.do", r -> {
            // The search screen joins its tags and the typed word with "+": a movie matches when
            // every part is in its names, genre, tags or an actor's name.
            String[] keys = r.str("keywords").trim().split("[+\\s]+");
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> m : s.videos(1)) {
                StringBuilder text = new StringBuilder(str(m, "cnName") + " " + str(m, "enName").toLowerCase() + " "
                        + genreName(s, m) + " " + str(m, "tags"));
                for (Object a : (List<?>) m.get("actors")) {
                    Map<String, Object> actor = s.find("actors", ((Number) ((List<?>) a).get(0)).intValue());
                    text.append(' ').append(actor == null ? "" : str(actor, "name"));
                }
                boolean found = true;
                for (String k : keys) {
                    found &= text.indexOf(k.toLowerCase()) >= 0;
                }
                if (found) {
                    Map<String, Object> g = r.user() == null ? null : grade(s, r.user(), num(m, "id"));
                    Map<String, Object> item = summary(s, m);
                    item.put("myscore", g == null ? "0.0" : String.valueOf((double) num(g, "score")));
                    all.add(item);
                }
            }
            int index = Math.max(1, r.num("pageIndex", 1));
            return ok("orderType", r.str("orderType"), "moviesList", Json.page(all, index, 10),
                    "page", obj("curPage", index, "totalPage", Json.totalPages(all.size(), 10)), "hotMvList", new ArrayList<>());
        });
    }

    /** Comments on movies and on clips, lines and knowledge; grades. */
    private static void comments(Backend b, State s) {
        b.on(AREA, "Comment.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            Map<String, Object> m = movie(s, r);
            String text = r.any("comment", "content").trim();
            if (m == null || text.isEmpty()) {
                return fail("400", m == null ? "影片不存在" : "评论内容不能为空");
            }
            State.Comment c = s.addComment(AREA, 1, num(m, "id"), 0, u, text);
            Map<String, Object> grade = grade(s, u, num(m, "id"));
            c.score = grade == null ? 0 : num(grade, "score");
            return ok("commendid", String.valueOf(c.id));
        });
        b.on(AREA, "CommentList.do", r -> {
            Map<String, Object> m = movie(s, r);
            return m == null ? fail("404", "影片不存在") : ok("usercom", userComments(s, r, num(m, "id"), 1));
        });
        b.on(AREA, "AddSnippetComment.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            String text = r.str("content").trim();
            if (text.isEmpty()) {
                return fail("400", "评论内容不能为空");
            }
            State.Comment c = s.addComment(AREA, COLLECT_KIND + r.num("type", 1), r.num("contentid", 0), 0, u, text);
            return ok("commendid", String.valueOf(c.id));
        });
        b.on(AREA, "SnippetCommentList.do", r -> {
            int kind = COLLECT_KIND + r.num("type", 1);
            int contentId = r.num("contentid", 0);
            List<Object> all = new ArrayList<>();
            for (State.Comment c : s.comments(AREA, kind, contentId, 0)) {
                all.add(userComment(s, c, r.user()));
            }
            int index = Math.max(1, r.num("pageIndex", 1));
            // packageId: the asset of the clip's movie (the page shares it)
            String packageId = "";
            String key = new String[] {"", "highlights", "knowledge", "lines"}[Math.max(0, Math.min(3, r.num("type", 1)))];
            for (Map<String, Object> c : key.isEmpty() ? new ArrayList<Map<String, Object>>() : Json.list(v3(s).get(key))) {
                if (num(c, "id") == contentId) {
                    packageId = str(s.video(1, num(c, "movie"), ""), "assertId");
                }
            }
            return ok("commentNum", all.size(), "list", Json.page(all, index, 10),
                    "page", obj("curPage", index, "pageCount", 10, "totalPage", Json.totalPages(all.size(), 10)),
                    "storeStatus", mark(s, s.collects, r.user(), kind, contentId), "packageId", packageId);
        });
        b.on(AREA, "CriticsComment.do", r -> {
            Map<String, Object> m = movie(s, r);
            List<Object> list = new ArrayList<>();
            if (m != null) {
                for (State.Comment c : s.comments(AREA, 1, num(m, "id"), 1)) {
                    State.User a = s.user(c.userId);
                    list.add(obj("id", String.valueOf(c.id), "content", c.content, "name", a == null ? "" : a.name,
                            "organization", "", "posterUrl", a == null ? "" : a.face));
                }
            }
            return ok("list", list);
        });
        b.on(AREA, "WatchComments.do", r -> {
            Map<String, Object> m = movie(s, r);
            if (m == null) {
                return fail("404", "影片不存在");
            }
            State.User viewer = s.user(r.num("muserid", r.num("userId", 0)));
            List<Object> whole = new ArrayList<>();
            for (State.Comment c : s.comments(AREA, 1, num(m, "id"), 0)) {
                if (viewer == null || c.userId == viewer.id) {
                    whole.add(obj("id", c.id, "agreenum", c.likes.size(), "type", 1, "content", c.content,
                            "timePointId", 0, "startpoint", "0", "isAgree", r.user() != null && c.likes.contains(r.user().id)));
                }
            }
            Map<String, Object> reply = ok("title", str(m, "cnName"), "commentMv", whole, "timePoint", new ArrayList<>());
            reply.putAll(summary(s, m));
            return reply;
        });
        b.on(AREA, "MyComments.do", r -> {
            State.User u = s.user(r.num("muserid", r.num("userId", 0)));
            if (u == null) {
                return fail("404", "用户不存在");
            }
            List<Object> list = new ArrayList<>();
            for (int i = s.comments.size() - 1; i >= 0; i--) {
                State.Comment c = s.comments.get(i);
                Map<String, Object> m = c.kind == 1 && c.area.equals(AREA) ? s.video(1, c.videoId, "") : null;
                if (m != null && c.userId == u.id) {
                    list.add(obj("id", c.id, "mvId", c.videoId, "cnTitle", str(m, "cnName"), "enTitle", str(m, "enName"),
                            "posterImg", AppEndpoints.poster(s, m, 1), "content", c.content, "agreenum", c.likes.size(),
                            "type", 1, "startpoint", 0, "isAgree", false, "comNum", 1));
                }
            }
            return ok("list", list);
        });
        b.on(AREA, "DelMyComments.do", r -> deleteComments(s, r, r.str("commentId")));
        b.on(AREA, "DeleteMvComment.do", r -> deleteComments(s, r, r.str("contentIds")));
        b.on(AREA, "CheckMyGradeMv.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            Map<String, Object> g = grade(s, u, r.num("mvId", 0));
            Map<String, Object> reply = ok("isGrade", g == null ? 0 : 1);
            if (g != null) {
                reply.putAll(g);
            }
            return reply;
        });
        b.on(AREA, "MvGrade.do", r -> submitGrade(s, r));
        b.on(AREA, "SubmitGrade.do", r -> submitGrade(s, r));
    }

    /** Collections, wants, history. */
    private static void marks(Backend b, State s) {
        b.on(AREA, "MovieCollect.do", r -> {
            State.User u = r.user();
            Map<String, Object> m = movie(s, r);
            if (u == null || m == null) {
                return u == null ? needLogin() : fail("404", "影片不存在");
            }
            if ("1".equals(r.str("opaim"))) {
                s.putMark(s.collects, u.id, 1, num(m, "id"));
            } else {
                s.collects.remove(s.mark(s.collects, u.id, 1, num(m, "id")));
            }
            return ok("store", mark(s, s.collects, u, 1, num(m, "id")));
        });
        b.on(AREA, "Collect.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            int kind = COLLECT_KIND + r.num("type", 1);
            int id = r.num("contentid", 0);
            if ("1".equals(r.str("optype"))) {
                s.putMark(s.collects, u.id, kind, id);
            } else {
                s.collects.remove(s.mark(s.collects, u.id, kind, id));
            }
            return ok("storeStatus", mark(s, s.collects, u, kind, id));
        });
        b.on(AREA, "DeleteCollection.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            int optype = r.num("optype", 1);
            for (String id : r.str("contentid").split("[^0-9]+")) {
                if (id.isEmpty()) {
                    continue;
                }
                for (State.Mark m : s.marks(s.collects, u.id, 0)) {
                    // optype 1 movies, 2 artists, 3 highlights (and knowledge), 4 lines (classic and film), 5 expressions (photos)
                    boolean kindMatches = optype == 1 ? m.kind == 1 : optype == 2 ? m.kind == COLLECT_KIND + 1
                            : optype == 3 ? m.kind == COLLECT_KIND + 4 || m.kind == COLLECT_KIND + 7
                            : optype == 4 ? m.kind == COLLECT_KIND + 5 || m.kind == COLLECT_KIND + 8
                            : optype == 5 ? m.kind == COLLECT_KIND + 6 : m.kind > COLLECT_KIND + 1;
                    if (kindMatches && m.itemId == Integer.parseInt(id)) {
                        s.collects.remove(m);
                    }
                }
            }
            return ok();
        });
        b.on(AREA, "CollectedActors.do", r -> {
            State.User u = s.user(r.num("muserid", r.num("userId", 0)));
            List<Object> list = new ArrayList<>();
            if (u != null) {
                for (State.Mark m : s.marks(s.collects, u.id, COLLECT_KIND + 1)) {
                    Map<String, Object> a = s.find("actors", m.itemId);
                    if (a != null) {
                        list.add(obj("actorId", num(a, "id"), "cnName", str(a, "name"), "enName", "",
                                "personcode", "p" + num(a, "id"), "posterImg", s.url("img/actor" + num(a, "id") + ".png"),
                                "representative", ""));
                    }
                }
            }
            return ok("maleActors", obj("title", "艺人", "actorList", list));
        });
        b.on(AREA, "MyMovieCollections.do", r -> {
            State.User u = s.user(r.num("muserid", r.num("userId", 0)));
            if (u == null) {
                return fail("404", "用户不存在");
            }
            List<Object> list = new ArrayList<>();
            for (State.Mark m : s.marks(s.collects, u.id, 1)) {
                list.add(summary(s, s.video(1, m.itemId, "")));
            }
            return ok("list", list);
        });
        b.on(AREA, "MyOtherCollections.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            List<Object> lines = new ArrayList<>();
            List<Object> highlights = new ArrayList<>();
            for (State.Mark k : s.marks(s.collects, u.id, 0)) {
                if (k.kind == COLLECT_KIND + 5 || k.kind == COLLECT_KIND + 8) {
                    Map<String, Object> l = find(Json.list(v3(s).get("lines")), k.itemId);
                    Map<String, Object> m = l == null ? null : s.video(1, num(l, "movie"), "");
                    if (m != null) {
                        lines.add(obj("id", k.id, "contentid", k.itemId, "mvId", num(m, "id"), "mvName", str(m, "cnName"),
                                "cnLine", str(l, "cnLine"), "enLine", str(l, "enLine"), "enTitle", str(m, "enName"),
                                "posterImg", AppEndpoints.poster(s, m, 1), "packageId", str(m, "assertId"),
                                "starttime", num(l, "start"), "endtime", num(l, "end"), "mvOnLineStatus", "1"));
                    }
                } else if (k.kind == COLLECT_KIND + 4 || k.kind == COLLECT_KIND + 7) {
                    Map<String, Object> h = find(Json.list(v3(s).get(k.kind == COLLECT_KIND + 4 ? "highlights" : "knowledge")), k.itemId);
                    Map<String, Object> m = h == null ? null : s.video(1, num(h, "movie"), "");
                    if (m != null) {
                        highlights.add(obj("id", k.id, "contentid", k.itemId, "mvId", num(m, "id"), "cnTitle", str(h, "title"),
                                "enTitle", str(m, "enName"), "description", str(h, "content"),
                                "posterImg", AppEndpoints.poster(s, m, 2), "startPoint", num(h, "start"),
                                "endPoint", num(h, "end"), "contentType", String.valueOf(k.kind - COLLECT_KIND),
                                "movieUrl", s.url("media/" + str(m, "assertId") + "_clip" + k.itemId + ".m3u8"),
                                "mvOnLineStatus", "1"));
                    }
                }
            }
            return ok("actorLines", obj("title", "台词", "list", lines), "highlight", obj("title", "片段", "list", highlights),
                    "expressions", obj("title", "表情", "list", new ArrayList<>()));
        });
        b.on(AREA, "MyWants.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            String op = r.str("optype");
            Map<String, Object> m = movie(s, r);
            if (m != null && "1".equals(op)) {
                s.putMark(s.wants, u.id, 1, num(m, "id"));
            } else if (m != null && "0".equals(op)) {
                s.wants.remove(s.mark(s.wants, u.id, 1, num(m, "id")));
            }
            List<Object> list = new ArrayList<>();
            for (State.Mark k : s.marks(s.wants, u.id, 1)) {
                Map<String, Object> w = s.video(1, k.itemId, "");
                list.add(obj("mvId", k.itemId, "cnTitle", str(w, "cnName"), "posterImg", AppEndpoints.poster(s, w, 1)));
            }
            return ok("list", list);
        });
        b.on(AREA, "SeeHistory.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            List<Object> movies = new ArrayList<>();
            for (State.Mark k : s.marks(s.history, u.id, 1)) {
                Map<String, Object> m = s.video(1, k.itemId, "");
                movies.add(obj("movieid", k.itemId, "mvId", k.itemId, "cnTitle", str(m, "cnName"), "enTitle", str(m, "enName"),
                        "movieName", str(m, "cnName"), "posterImg", AppEndpoints.poster(s, m, 1), "registerTime", k.time,
                        "runTime", num(m, "mvTime"), "seeTime", k.seconds, "type", 0,
                        "movieUrl", s.url("media/" + str(m, "assertId") + "_2.m3u8")));
            }
            return ok("movie", obj("title", "影片", "moviesList", movies),
                    "timeShafts", obj("title", "时间轴", "moviesList", new ArrayList<>()),
                    "others", obj("title", "其他", "moviesList", new ArrayList<>()));
        });
        b.on(AREA, "HistoryReport.do", r -> {
            State.User u = r.user();
            Map<String, Object> m = movie(s, r);
            if (u != null && m != null) {
                s.putMark(s.history, u.id, 1, num(m, "id")).seconds = r.num("seeTime", 0);
            }
            return u == null ? needLogin() : ok();
        });
        b.on(AREA, "DelMvHistory.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            for (String id : r.str("contentid").split("[^0-9]+")) {
                if (!id.isEmpty()) {
                    s.history.remove(s.mark(s.history, u.id, 1, Integer.parseInt(id)));
                }
            }
            return ok();
        });
        b.on(AREA, "MyAchievements.do", r -> {
            State.User u = s.user(r.num("muserid", r.num("userId", 0)));
            if (u == null) {
                return fail("404", "用户不存在");
            }
            Map<String, List<Object>> years = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for (State.Mark k : s.marks(s.history, u.id, 1)) {
                Map<String, Object> m = s.video(1, k.itemId, "");
                Map<String, Object> row = summary(s, m);
                row.put("seen", 1);
                years.computeIfAbsent(State.format("yyyy", k.time), y -> new ArrayList<>()).add(row);
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : years.entrySet()) {
                list.add(obj("year", e.getKey(), "total", e.getValue().size(), "movieList", e.getValue()));
            }
            return ok("list", list);
        });
        b.on(AREA, "MyRecommend.do", r -> {
            State.User u = s.user(r.num("muserid", r.num("userId", 0)));
            List<Object> list = new ArrayList<>();
            if (u != null) {
                for (State.Comment c : s.comments) {
                    Map<String, Object> m = c.userId == u.id && c.area.equals(AREA) && c.kind == 1 ? s.video(1, c.videoId, "") : null;
                    if (m != null && c.score >= 8) {
                        Map<String, Object> row = summary(s, m);
                        row.put("commentId", String.valueOf(c.id));
                        row.put("shortSummary", c.content);
                        row.put("agreenum", c.likes.size());
                        row.put("myScore", String.valueOf(c.score));
                        list.add(row);
                    }
                }
            }
            return ok("list", list);
        });
    }

    /** Member products, single purchases, coupons, refunds (payments stay unpaid). */
    private static void buy(Backend b, State s) {
        b.on(AREA, "ComboDetail.do", r -> {
            Map<String, Object> p = find(Json.list(v3(s).get("products")), r.num("prodChargeId", 0));
            if (p == null) {
                return fail("404", "套餐不存在");
            }
            double money = Double.parseDouble(str(p, "money"));
            return ok("title", str(p, "name"), "description", str(p, "title"), "price", str(p, "money"),
                    "prodChargeId", num(p, "id"), "productId", num(p, "id"), "productTitle", str(p, "name"),
                    "type", str(p, "title"), "month", str(p, "month"), "addition", "0", "pushAddition", "0",
                    "pushAdditionUnit", "month", "oldPrice", str(p, "money"), "savePrice", "",
                    "avgPrice", String.format(java.util.Locale.US, "%.1f", money / num(p, "days")),
                    "validTime", num(p, "days") + "天");
        });
        b.on(AREA, "CouponList.do", r -> ok("list", coupons(s, r.user())));
        b.on(AREA, "BuyMovie.do", r -> {
            State.User u = r.user();
            Map<String, Object> m = movie(s, r);
            if (u == null || m == null) {
                return u == null ? needLogin() : fail("404", "影片不存在");
            }
            return ok("price", Float.parseFloat(str(v3(s), "pointPrice")), "cycle", "48", "cycleUnit", "小时",
                    "prodChargeId", "mv" + num(m, "id"), "validDays", "2", "validTime", "48小时",
                    "movObj", summary(s, m), "payCodeList", new ArrayList<>());
        });
        b.on(AREA, "PayOrder.do", r -> placeOrder(s, r, r.num("productChargeId", r.num("prodChargeId", 0))));
        b.on(AREA, "OrderAheadReport.do", r -> placeOrder(s, r, 0));
        // A redeem code pays the package once; the service knows only the codes a test hands out (State.redeemCodes).
        b.on(AREA, "CouponCodePay.do", r -> {
            State.User u = r.user();
            Map<String, Object> p = find(Json.list(v3(s).get("products")), r.num("productChargeId", 0));
            if (u == null || p == null || !s.redeemCodes.remove(r.str("cardno").trim())) {
                return u == null ? needLogin() : fail("404", "兑换码无效");
            }
            State.Order o = s.addOrder(u, num(p, "id"), 0, "code", "0");
            s.confirmPayment(o);
            return ok();
        });
        b.on(AREA, "PayStatus.do", r -> orderStatus(s, r));
        b.on(AREA, "OrderReport.do", r -> orderStatus(s, r));
        b.on(AREA, "MemberRefundDetail.do", r -> {
            State.User u = r.user();
            State.Order o = paidOrder(s, u, r.num("billId", 0));
            if (o == null) {
                return u == null ? needLogin() : fail("404", "没有可退的订单");
            }
            Map<String, Object> p = find(Json.list(v3(s).get("products")), o.chargeId);
            return ok("prodChargeId", String.valueOf(o.chargeId), "title", p == null ? "会员" : str(p, "name"),
                    "price", o.money, "oldPrice", o.money, "month", p == null ? "" : str(p, "month"), "addition", "0",
                    "useTime", String.valueOf((System.currentTimeMillis() - o.time) / 86400000L),
                    "validTime", u.vipEnd, "reasonType", v3(s).get("refundReasons"), "type", "1");
        });
        b.on(AREA, "MemberRefund.do", r -> {
            State.User u = r.user();
            State.Order o = paidOrder(s, u, r.num("billId", 0));
            if (o == null) {
                return u == null ? needLogin() : fail("404", "没有可退的订单");
            }
            o.status = 3;
            u.extra.put("refund." + o.id, r.str("reasonId") + ":" + r.str("detail1"));
            u.isVIP = 0;
            u.vipEnd = "";
            return ok("tip", "退款申请已提交");
        });
    }

    /** Credits, exchanges, recommend a friend. */
    private static void credits(Backend b, State s) {
        b.on(AREA, "MyCredit.do", r -> {
            State.User u = r.user();
            return u == null ? needLogin() : ok("userId", u.id, "score", score(s, u), "exchangeScore", spent(u));
        });
        b.on(AREA, "MyIntegral.do", r -> {
            State.User u = r.user();
            return u == null ? needLogin() : ok("userid", String.valueOf(u.id), "myscore", String.valueOf(score(s, u)),
                    "exchangeScore", spent(u), "ruleList", v3(s).get("creditRules"), "des", "积分可兑换影片和礼品");
        });
        b.on(AREA, "ExchangeMovieList.do", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : Json.list(v3(s).get("exchangeMovies"))) {
                Map<String, Object> m = s.video(1, num(e, "movie"), "");
                list.add(obj("mvid", num(m, "id"), "cnTitle", str(m, "cnName"), "posterImg", AppEndpoints.poster(s, m, 1),
                        "exchangeScore", num(e, "score")));
            }
            return ok("list", list);
        });
        b.on(AREA, "ExchangeMovie.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            int mvid = r.num("mvid", 0);
            for (Map<String, Object> e : Json.list(v3(s).get("exchangeMovies"))) {
                if (num(e, "movie") == mvid) {
                    if (score(s, u) < num(e, "score")) {
                        return fail("1", "积分不足");
                    }
                    if ("1".equals(r.str("type"))) {
                        u.extra.put("spent", String.valueOf(spent(u) + num(e, "score")));
                        s.addOrder(u, 0, mvid, "score", "0").status = 1;
                    }
                    Map<String, Object> m = s.video(1, mvid, "");
                    return ok("mvId", String.valueOf(mvid), "cnTitle", str(m, "cnName"), "exchangeScore", str(e, "score"),
                            "myScore", String.valueOf(score(s, u)), "validTime", "48小时");
                }
            }
            return fail("404", "影片不可兑换");
        });
        b.on(AREA, "ExchangeGiftList.do", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : Json.list(v3(s).get("gifts"))) {
                Map<String, Object> row = Json.pick(g);
                row.put("posterImg", s.url("img/gift" + num(g, "id") + ".png"));
                list.add(row);
            }
            return ok("list", list);
        });
        b.on(AREA, "ExchangeGift.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            Map<String, Object> g = find(Json.list(v3(s).get("gifts")), r.num("id", r.num("giftId", 0)));
            if (g == null) {
                return fail("404", "礼品不存在");
            }
            if (score(s, u) < num(g, "exchangeScore")) {
                return fail("1", "积分不足");
            }
            u.extra.put("spent", String.valueOf(spent(u) + num(g, "exchangeScore")));
            return ok("id", num(g, "id"), "name", str(g, "name"), "orderId", "G" + s.newId(), "orderStatus", "open");
        });
        // The member package that credits buy: type 0 shows it, any other spends its credits (refused when short).
        b.on(AREA, "ExchangeService.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            Map<String, Object> p = Json.pick(Json.map(v3(s).get("creditService")));
            if (!"0".equals(r.str("type"))) {
                if (score(s, u) < num(p, "exchangeScore")) {
                    return fail("1", "积分不足");
                }
                u.extra.put("spent", String.valueOf(spent(u) + num(p, "exchangeScore")));
                p.put("endTime", State.format("yyyy-MM-dd", State.day(30).getTimeInMillis()));
                u.extra.put("serviceEnd", str(p, "endTime"));
            }
            Map<String, Object> reply = ok();
            reply.putAll(p);
            return reply;
        });
        b.on(AREA, "RecommendCode.do", r -> {
            Map<String, Object> c = Json.pick(Json.map(v3(s).get("recommendCode")));
            c.put("visitActivityUrl", s.url(str(c, "visitActivityUrl")));
            c.put("backgroundPosterUrl", s.url("img/recommend.png"));
            c.put("state", 1);
            c.put("startTime", State.day(-1).getTimeInMillis());
            c.put("endTime", State.day(30).getTimeInMillis());
            Map<String, Object> reply = ok();
            reply.putAll(c);
            return reply;
        });
    }

    /**
     * The pay screen's replies: charges whose privilegeInfo is a price with its
     * unit ("25元") or empty, as the pay screen reads it; an order placed through COUPON_EXCHANGE_URL is
     * pre-reported ("success") with what is left to pay (shortfall), and stays unpaid until the pay service says so.
     */
    private static void pay(Backend b, State s) {
        b.on(AREA, "ChargeList.do", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : Json.list(v3(s).get("products"))) {
                Map<String, Object> row = product(p);
                row.put("privilegeInfo", "");
                list.add(row);
            }
            return ok("productName", "会员", "description", "开通会员，会员影片免费看", "prodChargeList", list);
        });
        b.on(AREA, "CouponExchange.do", r -> {
            State.User u = r.user();
            if (u == null) {
                return needLogin();
            }
            Map<String, Object> p = find(Json.list(v3(s).get("products")), r.num("prodChargeId", 0));
            double left = p == null ? 0 : Double.parseDouble(str(p, "money"));
            if ("1".equals(r.str("isCoupon"))) {
                Map<String, Object> coupon = null;
                for (Object c : coupons(s, u)) {
                    coupon = str(Json.map(c), "uuid").equals(r.str("couponId")) ? Json.map(c) : coupon;
                }
                if (coupon == null) {
                    return fail("0", "优惠券不可用");
                }
                left = Math.max(0.01, left - Double.parseDouble(String.valueOf(coupon.get("price"))));
            }
            Map<String, Object> placed = placeOrder(s, r, r.num("prodChargeId", 0));
            if (!"1".equals(String.valueOf(placed.get("status")))) {
                return placed;
            }
            placed.put("orderStatus", "success");
            placed.put("shortfall", left);
            placed.put("couponNum", coupons(s, u).size());
            return placed;
        });
    }

    // ---- helpers

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = obj("status", 1, "errorCode", "", "errorInfo", "");
        m.putAll(obj(kv));
        return m;
    }

    static Map<String, Object> fail(String code, String text) {
        return obj("status", 0, "errorCode", code, "errorInfo", text, "error", text);
    }

    static Map<String, Object> needLogin() {
        return fail("401", "请先登录");
    }

    private static Map<String, Object> v3(State s) {
        return Json.map(s.catalogue.get("v3"));
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, int id) {
        for (Map<String, Object> m : list) {
            if (num(m, "id") == id) {
                return m;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> v3list(State s, String key, int movieId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : Json.list(v3(s).get(key))) {
            if (num(m, "movie") == movieId) {
                out.add(m);
            }
        }
        return out;
    }

    private static String x(State.User u, String key) {
        String v = u.extra.get(key);
        return v == null ? "" : v;
    }

    /** The movie the request names (mvId, movieId, packageId = assertId, or the blank key). */
    private static Map<String, Object> movie(State s, Req r) {
        String id = r.any("mvId", "movieId", "packageId", "mvid", "");
        int n;
        try {
            n = Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            n = 0;
        }
        return s.video(1, n, n == 0 ? id : "");
    }

    private static String genreName(State s, Map<String, Object> m) {
        Map<String, Object> g = s.find("genres", num(m, "genre"));
        return g == null ? "" : str(g, "name");
    }

    /** A movie in v3 names. */
    private static Map<String, Object> summary(State s, Map<String, Object> m) {
        return obj("mvId", num(m, "id"), "cnTitle", str(m, "cnName"), "enTitle", str(m, "enName"),
                "genre", str(m, "tags"), "mvType", genreName(s, m), "year", str(m, "year"), "years", str(m, "year"),
                "beanScore", str(m, "beanScore"), "imdbScore", str(m, "beanScore"), "shortSummary", str(m, "summary"),
                "posterImg", AppEndpoints.poster(s, m, 1), "cardImg", AppEndpoints.poster(s, m, 2),
                "listImg", AppEndpoints.poster(s, m, 3));
    }

    private static Map<String, Object> storeMovie(State s, Map<String, Object> m, State.User u) {
        Map<String, Object> g = grade(s, u, num(m, "id"));
        return obj("mvId", num(m, "id"), "cnTitle", str(m, "cnName"), "posterImg", AppEndpoints.poster(s, m, 1),
                "myScore", g == null ? 0 : num(g, "score"), "agreenum", 0, "mvType", genreName(s, m));
    }

    private static int mark(State s, List<State.Mark> marks, State.User u, int kind, int id) {
        return u != null && s.mark(marks, u.id, kind, id) != null ? 1 : 0;
    }

    private static long lastTime(State s, State.User u, int id) {
        State.Mark h = u == null ? null : s.mark(s.history, u.id, 1, id);
        return h == null ? 0 : h.seconds;
    }

    /** How many users collected (liked) the item under the mark kind. */
    private static int likes(State s, int kind, int contentId) {
        int n = 0;
        for (State.Mark m : s.collects) {
            n += m.kind == kind && m.itemId == contentId ? 1 : 0;
        }
        return n;
    }

    /** An item of the player's lists with the user's collect state and its collect count (Collect.do type). */
    private static Map<String, Object> collectable(State s, State.User u, int type, Map<String, Object> item) {
        item.put("storeStatus", mark(s, s.collects, u, COLLECT_KIND + type, num(item, "id")));
        item.put("collectNum", likes(s, COLLECT_KIND + type, num(item, "id")));
        return item;
    }

    /**
     * The movie's cast and crew (its [actor, role] entries; role 0 directs); a cast member's entry may go on with
     * the seconds of the scene in which the actor first appears, served as startPoint / endPoint.
     */
    private static List<Map<String, Object>> employees(State s, Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object pair : Json.list(m.get("actors"))) {
            List<?> p = (List<?>) pair;
            Map<String, Object> a = s.find("actors", ((Number) p.get(0)).intValue());
            Map<String, Object> e = obj("id", num(a, "id"), "name", str(a, "name"),
                    "role", ((Number) p.get(1)).intValue() == 0 ? "导演" : "主演",
                    "personCode", "p" + num(a, "id"), "posterImg", s.url("img/actor" + num(a, "id") + ".png"));
            if (p.size() > 3) {
                e.put("startPoint", ((Number) p.get(2)).intValue());
                e.put("endPoint", ((Number) p.get(3)).intValue());
            }
            out.add(e);
        }
        return out;
    }

    /** The movie's related films: the other films on line in its genre. */
    private static Map<String, Object> related(State s, Map<String, Object> m) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : s.videos(1)) {
            if (num(o, "genre") == num(m, "genre") && num(o, "id") != num(m, "id") && num(o, "onLine") <= 0) {
                list.add(summary(s, o));
            }
        }
        return obj("title", "相关影片", "total", list.size(), "list", list);
    }

    private static Map<String, Object> page(int index, int size, int pageCount) {
        return obj("curPage", index, "pageCount", pageCount, "totalPage", Json.totalPages(size, pageCount));
    }

    private static Map<String, Object> clips(State s, String key, int movieId, String title) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : v3list(s, key, movieId)) {
            Map<String, Object> m = s.video(1, movieId, "");
            list.add(obj("id", num(c, "id"), "title", c.containsKey("title") ? str(c, "title") : str(m, "cnName"),
                    "content", c.containsKey("content") ? str(c, "content") : str(c, "cnLine"),
                    "cnLine", str(c, "cnLine"), "enLine", str(c, "enLine"), "posterImg", AppEndpoints.poster(s, m, 2),
                    "startPoint", num(c, "start"), "endPoint", num(c, "end")));
        }
        return obj("title", title, "total", list.size(), "list", list);
    }

    /** Comment counts of a detail section's clips (snippet comments of type: 1 highlight, 2 knowledge, 3 line). */
    private static List<Object> clipComments(State s, Object section, int type) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Json.list(((Map<?, ?>) section).get("list"))) {
            out.add(obj("id", num(c, "id"), "comments", s.comments(AREA, COLLECT_KIND + type, num(c, "id"), 0).size()));
        }
        return out;
    }

    /**
     * What playing the movie costs this user: free 1 when the movie is not a member movie, the user
     * is a member, or bought it (a paid order); the price fields otherwise.
     */
    private static Map<String, Object> charge(State s, Map<String, Object> m, State.User u) {
        boolean free = num(m, "isVIP") == 0 || (u != null && u.isVIP == 1);
        for (State.Order o : s.orders) {
            free |= u != null && o.userId == u.id && o.status == 1 && o.itemId == num(m, "id");
        }
        return obj("free", free ? 1 : 0, "score", 0, "pointprice", str(v3(s), "pointPrice"),
                "specialpointprice", str(v3(s), "pointPrice"), "chargemonth", 1, "chargeweek", 0,
                "couponExcahangeStatus", 0);
    }

    private static List<Object> coupons(State s, State.User u) {
        List<Object> out = new ArrayList<>();
        if (u == null) {
            return out;
        }
        for (Map<String, Object> c : Json.list(v3(s).get("coupons"))) {
            if (!u.extra.containsKey("usedCoupon." + str(c, "uuid"))) {
                Calendar until = State.day(num(c, "days"));
                out.add(obj("id", num(c, "id"), "uuid", str(c, "uuid"), "couponType", num(c, "couponType"),
                        "price", c.get("price"), "validTime", State.format("yyyy-MM-dd", until.getTimeInMillis())));
            }
        }
        return out;
    }

    private static Map<String, Object> product(Map<String, Object> p) {
        return obj("prodChargeId", num(p, "id"), "chargeName", str(p, "name"), "chargeMonth", str(p, "month"),
                "prodChargeTitle", str(p, "title"), "privilegeInfo", str(p, "privilege"), "money", p.get("money"),
                "payCodeList", new ArrayList<>());
    }

    private static Map<String, Object> userInfo(State s, State.User u) {
        return ok("token", u.token, "userid", String.valueOf(u.id), "nickname", u.name, "thumbnail", u.face,
                "signature", x(u, "signature"), "hobby", x(u, "hobby"), "userType", String.valueOf(u.isVIP),
                "watchedMovies", String.valueOf(s.marks(s.history, u.id, 1).size()), "watchedTime", "0",
                "badge", "", "registerFavor", "0", "loginFavor", "0", "nowScore", String.valueOf(score(s, u)),
                "seehistory", String.valueOf(s.marks(s.history, u.id, 1).size()),
                "mywant", String.valueOf(s.marks(s.wants, u.id, 1).size()), "giveDays", 0);
    }

    /** Credits: 10 per watched movie and 2 per comment, less what was spent. */
    private static int score(State s, State.User u) {
        int n = 10 * s.marks(s.history, u.id, 1).size();
        for (State.Comment c : s.comments) {
            n += c.userId == u.id ? 2 : 0;
        }
        return n - spent(u);
    }

    private static int spent(State.User u) {
        return u.extra.containsKey("spent") ? Integer.parseInt(u.extra.get("spent")) : 0;
    }

    private static Map<String, Object> sendCode(State s, Req r, boolean register) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("4", "手机号格式不正确");
        }
        boolean registered = s.userByPhone(phone) != null;
        if (register && registered) {
            return fail("2", "手机号已注册");
        }
        if (!register && !registered) {
            return fail("3", "手机号未注册");
        }
        s.newSmsCode(phone);
        return ok();
    }

    /** null when verifyCode is the code sent to phone (it is then used up), else the refusal. */
    private static Map<String, Object> checkCode(State s, Req r) {
        String code = s.smsCodes.get(r.str("phone"));
        if (code == null || !code.equals(r.str("verifyCode"))) {
            return fail("1", "验证码错误");
        }
        s.smsCodes.remove(r.str("phone"));
        return null;
    }

    /**
     * updatetype 1 nickname, 2 signature, 4 Weibo bind, 5 QQ bind, 6 address (rec*), 7 sex, 8 birthday,
     * 9 phone; none: nickname and faceUrl after a third-party login.
     */
    private static Map<String, Object> updateUser(State s, Req r) {
        State.User u = r.user();
        if (u == null) {
            return needLogin();
        }
        String detail = r.str("detail");
        switch (r.num("updatetype", 0)) {
            case 1:
                if (detail.trim().isEmpty()) {
                    return fail("400", "昵称不能为空");
                }
                u.name = detail;
                break;
            case 6:
                if (r.str("recuser").trim().isEmpty() || r.str("recaddr").trim().isEmpty()) {
                    return fail("400", "请填写收货人和地址");
                }
                for (String k : new String[] {"recuser", "recphone", "reccity", "reccounty", "recaddr"}) {
                    u.extra.put(k, r.str(k));
                }
                break;
            case 9:
                if (s.userByPhone(detail) != null && s.userByPhone(detail) != u) {
                    return fail("1", "手机号已被使用");
                }
                u.phone = detail;
                break;
            case 0:
                if (!r.str("nickname").isEmpty()) {
                    u.name = r.str("nickname");
                }
                if (!r.any("faceUrl", "face").isEmpty()) {
                    u.face = r.any("faceUrl", "face");
                }
                break;
            default:
                String[] names = {"", "", "signature", "", "sinaBind", "qqBind", "", "sex", "birthdate", ""};
                int t = r.num("updatetype", 0);
                u.extra.put(t < names.length && !names[t].isEmpty() ? names[t] : "update" + t, detail);
        }
        return ok();
    }

    private static Map<String, Object> userComment(State s, State.Comment c, State.User viewer) {
        State.User a = s.user(c.userId);
        return obj("id", c.id, "userid", c.userId, "username", a == null ? "" : a.name, "userface", a == null ? "" : a.face,
                "score", String.valueOf(c.score), "comment", c.content, "comtime", c.time, "agreenum", c.likes.size(),
                "isAgree", viewer != null && c.likes.contains(viewer.id));
    }

    private static Map<String, Object> userComments(State s, Req r, int movieId, int kind) {
        List<Object> all = new ArrayList<>();
        // orderType 1: the most liked first (the recommend comments' hot tab); else the newest first
        for (State.Comment c : s.comments(AREA, kind, movieId, "1".equals(r.str("orderType")) ? 1 : 0)) {
            all.add(userComment(s, c, r.user()));
        }
        int index = Math.max(1, r.num("pageIndex", 1));
        return obj("title", "用户评论", "total", all.size(), "page", page(index, all.size(), 10),
                "list", Json.page(all, index, 10));
    }

    private static Map<String, Object> deleteComments(State s, Req r, String ids) {
        State.User u = r.user();
        if (u == null) {
            return needLogin();
        }
        int removed = 0;
        for (String id : ids.split("[^0-9]+")) {
            State.Comment c = id.isEmpty() ? null : s.comment(Integer.parseInt(id));
            if (c != null && c.userId == u.id && c.area.equals(AREA)) {
                s.removeComment(c);
                removed++;
            }
        }
        return removed > 0 ? ok() : fail("403", "只能删除自己的评论");
    }

    private static Map<String, Object> grade(State s, State.User u, int movieId) {
        return u == null ? null : s.grades.get(u.id + ":" + movieId);
    }

    private static Map<String, Object> submitGrade(State s, Req r) {
        State.User u = r.user();
        if (u == null) {
            return needLogin();
        }
        Map<String, Object> m = movie(s, r);
        if (m == null) {
            return fail("404", "影片不存在");
        }
        if (r.num("optype", 1) == 3) {
            s.grades.remove(u.id + ":" + num(m, "id"));
            return ok();
        }
        int story = r.num("storyScore", 0);
        int act = r.num("actScore", 0);
        int music = r.num("musicScore", 0);
        if (story < 0 || act < 0 || music < 0 || story + act + music == 0) {
            return fail("400", "请评分");
        }
        Map<String, Object> g = obj("storyScore", story, "actScore", act, "musicScore", music,
                "score", Math.round((story + act + music) / 3f));
        s.grades.put(u.id + ":" + num(m, "id"), g);
        return ok("score", num(g, "score"));
    }

    /** An order for a product (prodChargeId) or, with 0, the movie the request names; it stays unpaid. */
    private static Map<String, Object> placeOrder(State s, Req r, int prodChargeId) {
        State.User u = r.user();
        if (u == null) {
            return needLogin();
        }
        Map<String, Object> p = find(Json.list(v3(s).get("products")), prodChargeId);
        Map<String, Object> m = p == null ? movie(s, r) : null;
        if (p == null && m == null) {
            return fail("404", "商品不存在");
        }
        State.Order o = s.addOrder(u, p == null ? 0 : num(p, "id"), m == null ? 0 : num(m, "id"), r.str("payWay"),
                p == null ? str(v3(s), "pointPrice") : str(p, "money"));
        return ok("requestid", o.code, "requestId", o.code, "orderCode", o.code, "tn", "TN" + o.id, "respMsg", "",
                "resultInfo", "", "shortfall", 0);
    }

    /** The pay service's word on an order: paid only when it is (the billing stand-ins pay nothing). */
    private static Map<String, Object> orderStatus(State s, Req r) {
        State.Order o = s.order(r.str("requestId"));
        if (o == null) {
            return fail("404", "订单不存在");
        }
        if (o.status == 0 && "2".equals(r.str("status"))) {
            o.status = 2;
        }
        return o.status == 1 ? ok("orderStatus", "1", "result", "支付成功")
                : fail("2", o.status == 2 ? "支付已取消" : "未支付");
    }

    private static State.Order paidOrder(State s, State.User u, int billId) {
        for (State.Order o : s.orders) {
            if (u != null && o.userId == u.id && o.status == 1 && (billId == 0 || o.id == billId)) {
                return o;
            }
        }
        return null;
    }
}
