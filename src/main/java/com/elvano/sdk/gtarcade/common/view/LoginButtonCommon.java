/*
 * Builds a fixed-size login button in code as a RelativeLayout holding an icon, a label and a
 * hidden overlay, and picks one of two layouts when it is constructed. Both layouts read their
 * width and height from named integer resources and convert them from dp to pixels. Callers then
 * restyle the button through the text, typeface, icon and background setters. The icon and label
 * are created once and kept in fields, so every setter acts on the same child views, and each
 * public setter checks for null before touching them.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;

public class LoginButtonCommon extends RelativeLayout {

    /**
     * Each init method sets this before it calls any create helper, because the helpers convert dp
     * with this field and not with their context parameter.
     */
    private Context mContext;
    private CustomTextView mTvText;
    private ImageView mImageView;
    /**
     * The icon always gets this id so the label's END_OF rule can point at it. The rule is
     * resolved at layout time, so creating the label before the icon still works.
     */
    private int mImageViewId = 1;
    private ImageView mSelectStateView;

    /**
     * When Tools.isShowVKLogin returns true, the centered layout is built and isRecommend is
     * ignored. Otherwise the flag picks the background drawable, the icon size and margin, and the
     * label color and margin.
     */
    public LoginButtonCommon(Context context, boolean isRecommend) {
        super(context);
        if (Tools.isShowVKLogin(context)) {
            initCenter(context);
        } else {
            init(context, isRecommend);
        }
    }

    private void initCenter(Context context) {
        mContext = context;
        setBackgroundColor(Color.parseColor("#19FFFFFF"));
        mTvText = createTextView(context, false);
        mImageView = createImageView(context, false, true);
        // A horizontal LinearLayout centered in the button places the icon and then the label in
        // the order they are added. The RelativeLayout rules set on those two children do not
        // position them inside it.
        LinearLayout realBody = new LinearLayout(mContext);
        realBody.setOrientation(LinearLayout.HORIZONTAL);
        realBody.setGravity(Gravity.CENTER);
        LayoutParams realBodyLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        realBodyLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        realBody.setLayoutParams(realBodyLayoutParams);

        realBody.addView(mImageView);
        realBody.addView(mTvText);
        addView(realBody);
        // Added after the content so it draws on top of it. It has no layout rules, so it sits at
        // the button's top-left corner.
        mSelectStateView = createSelectView(context);
        addView(mSelectStateView);
        int widthInteger = Tools.getInteger(mContext, "btn_login_width", "integer");
        int heightInteger = Tools.getInteger(mContext, "btn_login_height", "integer");
        // This replaces any earlier params, so a parent gets the resource-defined size unless it
        // passes its own params to addView.
        LayoutParams layoutParams = new LayoutParams(LayoutUtils.dpToPx(mContext, widthInteger), LayoutUtils.dpToPx(mContext, heightInteger));
        setLayoutParams(layoutParams);
    }

    private void init(Context context, boolean isRecommend) {
        mContext = context;
        if (isRecommend) {
            setBackground(DrawableUtils.getDrawable(context, "yz_ic_login_btn_bg_recommend"));
        } else {
            setBackground(DrawableUtils.getDrawable(context, "yz_ic_login_btn_bg"));
        }
        mTvText = createTextView(context, isRecommend);
        mImageView = createImageView(context, isRecommend, false);
        mSelectStateView = createSelectView(context);
        // The children are added straight to this RelativeLayout, so the label's END_OF and
        // CENTER_VERTICAL rules place it beside the vertically centered icon. The overlay is added
        // last, so it draws above both.
        addView(mImageView);
        addView(mTvText);
        addView(mSelectStateView);
        int widthInteger = Tools.getInteger(mContext, "btn_login_width", "integer");
        int heightInteger = Tools.getInteger(mContext, "btn_login_height", "integer");
        LayoutParams layoutParams = new LayoutParams(LayoutUtils.dpToPx(mContext, widthInteger), LayoutUtils.dpToPx(mContext, heightInteger));
        setLayoutParams(layoutParams);
    }

    /**
     * Takes a View visibility constant. The overlay starts GONE, so nothing shows until a caller
     * passes VISIBLE.
     */
    public void setSelectCurrentView(int visibility){
        if(mSelectStateView != null){
            mSelectStateView.setVisibility(visibility);
        }
    }

    private ImageView createSelectView(Context context) {
        ImageView selectView = new ImageView(context);
        // The overlay uses a fixed 237 by 56 dp size, which is not taken from the resource-defined
        // button size.
        LayoutParams layoutParams = new LayoutParams(LayoutUtils.dpToPx(mContext, 237), LayoutUtils.dpToPx(mContext, 56));
        selectView.setBackground(DrawableUtils.getDrawable(mContext,"yz_ic_login_btn_select"));
        selectView.setLayoutParams(layoutParams);
        selectView.setVisibility(GONE);
        return selectView;
    }

    /**
     * Recommended icons are 25 dp square with a resource-defined left margin. Centered icons are
     * 35 dp with no margin, since the LinearLayout centers them. All other icons are 35 dp and use
     * the btn_login_margin_left margin.
     */
    private ImageView createImageView(Context context, boolean isRecommend, boolean isCenter) {
        ImageView imageView = new ImageView(context);
        LayoutParams layoutParams;
        if (isRecommend) {
            layoutParams = new LayoutParams(LayoutUtils.dpToPx(mContext, 25),
                    LayoutUtils.dpToPx(mContext, 25));
            int margin_left_google = Tools.getInteger(mContext, "btn_login_margin_left_google_recommend", "integer");
            layoutParams.leftMargin = LayoutUtils.dpToPx(mContext, margin_left_google);
        } else {
            if (isCenter) {
                layoutParams = new LayoutParams(LayoutUtils.dpToPx(mContext, 35),
                        LayoutUtils.dpToPx(mContext, 35));
            } else {
                layoutParams = new LayoutParams(LayoutUtils.dpToPx(mContext, 35),
                        LayoutUtils.dpToPx(mContext, 35));
                int margin_left = Tools.getInteger(mContext, "btn_login_margin_left", "integer");
                layoutParams.leftMargin = LayoutUtils.dpToPx(mContext, margin_left);
            }
        }
        // Every button reuses the same id for its icon. The id only has to be unique among this
        // button's children for END_OF to resolve.
        imageView.setId(mImageViewId);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private CustomTextView createTextView(Context context, boolean isRecommend) {
        CustomTextView view = new CustomTextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(END_OF, mImageViewId);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        if (isRecommend) {
            view.setTextColor(0xff333333);
            layoutParams.leftMargin = LayoutUtils.dpToPx(mContext, 11);
        } else {
            view.setTextColor(0xffffffff);
            layoutParams.leftMargin = LayoutUtils.dpToPx(mContext, 6);
        }
        // spToPx already gives pixels, so the size is set in COMPLEX_UNIT_PX to keep it from being
        // scaled a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtils.spToPx(context, 15));
        view.setLayoutParams(layoutParams);
        return view;
    }

    public void setLoginButtonText(String text) {
        if (mTvText != null)
            mTvText.setText(text);
    }

    public void setLoginButtonTextTypeface(Typeface typeface) {
        if (mTvText != null)
            mTvText.setTypeface(typeface);
    }

    /**
     * Looks up the drawable by name and sets it as the icon's background, so it is stretched to
     * the icon's fixed square instead of keeping its own size.
     */
    public void setLoginButtonIcon(String imgUri) {
        if (mImageView != null && mContext != null) {
            mImageView.setBackground(DrawableUtils.getDrawable(mContext, imgUri));
        }
    }

    /**
     * Replaces the background chosen during construction, including the plain color used by the
     * centered layout.
     */
    public void setLoginButtonBg(String imgUri) {
        if (mContext != null) {
            setBackground(DrawableUtils.getDrawable(mContext, imgUri));
        }
    }
}
