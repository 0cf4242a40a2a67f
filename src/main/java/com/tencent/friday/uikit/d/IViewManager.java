package com.tencent.friday.uikit.d;

import android.app.Activity;

/**
 * View manager of the UI kit: the native views of the scene, over the game's activity.
 */
public interface IViewManager {
    /** Attaches the scene's overlay root to the activity. */
    void attach(Activity activity);

    /** Removes the overlay and forgets every view. */
    void detach();
}
