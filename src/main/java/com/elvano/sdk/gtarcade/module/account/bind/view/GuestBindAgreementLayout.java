/*
 * Reuses the confirm card for the bind agreement, with no back control and the refuse and agree
 * keys on the left and right buttons.
 */
package com.elvano.sdk.gtarcade.module.account.bind.view;

import android.content.Context;

/**
 * The bind agreement: its text and refuse / agree buttons.
 */
public class GuestBindAgreementLayout extends GuestBindFirstConfirmLayout {

    public GuestBindAgreementLayout(Context context) {
        super(context, false, "guest_bind_agreement", "refuse", "agree");
    }

    /**
     * Refuse is the left button and agree the right.
     */
    public void setOnRefuseButtonListener(OnClickListener listener) {
        setOnCancelButtonListener(listener);
    }

    public void setOnAgreeButtonListener(OnClickListener listener) {
        setOnConfirmButtonListener(listener);
    }
}
