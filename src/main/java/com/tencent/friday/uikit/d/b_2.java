package com.tencent.friday.uikit.d;

import android.app.Activity;

/**
 * View manager of the UI kit: the native views of the scene, over the game's activity.
 */
public interface b_2 {
    /** Attaches the scene's overlay root to the activity. */
    void a(Activity activity);

    /** Removes the overlay and forgets every view. */
    void a();
}
