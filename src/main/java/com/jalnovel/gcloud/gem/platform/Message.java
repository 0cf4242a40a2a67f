package com.jalnovel.gcloud.gem.platform;

/**
 * A message to the game: the method that receives it and its content.
 */
public class Message {
    public final String name;
    public final String content;
    public final boolean flag;

    public Message(String name, String content, boolean flag) {
        this.name = name;
        this.content = content;
        this.flag = flag;
    }
}
