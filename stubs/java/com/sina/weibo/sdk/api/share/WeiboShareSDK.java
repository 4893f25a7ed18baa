// Stand-in for the Weibo SDK's share entry: createWeiboAPI returns a share API backed by the stand-in Weibo
// service. sendRequest posts the message there and, like the Weibo app, answers the calling app by starting its
// activity for action ACTION_SDK_REQ_ACTIVITY with the response extras (_weibo_appPackage, the result code).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.sina.weibo.sdk.WeiboService;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.List;

public class WeiboShareSDK {
    static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    static final String KEY_APP_PACKAGE = "_weibo_appPackage";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new ShareApi(appKey);
    }

    private static final class ShareApi implements IWeiboShareAPI {
        private final String appKey;
        private boolean registered;

        ShareApi(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            registered = true;
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                                   WeiboAuthListener listener) {
            // authInfo, token and listener are ignored in this stub, which always posts straight
            // to WeiboService and answers success (errCode 0); the Weibo SDK uses them to share
            // through its web page when the Weibo app is absent.
            if (!(request instanceof SendMultiMessageToWeiboRequest)) {
                return false;
            }
            SendMultiMessageToWeiboRequest share = (SendMultiMessageToWeiboRequest) request;
            String text = share.multiMessage == null || share.multiMessage.textObject == null
                    ? "" : share.multiMessage.textObject.text;
            int count = WeiboService.post(text);
            Log.d("WeiboSDK", "shared (" + appKey + ", registered " + registered + "), post #" + count + ": " + text);
            Intent answer = new Intent(ACTION_SDK_REQ_ACTIVITY);
            answer.putExtra(KEY_APP_PACKAGE, "com.sina.weibo");
            answer.putExtra(BaseResponse.KEY_ERRCODE, 0);
            answer.putExtra(BaseResponse.KEY_TRANSACTION, request.transaction);
            ComponentName target = answerTarget(activity);
            if (target == null) {
                return true;
            }
            answer.setComponent(target);
            answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || intent.getStringExtra(KEY_APP_PACKAGE) == null) {
                return false;
            }
            handler.onResponse(new SendMessageToWeiboResponse(intent.getExtras()));
            return true;
        }

        /** The app's activity for the answer: of those declared for the action, the one nearest the caller. */
        private static ComponentName answerTarget(Activity activity) {
            Intent query = new Intent(ACTION_SDK_REQ_ACTIVITY).setPackage(activity.getPackageName());
            List<ResolveInfo> found = activity.getPackageManager().queryIntentActivities(query, 0);
            String caller = activity.getClass().getName();
            ComponentName best = null;
            int bestLength = -1;
            for (ResolveInfo info : found) {
                String name = info.activityInfo.name;
                int common = 0;
                while (common < name.length() && common < caller.length()
                        && name.charAt(common) == caller.charAt(common)) {
                    common++;
                }
                if (common > bestLength) {
                    bestLength = common;
                    best = new ComponentName(info.activityInfo.packageName, name);
                }
            }
            return best;
        }
    }
}
