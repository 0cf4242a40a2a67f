/*
 * Defines a push plug-in covering account registration, tags, accounts and local notifications.
 * Every method takes a seqID, and each register, set or add call has a matching unregister, delete
 * or clear call.
 */
package com.tencent.gcloud.msdk.core.push;

import com.tencent.gcloud.msdk.api.push.MSDKLocalNotification;

/**
 * A push channel plug-in; each answer reaches the game as observer 501.
 */
public interface PushInterface {
    void registerPush(String account, String seqID);

    void unregisterPush(String seqID);

    void setTag(String tag, String seqID);

    void deleteTag(String tag, String seqID);

    void addLocalNotification(MSDKLocalNotification localNotification, String seqID);

    void clearLocalNotifications(String seqID);

    void setAccount(String account, String seqID);

    void deleteAccount(String account, String seqID);
}
