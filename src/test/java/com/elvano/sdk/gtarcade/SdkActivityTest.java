/*
 * Robolectric tests that SdkActivity reads a model class name from the "model" intent extra,
 * builds that model and shows its layout, and that the model can swallow the back key. They also
 * check that a class name that cannot be loaded makes the activity finish at once. Each test
 * drives a fresh activity through the start helper.
 */
package com.elvano.sdk.gtarcade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.elvano.sdk.gtarcade.module.login.AuthorizationModel;
import com.elvano.sdk.gtarcade.module.login.view.AuthorizationLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SdkActivityTest {

    /**
     * Starts the activity with the given class name in the "model" extra, and runs it through its
     * lifecycle with setup() so the views exist before the asserts.
     */
    private static ActivityController<SdkActivity> start(String model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SdkActivity.class).putExtra("model", model);
        return Robolectric.buildActivity(SdkActivity.class, intent).setup();
    }

    @Test
    public void buildsTheNamedModelAndLetsItKeepTheBackKey() {
        SdkActivity activity = start(AuthorizationModel.class.getName()).get();

        assertTrue(activity.getModel() instanceof AuthorizationModel);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof AuthorizationLayout);
        // The activity stays open after a back press, so the AuthorizationModel has handled the
        // key itself.
        activity.onBackPressed();
        assertFalse("the model keeps the back key", activity.isFinishing());
    }

    @Test
    public void closesWhenTheModelCannotBeBuilt() {
        // No such class exists, so building the model fails and the activity is already finishing
        // when setup() returns.
        assertTrue(start("com.elvano.sdk.gtarcade.module.NoSuchModel").get().isFinishing());
    }
}
