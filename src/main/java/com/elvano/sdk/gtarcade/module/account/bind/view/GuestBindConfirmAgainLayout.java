package com.elvano.sdk.gtarcade.module.account.bind.view;

import android.content.Context;

/**
 * The second bind confirmation; tapping its text opens the agreement.
 */
public class GuestBindConfirmAgainLayout extends GuestBindFirstConfirmLayout {

    public GuestBindConfirmAgainLayout(Context context) {
        super(context, false, "guest_bind_confirm_again_desc", "gta_cancel", "gta_confirm");
    }

    public void setOnUserAgreementListener(OnClickListener listener) {
        mText.setOnClickListener(listener);
    }
}
