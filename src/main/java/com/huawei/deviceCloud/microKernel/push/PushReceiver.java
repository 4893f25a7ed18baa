/*
 * Turns broadcasts from the push service into callbacks on an app subclass. getToken sends a
 * register request, sets a flag asking for the next token, and moves the shared "active_state"
 * value in the "push_active" preferences from 0 to 1. onReceive matches each incoming action and
 * its extras, fills a Bundle tagged with a ReceiveType ordinal, and starts an EventThread that
 * turns the ordinal back into the matching callback. "active_state" moves from 1 to 2 when the
 * first token arrives after activation, which also sends an activation report. A failed plugin
 * report moves it from 2 back to 1, so the next token delivery reports again.
 */
package com.huawei.deviceCloud.microKernel.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement onPushMsg and the two-argument onToken. onReceive is final, so all
 * routing stays here and subclasses only override callbacks.
 */
public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_CLIENT_REGISTER = "com.huawei.android.push.intent.REGISTER";
    public static final String ACTION_CLIENT_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_GET_PUSH_STATE = "com.huawei.android.push.intent.GET_PUSH_STATE";
    public static final String ACTION_PUSH_PLUGIN_RESPONSE = "com.huawei.android.push.plugin.RESPONSE";
    public static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";
    private static final String HAS_REQUEST_TOKEN = "hasRequestToken";
    private static final String PUSH_CLIENT_SELF_INFO = "push_client_self_info";
    protected static final String TAG = "PushMicrokernel";
    private static final String TOKEN_INFO = "token_info";

    // Delivers a received event to the callbacks off the broadcast thread.
    class EventThread extends Thread {
        /**
         * Holds "receiveType" plus the payload keys that the matching branch of onReceive put in.
         */
        private Bundle bundle;
        private Context context;

        public EventThread(Context context, Bundle bundle) {
            this.context = context;
            this.bundle = bundle;
        }

        public void run() {
            try {
                // The int is used as an index into values(), so it only works while the enum order
                // matches what onReceive stored. A missing key gives 0 and means a token event,
                // and an out-of-range value throws into the catch below.
                switch (ReceiveType.values()[this.bundle.getInt("receiveType")]) {
                    case ReceiveType_Token:
                        // Passes the whole bundle, including the intent extras merged in by
                        // onReceive, so the three-argument onToken sees them.
                        PushReceiver.this.onToken(this.context, this.bundle.getString("deviceToken"), this.bundle);
                        return;
                    case ReceiveType_Msg:
                        PushReceiver.this.onPushMsg(this.context, this.bundle.getByteArray("pushMsg"), this.bundle.getString("deviceToken"));
                        return;
                    case ReceiveType_NotifyClick:
                        // For clicks, "pushMsg" holds a String, not the byte array used for
                        // messages, so each case must read it with the matching getter.
                        PushReceiver.this.onNotifyClickMsg(this.context, this.bundle.getString("pushMsg"));
                        return;
                    case ReceiveType_PushState:
                        PushReceiver.this.onPushState(this.context, this.bundle.getBoolean("pushState"));
                        return;
                    case ReceiveType_PluginRsp:
                        // reportExtra is null when the response intent carried no "reportExtra".
                        PushReceiver.this.onPluginRsp(this.context, this.bundle.getInt("reportType"), this.bundle.getBoolean("isReportSuccess"), this.bundle.getBundle("reportExtra"));
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                String msg = "EventThread run cause:" + e.toString();
            }
        }
    }

    /**
     * Only ordinals cross the Bundle, so reordering or inserting constants changes which callback
     * old values reach.
     */
    static enum ReceiveType {
        ReceiveType_Token,
        ReceiveType_Msg,
        ReceiveType_NotifyClick,
        ReceiveType_PushState,
        ReceiveType_PluginRsp
    }

    /**
     * Sends an ordered broadcast that names this package. A reply arriving as ACTION_PUSH_STATE is
     * routed by onReceive to onPushState.
     */
    public static void getPushState(Context context) {
        try {
            Intent intent = new Intent(ACTION_GET_PUSH_STATE);
            intent.putExtra("pkg_name", context.getPackageName());
            // Lets the broadcast reach receivers in packages that are in the stopped state.
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendOrderedBroadcast(intent, null);
        } catch (Exception e) {
            String msg = "getPushState exception :" + e.toString();
        }
    }

    public static final void getToken(Context context) {
        PushPreferences pushPreferences;
        try {
            Intent intent = new Intent(ACTION_CLIENT_REGISTER);
            intent.putExtra("pkg_name", context.getPackageName());
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent);
            pushPreferences = new PushPreferences(context, "push_active");
            // Only moves state 0 to 1, so repeated calls never undo a later state such as 2.
            if (pushPreferences.getInt("active_state") == 0) {
                pushPreferences.saveInt("active_state", 1);
            }
            pushPreferences = new PushPreferences(context, PUSH_CLIENT_SELF_INFO);
            // Makes the next REGISTRATION broadcast reach onToken even if the token equals the
            // stored one.
            pushPreferences.saveBoolean("hasRequestToken", true);
        } catch (Exception e) {
            String msg = "getToken exception :" + e.toString();
        }
    }

    /**
     * Builds a one-element JSON array describing activation and hands its text to
     * PlusReportHelper.openPlusTask.
     */
    private static void sendActiveStateToSrv(Context context) {
        JSONArray jarray = new JSONArray();
        JSONObject jobject = new JSONObject();
        try {
            jobject.put("tagKey", "应用激活状态");
            jobject.put("tagValue", "已激活");
            jobject.put("opType", 1);
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }
        jarray.put(jobject);
        String msg = "sendActiveStateToSrv, jarray:" + jarray;
        PlusReportHelper.openPlusTask(context, jarray.toString(), 0L, 2);
    }

    /**
     * The default callbacks do nothing, so subclasses override only the events they care about.
     */
    public void onNotifyClickMsg(Context context, String jsonMsg) {
    }

    public abstract void onPushMsg(Context context, byte[] bArr, String str);

    public void onPluginRsp(Context context, int reportType, boolean isReportSuccess, Bundle reportExtra) {
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public abstract void onToken(Context context, String str);

    /**
     * By default it drops the extras and delegates. Override this overload to receive them.
     */
    public void onToken(Context context, String token, Bundle extras) {
        onToken(context, token);
    }

    public boolean canExit() {
        return true;
    }

    public final void onReceive(Context context, Intent intent) {
        try {
            int state;
            Bundle bundle = new Bundle();
            String action = intent.getAction();
            if (ACTION_CLIENT_REGISTRATION.equals(action) && intent.hasExtra("device_token")) {
                // The token bytes are read as UTF-8 and saved under "selftoken" whatever the
                // active state. A failed save is ignored.
                String token = new String(intent.getByteArrayExtra("device_token"), "UTF-8");
                try {
                    new PushPreferences(context, "pushConfig").save("selftoken", token);
                } catch (Exception e) {
                }
                PushPreferences prefrences = new PushPreferences(context, "push_active");
                int activeState = prefrences.getInt("active_state");
                String msg = "get active state from file:" + activeState;
                // A state of 0 means getToken has not run in this state, so the token is saved but
                // no callback or report follows.
                if (activeState != 0) {
                    prefrences = new PushPreferences(context, PUSH_CLIENT_SELF_INFO);
                    boolean hasRequestToken = prefrences.getBoolean("hasRequestToken");
                    String tokenInfo = prefrences.getString("token_info");
                    // Example: the stored token is "abc", "abc" arrives again, and the flag is
                    // false, so only a warning is logged. If either the flag is true or the token
                    // differs, the callback fires.
                    if (hasRequestToken || !token.equals(tokenInfo)) {
                        // Clearing the flag means a repeat broadcast with the same token is
                        // suppressed.
                        prefrences.saveBoolean("hasRequestToken", false);
                        prefrences.saveString("token_info", token);
                        bundle.putString("deviceToken", token);
                        bundle.putByteArray("pushMsg", null);
                        bundle.putInt("receiveType", ReceiveType.ReceiveType_Token.ordinal());
                        if (intent.getExtras() != null) {
                            // Added after the module's own keys, so any intent extra with the same
                            // name, such as "receiveType", overwrites them.
                            bundle.putAll(intent.getExtras());
                        }
                        new EventThread(context, bundle).start();
                    } else {
                        Log.w(TAG, "get a deviceToken, but do not requested token, and new token is equals old token");
                    }
                    // Runs even when the callback was suppressed, so the report depends only on
                    // the state being 1.
                    if (1 == activeState) {
                        new PushPreferences(context, "push_active").saveInt("active_state", 2);
                        sendActiveStateToSrv(context);
                    }
                }
            } else if ("com.huawei.android.push.intent.RECEIVE".equals(action) && intent.hasExtra("msg_data")) {
                byte[] pushMsg = intent.getByteArrayExtra("msg_data");
                // Reads "device_token" without checking for it. If it is missing, the exception
                // reaches the outer catch and no callback is made.
                bundle.putString("deviceToken", new String(intent.getByteArrayExtra("device_token"), "UTF-8"));
                bundle.putByteArray("pushMsg", pushMsg);
                bundle.putInt("receiveType", ReceiveType.ReceiveType_Msg.ordinal());
                new EventThread(context, bundle).start();
            } else if ("com.huawei.android.push.intent.RECEIVE".equals(action) && intent.hasExtra("click")) {
                String jsonMsg = intent.getStringExtra("click");
                bundle.putString("pushMsg", jsonMsg);
                bundle.putInt("receiveType", ReceiveType.ReceiveType_NotifyClick.ordinal());
                new EventThread(context, bundle).start();
            } else if (ACTION_PUSH_STATE.equals(action)) {
                bundle.putBoolean("pushState", intent.getBooleanExtra("push_state", false));
                bundle.putInt("receiveType", ReceiveType.ReceiveType_PushState.ordinal());
                new EventThread(context, bundle).start();
            } else if (ACTION_PUSH_PLUGIN_RESPONSE.equals(action)) {
                // Missing extras give -1 and false, so a response without "isReportSuccess" counts
                // as a failure.
                int reportType = intent.getIntExtra("reportType", -1);
                boolean isReportSuccess = intent.getBooleanExtra("isReportSuccess", false);
                Bundle reportExtra = intent.getBundleExtra("reportExtra");
                PushPreferences prefrences = new PushPreferences(context, "push_active");
                if (!isReportSuccess) {
                    state = prefrences.getInt("active_state");
                    // Only state 2 rolls back to 1, which lets the next token delivery send the
                    // activation report again.
                    if (2 == state) {
                        prefrences.saveInt("active_state", 1);
                    }
                }
                bundle.putBoolean("isReportSuccess", isReportSuccess);
                bundle.putInt("reportType", reportType);
                bundle.putBundle("reportExtra", reportExtra);
                bundle.putInt("receiveType", ReceiveType.ReceiveType_PluginRsp.ordinal());
                new EventThread(context, bundle).start();
            }
        } catch (Exception e) {
            // Any failure while parsing or storing ends here after logging, and no thread is
            // started.
            Log.e(TAG, "call onReceive(intent:" + intent + ") cause:" + e.toString(), e);
        }
    }
}
