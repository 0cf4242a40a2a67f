/*
 * The four request methods take an MSDKFriendReqInfo, a seqID and an observer id. queryFriends
 * instead takes an open id, a region, a number of days back, a refresh flag and a token. The two
 * boolean methods answer support for a method in a backend region, and needOpenid2Uid for a method
 * and request.
 */
package com.tencent.gcloud.msdk.core.friend;

import com.tencent.gcloud.msdk.api.friend.MSDKFriendReqInfo;

/**
 * A friend and share plug-in; each answer reaches the game under the caller's observer id.
 */
public interface IFriend {
    void share(MSDKFriendReqInfo reqInfo, String seqID, int observerId);

    void sendMessage(MSDKFriendReqInfo reqInfo, String seqID, int observerId);

    void sendToGameCenter(MSDKFriendReqInfo reqInfo, String seqID, int observerId);

    void addFriend(MSDKFriendReqInfo reqInfo, String seqID, int observerId);

    boolean isBackendSupported(int methodID, int backendGeoID, String seqID);

    void queryFriends(String thirdOpenID, int geoID, int daysForBack, boolean bRefresh, String seqID, String token);

    boolean needOpenid2Uid(int methodID, MSDKFriendReqInfo reqInfo, String seqID);
}
