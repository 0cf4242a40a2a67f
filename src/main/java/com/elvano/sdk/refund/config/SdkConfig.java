/*
 * One process-wide holder of refund switches and hint texts, written through plain setters and
 * read through getters with no locking beyond getInstance. Values persist until set again, so
 * readers see whatever the last writer stored. Before any setter runs, the booleans are false and
 * the three hints are null.
 */
package com.elvano.sdk.refund.config;

/**
 * The switches and hints that the server configuration and the last refund check set.
 */
public final class SdkConfig {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SdkConfig sSdkConfig;

    private boolean requestRefundOrder;//本渠道开关
    private boolean allOpen;//全渠道开关
    private boolean elvaNo;//是否提交游族联运渠道
    private boolean forceShow;//是否强制显示
    private boolean otherRefundStatus;//其他渠道是否有退款
    private String channelHint;
    private String otherChannelHint;
    private String guideHint;

    /**
     * synchronized so two threads calling first at once still share one instance.
     */
    public static synchronized SdkConfig getInstance() {
        if (sSdkConfig == null) {
            sSdkConfig = new SdkConfig();
        }
        return sSdkConfig;
    }

    public boolean isRequestRefundOrder() {
        return requestRefundOrder;
    }

    public void setRequestRefundOrder(boolean requestRefundOrder) {
        this.requestRefundOrder = requestRefundOrder;
    }

    public boolean isAllOpen() {
        return allOpen;
    }

    public void setAllOpen(boolean allOpen) {
        this.allOpen = allOpen;
    }

    public boolean isElvaNo() {
        return elvaNo;
    }

    public void setElvaNo(boolean elvaNo) {
        this.elvaNo = elvaNo;
    }

    public boolean isForceShow() {
        return forceShow;
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public boolean isOtherRefundStatus() {
        return otherRefundStatus;
    }

    public void setOtherRefundStatus(boolean otherRefundStatus) {
        this.otherRefundStatus = otherRefundStatus;
    }

    public String getChannelHint() {
        return channelHint;
    }

    public void setChannelHint(String channelHint) {
        this.channelHint = channelHint;
    }

    public String getOtherChannelHint() {
        return otherChannelHint;
    }

    public void setOtherChannelHint(String otherChannelHint) {
        this.otherChannelHint = otherChannelHint;
    }

    public String getGuideHint() {
        return guideHint;
    }

    public void setGuideHint(String guideHint) {
        this.guideHint = guideHint;
    }
}
