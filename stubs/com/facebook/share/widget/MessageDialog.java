// Stand-in for the Facebook messenger dialog (see com.facebook.internal.FacebookDialogBase).
package com.facebook.share.widget;

import android.app.Activity;

public class MessageDialog extends ShareDialog {
    public MessageDialog(Activity activity) {
        super(activity, 0xFB02);
    }
}
