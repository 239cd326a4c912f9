/*
 * Robolectric tests of the main screen after staff01 signs in. They cover the forced update when
 * the server names a newer version, and the profile values saved to Preference. They also cover
 * the daily popup's link and its "don't show" choice, and the tab buttons with back navigation.
 * Each test changes the StandIn server's JSON data where it needs to. shown() and StandIn.waitFor
 * idle the main looper until answers from the server have reached the screen.
 */
package com.zalravo.innisfree_school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.home.PopupDialog;
import com.zalravo.innisfree_school.home.UpdateDialog;
import com.zalravo.innisfree_school.notice.activity.NoticeDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The version check, the daily popup, the tabs and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Signs in without auto-login before every test. Each test then starts MainActivity
        // itself.
        Ui.signIn("staff01", "school1234", false);
    }

    private void latestVersion(String version) {
        // Rewrites the version string that the server reports for the app. The next MainActivity
        // start compares itself against it.
        standIn.server.data.getAsJsonObject("version").getAsJsonObject("scheme").addProperty("str", version);
    }

    /** The shown dialog of that kind, once there is one. */
    private static <T extends Dialog> T shown(Class<T> type) throws InterruptedException {
        // A one-slot array, because the lambda below can only write to effectively final locals.
        final Dialog[] found = new Dialog[1];
        StandIn.waitFor(() -> {
            // Keeps the last matching dialog that is still showing. Dialogs shown earlier but
            // since closed are skipped.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found[0] = d;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void anOlderAppMustUpdate() throws Exception {
        // "1.0.1" is taken as newer than the app under test, so the update dialog must appear.
        latestVersion("1.0.1");
        MainActivity main = Ui.start(MainActivity.class);
        UpdateDialog update = shown(UpdateDialog.class);
        update.findViewById(R.id.btn_update).performClick();
        // The update button opens the store page for the app's own package id.
        assertEquals("market://details?id=com.zalravo.innisfree_school", Ui.next(main).getDataString());
        update.findViewById(R.id.btn_update_close).performClick();
        // Closing the update dialog without updating finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aCurrentAppLoadsTheProfile() throws Exception {
        Ui.start(MainActivity.class);
        // Responsibility is saved once the profile reply arrives, so a non-null value marks the
        // load as done.
        StandIn.waitFor(() -> Preference.INSTANCE.getResponsibility(app) != null);
        // The values are the ones the server's data holds for staff01.
        assertEquals("1", Preference.INSTANCE.getResponsibility(app));
        assertEquals("OFFICE_QNA", Preference.INSTANCE.getQNAType(app));
    }

    @Test
    public void theDailyPopupOpensItsLinkAndCanRestForTheDay() throws Exception {
        MainActivity main = Ui.start(MainActivity.class);
        PopupDialog popup = shown(PopupDialog.class);
        popup.findViewById(R.id.img_image).performClick();
        Intent link = Ui.next(main);
        assertEquals(NoticeDetailActivity.class.getName(), link.getComponent().getClassName());
        // Tapping the popup image opens the notice whose id the popup carries, here 1.
        assertEquals(1, link.getIntExtra("id", 0));

        // Clears the dialogs recorded so far, so shown() finds only the popup from the next start.
        ShadowDialog.reset();
        Ui.start(MainActivity.class);
        popup = shown(PopupDialog.class);
        // Ticking "don't show" before closing is what keeps the popup away on the third start.
        popup.findViewById(R.id.check_dontshow).performClick();
        popup.findViewById(R.id.txt_close).performClick();
        assertFalse(popup.isShowing());

        ShadowDialog.reset();
        // Resetting responsibility lets the wait below detect that the third start has loaded its
        // profile. Any popup would be shown by then.
        Preference.INSTANCE.setResponsibility(app, null);
        Ui.start(MainActivity.class);
        StandIn.waitFor(() -> Preference.INSTANCE.getResponsibility(app) != null);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof PopupDialog);
    }

    @Test
    public void theTabsSwitchAndBackLeavesFromHome() throws Exception {
        MainActivity main = Ui.start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.main_viewPager);
        Ui.click(main.findViewById(R.id.btn_menu));
        // The menu button selects page 3, offline page 1 and my page page 2.
        assertEquals(3, pager.getCurrentItem());
        Ui.click(main.findViewById(R.id.btn_offline));
        assertEquals(1, pager.getCurrentItem());
        Ui.click(main.findViewById(R.id.btn_mypage));
        assertEquals(2, pager.getCurrentItem());
        // Back from any other tab returns to home, page 0, without leaving.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        // The first back on home does not finish the activity. Only the second one does.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
