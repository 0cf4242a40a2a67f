/*
 * Shows one maintenance notice as a dialog that only its button can close: onCreateDialog removes
 * the title and turns off back and outside-touch cancel, onCreateView fills the layout with the
 * notice's title and HTML description, and onStart caps the width. The notice is held in a field
 * set by newInstance rather than in arguments, and the fragment is retained across configuration
 * changes so that field and the close callback survive. The button dismisses the dialog and then
 * calls the OnCloseCallback.
 */
package com.galratix.games.android.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galratix.games.android.util.view.ViewUtil;
import com.galratix.games.api.store.MaintenanceInfoModel.Maintenance;
import com.galratix.games.log.Log;
import com.galratix.games.util.StringUtil;

public class DmmGamesMaintenanceDialogFragment extends DialogFragment {

    private static final int DIALOG_MAX_WIDTH_DP = 380;

    public interface OnCloseCallback {
        void onClose(Maintenance maintenance);
    }

    public static DmmGamesMaintenanceDialogFragment newInstance(Maintenance maintenance) {
        DmmGamesMaintenanceDialogFragment fragment = new DmmGamesMaintenanceDialogFragment();
        fragment.maintenance = maintenance;
        // Retention keeps the maintenance field, which is not saved in any Bundle, after the
        // activity is recreated.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            // Clearing the dismiss message stops the retained fragment from being dismissed when
            // its view is torn down during a configuration change.
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public synchronized void setOnCloseCallback(OnCloseCallback callback) {
        closeCallback = callback;
    }

    private synchronized OnCloseCallback getCallback() {
        return closeCallback;
    }

    private Context getContextForPrivate() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return activity.getApplicationContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Wider screens get a fixed 380dp window converted to pixels, narrower ones full width;
        // for example a 411dp-wide display gets 380dp, while a 360dp one matches parent.
        if (ViewUtil.getDisplayWidthDp(getContextForPrivate()) > DIALOG_MAX_WIDTH_DP) {
            window.setLayout(ViewUtil.convertDp2Px(getContextForPrivate(), DIALOG_MAX_WIDTH_DP), WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setupView(inflater.inflate(R.layout.dialog_maintenance, container, false));
    }

    private View setupView(View view) {
        if (view == null) {
            return null;
        }

        TextView title = (TextView)view.findViewById(R.id.maintenance_title);
        String t = maintenance.getTitle();
        // An empty title falls back to the default title string.
        if (StringUtil.isEmpty(t)) {
            t = getString(R.string.maintenance_dialog_default_title);
        }
        title.setText(t);

        TextView message = (TextView)view.findViewById(R.id.maintenance_message);
        String d = maintenance.getDescription();
        // Escaped angle brackets are turned back into tags before Html.fromHtml, so
        // "&lt;b&gt;Hi&lt;/b&gt;" renders as a bold Hi; LinkMovementMethod then makes links in the
        // text tappable.
        d = d.replace("&lt;", "<");
        d = d.replace("&gt;", ">");
        message.setText(Html.fromHtml(d));
        message.setMovementMethod(LinkMovementMethod.getInstance());

        View button = view.findViewById(R.id.maintenance_button);

        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                OnCloseCallback callback = getCallback();
                if (callback != null) {
                    // Exceptions from the callback are logged, not rethrown, so they do not escape
                    // the click handler.
                    try {
                        callback.onClose(maintenance);
                    } catch (Throwable t) {
                        t.printStackTrace(Log.err());
                    }
                }
            }
        });
        return view;
    }

    private Maintenance maintenance;

    private OnCloseCallback closeCallback;
}
