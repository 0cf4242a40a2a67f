// Stand-in for the push SDK (a push service, not part of this build): a shown notification.
package com.tencent.android.tpush;

public class XGPushShowedResult extends XGPushTextMessage {
    public XGPushShowedResult(String content, String customContent) {
        super(content, customContent);
    }
}
