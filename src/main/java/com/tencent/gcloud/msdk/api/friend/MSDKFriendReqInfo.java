package com.tencent.gcloud.msdk.api.friend;

import com.tencent.gcloud.msdk.tools.IT;

/**
 * What the game asks a friend plug-in to share or send: type 10001 link, 10002 image, 10003
 * invite, 10005 video.
 */
public class MSDKFriendReqInfo {
    public int type;
    public String title;
    public String desc;
    public String link;
    public String imagePath;
    public String mediaPath;
    public String extraJson;

    @Override
    public String toString() {
        return IT.toJson(this).toString();
    }
}
