// Stand-in for the Facebook game request dialog (see com.facebook.internal.FacebookDialogBase): the
// recipients come back in the result's "to" extra.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {
    public static class Result {
        private final List<String> recipients;

        Result(List<String> recipients) {
            this.recipients = recipients;
        }

        public List<String> getRequestRecipients() { return recipients; }
    }

    public GameRequestDialog(Activity activity) {
        super(activity, 0xFB03);
    }

    @Override
    protected Result result(Intent data) {
        return new Result(data == null ? null : data.getStringArrayListExtra("to"));
    }
}
