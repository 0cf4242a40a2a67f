// Stand-in for the Facebook share dialog (see com.facebook.internal.FacebookDialogBase).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/**
 * Unlike the Facebook SDK, canShow here accepts all non-null content.
 */
public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
    public ShareDialog(Activity activity) {
        super(activity, 0xFB01);
    }

    ShareDialog(Activity activity, int requestCode) {
        super(activity, requestCode);
    }

    @Override
    protected Sharer.Result result(Intent data) {
        return new Sharer.Result(data == null ? null : data.getStringExtra("postId"));
    }
}
