/*
 * Passes name, content and flag unchanged to the superclass constructor.
 */
package com.tencent.gcloud.gem.platform;

public class Message extends com.jalnovel.gcloud.gem.platform.Message {
    public Message(String name, String content, boolean flag) {
        super(name, content, flag);
    }
}
