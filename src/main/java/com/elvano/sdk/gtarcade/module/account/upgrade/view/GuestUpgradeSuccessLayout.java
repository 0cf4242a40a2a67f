/*
 * Builds the view shown after a guest account is linked or bound: a 330dp-wide dark rounded card
 * centered in the layout, holding a title above a message. init configures the base layout and
 * places the card, createLinearLayout stacks the two texts, and createTextViewLayout formats the
 * message from a resource chosen by actionType and highlights the gtaId inside it.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BaseLayout;
import com.elvano.sdk.gtarcade.common.view.CustomTextView;
import com.elvano.sdk.gtarcade.module.base.ActionType;

public class GuestUpgradeSuccessLayout extends BaseLayout{

    public GuestUpgradeSuccessLayout(Context context, String gtaId, String platform, ActionType actionType) {
        super(context);
        init(context, gtaId, platform,actionType);
    }


    private void init(Context context, String gtaId, String platform,ActionType actionType) {
        setEnableBack(false);
        getTitle().setIsCallBack(false);
        // The fixed 330dp width is converted to pixels for the current density, and the height
        // follows the content.
        RelativeLayout.LayoutParams verticalParams = new RelativeLayout.LayoutParams(LayoutUtils.dpToPx(context, 330), RelativeLayout.LayoutParams.WRAP_CONTENT);
        verticalParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        View linearLayout = createLinearLayout(context, gtaId, platform,actionType);
        addView(linearLayout, verticalParams);
    }


    private View createLinearLayout(Context context, String gtaId, String platform,ActionType actionType) {
        CustomTextView tipText = new CustomTextView(context);
        tipText.setText(Tools.getString(context, "gta_success"));
        tipText.setTextSize(24);
        tipText.setTextColor(0xFFA39DBA);
        TextView contentText = createTextViewLayout(context, gtaId, platform,actionType);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 18dp margins above and below the message separate it from the title and from the
        // card's bottom padding.
        textParams.topMargin = LayoutUtils.dpToPx(context, 18);
        textParams.bottomMargin = LayoutUtils.dpToPx(context, 18);

        LinearLayout linearLayout = new LinearLayout(context);
        int padding = LayoutUtils.dpToPx(context, 22);
        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RoundCorner drawable = new RoundCorner(0xFF030410, 32);
        linearLayout.setBackground(drawable);
        linearLayout.addView(tipText);
        linearLayout.addView(contentText, textParams);
        return linearLayout;
    }


    private TextView createTextViewLayout(Context context, String gtaId, String platform,ActionType actionType) {
        CustomTextView contentText = new CustomTextView(context);
        // BIND_VIEW selects the bind wording and any other action selects the link wording; both
        // are formatted with platform as the first argument and gtaId as the second.
        String upgradeTip = String.format(Tools.getString(context, actionType ==ActionType.BIND_VIEW?"bind_page_success":"gta_link_success"), platform, gtaId);
        // With a non-empty id, the first occurrence of gtaId in the formatted text is coloured.
        // Example: for the text "Linked to 12345" and gtaId "12345", beginIndex is 10 and the span
        // covers 10 to 15. INCLUSIVE_EXCLUSIVE means text inserted at the start would join the
        // span, but text inserted at the end would not.
        if (!TextUtils.isEmpty(gtaId)) {
            SpannableString spannableString = new SpannableString(upgradeTip);
            int beginIndex = upgradeTip.indexOf(gtaId);
            spannableString.setSpan(new ForegroundColorSpan(0xFFFF9933), beginIndex, beginIndex + gtaId.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentText.setText(spannableString);
        } else {
            // A null or empty gtaId gives plain text with no span.
            contentText.setText(upgradeTip);
        }
        contentText.setTextColor(0xFFA39DBA);
        contentText.setTextSize(16);
        return contentText;
    }

}
