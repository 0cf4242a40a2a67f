/*
 * Runs a one-time permission prompt. On first use it overlays an explanatory panel whose HTML text
 * comes from an assets file; after the user confirms, it records that in PlayerPrefs and requests
 * the storage and phone-state permissions. Denials are time-stamped, so a permission the system
 * would explain again is only requested after two days. The listener's onComplete is the one
 * signal that the flow has ended, whether or not anything was asked. PlayerPrefs must be
 * initialised first; otherwise the flag always reads 0, writes are dropped and the panel shows on
 * every call.
 */
package com.tencent.tmgp;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.util.ArrayList;

public class PermissionChecker {

    private PermissionListener mListener;
    private Activity mActivity;
    private View mDialogView;
    private TextView mTextView;
    private TextView mTitleView;
    private Button mConfirmButton;
    private Button mQuitButton;

    /**
     * Permissions requested by this flow, each checked separately in getUnCheckedPermissions.
     */
    private static String[] sPermissionList = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * OnRequestPermissionsResult does not check this code, so the caller must pass it only the
     * results for this request.
     */
    private static int sPermissionCode = 100;

    public void Check(Activity activity, PermissionListener listener)
    {
        mActivity = activity;
        mListener = listener;

        // Flag 0 means the panel has never been confirmed; only the confirm button sets it to 1.
        if (PlayerPrefs.getInt("CheckPermissions", 0) == 0)
        {
            showDialog();
        }
        else
        {
            if (mListener != null)
            {
                mListener.onComplete();
            }
        }
    }

    /**
     * The listener is notified first, and then each result is stored. A denied permission gets the
     * current time in seconds under its own name as key; a granted one has that key removed. The
     * loop expects grantResults to be at least as long as permissions.
     */
    public void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (mListener != null)
        {
            mListener.onComplete();
        }
        long s = System.currentTimeMillis();
        s = s / 1000;
        for (int i = 0; i < permissions.length; i++)
        {

            if (grantResults[i] == PackageManager.PERMISSION_DENIED)
            {
                PlayerPrefs.setLong(permissions[i], s);
            }
            else
            {
                PlayerPrefs.deleteKey(permissions[i]);
            }
        }
    }

    /**
     * An empty list means there is nothing to ask, so completion is reported directly.
     */
    private void requestPermissions()
    {
        String[] unGranted = getUnCheckedPermissions();
        if (unGranted != null && unGranted.length > 0)
        {
            ActivityCompat.requestPermissions(mActivity,
                    unGranted, sPermissionCode);
        }
        else
        {
            if (mListener != null)
            {
                mListener.onComplete();
            }
        }
    }

    /**
     * An ungranted permission without a rationale is always asked. One with a rationale is asked
     * only once 172800 seconds (two days) have passed since its stored denial; a denial at t=1000
     * becomes eligible at t=173800. A missing timestamp reads as 0, which makes the permission
     * eligible at once.
     */
    private String[] getUnCheckedPermissions()
    {
        ArrayList<String> permissions = new ArrayList<String>();
        for (String permission : sPermissionList)
        {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED)
            {
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                        permission))
                {
                    long s = PlayerPrefs.getLong(permission, 0);
                    long currTime = System.currentTimeMillis() / 1000;
                    if ((currTime - s) >= (2L * 24 * 60 * 60))
                    {
                        permissions.add(permission);
                    }
                }
                else
                {
                    permissions.add(permission);
                }

            }
        }
        return permissions.toArray(new String[permissions.size()]);
    }

    private void showDialog()
    {

        // Inflated without a parent and added over the activity's content at full size, so it
        // covers the existing views.
        mDialogView = mActivity.getLayoutInflater()
                .inflate(R.layout.ssk_layout, null);

        RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mActivity.addContentView(mDialogView, relParam);

        mTextView = (TextView)mDialogView.findViewById(R.id.ssk_content);
        mTitleView = (TextView)mDialogView.findViewById(R.id.ssk_title);
        mConfirmButton = (Button)mDialogView.findViewById(R.id.ssk_confirm_btn);
        mQuitButton = (Button)mDialogView.findViewById(R.id.ssk_quit_btn);

        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mConfirmButton.setText(mActivity.getString(R.string.ssk_confirm));
        mQuitButton.setText(mActivity.getString(R.string.ssk_cancel));
        mTitleView.setText(mActivity.getString(R.string.ssk_permission));
        setHtml(mActivity.getString(R.string.permession_file));

        // Only the confirm button can dismiss the panel.
        mQuitButton.setVisibility(View.GONE);

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup)mDialogView.getParent()).removeView(mDialogView);
                PlayerPrefs.setInt("CheckPermissions", 1);
                requestPermissions();
            }
        });
    }

    /**
     * Sizes the buffer from available(), reads once and decodes with the platform default charset.
     * Any failure is only printed, and the text view stays empty.
     */
    private void setHtml(String fileName)
    {
        try
        {
            InputStream inputStream = mActivity.getAssets().open(fileName);
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            String text = new String(buffer);

            mTextView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Forwards touches to the panel once it has been created; before that, the event is reported
     * as handled.
     */
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if (mDialogView == null)
        {
            return true;
        }
        return mDialogView.dispatchTouchEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        if (mDialogView == null)
        {
            return true;
        }
        return mDialogView.onTouchEvent(event);
    }
}
