/*
 * Builds the consent panel: inflates a layout found by resource name into this RelativeLayout,
 * finds the content text view and the reject and confirm buttons by name, and forwards button
 * clicks to a single OnClickListener. Content can be plain text or HTML, whose links become
 * tappable through LinkMovementMethod. After onDestroy clears the references, the setters and
 * button clicks do nothing.
 */
package com.tencent.gcloud.msdk.core.policy;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MSDKPolicyLayout extends RelativeLayout {

    private Activity mContext;
    private RelativeLayout mPolicyLayout;
    private TextView mPolicyContentTV;
    private Button mPolicyRejectBtn;
    private Button mPolicyConfirmBtn;
    private OnClickListener mListener;

    /**
     * Callback for the two buttons; clicks that arrive before setOnClickListener is called are
     * ignored.
     */
    public interface OnClickListener {
        void onRejectBtnClick();
        void onConfirmBtnClick();
    }

    void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public MSDKPolicyLayout(Context context) {
        super(context);
        initPolicyLayout(context);
    }

    public MSDKPolicyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPolicyLayout(context);
    }

    private void initPolicyLayout(Context context) {
        // The context must be an Activity; otherwise the cast throws and the view is not built.
        mContext = (Activity) context;
        int layoutId = MSDKPolicyResourceUtil.getLayoutId(context, "msdk_policy_layout");
        // With a root given, inflate attaches the layout to this view and returns the root, so
        // mPolicyLayout refers to this view itself.
        mPolicyLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, this);

        int contentId = MSDKPolicyResourceUtil.getId(context, "msdk_policy_content_tv");
        // If the inflated layout has no view with this id, findViewById returns null and the next
        // line throws.
        mPolicyContentTV = mPolicyLayout.findViewById(contentId);
        mPolicyContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        mPolicyContentTV.setClickable(false);

        int rejectId = MSDKPolicyResourceUtil.getId(context, "msdk_policy_reject_btn");
        mPolicyRejectBtn = mPolicyLayout.findViewById(rejectId);
        mPolicyRejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    MSDKPolicyLog.d(mContext, MSDKPolicyHelper.MSDK_POLICY_ACTIVITY_TAG, "PolicyLayout - Reject Button Click");
                    mListener.onRejectBtnClick();
                }
            }
        });

        int confirmId = MSDKPolicyResourceUtil.getId(context, "msdk_policy_confirm_btn");
        mPolicyConfirmBtn = mPolicyLayout.findViewById(confirmId);
        mPolicyConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    MSDKPolicyLog.d(mContext, MSDKPolicyHelper.MSDK_POLICY_ACTIVITY_TAG, "PolicyLayout - Confirm Button Click");
                    mListener.onConfirmBtnClick();
                }
            }
        });
    }

    public void setPolicyContent(CharSequence content) {
        if (null != mPolicyContentTV) {
            mPolicyContentTV.setText(content);
        }
    }

    public void setPolicyContentWithHtml(String content) {
        // FROM_HTML_MODE_COMPACT requires API level 24 or later.
        setPolicyContent(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
    }

    /**
     * Since mPolicyLayout is this view, this shows or hides the whole panel.
     */
    public void setLayoutVisibility(int visibility) {
        if (null != mPolicyLayout) {
            mPolicyLayout.setVisibility(visibility);
        }
    }

    /**
     * Clearing the fields turns later setter calls and button clicks into no-ops through their
     * null checks; the view is not removed from its parent here.
     */
    public void onDestroy() {
        mContext = null;
        mListener = null;
        mPolicyLayout = null;
        mPolicyContentTV = null;
        mPolicyRejectBtn = null;
        mPolicyConfirmBtn = null;
    }

}
