// Stand-in for the push SDK (a push service, not part of this build): a clicked notification.
package com.tencent.android.tpush;

public class XGPushClickedResult extends XGPushTextMessage {
    public XGPushClickedResult(String content, String customContent) {
        super(content, customContent);
    }
}
