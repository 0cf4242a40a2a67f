package com.elvano.sdk.gtarcade.module.base;

import java.io.Serializable;

/**
 * What the server asks the client to show after a login (upgrade tip, bulletin).
 */
public class Action implements Serializable {
    private static final long serialVersionUID = 1L;

    private int upgrade;
    private int bulletin;
    private String bulletinContent;

    public boolean showUpgrade() {
        return upgrade == 1;
    }

    public boolean showBulletin() {
        return bulletin == 1;
    }

    /**
     * The text of the bulletin.
     */
    public String getBulletinContent() {
        return bulletinContent;
    }
}
