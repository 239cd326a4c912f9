package com.zalravo.innisfree_school.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.webview.WebViewActivity;
import com.zalravo.innisfree_school.webview.WebViewFragment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A web page's toapp:// commands, its ToApp interface. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    private static WebView web(Activity page) {
        return page.findViewById(R.id.webView);
    }

    /** What the app loads into the page after the page navigates to a toapp:// command. */
    private static String command(WebView web, String url) {
        // The client must claim the address, and idling the main looper lets any load it posted
        // run before reading.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        shadowOf(Looper.getMainLooper()).idle();
        // When a command loads nothing, this is the address loaded before it.
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The next screen started for a result, of that kind. */
    private static ShadowActivity.IntentForResult startedForResult(Activity page, String screen) throws InterruptedException {
        // A one-slot array lets the lambda hand the match back.
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        StandIn.waitFor(() -> {
            // the camera's copy is cropped after a short delay on the main looper
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Each poll takes the next started activity, so non-matching ones are used up and
            // dropped.
            ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
            // Explicit intents are matched by component class name, implicit ones such as the
            // camera capture by action.
            if (next != null && screen.equals(next.intent.getComponent() != null ? next.intent.getComponent().getClassName() : next.intent.getAction())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** The crop screen's answer handed back, the upload, and the image the page then gets. */
    private String croppedAndUploaded(Activity page, WebView web, String bytes) throws InterruptedException {
        Intent crop = startedForResult(page, CropImageActivity.class.getName()).intent;
        // The crop screen is built from the app's intent and its result is handed back to the page
        // as though it had returned.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(page).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload is done once the page is given a setImages call with a JSON array.
        StandIn.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setImages('[{"));
        // Takes the file id from the first files path in the loaded script.
        String id = shadowOf(web).getLastLoadedUrl().replaceAll(".*/files/(\\d+).*", "$1");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"resourceUri\":\"" + standIn.server.url() + "files/" + id + "\""));
        // The stored file must hold exactly the bytes of the chosen image, so nothing was lost on
        // the way.
        assertEquals(bytes, new String(standIn.server.files.get(id), StandardCharsets.UTF_8));
        return id;
    }

    /** The page moves on to another address, after the one it was opened on, in its history. */
    private static void visit(WebView web, String url) {
        // Pushing the opening address then the new one leaves two history entries, so the page can
        // go back.
        shadowOf(web).pushEntryToHistory("https://prd.school.example/m/password.html#/");
        shadowOf(web).pushEntryToHistory(url);
    }

    private WebViewActivity page(AppEnumType.WebViewType type, String url) throws InterruptedException {
        Ui.signIn("user01", "green1234", false);
        // DEGREE_ID 7 is the value the survey page later receives as '7'.
        return Ui.start(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("WEBVIEW_TYPE", type).putExtra("WEBVIEW_URL", url).putExtra("DEGREE_ID", 7));
    }

    @Test
    public void theCalendarPageGetsTheTokenAndUserAndUploadsAnImage() throws Exception {
        View menu = MenuTest.menuOf("user01", "green1234");
        Ui.tap(menu, app.getString(R.string.gm_calender));
        // The calendar page is started from the menu row's intent as in real use.
        WebViewActivity page = Ui.start(WebViewActivity.class, Ui.next((Activity) menu.getContext()));
        WebView web = web(page);
        // On the calendar page LOAD_COMPLETE is answered with the session token, and SET_USERID
        // with the member's id.
        assertEquals("javascript:setToken('" + Preference.INSTANCE.getToken(app) + "');", command(web, "toapp://LOAD_COMPLETE"));
        assertEquals("javascript:setUserId('user01');", command(web, "toapp://SET_USERID"));

        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("photo bytes".getBytes(StandardCharsets.UTF_8));
        }
        // UPLOAD_IMAGES shows a choice dialog, answered here with the gallery.
        command(web, "toapp://UPLOAD_IMAGES");
        Ui.tap(Ui.root(page), app.getString(R.string.gallery));
        ShadowActivity.IntentForResult album = startedForResult(page, AlbumSelectActivity.class.getName());
        // The album screen is asked for at most three images.
        assertEquals(3, album.intent.getIntExtra("limit", 0));
        ArrayList<Image> chosen = new ArrayList<>();
        chosen.add(new Image(1, "photo.jpg", photo.getPath(), true));
        // The chosen image comes back in the images extra with RESULT_OK, which leads to the crop
        // screen.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", chosen));
        croppedAndUploaded(page, web, "photo bytes");

        command(web, "toapp://CLOSE");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCameraPhotoIsCroppedAndUploaded() throws Exception {
        WebViewActivity page = page(AppEnumType.WebViewType.CALENDAR, "https://prd.learning.example/m/calendar.html#/");
        // The camera permission and a registered camera activity let the camera choice start the
        // capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        command(web(page), "toapp://UPLOAD_IMAGES");
        Ui.tap(Ui.root(page), app.getString(R.string.camera));
        Intent shot = startedForResult(page, MediaStore.ACTION_IMAGE_CAPTURE).intent;
        // The app names the output Uri itself, and reading it yields the bytes registered here.
        Uri taken = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(app.getContentResolver()).registerInputStream(taken, new ByteArrayInputStream("camera bytes".getBytes(StandardCharsets.UTF_8)));
        // The result carries no data, so the photo is read through that Uri.
        shadowOf(page).receiveResult(shot, Activity.RESULT_OK, null);
        croppedAndUploaded(page, web(page), "camera bytes");
    }

    @Test
    public void eachPageGetsWhatItAsksFor() throws Exception {
        WebView find = web(page(AppEnumType.WebViewType.ETC, "https://prd.academy.example/m/find.html#/"));
        // On the ETC page LOAD_COMPLETE is answered with the language instead of a token.
        assertEquals("javascript:setLanguage('en');", command(find, "toapp://LOAD_COMPLETE"));
        WebView survey = web(page(AppEnumType.WebViewType.SURVEY, "https://prd.learning.example/m/survey_degree.html#/degree/"));
        // On the survey page LOAD_COMPLETE is answered with the token and the degree id from the
        // intent.
        assertEquals("javascript:setToken('" + Preference.INSTANCE.getToken(app) + "','7');", command(survey, "toapp://LOAD_COMPLETE"));
        String before = shadowOf(survey).getLastLoadedUrl();
        assertEquals(before, command(survey, "toapp://SET_LANGUAGE"));
        assertEquals(before, command(survey, "toapp://UPDATE_PROFILE"));
        // The client also claims an ordinary https address, and none of these three loads anything
        // new on this page.
        assertEquals(before, command(survey, "https://elsewhere.example/"));
    }

    @Test
    public void sslErrorsAndAlertsAskTheUser() throws Exception {
        WebViewActivity page = page(AppEnumType.WebViewType.CALENDAR, "https://prd.learning.example/m/calendar.html#/");
        WebView web = web(page);
        // SslErrorHandler's constructor is not public, so it is called by reflection.
        SslErrorHandler refused = ReflectionHelpers.callConstructor(SslErrorHandler.class);
        shadowOf(web).getWebViewClient().onReceivedSslError(web, refused, null);
        // Answering no cancels the load, and answering yes below proceeds.
        Ui.tap(Ui.root(Ui.dialog("보안 인증서에 문제가 있습니다")), "아니오");
        assertTrue(shadowOf(refused).wasCancelCalled());
        SslErrorHandler accepted = ReflectionHelpers.callConstructor(SslErrorHandler.class);
        shadowOf(web).getWebViewClient().onReceivedSslError(web, accepted, null);
        Ui.tap(Ui.root(Ui.dialog("보안 인증서에 문제가 있습니다")), "예");
        assertTrue(shadowOf(accepted).wasProceedCalled());

        final boolean[] confirmed = new boolean[1];
        // The first nested class declared by JsResult is taken as its receiver interface, and the
        // proxy stores the result it is notified with.
        Class<?> receiver = JsResult.class.getDeclaredClasses()[0];
        Object done = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> confirmed[0] = ((JsResult) a[0]).getResult());
        JsResult result = ReflectionHelpers.callConstructor(JsResult.class, ClassParameter.from(receiver, done));
        // Returning true means the app shows its own dialog for the alert.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "https://x.example/", "저장되었습니다", result));
        Ui.tap(Ui.root(Ui.dialog("저장되었습니다")), app.getString(android.R.string.ok));
        // Pressing OK confirms the result, which the proxy records as true.
        assertTrue(confirmed[0]);
    }

    @Test
    public void theToAppInterfaceGoesBackClosesAndKeepsTheNewPassword() throws Exception {
        WebViewActivity page = page(AppEnumType.WebViewType.PASSWORD, "https://prd.school.example/m/password.html#/");
        WebView web = web(page);
        // The page's ToApp object is this bridge, so its methods can be called as the page would.
        WebViewFragment.JsBridge toApp = (WebViewFragment.JsBridge) shadowOf(web).getJavascriptInterface("ToApp");
        toApp.loadComplete();
        shadowOf(Looper.getMainLooper()).idle();
        // On the password page loadComplete is answered with the language first, then the token.
        assertEquals("javascript:setTokenWithLanguage('en','" + Preference.INSTANCE.getToken(app) + "');", shadowOf(web).getLastLoadedUrl());
        toApp.changePassword("newgreen99");
        // changePassword stores the new password in preferences.
        assertEquals("newgreen99", Preference.INSTANCE.getPassword(app));
        visit(web, "https://prd.school.example/m/password.html#/done");
        toApp.historyBack();
        shadowOf(Looper.getMainLooper()).idle();
        // historyBack goes back once and leaves the page open, while close finishes it.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        toApp.close();
        assertTrue(page.isFinishing());

        // the back key goes back in the page while it can, then leaves with RESULT_OK
        page = page(AppEnumType.WebViewType.PASSWORD, "https://prd.school.example/m/password.html#/");
        visit(web(page), "https://prd.school.example/m/password.html#/done");
        page.onBackPressed();
        assertEquals(1, shadowOf(web(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // Leaving with the back key sets RESULT_OK for whoever started the page.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
