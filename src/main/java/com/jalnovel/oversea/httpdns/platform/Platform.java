/*
 * Routes text messages to a Unity game object through UnitySendMessage, using the config set by
 * install. Until install runs, each message is dropped with a debug log line.
 */
package com.jalnovel.oversea.httpdns.platform;

import com.jalnovel.oversea.httpdns.base.log.DnsLog;
import com.unity3d.player.UnityPlayer;

/**
 * 发给游戏的消息通道。消息形如"方法名:内容"，发到安装时配置的游戏对象。
 */
public final class Platform {
    private static volatile IMessageChannelConfig sConfig = null;
    private static volatile long sMsgBridgePtr = 0;

    public static void install(IMessageChannelConfig config) {
        sConfig = config;
    }

    public static void setMsgBridgePtr(long ptr) {
        sMsgBridgePtr = ptr;
    }

    public static void sendMessage(String msg) {
        IMessageChannelConfig config = sConfig;
        if (config == null || msg == null) {
            DnsLog.d("Platform.sendMessage: channel not installed");
            return;
        }
        // Splits at the first colon: "onResult:a:b" gives method onResult and content a:b. Text
        // without a colon is sent as the method name with empty content.
        int split = msg.indexOf(':');
        String method = split < 0 ? msg : msg.substring(0, split);
        String content = split < 0 ? "" : msg.substring(split + 1);
        UnityPlayer.UnitySendMessage(config.getUnityGameObjectName(), method, content);
    }
}
