/*
 * Watches a root view's layouts and, once layouts have been quiet for one second, walks the view
 * tree on the monitor thread and reports what a collector gathers. Each global layout cancels any
 * pending scan and schedules a new one, so a burst of layouts leads to a single scan. The scan
 * recurses through visible, non-empty views and passes each one to the collector with a path
 * string. It then hands a non-empty result list to the reporter and to the registered big bitmap
 * listeners.
 */
package com.tds.bugly.proguard;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tds.bugly.common.thread.ThreadManager;
import com.tds.bugly.common.util.ClassUtil;
import com.tds.rmonitor.base.plugin.listener.IBaseListener;
import com.tds.rmonitor.base.plugin.listener.ListenerManager;
import com.tds.rmonitor.common.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RootViewDetectListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final String TAG = "RMonitor_BigBitmap_RootViewDetectListener";
    public static final int MSG_DETECT = 0;
    public static final Long DETECT_DELAY_MS = 1000L;

    public final String rootName;
    public final ViewCollector collector;
    public final ViewReporter reporter;
    /**
     * Held weakly so the listener does not keep the root view alive; if the view has been
     * collected, the scan is skipped.
     */
    public final WeakReference<View> rootView;

    public final Handler handler = new Handler(ThreadManager.getMonitorThreadLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Only a root that is still reachable and is a ViewGroup is scanned; any error is
                // logged and the scan ends.
                if (rootView != null && RootViewDetectListener.this.rootView.get() != null
                        && RootViewDetectListener.this.rootView.get() instanceof ViewGroup) {
                    List<ViewInfo> viewInfoList = new ArrayList<>();
                    collectViews(viewInfoList, rootName,
                            ClassUtil.getClassName(RootViewDetectListener.this.rootView.get(), null),
                            RootViewDetectListener.this.rootView.get());

                    // An empty list, for example when the root is GONE or has zero size, reports
                    // nothing.
                    if (viewInfoList.size() > 0) {
                        reportViews(viewInfoList);
                    }
                }
            } catch (Throwable t) {
                Logger.INSTANCE.exception(TAG, t);
            }
        }
    };

    public RootViewDetectListener(String rootName, View rootView, ViewCollector collector, ViewReporter reporter) {
        this.rootName = rootName;
        this.rootView = new WeakReference<>(rootView);
        this.collector = collector;
        this.reporter = reporter;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the queued message first debounces layouts: three layouts 200 ms apart give one
        // scan 1000 ms after the last one.
        handler.removeMessages(MSG_DETECT);
        handler.sendEmptyMessageDelayed(MSG_DETECT, DETECT_DELAY_MS);
    }

    public final void collectViews(List<ViewInfo> viewInfoList, String rootName, String className, View view) {
        // A GONE or zero-sized view is skipped along with its whole subtree, because children are
        // visited only after this check.
        if (view == null || view.getVisibility() == View.GONE
                || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }

        collector.collect(viewInfoList, rootName, className, view);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child != null) {
                        // The path appends the child's class name, obtained with its index, after
                        // the parent's path, separated by a newline.
                        String newClassName = className + " \n " + ClassUtil.getClassName(child, i);
                        collectViews(viewInfoList, rootName, newClassName, child);
                    }
                }
            }
        }
    }

    public final void reportViews(List<ViewInfo> viewList) {
        reporter.report(viewList);
        // The reporter always receives the list; in the listener list, only BigBitmapListener
        // instances are notified and the others are skipped.
        for (IBaseListener listener : ListenerManager.bigBitmapListener.getListenerList()) {
            if (listener instanceof BigBitmapListener) {
                ((BigBitmapListener) listener).onDetected(viewList);
            }
        }
    }
}
