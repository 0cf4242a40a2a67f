// Stand-in for the Play in-app review service (outside service). With no store here, the request
// fails, unless a test's own call sets the answers (requestSucceeds, launchSucceeds).
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    public static boolean requestSucceeds = false;
    public static boolean launchSucceeds = false;
    public static int launches = 0;

    public Task<ReviewInfo> requestReviewFlow() {
        return requestSucceeds ? Tasks.forResult(new ReviewInfo())
                : Tasks.forException(new IllegalStateException("no review service"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        launches++;
        return launchSucceeds ? Tasks.forResult(null)
                : Tasks.forException(new IllegalStateException("review flow failed"));
    }
}
