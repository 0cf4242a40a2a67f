package com.tencent.friday.uikit;

import android.app.Activity;

import com.tencent.friday.uikit.c.a;
import com.tencent.friday.uikit.c.b;
import com.tencent.friday.uikit.d.b_2;
import com.tencent.friday.uikit.d.c_2;

/**
 * Forwards each IFriday call to a message center and a view manager, both obtained from static
 * accessors when the provider is constructed.
 */
public class FridayProvider implements IFriday {
    private b_2 mViewManager;

    private a mMsgCenter;

    public FridayProvider() {
        mMsgCenter = b.b();
        mViewManager = c_2.b();
    }

    @Override
    public void call(byte[] cmd, byte[] body) {
        // cmd and body are passed through unchanged, with no null or length check here.
        mMsgCenter.a(cmd, body);
    }

    @Override
    public void init(Activity activity, IFridayCallBack schedule) {
        mViewManager.a(activity);
        mMsgCenter.a(schedule);
        com.tencent.friday.uikit.a.a.a.a();
    }

    @Override
    public void release() {
        mViewManager.a();
        mMsgCenter.a();
    }
}
