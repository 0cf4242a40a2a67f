// Stand-in for the Facebook friend finder (see FacebookDialogBase).
package com.facebook.gamingservices;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;

public class FriendFinderDialog extends FacebookDialogBase<Void, FriendFinderDialog.Result> {
    public static class Result {
    }

    public FriendFinderDialog(Activity activity) {
        super(activity, 0xFB04);
    }

    public void show() {
        show(null);
    }

    @Override
    protected Result result(Intent data) {
        return new Result();
    }
}
