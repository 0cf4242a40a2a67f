/*
 * Callbacks for the results of a PixUI view's add, remove, URL load, position, size and visibility
 * requests, each keyed by a sequence id and a view id, with a result code and a description.
 */
package com.syrotro.gcloud.msdk.pixui.core.pxview;

/**
 * What a PixUI view reports to the engine: errorCode 0 is success.
 */
public interface MSDKPxViewCallback {
    void onViewAdded(String seqId, int viewId, int errorCode, String desc);

    void onViewRemoved(String seqId, int viewId, int errorCode, String desc);

    void onLoadUrl(String seqId, int viewId, int errorCode, String desc);

    /**
     * Carries a message from the view: a message type and its content in place of a result code.
     */
    void onViewMessage(String seqId, int viewId, int msgType, String msgCnt);

    void onSetPosition(String seqId, int viewId, int errorCode, String desc);

    void onSetSize(String seqId, int viewId, int errorCode, String desc);

    void onSetVisibility(String seqId, int viewId, int errorCode, String desc);
}
