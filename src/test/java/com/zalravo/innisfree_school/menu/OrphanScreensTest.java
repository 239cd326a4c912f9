/*
 * Starts three screens directly and checks their buttons: the registration activity steps between
 * its two fragments and finishes after the second, and the terms and privacy pages show an
 * upper-cased title and finish on their left button. These tests run without the StandIn rule and
 * sign no one in.
 */
package com.zalravo.innisfree_school.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.regist.activity.RegistActivity;
import com.zalravo.innisfree_school.register.RegisterStep1Fragment;
import com.zalravo.innisfree_school.register.RegisterStep2Fragment;
import com.zalravo.innisfree_school.settings.activity.PrivacyPolicyActivity;
import com.zalravo.innisfree_school.settings.activity.TermsOfUseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens nothing starts, as they work when started: registration's two steps, the terms and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static boolean shows(RegistActivity regist, Class<?> step) {
        // Checks the fragment in the R.id.fragment container, which holds the current step.
        return step.isInstance(regist.getSupportFragmentManager().findFragmentById(R.id.fragment));
    }

    @Test
    public void registrationStepsForwardAndBack() {
        RegistActivity regist = Ui.start(RegistActivity.class);
        assertTrue(Ui.texts(Ui.root(regist)).contains(app.getString(R.string.register)));
        assertTrue(shows(regist, RegisterStep1Fragment.class));
        Ui.click(regist.findViewById(R.id.btn_next));
        assertTrue(shows(regist, RegisterStep2Fragment.class));
        // The left button on step two returns to step one without finishing the activity.
        Ui.click(regist.findViewById(R.id.btn_left_action));
        assertTrue(shows(regist, RegisterStep1Fragment.class));
        assertFalse(regist.isFinishing());
        Ui.click(regist.findViewById(R.id.btn_next));
        // Next on step one moves on and next on step two finishes the registration.
        Ui.click(regist.findViewById(R.id.btn_next));
        assertTrue(regist.isFinishing());

        regist = Ui.start(RegistActivity.class);
        // On step one the left button leaves the screen instead of stepping back.
        Ui.click(regist.findViewById(R.id.btn_left_action));
        assertTrue(regist.isFinishing());
    }

    @Test
    public void theTermsAndThePrivacyPolicyShowAndClose() {
        for (Activity page : new Activity[]{Ui.start(TermsOfUseActivity.class), Ui.start(PrivacyPolicyActivity.class)}) {
            // Each page's title resource is picked by its activity type, since both share this
            // loop.
            String title = app.getString(page instanceof TermsOfUseActivity ? R.string.terms_of_use : R.string.privacy_policy);
            assertTrue(Ui.texts(Ui.root(page)).contains(title.toUpperCase()));
            // The left button finishes either page.
            Ui.click(page.findViewById(R.id.btn_left_action));
            assertTrue(page.isFinishing());
        }
    }
}
