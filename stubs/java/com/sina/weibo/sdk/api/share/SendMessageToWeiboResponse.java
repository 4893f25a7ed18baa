// Stand-in for the Weibo SDK's share response, read from the extras the (stand-in) Weibo app returns.
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

public class SendMessageToWeiboResponse extends BaseResponse {
    public SendMessageToWeiboResponse(Bundle bundle) {
        super(bundle);
    }
}
