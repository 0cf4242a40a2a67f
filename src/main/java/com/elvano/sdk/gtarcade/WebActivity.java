package com.elvano.sdk.gtarcade;

import com.elvano.sdk.gtarcade.module.UiManager;

/**
 * The host of the SDK's web pages (model WebModel / MyCenterModel, extras url, web_is_title,
 * dialog_is_callback, web_open_type). When a pay page (type 3) closes, the game's PayCallback is
 * told.
 */
public class WebActivity extends SdkActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getIntent().getIntExtra("web_open_type", 0) == 3) {
            UiManager.getInstance().payFinish();
        }
    }
}
