/*
 * Builds, entirely in code, a dark screen that asks the user to authorize a login. The screen
 * shows a title, a banner with the GTA logo, a connector icon and the host app's icon and name,
 * then two texts and a cancel and an authorize button. The constructor builds the whole tree,
 * measured against LayoutUtils' layout width. Callers attach the button actions afterwards through
 * the two setters.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;

public class AuthorizationLayout extends RelativeLayout {
	/**
	 * Must be set before createParentLayout, which uses it for the card width and padding.
	 */
	private int mLayoutWidth;
	private RelativeLayout mCancelButtonLayout;
	private RelativeLayout mAuthorizeButtonLayout;
	
	public AuthorizationLayout(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		// Read before any child is built, because the parent card is sized from it.
		mLayoutWidth = LayoutUtils.getLayoutWidth(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout contentLayout = createLinearLayout(context);
		addView(contentLayout, layoutParams);
	}

	private LinearLayout createLinearLayout(Context context) {
		LinearLayout parentLayout = createParentLayout(context);
		TextView titleTextView = new TextView(context);
		titleTextView.setText(Tools.getString(context,"gta_secure_login"));
		titleTextView.setTextColor(Color.WHITE);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleTextView.setGravity(Gravity.CENTER);
		LinearLayout appContentLayout = createAppContentLayout(context);
		// True when the screen is in portrait. Then each block fills the width and the two buttons
		// split it by weight; in any other orientation blocks are 339dp wide with fixed 162dp
		// buttons.
		boolean isLandscape = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
		// Shared by the banner, both texts and the button row, so they all line up to one width.
		int viewWidth = isLandscape?LayoutParams.MATCH_PARENT:LayoutUtils.dpToPx(context, 339);
		LinearLayout.LayoutParams logoLayoutParams = new LinearLayout.LayoutParams(viewWidth, LayoutUtils.dpToPx(context, 127));
		logoLayoutParams.topMargin = LayoutUtils.dpToPx(context,18);
		
		TextView headerTextView = new TextView(context);
		LinearLayout.LayoutParams headerLayoutParams  = new LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		headerLayoutParams.topMargin = LayoutUtils.dpToPx(context, 10);
		headerTextView.setText(Tools.getString(context, "gta_secure_login_content"));
		headerTextView.setTextColor(Color.WHITE);
		headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		headerTextView.setGravity(Gravity.START);
		TextView footerTextView = new TextView(context);
		LinearLayout.LayoutParams footerLayoutParams  = new LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		footerLayoutParams.topMargin = LayoutUtils.dpToPx(context, 10);
		footerTextView.setText(Tools.getString(context, "gta_secure_login_tips"));
		footerTextView.setTextColor(0xFF999999);
		footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		footerTextView.setGravity(Gravity.START);
		LinearLayout buttonLinearlayout = new LinearLayout(context);
		mCancelButtonLayout = createButtonView(context, "yz_ic_cancel_button_bg", Tools.getString(context, "gta_cancel"), 0xFFFF8C20);
		LinearLayout.LayoutParams cancelLayoutParams = null;
		if(isLandscape){
			// Both buttons take weight 1 and width 0, so they share the row equally, less the 14dp
			// gap.
			cancelLayoutParams = new LinearLayout.LayoutParams(0, LayoutUtils.dpToPx(context, 42),1);
		}else{
			cancelLayoutParams = new LinearLayout.LayoutParams(LayoutUtils.dpToPx(context, 162), LayoutUtils.dpToPx(context, 42));
		}
		mAuthorizeButtonLayout = createButtonView(context, "yz_ic_authorization_button_bg", Tools.getString(context, "gta_authorize"), Color.WHITE);
		LinearLayout.LayoutParams authorizeLayoutParams = null;
		if(isLandscape){
			authorizeLayoutParams = new LinearLayout.LayoutParams(0, LayoutUtils.dpToPx(context, 42),1);
		}else{
			authorizeLayoutParams = new LinearLayout.LayoutParams(LayoutUtils.dpToPx(context, 162), LayoutUtils.dpToPx(context, 42));
		}
		// Margin on the start side, so in right-to-left locales the gap stays between the two
		// buttons.
		authorizeLayoutParams.setMarginStart(LayoutUtils.dpToPx(context, 14)); 
		buttonLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLinearlayout.addView(mCancelButtonLayout, cancelLayoutParams);
		buttonLinearlayout.addView(mAuthorizeButtonLayout, authorizeLayoutParams);
		LinearLayout.LayoutParams buttonLinearLayoutParams = new LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonLinearLayoutParams.topMargin = LayoutUtils.dpToPx(context, 34);
		// The order of these addView calls sets the order of the blocks from top to bottom.
		parentLayout.addView(titleTextView);
		parentLayout.addView(appContentLayout, logoLayoutParams);
		parentLayout.addView(headerTextView, headerLayoutParams);
		parentLayout.addView(footerTextView, footerLayoutParams);
		parentLayout.addView(buttonLinearlayout, buttonLinearLayoutParams);
		// The background color replaces the RoundCorner drawable set in createParentLayout.
		parentLayout.setBackgroundColor(0xFF222222);
		parentLayout.setGravity(Gravity.CENTER);
		return parentLayout;
	}
	
	/**
	 * Wraps a centered label in a RelativeLayout that carries the background drawable, so the
	 * whole area responds to the click listeners set later.
	 */
	private RelativeLayout createButtonView(Context context,String backgroundDrawableName,String text,int color){
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setBackground(DrawableUtils.getDrawable(context, backgroundDrawableName));
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		textView.setTextColor(color);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		relativeLayout.addView(textView, layoutParams);
		return relativeLayout;
	}
	
	/**
	 * Lays out, from start to end, the GTA logo, a 20dp connector icon and a column with the host
	 * app's 60dp icon above its name.
	 */
	private LinearLayout createAppContentLayout(Context context){
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		ImageView gtaImageView = new ImageView(context);
		gtaImageView.setImageDrawable(DrawableUtils.getDrawable(context, "yz_ic_gta_logo"));
		// The logo size comes from integer resources and is treated as dp, so it can change with
		// resource qualifiers without touching this code.
		int width = Tools.getInteger(context, "logo_gta_width", "integer");
		int height = Tools.getInteger(context, "logo_gta_height", "integer");
		LinearLayout.LayoutParams gtaLayoutParams = new LinearLayout.LayoutParams(LayoutUtils.dpToPx(context, width), LayoutUtils.dpToPx(context, height));
		gtaLayoutParams.setMarginStart(LayoutUtils.dpToPx(context, 5));
		ImageView changImageView = new ImageView(context);
		changImageView.setImageDrawable(DrawableUtils.getDrawable(context, "yz_ic_change_fill"));
		LinearLayout.LayoutParams changLayoutParams = new LinearLayout.LayoutParams(LayoutUtils.dpToPx(context, 20), LayoutUtils.dpToPx(context, 20));
		changLayoutParams.setMarginStart(LayoutUtils.dpToPx(context, 20));
		LinearLayout appLinearLayout = new LinearLayout(context);
		appLinearLayout.setOrientation(LinearLayout.VERTICAL);
		appLinearLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams appLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		appLayoutParams.setMarginStart(LayoutUtils.dpToPx(context, 16));
		appLayoutParams.topMargin = LayoutUtils.dpToPx(context, 5);
		String appName = Tools.getAppName(context);
		Drawable appDrawable = Tools.getAppIcon(context);
		ImageView appImageView = new ImageView(context);
		appImageView.setImageDrawable(appDrawable);
		LinearLayout.LayoutParams appIconlayoutParams = new LinearLayout.LayoutParams(LayoutUtils.dpToPx(context, 60), LayoutUtils.dpToPx(context, 60));
		appLinearLayout.addView(appImageView, appIconlayoutParams);
		TextView appTextView = new TextView(context);
		// The app name gets a fixed 90dp width and at most two lines, ending in an ellipsis, so
		// long names cannot widen the banner.
		LinearLayout.LayoutParams appTextlayoutParams = new LinearLayout.LayoutParams(LayoutUtils.dpToPx(context, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
		appTextView.setText(appName);
		appTextView.setMaxLines(2);
		appTextView.setEllipsize(TextUtils.TruncateAt.END);
		appTextView.setTextColor(Color.WHITE);
		appTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		appTextView.setGravity(Gravity.CENTER);
		appLinearLayout.addView(appTextView, appTextlayoutParams);
		linearLayout.addView(gtaImageView, gtaLayoutParams);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.addView(changImageView, changLayoutParams);
		linearLayout.addView(appLinearLayout, appLayoutParams);
		linearLayout.setBackground(DrawableUtils.getDrawable(context, "yz_ic_authorization_app_bg"));
		return linearLayout;
	}
	
	/**
	 * The buttons are created in the constructor, so this guard only matters if building them
	 * failed; each call replaces the previous listener.
	 */
	public void setCancelClickListener(View.OnClickListener onClickListener){
		if(mCancelButtonLayout == null){
			return;
		}
		mCancelButtonLayout.setOnClickListener(onClickListener);
	}
	
	public void setAuthorizeClickListener(View.OnClickListener onClickListener){
		if(mAuthorizeButtonLayout == null){
			return;
		}
		mAuthorizeButtonLayout.setOnClickListener(onClickListener);
	}
	private LinearLayout createParentLayout(Context context) {
		LinearLayout parentLayout = new LinearLayout(context);
		// Follows the locale's layout direction, so the start-side margins and gravity used here
		// mirror in right-to-left languages.
		parentLayout.setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
		parentLayout.setBackground(new RoundCorner(context, 0));
		parentLayout.setOrientation(LinearLayout.VERTICAL);

		// Side and bottom padding are 30/600 of the layout width (600px gives 30px); there is no
		// top padding.
		int padding = mLayoutWidth * 30 / 600;
		parentLayout.setPadding(padding, 0, padding, padding);

		LayoutParams layoutParams = new LayoutParams(mLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		// These margins are raw pixels, not converted from dp.
		layoutParams.setMarginStart(20); 
		layoutParams.setMarginEnd(20); 
		parentLayout.setLayoutParams(layoutParams);
		return parentLayout;
	}
}
