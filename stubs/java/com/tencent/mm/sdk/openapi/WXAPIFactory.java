// Stand-in for the WeChat SDK's factory. The API it returns stands in for the WeChat app: it counts as
// installed and keeps what is shared to it; sendReq answers like WeChat does, by starting the app's
// <package>.wxapi.WXEntryActivity of the asking program (sign-in, share) or .wxapi.WXPayEntryActivity (pay) with the answer in the extras, which handleIntent hands to the
// activity's IWXAPIEventHandler. Sign-in grants a fresh authorisation code, a share is done; a payment is never
// made: it answers -1 (not paid) unless a test has called setPayResult.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WXAPIFactory {
    private static final String KEY_TYPE = "_wxapi_command_type";
    private static final String KEY_ERRCODE = "_wxapi_baseresp_errcode";
    private static final String KEY_ERRSTR = "_wxapi_baseresp_errstr";
    private static final String KEY_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String KEY_CODE = "_wxapi_sendauth_resp_token";
    private static final String KEY_STATE = "_wxapi_sendauth_resp_state";
    private static final String KEY_EXTDATA = "_wxapi_payresp_extdata";
    private static final String KEY_PREPAYID = "_wxapi_payresp_prepayid";
    private static final int TYPE_AUTH = 1;
    private static final int TYPE_SHARE = 2;
    private static final int TYPE_PAY = 5;

    private static int payResult = -1;
    private static final List<SendMessageToWX.Req> shared = new ArrayList<SendMessageToWX.Req>();

    /** Test hook: the errCode the stand-in answers to a payment (default -1: not paid). */
    public static void setPayResult(int errCode) {
        payResult = errCode;
    }

    /** The messages shared to the stand-in WeChat so far (the chat or moments it shows). */
    public static synchronized List<WXMediaMessage> shared() {
        return shared(-1);
    }

    /** The messages shared so far to one scene (0 a chat, 1 the moments), or to any for -1. */
    public static synchronized List<WXMediaMessage> shared(int scene) {
        List<WXMediaMessage> out = new ArrayList<WXMediaMessage>();
        for (SendMessageToWX.Req req : shared) {
            if (scene == -1 || req.scene == scene) {
                out.add(req.message);
            }
        }
        return out;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here; the real SDK, when it is true, checks the WeChat app's
     * signature before it talks to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext() == null ? context : context.getApplicationContext(), appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            // Always true here, where the real call can answer false, for example when WeChat is
            // not on the device.
            appId = id;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Fixed true here; the real call reports whether the WeChat app is actually installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // The real sendReq only hands the request to the WeChat app, which answers later
            // through the entry activity; here the answer is built at once, and no request ever
            // reaches another app.
            Bundle answer = new Bundle();
            answer.putString(KEY_TRANSACTION, req.transaction);
            String entry = ".wxapi.WXEntryActivity";
            if (req instanceof SendAuth.Req) {
                answer.putInt(KEY_TYPE, TYPE_AUTH);
                answer.putInt(KEY_ERRCODE, 0);
                answer.putString(KEY_CODE, UUID.randomUUID().toString().replace("-", ""));
                answer.putString(KEY_STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof SendMessageToWX.Req) {
                answer.putInt(KEY_TYPE, TYPE_SHARE);
                synchronized (WXAPIFactory.class) {
                    shared.add((SendMessageToWX.Req) req);
                }
                answer.putInt(KEY_ERRCODE, 0);
            } else if (req instanceof PayReq) {
                answer.putInt(KEY_TYPE, TYPE_PAY);
                answer.putInt(KEY_ERRCODE, payResult);
                answer.putString(KEY_ERRSTR, payResult == 0 ? null : "not paid");
                answer.putString(KEY_EXTDATA, ((PayReq) req).extData);
                answer.putString(KEY_PREPAYID, ((PayReq) req).prepayId);
                entry = ".wxapi.WXPayEntryActivity";
            } else {
                return false;
            }
            Log.d("WXAPI", "sendReq " + req.getClass().getName() + " for " + appId);
            Intent intent = entry(entry);
            if (intent == null) {
                Log.w("WXAPI", "no " + entry + " declared: the answer is dropped");
                return true;
            }
            intent.putExtras(answer);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        }

        /**
         * The entry activity of the program that asks: WeChat answers the asking app's own package. Two
         * programs share this one package here, so the asking program is told by its Application class
         * (or the class it extends): its package's entry if declared, else the manifest package's.
         */
        private Intent entry(String entry) {
            for (Class<?> c = context.getApplicationContext().getClass(); c != null && c != Object.class;
                    c = c.getSuperclass()) {
                if (c.getPackage() == null) {
                    continue;
                }
                Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(),
                        c.getPackage().getName() + entry));
                if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                    return intent;
                }
            }
            Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(),
                    context.getPackageName() + entry));
            return context.getPackageManager().resolveActivity(intent, 0) == null ? null : intent;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(KEY_TYPE)) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra(KEY_TYPE, 0)) {
                case TYPE_AUTH:
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(KEY_CODE);
                    auth.state = intent.getStringExtra(KEY_STATE);
                    resp = auth;
                    break;
                case TYPE_SHARE:
                    resp = new SendMessageToWX.Resp();
                    break;
                case TYPE_PAY:
                    PayResp pay = new PayResp();
                    pay.extData = intent.getStringExtra(KEY_EXTDATA);
                    pay.prepayId = intent.getStringExtra(KEY_PREPAYID);
                    resp = pay;
                    break;
                default:
                    return false;
            }
            resp.errCode = intent.getIntExtra(KEY_ERRCODE, 0);
            resp.errStr = intent.getStringExtra(KEY_ERRSTR);
            resp.transaction = intent.getStringExtra(KEY_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
