package com.galratix.games.android.util.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A dialog with a title, a message and up to two buttons; it closes only through them.
 */
public class SimpleAlertDialog {
    private final String title;
    private final String message;
    private final String negativeLabel;
    private final Runnable onNegative;
    private final String positiveLabel;
    private final Runnable onPositive;

    public SimpleAlertDialog(String title, String message, String negativeLabel, Runnable onNegative,
                             String positiveLabel, Runnable onPositive) {
        this.title = title;
        this.message = message;
        this.negativeLabel = negativeLabel;
        this.onNegative = onNegative;
        this.positiveLabel = positiveLabel;
        this.onPositive = onPositive;
    }

    /**
     * Shows the dialog on the activity's UI thread, so it may be called from any thread.
     */
    public void show(final Activity activity) {
        activity.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false);
            if (negativeLabel != null) {
                builder.setNegativeButton(negativeLabel, (dialog, which) -> run(onNegative));
            }
            if (positiveLabel != null) {
                builder.setPositiveButton(positiveLabel, (dialog, which) -> run(onPositive));
            }
            builder.show();
        });
    }

    private static void run(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
