/*
 * Builds a rounded dialog card that shows one descriptive string above a two-button bottom bar.
 * initSize must run first, because init, createLinearLayout and createTextView take the card size,
 * bar width and text line cap from the fields it sets. The bar's buttons get handlers only through
 * setLeftButtonListener and setRightButtonListener, which pass them to the
 * UserAgreementBottomBotton built during construction.
 */
package com.elvano.sdk.gtarcade.module.account.bind.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LanguageReader;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;
import com.elvano.sdk.gtarcade.common.view.UserAgreementBottomBotton;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

@SuppressLint("NewApi")
public class PGSBindSuggestLayout extends BaseLayout {
	private UserAgreementBottomBotton mBottom;
	/**
	 * Fixed ids that serve as RelativeLayout rule anchors; the content area is placed ABOVE
	 * ID_BOTTOM_BUTTON.
	 */
	private final int ID_BOTTOM_BUTTON = 1;
	private final int ID_DESC = 3;
	private int leftRightMargin;
	private int titleMaxLines;
	private int widthLayout;
	private int heigthLayout;

	public PGSBindSuggestLayout(Context context) {
		super(context);
		initSize(context);
		init(context, false);
	}

	/**
	 * When Tools.screenOrientation() returns true, the card is 482x180dp with up to 4 text lines;
	 * otherwise it is 345dp wide with up to 6 lines.
	 */
	private void initSize(Context context) {
		leftRightMargin = LayoutUtils.dpToPx(context, 30);
		String mLanguage = LanguageReader.getInstance().getLanguage(context);
		GtaLog.d("Language = " + mLanguage);
		if (Tools.screenOrientation()) {
			titleMaxLines = 4;
			widthLayout = LayoutUtils.dpToPx(context, 482);
			heigthLayout = LayoutUtils.dpToPx(context, 180);
		} else {
			titleMaxLines = 6;
			widthLayout = LayoutUtils.dpToPx(context, 345);
			// Every language branch assigns 180dp, so the height comes out the same for all
			// languages.
			if (!TextUtils.isEmpty(mLanguage) && mLanguage.contains("zh")) {
				heigthLayout = LayoutUtils.dpToPx(context, 180);
			} else if (!TextUtils.isEmpty(mLanguage) && (mLanguage.contains("en")
					|| mLanguage.contains("ar") || mLanguage.contains("ja") || mLanguage.contains("ko")
					|| mLanguage.contains("tr") || mLanguage.contains("in") || mLanguage.contains("vi")
					|| mLanguage.contains("pl") || mLanguage.contains("de") || mLanguage.contains("th"))) {
				heigthLayout = LayoutUtils.dpToPx(context, 180);
			} else {
				heigthLayout = LayoutUtils.dpToPx(context, 180);
			}
		}
	}

	/**
	 * The constructor passes hide as false, so back is disabled while close is enabled. The card
	 * is then centered at the size initSize chose.
	 */
	private void init(Context context, boolean hide) {
		setEnableBack(hide);
		setEnableClose(true);
		GtaLog.i("widthLayout=" + widthLayout + "heigthLayout=" + heigthLayout);
		LayoutParams params = new LayoutParams(
				widthLayout,	heigthLayout);
		params.addRule(CENTER_IN_PARENT);
		addView(createLinearLayout(context), params);
	}

	private View createLinearLayout(Context context) {
		RelativeLayout realLayout = new RelativeLayout(context);
		realLayout.setBackground(new RoundCorner(0xCC030410, 32));

		mBottom = new UserAgreementBottomBotton(context, widthLayout);
		mBottom.setId(ID_BOTTOM_BUTTON);
		mBottom.setLeftText(Tools.getString(context, "pgs_switch_account"));
		mBottom.setRightText(Tools.getString(context, "gta_bind_ok"));
		// The bar spans the full card width and is 50dp high, pinned to the bottom; the content
		// area fills what remains above it.
		LayoutParams mBottomParam = new LayoutParams(widthLayout, LayoutUtils.dpToPx(context, 50));
		mBottomParam.addRule(ALIGN_PARENT_BOTTOM);

		RelativeLayout parentPgsUserInfoLayout = new RelativeLayout(context);
		LayoutParams pgsUserInfoParam = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pgsUserInfoParam.addRule(CENTER_IN_PARENT);
		// ABOVE refers to id 1, which resolves because mBottom is added to the same realLayout as
		// this area.
		pgsUserInfoParam.addRule(ABOVE, ID_BOTTOM_BUTTON);

		RelativeLayout pgsInfoLayout = new RelativeLayout(context);
		LayoutParams pgsInfoParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		pgsInfoParam.addRule(CENTER_IN_PARENT);

		String desc1 = Tools.getString(context, "pgs_bind_des");
		TextView pgsDesc1 = createTextView(context, desc1);
		pgsDesc1.setId(ID_DESC);
		// The description is given the card's width plus 30dp margins on each side, and its line
		// count is capped by titleMaxLines.
		LayoutParams pess1Param = new LayoutParams(widthLayout,
				LayoutParams.WRAP_CONTENT);
		pess1Param.leftMargin = leftRightMargin;
		pess1Param.rightMargin = leftRightMargin;

		pgsInfoLayout.addView(pgsDesc1, pess1Param);

		parentPgsUserInfoLayout.addView(pgsInfoLayout, pgsInfoParam);

		realLayout.addView(mBottom, mBottomParam);
		realLayout.addView(parentPgsUserInfoLayout, pgsUserInfoParam);
		return realLayout;
	}

	/**
	 * Shared builder for 14sp, non-focusable text that is start-aligned and vertically centered.
	 * Its max-lines value depends on initSize having run first.
	 */
	private TextView createTextView(Context context, String text) {
		CustomTextView textView = new CustomTextView(context);
		textView.setText(text);
		textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		textView.setTextColor(0xFFA39DBA);
		textView.setBackgroundColor(Color.TRANSPARENT);
		textView.setMaxLines(titleMaxLines);
		textView.setTextSize(14F);
		textView.setFocusable(false);
		return textView;
	}

	/**
	 * Reuses createTextView, then overrides the color to 0xFFFF9933 and places the text in a
	 * horizontal row with an 8dp left margin.
	 */
	private LinearLayout createAgreementLayout(Context context, String desc2) {
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setGravity(Gravity.CENTER_VERTICAL);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.setBackgroundColor(Color.TRANSPARENT);
		TextView descTextView = createTextView(context, desc2);
		descTextView.setTextColor(0xFFFF9933);
		LinearLayout.LayoutParams descTextParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		descTextParam.leftMargin = LayoutUtils.dpToPx(context, 8);
		contentLayout.addView(descTextView, descTextParam);
		return contentLayout;
	}

	/**
	 * mBottom is created in the constructor, so these can be called any time after construction.
	 * The left button shows the pgs_switch_account string and the right one shows gta_bind_ok.
	 */
	public void setLeftButtonListener(OnClickListener onClickListener) {
		mBottom.setLeftButtonListener(onClickListener);
	}

	public  void setRightButtonListener(OnClickListener onClickListener) {
		mBottom.setRightButtonListener(onClickListener);
	}
}
