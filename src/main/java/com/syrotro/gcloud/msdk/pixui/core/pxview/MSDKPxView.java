/*
 * Manages one WebView added to the activity's content frame, with its margins and size kept in one
 * LayoutParams object. Each setting is stored in a field first, so values set before addView are
 * applied when addView creates the WebView, and it is created only once. Each operation reports to
 * the callback with the sequence id, the view id and code 0; addView reports 11 when no activity
 * has been set. The activity is static and shared by every view.
 */
package com.syrotro.gcloud.msdk.pixui.core.pxview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * One web view laid over the game activity's content at a position and size; each operation runs
 * on the UI thread and reports to the callback.
 */
public class MSDKPxView {
    /**
     * Shared by every instance and used both as the parent and as the UI-thread target;
     * setActivity must be called before views are added.
     */
    private static Activity sActivity;
    private final String mSeqId;
    private final int mViewId;
    private MSDKPxViewCallback mCallback;
    private WebView mWebView;
    /**
     * Starts as MATCH_PARENT both ways with zero margins, so a view that never gets setSize fills
     * the content frame. setPosition and setSize change this same object.
     */
    private final FrameLayout.LayoutParams mParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private String mUrl;
    private boolean mVisible = true;

    public static void setActivity(Activity activity) {
        sActivity = activity;
    }

    public MSDKPxView(String seqId, int viewId) {
        mSeqId = seqId;
        mViewId = viewId;
    }

    public void setCallback(MSDKPxViewCallback callback) {
        mCallback = callback;
    }

    public void addView() {
        final Activity activity = sActivity;
        if (activity == null) {
            // setCallback must have been called before addView, because both this report and the
            // success report use mCallback.
            mCallback.onViewAdded(mSeqId, mViewId, 11, "no activity to add the view to");
            return;
        }
        activity.runOnUiThread(() -> {
            // A second addView on a live view creates nothing and just reports success again.
            if (mWebView == null) {
                mWebView = new WebView(activity);
                mWebView.setVisibility(mVisible ? View.VISIBLE : View.GONE);
                // Applies a URL that loadUrl stored before the view existed.
                if (mUrl != null) mWebView.loadUrl(mUrl);
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mWebView, mParams);
            }
            mCallback.onViewAdded(mSeqId, mViewId, 0, "");
        });
    }

    public void setPosition(int x, int y) {
        onUi(() -> {
            mParams.leftMargin = x;
            mParams.topMargin = y;
            if (mWebView != null) mWebView.setLayoutParams(mParams);
            mCallback.onSetPosition(mSeqId, mViewId, 0, "");
        });
    }

    public void setSize(int width, int height) {
        onUi(() -> {
            mParams.width = width;
            mParams.height = height;
            if (mWebView != null) mWebView.setLayoutParams(mParams);
            mCallback.onSetSize(mSeqId, mViewId, 0, "");
        });
    }

    public void loadUrl(String url) {
        onUi(() -> {
            mUrl = url;
            if (mWebView != null) mWebView.loadUrl(url);
            mCallback.onLoadUrl(mSeqId, mViewId, 0, "");
        });
    }

    public void setVisibility(boolean visible) {
        onUi(() -> {
            mVisible = visible;
            if (mWebView != null) mWebView.setVisibility(visible ? View.VISIBLE : View.GONE);
            mCallback.onSetVisibility(mSeqId, mViewId, 0, "");
        });
    }

    /**
     * Reads the field without going to the UI thread. Right after setVisibility, before the posted
     * action runs, this may still return the old value.
     */
    public boolean isVisible() {
        return mVisible;
    }

    public void remove() {
        onUi(() -> {
            if (mWebView != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.destroy();
                mWebView = null;
            }
            mCallback.onViewRemoved(mSeqId, mViewId, 0, "");
        });
    }

    /**
     * With no activity set, the action runs at once on the caller's thread, so fields are still
     * updated and the callback still called.
     */
    private static void onUi(Runnable action) {
        Activity activity = sActivity;
        if (activity != null) activity.runOnUiThread(action);
        else action.run();
    }
}
