package backend;

import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.str;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (tests and Start only): the app's endpoints (com.torravik.movie.all), under
 * /app/. Requests carry userId, token, imei, cId, os, w, h and their own parameters; replies are
 * the JSON of the bean that the caller's parser or callback reads.
 */
final class AppEndpoints {

    static final String AREA = "app";

    private AppEndpoints() {
    }

    static void register(Backend b) {
        State s = b.state;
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

    /** The picture of a video: n 1 the poster, 2 the card image, 3 the list image. */
    static String poster(State s, Map<String, Object> video, int n) {
        return s.url("img/" + str(video, "assertId") + "_" + n + ".png");
    }
}
