// Stand-in for the push SDK's manager (a push service, not part of this build): records each call
// and keeps the local notifications and the last operation's callback. No answer comes by itself:
// a caller (a test) answers through `callback` or the receiver's callbacks, as the SDK would.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XGPushManager {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public static final List<XGLocalMessage> localMessages = Collections.synchronizedList(new ArrayList<>());
    public static volatile XGIOperateCallback callback;

    public static void registerPush(Context context, String account, XGIOperateCallback cb) {
        calls.add("registerPush:" + account);
        callback = cb;
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback cb) {
        calls.add("bindAccount:" + account);
        callback = cb;
    }

    public static void delAccount(Context context, String account, XGIOperateCallback cb) {
        calls.add("delAccount:" + account);
        callback = cb;
    }

    public static void unregisterPush(Context context) { calls.add("unregisterPush"); }

    public static void setTag(Context context, String tag) { calls.add("setTag:" + tag); }

    public static void deleteTag(Context context, String tag) { calls.add("deleteTag:" + tag); }

    public static long addLocalNotification(Context context, XGLocalMessage message) {
        localMessages.add(message);
        return localMessages.size();
    }

    public static void clearLocalNotifications(Context context) {
        calls.add("clearLocalNotifications");
        localMessages.clear();
    }
}
