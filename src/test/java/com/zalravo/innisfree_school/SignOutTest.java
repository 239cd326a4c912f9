/*
 * Robolectric tests of the two ways out of the app: leaving from my page and logging out from the
 * menu. Both sign in user02 with auto-login, open the chosen tab and confirm a dialog. They then
 * check that the login screen opens and that the saved token, password and auto-login are cleared.
 * The StandIn server's data and token map show the account's withdrawn status or the ended
 * session.
 */
package com.zalravo.innisfree_school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.login.LoginActivity;
import com.zalravo.innisfree_school.mypage.adapter.MyPageMenuAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Leave from my page, log out from the menu. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity mainOn(int tab) throws Exception {
        // Auto-login is on, so the tests can show that signing out turns it off.
        Ui.signIn("user02", "leaf1234", true);
        MainActivity main = Ui.start(MainActivity.class);
        // Waits for the profile reply before tapping a tab, so a late answer cannot change the
        // screen afterwards.
        StandIn.waitFor(() -> Preference.INSTANCE.getResponsibility(app) != null);
        Ui.click(main.findViewById(tab));
        // my page empties and reloads its menu when its tab is chosen: wait for the rows
        StandIn.waitFor(() -> {
            ViewGroup pager = main.findViewById(R.id.main_viewPager);
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rows = pager.getChildAt(i).findViewById(R.id.menu);
                if (rows != null && rows.getAdapter() instanceof MyPageMenuAdapter) return rows.getAdapter().getItemCount() > 0;
            }
            return false;
        });
        return main;
    }

    private String status() {
        // Reads user02's account status from the server's JSON data, "ACTIVE" before leaving and
        // "WITHDRAWN" after.
        return standIn.server.data.getAsJsonObject("accounts").getAsJsonObject("user02").get("status").getAsString();
    }

    @Test
    public void leavingWithdrawsTheMemberAndForgetsTheLogin() throws Exception {
        MainActivity main = mainOn(R.id.btn_mypage);
        Ui.tap(Ui.root(main), app.getString(R.string.leave));
        // Cancelling the question must leave both the account and the saved token untouched.
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.ask_leave))), app.getString(R.string.cancel));
        assertEquals("ACTIVE", status());
        assertNotNull(Preference.INSTANCE.getToken(app));

        Ui.tap(Ui.root(main), app.getString(R.string.leave));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.ask_leave))), app.getString(R.string.leave));
        // Confirming sends the member to the login screen.
        assertEquals(LoginActivity.class.getName(), Ui.next(main).getComponent().getClassName());
        assertEquals("WITHDRAWN", status());
        assertNull(Preference.INSTANCE.getToken(app));
        assertNull(Preference.INSTANCE.getPassword(app));
        // Leaving also forgets the password and turns auto-login off, so the next launch cannot
        // sign back in.
        assertFalse(Preference.INSTANCE.isAutoLogin(app));
    }

    @Test
    public void loggingOutEndsTheTokenAndForgetsThePassword() throws Exception {
        MainActivity main = mainOn(R.id.btn_menu);
        // Keeps the token from before logout, to check afterwards that the server no longer holds
        // it.
        String token = Preference.INSTANCE.getToken(app);
        Ui.tap(Ui.root(main), app.getString(R.string.gm_logout));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg11))), app.getString(R.string.yes));
        assertEquals(LoginActivity.class.getName(), Ui.next(main).getComponent().getClassName());
        // The server must have dropped the session, not only the app its copy.
        assertFalse(standIn.server.tokens.containsKey(token));
        assertNull(Preference.INSTANCE.getToken(app));
        assertNull(Preference.INSTANCE.getPassword(app));
        assertFalse(Preference.INSTANCE.isAutoLogin(app));
    }
}
