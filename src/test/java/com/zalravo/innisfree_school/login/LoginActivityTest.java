/*
 * Robolectric tests of the login screen against the fake server's accounts. type starts a fresh
 * screen and fills both fields, and loginError then presses login and returns the text of the
 * dialog that appears. The tests check what a successful login stores and which screen it opens,
 * and the first-run notice. They also check the refusal messages, the required password change,
 * and the web pages behind the find and join buttons.
 */
package com.zalravo.innisfree_school.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule public StandIn standIn = new StandIn();

    /**
     * The application context that Preference reads from after each login.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static LoginActivity type(String id, String password) {
        // Each call starts a new login screen, so no state carries over from a previous attempt.
        LoginActivity screen = Ui.start(LoginActivity.class);
        ((EditText) screen.findViewById(R.id.edit_id)).setText(id);
        ((EditText) screen.findViewById(R.id.edit_password)).setText(password);
        return screen;
    }

    /** The dialog's text after a login with these, a fresh login screen each time. */
    private static String loginError(String id, String password) throws InterruptedException {
        LoginActivity screen = type(id, password);
        // Clears the recorded dialogs so Ui.dialog returns this attempt's dialog, not an earlier
        // one.
        ShadowDialog.reset();
        screen.findViewById(R.id.btn_login).performClick();
        return Ui.texts(Ui.root(Ui.dialog()));
    }

    @Test
    public void logInRemembersTheIdAndOpensTheMainScreen() throws Exception {
        LoginActivity screen = type("user01", "");
        // With an empty password the login button stays disabled.
        assertFalse(screen.findViewById(R.id.btn_login).isEnabled());
        ((EditText) screen.findViewById(R.id.edit_password)).setText("green1234");
        assertTrue(screen.findViewById(R.id.btn_login).isEnabled());
        // Ticks both save-id and auto-login, whose effects are checked below.
        screen.findViewById(R.id.cb_save_id).performClick();
        screen.findViewById(R.id.cb_auto_login).performClick();
        screen.findViewById(R.id.btn_login).performClick();

        assertEquals(MainActivity.class.getName(), Ui.next(screen).getComponent().getClassName());
        // The stored token must be one the server issued for user01.
        assertEquals("user01", standIn.server.tokens.get(Preference.INSTANCE.getToken(app)).get("userId").getAsString());
        assertTrue(Preference.INSTANCE.isAutoLogin(app));
        // Auto-login keeps the password so a later start can log in without the form.
        assertEquals("green1234", Preference.INSTANCE.getPassword(app));
        // A new login screen comes prefilled with the saved id.
        assertEquals("user01", ((EditText) Ui.start(LoginActivity.class).findViewById(R.id.edit_id)).getText().toString());
    }

    @Test
    public void theFirstRunNoticeShowsOnce() throws Exception {
        Ui.start(LoginActivity.class);
        Dialog first = Ui.dialog();
        // The first start shows a notice about permissions.
        assertTrue(Ui.texts(Ui.root(first)).contains("권한"));
        first.dismiss();
        ShadowDialog.reset();
        Ui.start(LoginActivity.class);
        // The notice is not shown on the second start.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theServersRefusalsAreShown() throws Exception {
        // Each wrong password is counted by the server, from (1/5) to (4/5).
        for (int i = 1; i <= 4; i++) {
            String shown = loginError("user02", "wrong");
            assertTrue(shown, shown.contains("(" + i + "/5)"));
        }
        // The fifth failure reaches (5/5).
        assertTrue(loginError("user02", "wrong").contains("(5/5)"));
        // Once locked, even the correct password is refused with the 30-minute wait message.
        assertTrue(loginError("user02", "leaf1234").contains("30분 이후에 다시"));
        assertTrue(loginError("leaver01", "bye1234").contains("탈퇴된 계정"));
        assertTrue(loginError("newbie01", "wait1234").contains("승인 대기중"));
        // No refusal leaves a token behind.
        assertNull(Preference.INSTANCE.getToken(app));
    }

    @Test
    public void aRequiredPasswordChangeOpensThePasswordPage() throws Exception {
        // The account is flagged so the server requires a new password at this login.
        standIn.server.data.getAsJsonObject("accounts").getAsJsonObject("user01").addProperty("changePassword", true);
        LoginActivity screen = type("user01", "green1234");
        screen.findViewById(R.id.btn_login).performClick();
        Intent page = Ui.next(screen);
        // Instead of the main screen, the find page opens in the web view.
        assertEquals("https://prd.academy.example/m/find.html#/", page.getStringExtra("WEBVIEW_URL"));
        // The user id is still saved, even though the login stops at the password page.
        assertEquals("user01", Preference.INSTANCE.getUserId(app));
    }

    @Test
    public void findPasswordAndJoinOpenTheirWebPages() throws Exception {
        LoginActivity screen = Ui.start(LoginActivity.class);
        screen.findViewById(R.id.btn_find_pw).performClick();
        // The find-password and join buttons each open their own web page.
        assertEquals("https://prd.academy.example/m/find.html#/", loadedUrl(Ui.next(screen)));
        screen.findViewById(R.id.btn_join).performClick();
        assertEquals("https://prd.academy.example/m/join.html#/1", loadedUrl(Ui.next(screen)));
    }

    private static String loadedUrl(Intent intent) {
        // Starts the web page screen from the intent and returns the URL its WebView last loaded.
        WebViewActivity page = Ui.start(WebViewActivity.class, intent);
        WebView web = findWebView(Ui.root(page));
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Searches depth first through the view tree and returns the first WebView found, or null if
     * there is none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
