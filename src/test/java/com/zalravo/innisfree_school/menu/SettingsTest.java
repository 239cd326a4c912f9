/*
 * Covers the settings screen reached through the menu's settings row: the push switch and how it
 * gates notifications from MessagingService, the rows that open the permission, privacy, terms and
 * version screens, and the cache size shown and cleared through a confirm dialog. settings() goes
 * through MenuTest.menuOf each time, so every test signs in as user01 and starts SettingsActivity
 * from the intent the menu row started.
 */
package com.zalravo.innisfree_school.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.fcm.MessagingService;
import com.zalravo.innisfree_school.settings.activity.PermissionActivity;
import com.zalravo.innisfree_school.settings.activity.SettingsActivity;
import com.zalravo.innisfree_school.settings.activity.VersionActivity;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Push notifications on and off, the permission, privacy, terms and version pages, clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    private SettingsActivity settings() throws Exception {
        View menu = MenuTest.menuOf("user01", "green1234");
        Ui.tap(menu, app.getString(R.string.gm_settings));
        // The row's intent is reused to start the settings screen as the app requested.
        return Ui.start(SettingsActivity.class, Ui.next((Activity) menu.getContext()));
    }

    /** The notifications shown after a push message with that title arrives. */
    private int notificationsAfterAPush(String title) {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        // The message's data map has one entry whose JSON value carries a title, text and link
        // type; only the title differs between calls.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("data", "{\"title\":\"" + title + "\",\"msg\":\"새 강의\",\"linkType\":\"MAIN\"}")));
        // The count covers every notification posted so far, so at 387 it is 1 only because the
        // message sent while off posted none.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void pushNotificationsTurnOffAndOn() throws Exception {
        SettingsActivity settings = settings();
        Switch receive = settings.findViewById(R.id.sw_receive_noti);
        // The switch starts on for a member who has not changed it.
        assertTrue(receive.isChecked());
        Ui.click(receive);
        assertFalse(Preference.INSTANCE.getUsePushMessage(app));
        // A newly started settings screen reads the switch back from preferences, showing the
        // choice was stored and not only toggled on screen.
        assertFalse(((Switch) Ui.start(SettingsActivity.class).findViewById(R.id.sw_receive_noti)).isChecked());
        assertEquals(0, notificationsAfterAPush("꺼짐"));

        // Clicking the same switch again turns push back on and stores that.
        Ui.click(receive);
        assertTrue(Preference.INSTANCE.getUsePushMessage(app));
        assertEquals(1, notificationsAfterAPush("켜짐"));
    }

    /** The screen a settings row starts. */
    private static Intent opened(SettingsActivity settings, int row) throws InterruptedException {
        Ui.click(settings.findViewById(row));
        // Returns the intent the row started, which the caller starts or inspects.
        return Ui.next(settings);
    }

    private static String loaded(Intent page) {
        return shadowOf((WebView) Ui.start(WebViewActivity.class, page).findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void theInformationPagesOpen() throws Exception {
        SettingsActivity settings = settings();
        PermissionActivity permission = Ui.start(PermissionActivity.class, opened(settings, R.id.btn_app_permission));
        assertTrue(Ui.texts(Ui.root(permission)).contains(app.getString(R.string.app_permission)));
        // Privacy and terms both open WebViewActivity, and only the loaded address tells them
        // apart.
        assertEquals("https://prd.portal.example/m//history.html#/privacy", loaded(opened(settings, R.id.btn_privacy_policy)));
        assertEquals("https://prd.portal.example/m//history.html#/service", loaded(opened(settings, R.id.btn_terms_use)));
        VersionActivity version = Ui.start(VersionActivity.class, opened(settings, R.id.btn_version_info));
        // The version screen states the current version and the minimum Android version.
        assertTrue(Ui.texts(Ui.root(version)).contains("현재 버전 1.0.0\nAndroid 5.1.1 이상에서 사용할 수 있습니다.\n"));
        // The settings row shows the same version with a "v." prefix.
        assertEquals("v.1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void clearingTheCacheAsksFirstThenEmptiesIt() throws Exception {
        File dir = new File(app.getCacheDir(), "images");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            // 1536 bytes in an images folder under the cache give a starting size of 1.5 kB.
            out.write(new byte[1536]);
        }
        SettingsActivity settings = settings();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertEquals("1.5 kB", size.getText().toString());

        Ui.click(settings.findViewById(R.id.btn_clear_cache));
        // Cancelling the dialog keeps both the file and the shown size.
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.delete_cache))), app.getString(R.string.cancel));
        assertTrue(new File(dir, "a.jpg").exists());
        assertEquals("1.5 kB", size.getText().toString());

        Ui.click(settings.findViewById(R.id.btn_clear_cache));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.delete_cache))), app.getString(R.string.delete));
        // Deleting removes the images folder itself, sets the size to 0 Bytes and shows a success
        // toast.
        assertFalse(dir.exists());
        assertEquals("0 Bytes", size.getText().toString());
        assertEquals(app.getString(R.string.success_delete_cache), ShadowToast.getTextOfLatestToast());
    }
}
