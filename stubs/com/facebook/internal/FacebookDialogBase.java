// Stand-in for the Facebook SDK's dialogs (outside share/message/request services, not part of this
// build): show records the content and starts the dialog's activity for result on the given
// activity; the answer comes back as that activity's result (RESULT_OK: success, or the "error"
// extra; other codes: cancel), only from a caller's own call, through the CallbackManager.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    public static final String ACTION = "com.facebook.stand-in.DIALOG";
    /** The content of each dialog shown, in order. */
    public static final List<Object> shown = Collections.synchronizedList(new ArrayList<>());
    private final Activity activity;
    private final int requestCode;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    protected abstract RESULT result(Intent data);

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        callbackManager.registerDialogHandler(requestCode, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra("error");
            if (resultCode != Activity.RESULT_OK) callback.onCancel();
            else if (error != null) callback.onError(new FacebookException(error));
            else callback.onSuccess(result(data));
        });
    }

    public boolean canShow(CONTENT content) {
        return content != null;
    }

    public void show(CONTENT content) {
        shown.add(content);
        activity.startActivityForResult(new Intent(ACTION).putExtra("dialog", getClass().getSimpleName()), requestCode);
    }
}
