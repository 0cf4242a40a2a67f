package com.elvano.sdk.gtarcade.module.account.pay.view;

import android.content.Context;

import com.elvano.sdk.gtarcade.module.login.view.EuDateBirthLayout;

/**
 * The birthday card of the Japanese purchase limits (the birth-date card, always continuable).
 */
public class JaDateBirthLayout extends EuDateBirthLayout {

    public JaDateBirthLayout(Context context) {
        super(context);
        setClickable(true, false);
    }

    public void setSelectClickListener(OnClickListener listener) {
        setImageViewListener(listener);
    }
}
