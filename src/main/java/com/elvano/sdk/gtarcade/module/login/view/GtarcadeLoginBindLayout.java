/*
 * A bind screen that puts a logo above an email and password form inside a fixed 330dp square
 * centered in its parent. The form is a CenterScrollViewLayout set up in createLinearLayout with
 * bind texts and error messages and its bottom area hidden. Each public method forwards to that
 * form, so they all depend on the constructor having run.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.common.view.CenterScrollViewLayout;
import com.elvano.sdk.gtarcade.module.base.OnLoseFocusListener;

public class GtarcadeLoginBindLayout extends BaseLayout {
	/**
	 * Created in createLinearLayout during construction; every public setter and getter relies on
	 * it.
	 */
	private CenterScrollViewLayout mCenterScrollViewLayout;
	
	public GtarcadeLoginBindLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Passes a fixed label to BaseLayout.
		setCloseLoginMsg("Gta账号登录绑定页");
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The WRAP_CONTENT values given above are replaced by a fixed 330x330dp size.
		layoutParams.width = LayoutUtils.dpToPx(context,330);
		layoutParams.height = LayoutUtils.dpToPx(context,330);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		View contentLayout = createLinearLayout(context);
		addView(contentLayout, layoutParams);
	}

private View createLinearLayout(Context context) {
		
		mCenterScrollViewLayout = new CenterScrollViewLayout(context);
		mCenterScrollViewLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mCenterScrollViewLayout.setVerticalScrollBarEnabled(false);
		mCenterScrollViewLayout.setHorizontalScrollBarEnabled(false);
		// The form is 230dp tall with a 25dp top margin, which leaves the logo the rest of the
		// 330dp box.
		RelativeLayout.LayoutParams scViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(context, 230));
		scViewLayoutParams.topMargin = LayoutUtils.dpToPx(context, 25);
		RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomLayoutParams.leftMargin = LayoutUtils.dpToPx(context, 10);
		bottomLayoutParams.rightMargin = LayoutUtils.dpToPx(context, 6);
		mCenterScrollViewLayout.setButtonText(Tools.getString(context, "gta_bind_ok"));
		mCenterScrollViewLayout.setAccountHint(Tools.getString(context, "gta_email"));
		mCenterScrollViewLayout.setPasswordHint(Tools.getString(context, "gta_password"));
		mCenterScrollViewLayout.setAccountErrorLeft(Tools.getString(context,"account_entered_does_not_exist"));
		mCenterScrollViewLayout.setPasswordErrorLeft(Tools.getString(context,"password_entered_is_incorrect"));
		// Hides the form's bottom section; the register action is still reachable through
		// setRegisterListener.
		mCenterScrollViewLayout.setBottomVisible(false);
		LinearLayout linearlayout = new LinearLayout(context);
		linearlayout.setOrientation(LinearLayout.VERTICAL);
		// The logo is added first so it sits above the form.
		linearlayout.addView(createLogoView(context, 10));
		linearlayout.addView(mCenterScrollViewLayout, scViewLayoutParams);
		return linearlayout;
	}

	public void setButtonText(String text) {
		mCenterScrollViewLayout.setButtonText(text);
	}

	public void setUsername(String username) {
		mCenterScrollViewLayout.setUsername(username);
	}

	public String getUsername() {
		return mCenterScrollViewLayout.getUsername();
	}
	
	public void showCaptcha(String url) {
		mCenterScrollViewLayout.showCaptcha(url);
	}
	
	public void setRefresh() {
		mCenterScrollViewLayout.setRefresh();
	}
	
	public void setCaptchaVisibility(boolean visable) {
		mCenterScrollViewLayout.setCaptchaVisibility(visable);
	}
	
	public void setOnLoginListener(CenterScrollViewLayout.onLoginListener onLoginListener){
		mCenterScrollViewLayout.setOnLoginListener(onLoginListener);
	}
	
	public void setForgetPswListener(OnClickListener listener) {
		mCenterScrollViewLayout.setForgetPswListener(listener);
	}
	
	/**
	 * The register action is wired to the form's right-side click target.
	 */
	public void setRegisterListener(OnClickListener listener) {
		mCenterScrollViewLayout.setRightClickListener(listener);
	}
	

	/**
	 * Passes show and status straight to the form, which decides how the account field's error
	 * style looks.
	 */
	public void setAccountErrorView(Context context,boolean show,int status){
		mCenterScrollViewLayout.setAccountErrorBackgroundStyle(context, show, status);
	}
	
	public void setAccountErrorClickListener(OnClickListener listener){
		mCenterScrollViewLayout.setAccountErrorRightClickListener(listener);
	}
	
	public void setPasswordErrorRightClickListener(OnClickListener listener){
		mCenterScrollViewLayout.setPasswordErrorRightClickListener(listener);
	}
	
	public void setPasswordErrorView(Context context,boolean show,int status){
		mCenterScrollViewLayout.setPasswordErrorBackgroundStyle(context, show, status);
	}
	
	public void setOnLoseFocus(OnLoseFocusListener onLoseFocusListener){
		mCenterScrollViewLayout.setOnLoseFocus(onLoseFocusListener);
	}
	
}
