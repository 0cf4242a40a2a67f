/*
 * Builds the panel that lists the login methods an account can be bound to, one row per entry in
 * the given list, each showing its bind status. init measures the panel width, and
 * createLinearLayout then creates a row for all eight supported methods. It copies each listed
 * method's status onto its row and records that row in mLayoutMap. getArrayList turns the list
 * into rows in the same order for BindChooseLayout. The public setters attach click listeners,
 * mark the current type or change the heading text, and they reach every row, listed or not.
 */
package com.elvano.sdk.gtarcade.module.account.bind.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.OrientationTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;
import com.elvano.sdk.gtarcade.module.base.LoginMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class BindAccountLayout extends BaseLayout {
    /**
     * All eight rows are built in createLinearLayout even when the list omits their method, so the
     * setters below never meet a null row once construction is done.
     */
    private BindChooseItemLayout gtaItem, facebookItem, googleItem, twitterItem, dmmItem, naverItem, huaweiItem, vkItem;
    /**
     * Both icon names are overwritten in createLinearLayout before use; these values are only
     * defaults.
     */
    private String googleLoginIconName = "yz_ic_login_google";
    private String gtaLoginIconName = "yz_ic_login_gtarcade";
    /**
     * Stays empty when the one-argument constructor is used, which leaves the panel without rows.
     */
    private ArrayList<LoginMethod> loginMethods = new ArrayList<>();
    private int mLayoutWidth;
    /**
     * Holds only the types present in loginMethods; getArrayList reads rows from it by type.
     */
    private Map<LoginMethod.LoginType, BindChooseItemLayout> mLayoutMap = new HashMap<LoginMethod.LoginType, BindChooseItemLayout>();
    private CustomTextView mTextView;

    public BindAccountLayout(Context context) {
        super(context);
        init(context);
    }

    public BindAccountLayout(Context context, ArrayList<LoginMethod> mLoginMethods) {
        super(context);
        // The list is stored as given, so its order sets the row order on screen.
        loginMethods = mLoginMethods;
        init(context);
    }

    private void init(Context context) {
        // The width must be known before createLinearLayout runs, because createParentLayout takes
        // its width and padding from it.
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(createLinearLayout(context), params);
    }

    private LinearLayout createLinearLayout(Context context) {
        LinearLayout mLinearLayout = createParentLayout(context);
        boolean isGoogleRecommend = Tools.isGoogleRecommende();
        // The recommended variant changes both the Google icon and the flag passed into the row.
        if (isGoogleRecommend) {
            googleLoginIconName = "yz_ic_login_google_recommend";
        } else {
            googleLoginIconName = "yz_ic_login_google";
        }
        facebookItem = createBindRow(context, "yz_ic_login_facebook", "gta_facebook");
        googleItem = createBindRow(context, googleLoginIconName, "gta_google", isGoogleRecommend);
        // Only the Google row's button text gets the Roboto Medium face loaded from the SDK
        // assets.
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(), "gtasdkfonts/Roboto-Medium.ttf");
        googleItem.setLoginButtonTextTypeface(mTypeface);
        twitterItem = createBindRow(context, "yz_ic_login_twitter", "gta_twitter");
        if (Tools.isSawaLoginModel()) {
            gtaLoginIconName = "yz_ic_login_sawa";
        } else {
            gtaLoginIconName = "yz_ic_login_gtarcade";
        }
        gtaItem = createBindRow(context, gtaLoginIconName, "gta_gtarcade");
        dmmItem = createBindRow(context, "yz_ic_login_dmm", "gta_use_dmm_login");
        naverItem = createBindRow(context, "yz_ic_login_naver", "gta_naver");
        huaweiItem = createBindRow(context, "yz_ic_login_huawei", "gta_huawei");
        vkItem = createBindRow(context, "yz_ic_login_vk", "gta_vk");

        // Each listed method copies its status onto the matching row and registers that row under
        // its type. A type listed twice updates the same row twice and leaves one map entry, so
        // getArrayList returns that row twice. A type other than these eight gets no map entry.
        for (LoginMethod loginMethod : loginMethods) {
            if (loginMethod.getType() == LoginMethod.LoginType.GTARCADE) {
                gtaItem.setBindStatus(context, loginMethod.getStatus());
                mLayoutMap.put(LoginMethod.LoginType.GTARCADE, gtaItem);
            }

            if (loginMethod.getType() == LoginMethod.LoginType.TWITTER) {
                twitterItem.setBindStatus(context, loginMethod.getStatus());
                mLayoutMap.put(LoginMethod.LoginType.TWITTER, twitterItem);
            }

            if (loginMethod.getType() == LoginMethod.LoginType.GOOGLE) {
                googleItem.setBindStatus(context, loginMethod.getStatus());
                mLayoutMap.put(LoginMethod.LoginType.GOOGLE, googleItem);
            }

            if (loginMethod.getType() == LoginMethod.LoginType.FACEBOOK) {
                facebookItem.setBindStatus(context, loginMethod.getStatus());
                mLayoutMap.put(LoginMethod.LoginType.FACEBOOK, facebookItem);
            }

            if (loginMethod.getType() == LoginMethod.LoginType.DMM) {
                dmmItem.setBindStatus(context, loginMethod.getStatus());
                mLayoutMap.put(LoginMethod.LoginType.DMM, dmmItem);
            }

            if (loginMethod.getType() == LoginMethod.LoginType.NAVER) {
                naverItem.setBindStatus(context, loginMethod.getStatus());
                mLayoutMap.put(LoginMethod.LoginType.NAVER, naverItem);
            }

            if (loginMethod.getType() == LoginMethod.LoginType.HUAWEI) {
                huaweiItem.setBindStatus(context, loginMethod.getStatus());
                mLayoutMap.put(LoginMethod.LoginType.HUAWEI, huaweiItem);
            }

            if (loginMethod.getType() == LoginMethod.LoginType.VK) {
                vkItem.setBindStatus(context, loginMethod.getStatus());
                mLayoutMap.put(LoginMethod.LoginType.VK, vkItem);
            }
        }

        BindChooseLayout mBindChooseLayout = new BindChooseLayout(context, getArrayList());
        // Sizes are in dp. The choose list is 680 wide when getGameOrientation() returns true and
        // 380 otherwise, and it sits 35 below the heading.
        int height = 35;
        int width = OrientationTools.getGameOrientation() ? 680 : 380;
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutUtils.dpToPx(context, width), ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = LayoutUtils.dpToPx(context, height);
        mTextView = createTextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = LayoutUtils.dpToPx(context, 15);
        ImageView imageView = createImageLogo(context);
        // Children stack vertically in this order and are centred: logo, heading, then the list of
        // rows.
        mLinearLayout.addView(imageView);
        mLinearLayout.addView(mTextView, textParams);
        mLinearLayout.addView(mBindChooseLayout, layoutParams);
        mLinearLayout.setGravity(Gravity.CENTER);
        return mLinearLayout;
    }

    /**
     * Picks the logo drawable and its width and height integer resources by the Sawa flag, and
     * converts the sizes from dp to pixels.
     */
    private ImageView createImageLogo(Context context) {
        ImageView mImageView = new ImageView(context);
        int imageWidth;
        int imageHeight;
        RelativeLayout.LayoutParams layoutParams;
        if (Tools.isSawaLoginModel()) {
            imageWidth = Tools.getInteger(context, "logo_gta_sawa_width", "integer");
            imageHeight = Tools.getInteger(context, "logo_gta_sawa_height", "integer");
            mImageView.setBackground(DrawableUtils.getDrawable(context, "yz_ic_gta_logo_sawa"));
            layoutParams = new RelativeLayout.LayoutParams(LayoutUtils.dpToPx(context, imageWidth), LayoutUtils.dpToPx(context, imageHeight));
        } else {
            imageWidth = Tools.getInteger(context, "logo_gta_width", "integer");
            imageHeight = Tools.getInteger(context, "logo_gta_height", "integer");
            mImageView.setBackground(DrawableUtils.getDrawable(context, "yz_ic_gta_logo"));
            layoutParams = new RelativeLayout.LayoutParams(LayoutUtils.dpToPx(context, imageWidth), LayoutUtils.dpToPx(context, imageHeight));
        }
        mImageView.setLayoutParams(layoutParams);
        return mImageView;
    }

    private CustomTextView createTextView(Context context) {
        CustomTextView view = new CustomTextView(context);
        view.setText(Tools.getString(context, "gta_other_login_type"));
        // The 15sp size is converted to pixels and applied in the pixel unit, so it is not scaled
        // a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtils.spToPx(context, 15.0F));
        view.setTextColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        return view;
    }

    /**
     * 按登录方式顺序获取对应的绑定项
     */
    private ArrayList<BindChooseItemLayout> getArrayList() {
        // Each type in loginMethods must be one of the eight registered above, because Map.get
        // gives null for any other. An empty list yields an empty result.
        ArrayList<BindChooseItemLayout> mArrayList = new ArrayList<BindChooseItemLayout>();
        for (int i = 0; i < loginMethods.size(); i++) {
            mArrayList.add(mLayoutMap.get(loginMethods.get(i).getType()));
        }
        return mArrayList;
    }

    /**
     * 设置内容
     */
    public void setContentText(String contentText) {
        // Null only before createLinearLayout has run.
        if (mTextView != null) {
            mTextView.setText(contentText);
        }
    }

    /**
     * Shorthand for a row that is not marked as recommended.
     */
    private BindChooseItemLayout createBindRow(Context context, String icon, String buttonText) {
        return createBindRow(context, icon, buttonText, false);
    }

    private BindChooseItemLayout createBindRow(Context context, String icon, String buttonText, boolean isRecommend) {
        BindChooseItemLayout view = new BindChooseItemLayout(context, isRecommend);
        view.setLoginIcon(icon);
        String text = Tools.getString(context, buttonText);
        // In Sawa mode each occurrence of "GTarcade" in the localized label becomes "Sawa"; other
        // labels pass through unchanged.
        view.setLoginText(Tools.isSawaLoginModel() ? text.replace("GTarcade", "Sawa") : text);
        return view;
    }

    private LinearLayout createParentLayout(Context context) {
        LinearLayout mLinearLayout = new LinearLayout(context);
        RoundCorner bg = new RoundCorner(context, 0);
        mLinearLayout.setBackground(bg);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // Padding scales with the panel width at 30 per 600. A 600-pixel width gives 30, 900 gives
        // 45, and 500 gives 25 after integer division. The bottom gets the same padding, but the
        // top gets none.
        int padding = mLayoutWidth * 30 / 600;
        mLinearLayout.setPadding(padding, 0, padding, padding);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mLayoutWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These 20 margins are raw pixels, not converted from dp.
        layoutParams.leftMargin = 20;
        layoutParams.rightMargin = 20;
        mLinearLayout.setLayoutParams(layoutParams);
        return mLinearLayout;
    }

    /**
     * Horizontal counterpart of createParentLayout, with the same background, padding rule and
     * margins.
     */
    private LinearLayout createItemLayout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        RoundCorner bg = new RoundCorner(context, 0);
        linearLayout.setBackground(bg);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = mLayoutWidth * 30 / 600;
        linearLayout.setPadding(padding, 0, padding, padding);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mLayoutWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 20;
        layoutParams.rightMargin = 20;
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    /**
     * 设置当前绑定类型
     */
    public void setSelectCurrentType(int currentType) {
        // LoginType
        googleItem.setSelectCurrentView(currentType == 0 ? View.VISIBLE : View.GONE);
        // For a matching value exactly one row's marker is shown and all others are hidden. The
        // values are 0 Google (set just above), 1 Facebook, 2 Twitter, 4 the gta row, 7 DMM, 9
        // Naver, 10 Huawei and 11 VK. Any other value, such as 3, hides every marker.
        facebookItem.setSelectCurrentView(currentType == 1 ? View.VISIBLE : View.GONE);
        twitterItem.setSelectCurrentView(currentType == 2 ? View.VISIBLE : View.GONE);
        gtaItem.setSelectCurrentView(currentType == 4 ? View.VISIBLE : View.GONE);
        dmmItem.setSelectCurrentView(currentType == 7 ? View.VISIBLE : View.GONE);
        naverItem.setSelectCurrentView(currentType == 9 ? View.VISIBLE : View.GONE);
        huaweiItem.setSelectCurrentView(currentType == 10 ? View.VISIBLE : View.GONE);
        vkItem.setSelectCurrentView(currentType == 11 ? View.VISIBLE : View.GONE);
    }

    /**
     * 添加facebook绑定回调
     */
    public void setFacebookClickListener(final View.OnClickListener listener) {
        // Delegates to the row. Each setter below does the same for its own row and works whether
        // or not that method is in the list.
        facebookItem.setFacebookClickListener(listener);
    }

    /**
     * 添加google绑定回调
     */
    public void setGoogleClickListener(final View.OnClickListener listener) {
        googleItem.setGoogleClickListener(listener);
    }

    /**
     * 添加twitter绑定回调
     */
    public void setTwitterClickListener(final View.OnClickListener listener) {
        twitterItem.setTwitterClickListener(listener);
    }

    public void setGtarcadeClickListener(final View.OnClickListener listener) {
        gtaItem.setGtarcadeClickListener(listener);
    }

    public void setDmmClickListener(final View.OnClickListener listener) {
        dmmItem.setDmmClickListener(listener);
    }

    public void setNaverClickListener(final View.OnClickListener listener) {
        naverItem.setNaverClickListener(listener);
    }

    public void setHuaweiClickListener(final View.OnClickListener listener) {
        huaweiItem.setHuaweiClickListener(listener);
    }

    public void setVKClickListener(final View.OnClickListener listener) {
        vkItem.setVKClickListener(listener);
    }

    /**
     * 获取facebook绑定项
     */
    public View getFacebookButton() {
        // Returns the row view itself, so callers can position or adjust it directly.
        return facebookItem;
    }

    /**
     * 获取twitter绑定项
     */
    public View getTwitterButton() {
        return twitterItem;
    }

    public void setCloseClickListener(final View.OnClickListener listener) {
    }

    public void setRegisterHintClickListener(final View.OnClickListener listener) {
    }
}
