/*
 * Serves WeChat's OAuth code exchange and profile lookup, sharing a one-use code set and token
 * map.
 */
package backend;

import static backend.Json.obj;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in (tests and Start only): WeChat's open API for the app's WeChat sign-in, under
 * /sns/. The WeChat SDK stand-in hands the app an authorisation code; sns/oauth2/access_token
 * trades each code once for a token of the account in {@link State#wechatOpenId}, and sns/userinfo
 * answers that account's profile for a token it gave out.
 */
final class WeChatEndpoints {

    static final String AREA = "sns";

    private WeChatEndpoints() {
    }

    static void register(Backend b) {
        State s = b.state;
        Set<String> usedCodes = new HashSet<>();
        Map<String, String> tokens = new HashMap<>();
        b.on(AREA, "access_token", r -> {
            String code = r.str("code");
            if (code.isEmpty() || r.str("appid").isEmpty() || !usedCodes.add(code)) {
                return obj("errcode", 40029, "errmsg", "invalid code");
            }
            String token = "wxat" + Long.toHexString(Double.doubleToLongBits(Math.random()));
            // Tokens never expire here, unlike WeChat's, which lapse after expires_in seconds.
            tokens.put(token, s.wechatOpenId);
            return obj("access_token", token, "expires_in", 7200, "refresh_token", token + "r",
                    "openid", s.wechatOpenId, "scope", "snsapi_userinfo");
        });
        b.on(AREA, "userinfo", r -> {
            String openId = tokens.get(r.str("access_token"));
            if (openId == null || !openId.equals(r.str("openid"))) {
                return obj("errcode", 40001, "errmsg", "invalid access_token");
            }
            return obj("openid", openId, "nickname", s.wechatNickname, "sex", 1, "province", "", "city", "",
                    "country", "CN", "headimgurl", s.url("img/wx_" + openId + ".png"), "unionid", "u" + openId);
        });
    }
}
