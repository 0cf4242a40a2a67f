/*
 * Builds one row of a bind-account list in code: a 229x46dp left box holding a provider icon and
 * label, and a 94x46dp right box holding a bind-status label with a hidden selection overlay. The
 * constructor picks either a flat-color VK style or a drawable style, and initCommon creates every
 * child view, so the public setters only change text, images, colors and listeners on views that
 * already exist. setBindStatus swaps the right label's text and the right box's background by
 * LoginMethod.Status. Each provider click setter installs its listener on that same right-hand
 * label.
 */
package com.elvano.sdk.gtarcade.module.account.bind.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;
import com.elvano.sdk.gtarcade.module.base.LoginMethod;

@SuppressLint("NewApi")
public class BindChooseItemLayout extends RelativeLayout
{
    private CustomTextView mTvTextLeft;
    private CustomTextView mTvTextBind;
    private ImageView      mImageView;
    private ImageView      mSelectStateView;
    private Context        mContext;
    private int            mImageViewId = 1;
    RelativeLayout         rightContainer;

    /**
     * When Tools.isShowVKLogin returns true the VK style wins and isFbLogin is ignored; otherwise
     * isFbLogin only chooses between the recommended and the plain background drawable for both
     * boxes.
     */
    public BindChooseItemLayout(Context context, boolean isFbLogin)
    {
        super(context);
        if (Tools.isShowVKLogin(context))
        {
            initCommon(context, true, false);
        }
        else
        {
            initCommon(context, false, isFbLogin);
        }
    }

    private void initCommon(Context context, boolean isVKLogin, boolean isFbRecommend)
    {
        mContext = context;
        // realLayout wraps its two boxes and is centered in this row, so the visible content is
        // 229 + 5 + 94 = 328dp wide and sits in the middle of the row.
        RelativeLayout realLayout = new RelativeLayout(mContext);
        LayoutParams realParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        realParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        realLayout.setLayoutParams(realParam);

        RelativeLayout leftContainer = new RelativeLayout(context);
        // The left box needs an id because the right box is placed with a RIGHT_OF rule against
        // it.
        int leftContainerId = generateViewId();
        leftContainer.setId(leftContainerId);
        LayoutParams leftContainerParam = new LayoutParams(LayoutUtils.dpToPx(mContext, 229),
                LayoutUtils.dpToPx(mContext, 46));
        leftContainerParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        leftContainer.setPadding(LayoutUtils.dpToPx(mContext, 14), 0, LayoutUtils.dpToPx(mContext, 14), 0);
        // The left box takes no clicks itself; every click setter below attaches to the right-hand
        // label instead.
        leftContainer.setClickable(false);

        if (isVKLogin)
        {
            leftContainer.setBackgroundColor(Color.parseColor("#19FFFFFF"));
            leftContainer.setGravity(Gravity.CENTER);
        }
        else
        {
            leftContainer.setBackground(DrawableUtils.getDrawable(context,
                    isFbRecommend ? "yz_ic_login_btn_bg_recommend" : "yz_ic_login_btn_bg"));
        }
        leftContainer.setLayoutParams(leftContainerParam);

        // The label's END_OF rule points at mImageViewId, which createImageView gives the icon, so
        // both must stay in this same RelativeLayout for the label to sit right after the icon.
        mTvTextLeft = createTextView(context, false);
        String vk = Tools.getString(context, "gta_vk");
        if (Tools.isSawaLoginModel())
        {
            vk.replace("GTarcade", "Sawa");
        }
        // isVKLogin goes in as the third argument: in VK style the icon is 25x25dp with no left
        // margin, otherwise 35x35dp with the btn_login_margin_left margin. The second argument is
        // false here.
        mImageView = createImageView(context, false, isVKLogin);
        leftContainer.addView(mImageView);
        leftContainer.addView(mTvTextLeft);

        rightContainer = new RelativeLayout(context);
        LayoutParams rightContainerParam = new LayoutParams(LayoutUtils.dpToPx(context, 94), LayoutUtils.dpToPx(context, 46));
        rightContainerParam.addRule(RelativeLayout.RIGHT_OF, leftContainerId);
        rightContainerParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rightContainerParam.leftMargin = LayoutUtils.dpToPx(context, 5);
        // The right box takes the same styling choice as the left box so the pair matches;
        // setBindStatus later replaces this background for BOUND and UNBOUND.
        if (isVKLogin)
        {
            rightContainer.setBackgroundColor(Color.parseColor("#19FFFFFF"));
            rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        }
        else
        {
            rightContainer.setBackground(DrawableUtils.getDrawable(context,
                    isFbRecommend ? "yz_ic_login_btn_bg_recommend" : "yz_ic_login_btn_bg"));
        }
        rightContainer.setLayoutParams(rightContainerParam);

        // The bind label is centered in the right box and has no text until setBindStatus is
        // called.
        mTvTextBind = new CustomTextView(context);
        LayoutParams bindParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bindParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mTvTextBind.setTextColor(Color.WHITE);
        int sp2px = LayoutUtils.spToPx(context, 13);
        // The converted value goes to setTextSize with the px unit, so the font scale is applied once.
        mTvTextBind.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px);
        mTvTextBind.setLayoutParams(bindParam);
        rightContainer.addView(mTvTextBind);

        // Added after the label so it draws on top of it, covering the whole right box once made
        // visible.
        mSelectStateView = createSelectView(context);
        rightContainer.addView(mSelectStateView);

        realLayout.addView(leftContainer);
        realLayout.addView(rightContainer);
        addView(realLayout);
    }

    /**
     * 设置是否显示 选择标识
     * 
     * @param visibility 是否显示
     */
    public void setSelectCurrentView(int visibility)
    {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE, not a boolean.
        if (mSelectStateView != null)
        {
            mSelectStateView.setVisibility(visibility);
        }
    }

    /**
     * The overlay fills its parent and starts GONE, so a new row shows no selection until
     * setSelectCurrentView makes it visible.
     */
    private ImageView createSelectView(Context context)
    {
        ImageView imageView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setBackground(DrawableUtils.getDrawable(mContext, "yz_ic_login_btn_select"));
        imageView.setLayoutParams(params);
        imageView.setVisibility(View.GONE);
        return imageView;
    }

    /**
     * isGoogle gives a 25dp icon with the google-recommend margin; isFbRecommend alone gives 25dp
     * with no margin; neither gives 35dp with btn_login_margin_left. Margins are read from integer
     * resources and treated as dp. Every branch sets the id to mImageViewId and centers the icon
     * vertically.
     */
    private ImageView createImageView(Context context, boolean isGoogle, boolean isFbRecommend)
    {
        ImageView imageView = new ImageView(context);
        LayoutParams params;
        if (isGoogle)
        {
            params = new LayoutParams(LayoutUtils.dpToPx(mContext, 25), LayoutUtils.dpToPx(mContext, 25));
            int margin = Tools.getInteger(mContext, "btn_login_margin_left_google_recommend", "integer");
            params.leftMargin = LayoutUtils.dpToPx(mContext, margin);
        }
        else if(isFbRecommend){
            params = new LayoutParams(LayoutUtils.dpToPx(mContext, 25), LayoutUtils.dpToPx(mContext, 25));
        }
        else
        {
            params = new LayoutParams(LayoutUtils.dpToPx(mContext, 35), LayoutUtils.dpToPx(mContext, 35));
            int margin = Tools.getInteger(mContext, "btn_login_margin_left", "integer");
            params.leftMargin = LayoutUtils.dpToPx(mContext, margin);
        }
        imageView.setId(mImageViewId);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * isLarge false gives white text with a 6dp gap after the icon, true gives 0xFF333333 text
     * with an 11dp gap. Either way the size is 15sp converted to pixels.
     */
    private CustomTextView createTextView(Context context, boolean isLarge)
    {
        CustomTextView textView = new CustomTextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.END_OF, mImageViewId);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        if (isLarge)
        {
            textView.setTextColor(0xFF333333);
            params.leftMargin = LayoutUtils.dpToPx(mContext, 11);
        }
        else
        {
            textView.setTextColor(Color.WHITE);
            params.leftMargin = LayoutUtils.dpToPx(mContext, 6);
        }
        int sp2px = LayoutUtils.spToPx(context, 15);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Changes only the left label; the right label's text comes from setBindStatus.
     */
    public void setLoginText(String loginWay)
    {
        if(mTvTextLeft != null){
            mTvTextLeft.setText(loginWay);
        }
    }

    public void setBindStatus(Context context, LoginMethod.Status status)
    {
        // BOUND shows the gta_bind_page_binded string with the bound background; UNBOUND shows
        // gta_bind_page_to_bind with the to-bind background. Any other status, including null,
        // leaves the right box unchanged.
        if (status == LoginMethod.Status.BOUND)
        {
            mTvTextBind.setText(Tools.getString(context, "gta_bind_page_binded"));
            mTvTextBind.setTextColor(0x80FF6600);
            // A disabled view does not fire its click listener, so a bound row ignores taps on the
            // right label.
            mTvTextBind.setEnabled(false);
            rightContainer.setBackground(DrawableUtils.getDrawable(context, "yz_ic_binded_btn_bg"));
        }
        else if (status == LoginMethod.Status.UNBOUND)
        {
            mTvTextBind.setText(Tools.getString(context, "gta_bind_page_to_bind"));
            mTvTextBind.setTextColor(0xFFEB9945);
            rightContainer.setBackground(DrawableUtils.getDrawable(context, "yz_ic_tobind_btn_bg"));
        }
    }

    public void setLoginButtonTextTypeface(Typeface fontAwesome)
    {
        if(mTvTextLeft != null){
            mTvTextLeft.setTypeface(fontAwesome);
        }
    }

    /**
     * iconstr is a drawable name looked up by DrawableUtils. It is set as the icon's background,
     * so it fills the icon's 25 or 35dp box.
     */
    public void setLoginIcon(String iconstr)
    {
        if(mImageView != null){
            if(mContext != null){
                mImageView.setBackground(DrawableUtils.getDrawable(mContext, iconstr));
            }
        }
    }

    /**
     * Sets the background of the whole row, behind both boxes, not of either box.
     */
    public void setLoginButtonBg(String bgstr)
    {
        if(mContext != null){
            setBackground(DrawableUtils.getDrawable(mContext, bgstr));
        }
    }

    /**
     * Each provider setter here and below does the same thing: it replaces the single click
     * listener on the right-hand label, so only the last one called takes effect.
     */
    public void setFacebookClickListener(OnClickListener fbClickListener)
    {
        mTvTextBind.setOnClickListener(fbClickListener);
    }

    public void setGoogleClickListener(OnClickListener googleListener)
    {
        mTvTextBind.setOnClickListener(googleListener);
    }

    public void setTwitterClickListener(OnClickListener twitterListener)
    {
        mTvTextBind.setOnClickListener(twitterListener);
    }

    public void setGtarcadeClickListener(OnClickListener gtaListener)
    {
        mTvTextBind.setOnClickListener(gtaListener);
    }

    public void setDmmClickListener(OnClickListener dmmListener)
    {
        mTvTextBind.setOnClickListener(dmmListener);
    }

    public void setNaverClickListener(OnClickListener naverListener)
    {
        mTvTextBind.setOnClickListener(naverListener);
    }

    public void setHuaweiClickListener(OnClickListener huaweiListener)
    {
        mTvTextBind.setOnClickListener(huaweiListener);
    }

    public void setVKClickListener(OnClickListener vkListener)
    {
        mTvTextBind.setOnClickListener(vkListener);
    }

}
