/*
 * Robolectric tests of the main screen's my page tab: the member header and menu rows, replacing
 * the profile photo through the camera and the crop screen, and the lecture history web page.
 * PointTest and ProfileTest also call the myPage, started and crop helpers, so those tests share
 * their waiting rules. myPage signs in and waits for the responsibility preference before tapping
 * the tab. started advances the main looper's clock until a screen has started something for a
 * result. Results go back with receiveResult in the order the screens started them, the camera
 * first and the crop second.
 */
package com.zalravo.innisfree_school.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.mypage.adapter.MyPageMenuAdapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zalravo.innisfree_school.sns.SnsFragment;
import com.zalravo.innisfree_school.webview.WebViewActivityHistory;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** My page, its photo, the lecture history. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    /** Signs in, starts the app's main screen and opens the my page tab; answers its view. */
    static View myPage(String userId, String password) throws Exception {
        Ui.signIn(userId, password, false);
        MainActivity main = Ui.start(MainActivity.class);
        // Waits until Preference holds a responsibility for the application before tapping the my
        // page tab.
        StandIn.waitFor(() -> Preference.INSTANCE.getResponsibility(RuntimeEnvironment.getApplication()) != null);
        Ui.click(main.findViewById(R.id.btn_mypage));
        // The one-element array lets the lambda hand out the found view, because a lambda can only
        // capture effectively final locals.
        final View[] page = new View[1];
        StandIn.waitFor(() -> {
            ViewGroup pager = main.findViewById(R.id.main_viewPager);
            // The pager can hold several pages. The my page one is recognised by a menu list whose
            // adapter is a MyPageMenuAdapter with at least one row, so an empty menu keeps the
            // wait going. If several pages match, the last one in child order is kept.
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rows = pager.getChildAt(i).findViewById(R.id.menu);
                if (rows != null && rows.getAdapter() instanceof MyPageMenuAdapter && rows.getAdapter().getItemCount() > 0) page[0] = pager.getChildAt(i);
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * For green01, the duty line joins two parts with " | ". Each menu row adds a label line and a
     * value line, and the value line is blank except on the point row (540P), which gives the
     * eight lines compared.
     */
    @Test
    public void myPageShowsTheMemberAndTheRows() throws Exception {
        View page = myPage("green01", "green5678");
        assertEquals("김하늘", text(page, R.id.tv_name));
        assertEquals("강남점", text(page, R.id.tv_brand));
        assertEquals("가맹 그린어스 | 정규직", text(page, R.id.tv_duty));
        String rows = Ui.texts(page.findViewById(R.id.menu));
        assertEquals("포인트\n540P\n수강 내역\n\n설정\n\n회원 탈퇴\n\n", rows);
    }

    /**
     * For office02 the duty view is GONE yet still holds text, so the test checks its visibility;
     * that text has no " | " separator, and the point row shows 90P.
     */
    @Test
    public void staffSeeNoDutyLineAndAMemberWithoutClassificationNoSeparator() throws Exception {
        View page = myPage("office02", "office5678");
        assertEquals("박서연", text(page, R.id.tv_name));
        assertEquals(View.GONE, page.findViewById(R.id.tv_duty).getVisibility());
        assertEquals("영업 관리", text(page, R.id.tv_duty));
        assertTrue(Ui.texts(page.findViewById(R.id.menu)).startsWith("포인트\n90P\n"));
    }

    /** The activity a screen started for a result, once it has. */
    static ShadowActivity.IntentForResult started(Activity screen) throws InterruptedException {
        // A single-slot array lets the lambda hand out its result, as in myPage.
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // the screens post their next step a few milliseconds later: let the clock run
        StandIn.waitFor(() -> {
            // Each poll moves the clock 20 ms so delayed posts can run.
            // getNextStartedActivityForResult removes the entry it returns, so a later call sees
            // only the steps that follow, and a screen started without a request for a result is
            // never returned here.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return (next[0] = shadowOf(screen).getNextStartedActivityForResult()) != null;
        });
        return next[0];
    }

    /** Runs the crop screen (a stand-in that returns its image) that the screen started, and hands its result back. */
    static void crop(Activity screen) throws InterruptedException {
        // The screen's latest step must be CropImageActivity; the helper builds that activity from
        // the same Intent, runs it through setup, and hands the result code and Intent it has set
        // back to the screen as its activity result.
        ShadowActivity.IntentForResult crop = started(screen);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * A camera photo should be uploaded, saved on the member through PUT /membership/member, and
     * end up as SnsFragment's profileUrl.
     */
    @Test
    public void aCameraPhotoBecomesTheProfilePhotoHereAndInTheSnsHeader() throws Exception {
        View page = myPage("green01", "green5678");
        Activity main = (Activity) page.getContext();
        // the phone has a camera app, and the user allows the camera
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // The registered ResolveInfo makes the image-capture Intent resolvable, and granting
        // CAMERA avoids a permission prompt, so choosing the camera leads straight to the capture
        // Intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);

        Ui.click(page.findViewById(R.id.iv_camera));
        // The camera choice is found by its label under the activity's root view instead of under
        // the page.
        Ui.tap(Ui.root(main), app.getString(R.string.camera));
        ShadowActivity.IntentForResult shot = started(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // the camera writes its picture where it was asked to
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] picture = "a jpeg from the camera".getBytes(StandardCharsets.UTF_8);
        // The bytes are registered under the EXTRA_OUTPUT uri the app gave the camera, so the app
        // reads them back as the saved picture. The result then carries only RESULT_OK and an
        // empty Intent, because the picture itself travels through that uri.
        shadowOf(app.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(picture));
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        crop(main);

        JsonObject member = standIn.server.memberByUserId("green01");
        // The upload counts as done once the profile's resourceUri contains "/files/". The uri's
        // last path segment is then the key into the server's files map, which lets the stored
        // bytes be compared with what the camera wrote.
        StandIn.waitFor(() -> member.getAsJsonObject("profile").get("resourceUri").getAsString().contains("/files/"));
        String url = member.getAsJsonObject("profile").get("resourceUri").getAsString();
        assertEquals("a jpeg from the camera", new String(standIn.server.files.get(url.substring(url.lastIndexOf('/') + 1)), StandardCharsets.UTF_8));
        assertTrue(standIn.server.calls.contains("PUT /membership/member"));
        // profileUrl is private, so it is read by reflection from the static SnsFragment.instance,
        // and the wait ends once it equals the uploaded url.
        java.lang.reflect.Field shown = SnsFragment.class.getDeclaredField("profileUrl");
        shown.setAccessible(true);
        StandIn.waitFor(() -> {
            try {
                return url.equals(shown.get(SnsFragment.instance));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * The lecture history row starts WebViewActivityHistory; the test starts that screen from the
     * same Intent and checks its title and the last url its WebView loaded.
     */
    @Test
    public void theLectureHistoryRowOpensItsWebPage() throws Exception {
        View page = myPage("green01", "green5678");
        Ui.tap(page, app.getString(R.string.lecture_list));
        WebViewActivityHistory history = Ui.start(WebViewActivityHistory.class, Ui.next((Activity) page.getContext()));
        assertEquals(app.getString(R.string.lecture_list), ((TextView) history.findViewById(R.id.tv_title)).getText().toString());
        android.webkit.WebView web = webView(Ui.root(history));
        assertEquals("https://learning.example/m/learn_history.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * A depth-first search that returns the first WebView under a view, or null when there is
     * none.
     */
    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
