/*
 * Robolectric tests that start IntroActivity from the package's launch intent and check where it
 * leads. Without a saved login it opens the login screen, and with one it opens the main screen. A
 * deep link leads to the web page it names, and a rooted device makes the app stop. The StandIn
 * rule gives each test its own server, whose token map shows which sessions the app opened. Ui
 * helpers start activities and return the next intent each one fires.
 */
package com.zalravo.innisfree_school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.login.LoginActivity;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher, its root check, the auto-login and a deep link. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    private Activity launch(String data) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The deep link rides in the launch intent's data, written as "NAVIGATOR_BANK;<id>" in the
        // tests below.
        if (data != null) intent.setData(Uri.parse(data));
        return Ui.start(IntroActivity.class, intent);
    }

    private void saveLogin() throws InterruptedException {
        Ui.signIn("user01", "green1234", true);
        // Clearing the token leaves only the saved id and password, so the launch must log in
        // again to reach the main screen.
        Preference.INSTANCE.setToken(app, null);
    }

    @Test
    public void withoutASavedLoginTheLoginScreenOpens() throws Exception {
        assertEquals(LoginActivity.class.getName(), Ui.next(launch(null)).getComponent().getClassName());
    }

    @Test
    public void aSavedLoginLogsInAndOpensTheMainScreen() throws Exception {
        saveLogin();
        Activity intro = launch(null);
        assertEquals(MainActivity.class.getName(), Ui.next(intro).getComponent().getClassName());
        // The stored token must name a session that the server issued for user01. That proves the
        // launch made a fresh login, since the old token was cleared.
        assertEquals("user01", standIn.server.tokens.get(Preference.INSTANCE.getToken(app)).get("userId").getAsString());
    }

    @Test
    public void aDeepLinkOpensTheWebPageItNames() throws Exception {
        // without a saved login, the link waits for the login screen
        LoginActivity login = Ui.start(LoginActivity.class, Ui.next(launch("NAVIGATOR_BANK;55")));
        ((EditText) login.findViewById(R.id.edit_id)).setText("user01");
        ((EditText) login.findViewById(R.id.edit_password)).setText("green1234");
        login.findViewById(R.id.btn_login).performClick();
        // The id after the semicolon, "55", reaches the intent the login screen fires as the "id"
        // string extra.
        assertEquals("55", Ui.next(login).getStringExtra("id"));

        saveLogin();
        Intent main = Ui.next(launch("NAVIGATOR_BANK;77"));
        Intent page = Ui.next(Ui.start(MainActivity.class, main));
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL ends with the new session token as ticket and the link's id, 77, as
        // boardIdx.
        assertTrue(page.getStringExtra("WEBVIEW_URL").endsWith("ticket=" + Preference.INSTANCE.getToken(app) + "&boardIdx=77"));
    }

    @Test
    public void aRootedPhoneStopsTheApp() throws Exception {
        // The test expects the launcher's root check to find this executable su file under
        // target/su-bin.
        File su = new File("target/su-bin/su");
        Files.write(su.toPath(), "#!/bin/sh\nexit 0\n".getBytes());
        su.setExecutable(true);
        try {
            saveLogin();
            // Counting sessions before the launch lets the test show later that no auto-login
            // request reached the server.
            int sessions = standIn.server.tokens.size();
            Activity intro = launch(null);
            assertEquals("OS가 변조되어 앱을 사용하실 수 없습니다.", ShadowToast.getTextOfLatestToast());
            // Waiting and then idling the looper lets any delayed step run. A null next activity
            // then means the launcher really stopped.
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(shadowOf(intro).getNextStartedActivity());
            assertEquals(sessions, standIn.server.tokens.size());

            MainActivity main = Ui.start(MainActivity.class);
            // The main screen also shows the invalid-device dialog, and confirming it finishes
            // that activity.
            Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.invalid_device))), app.getString(R.string.confirm));
            assertTrue(main.isFinishing());
        } finally {
            // Deleting the file keeps later tests from seeing a rooted device.
            su.delete();
        }
    }
}
