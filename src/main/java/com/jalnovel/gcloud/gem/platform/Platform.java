package com.jalnovel.gcloud.gem.platform;

import com.unity3d.player.UnityPlayer;

/**
 * The network-quality SDK's channel to the game: each message goes to the game object of the
 * engine's network-quality plug-in.
 */
public class Platform {
    public static final String GAME_OBJECT = "GemPlugin";
    private static final Platform INSTANCE = new Platform();

    public static Platform get() {
        return INSTANCE;
    }

    public void sendMessage(Message message) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, message.name, message.content);
    }
}
