/*
 * Implements IFriday by forwarding to two process-wide singletons. init attaches the activity to
 * the view manager, hands the callback to the message center and initializes ImageLoader. call
 * passes command and body bytes straight to the message center.
 */
package com.tencent.friday.uikit;

import android.app.Activity;

import com.tencent.friday.uikit.c.IMsgCenter;
import com.tencent.friday.uikit.c.MsgCenter;
import com.tencent.friday.uikit.d.IViewManager;
import com.tencent.friday.uikit.d.ViewManager;

public class FridayProvider implements IFriday {
    private IViewManager mViewManager;

    private IMsgCenter mMsgCenter;

    public FridayProvider() {
        mMsgCenter = MsgCenter.getInstance();
        mViewManager = ViewManager.getInstance();
    }

    @Override
    public void call(byte[] cmd, byte[] body) {
        mMsgCenter.call(cmd, body);
    }

    @Override
    public void init(Activity activity, IFridayCallBack schedule) {
        mViewManager.attach(activity);
        mMsgCenter.setCallBack(schedule);
        com.tencent.friday.uikit.a.a.ImageLoader.init();
    }

    @Override
    public void release() {
        // Undoes both registrations that init made, in the same order.
        mViewManager.detach();
        mMsgCenter.clearCallBack();
    }
}
