/*
 * Robolectric tests of ProfileActivity opened from my page's settings row. They cover the form's
 * initial values, saving changed fields to the member record on the server, the responsibility
 * choices each kind of member gets, and a gallery photo that is uploaded on save. profile() keeps
 * the my page view and the Intent it started in fields, so a test can later hand the result back
 * to my page and watch it reload. A save counts as done when the screen is finishing, after which
 * the server's member record is inspected.
 */
package com.zalravo.innisfree_school.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.profile.activity.BeautyPointInfoActivity;
import com.zalravo.innisfree_school.profile.activity.ProfileActivity;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Editing the profile: the form, the staff's store list, the photo, the beauty point and password pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();
    /** My page, and the profile screen it started. */
    private View page;
    private ShadowActivity.IntentForResult next;

    /** My page's settings row, as the member taps it; answers the profile screen once it shows the member. */
    private ProfileActivity profile(String userId, String password) throws Exception {
        page = MyPageTest.myPage(userId, password);
        // The settings row must start ProfileActivity for a result, which started() picks up; the
        // same Intent is passed to receiveResult later.
        Ui.tap(page, RuntimeEnvironment.getApplication().getString(R.string.mypage_settings));
        next = MyPageTest.started((Activity) page.getContext());
        assertEquals(ProfileActivity.class.getName(), next.intent.getComponent().getClassName());
        ProfileActivity screen = Ui.start(ProfileActivity.class, next.intent);
        // The form counts as loaded once the uniform size spinner has entries, and the other
        // spinners are read after this without waiting.
        StandIn.waitFor(() -> ((Spinner) screen.findViewById(R.id.spinner_uniform_size)).getCount() > 0);
        return screen;
    }

    private static Spinner spinner(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Attributes are keyed by name (PHONE, BEAUTYPOINT, UNIFORM_SIZE, BIRTHDAY), and each one is a
     * JsonObject holding a value or a ref.
     */
    private JsonObject attributes(String userId) {
        return standIn.server.memberByUserId(userId).getAsJsonObject("attributes");
    }

    /**
     * The form should be prefilled from green01's record, and the beauty point and password
     * controls should open their pages. After phone, beauty point and responsibility are edited,
     * the saved record and my page's reload are checked.
     */
    @Test
    public void theMemberEditsTheProfileAndItsPagesOpen() throws Exception {
        ProfileActivity screen = profile("green01", "green5678");
        assertEquals("010-5555-6666", ((EditText) screen.findViewById(R.id.edit_phone_number)).getText().toString());
        assertEquals("가맹 그린어스", spinner(screen, R.id.spinner_responsibility).getSelectedItem());
        assertEquals("M", spinner(screen, R.id.spinner_uniform_size).getSelectedItem());
        assertEquals(4, spinner(screen, R.id.spinner_uniform_size).getCount());
        // The birthday is split into month and day spinners, and saving writes it back as
        // two-digit month and day, so 3월 and 15일 become 03.15.
        assertEquals("3월", spinner(screen, R.id.spinner_month).getSelectedItem());
        assertEquals("15일", spinner(screen, R.id.spinner_day).getSelectedItem());

        Ui.click(screen.findViewById(R.id.iv_beauty_point));
        assertEquals(BeautyPointInfoActivity.class.getName(), Ui.next(screen).getComponent().getClassName());
        Ui.click(screen.findViewById(R.id.tv_password));
        Intent password = Ui.next(screen);
        assertEquals(WebViewActivity.class.getName(), password.getComponent().getClassName());
        assertEquals("https://prd.school.example/m/password.html#/", password.getStringExtra("WEBVIEW_URL"));

        ((EditText) screen.findViewById(R.id.edit_phone_number)).setText("010-1234-5678");
        ((EditText) screen.findViewById(R.id.edit_beauty_point)).setText("50,000 ~");
        // Position 2 of the responsibility spinner is saved as responsibility id 3.
        spinner(screen, R.id.spinner_responsibility).setSelection(2);
        Ui.click(screen.findViewById(R.id.btn_done));
        StandIn.waitFor(screen::isFinishing);
        // ProfileActivity ends with result code 256, the same code that is handed back to my page
        // below.
        assertEquals(256, shadowOf(screen).getResultCode());
        JsonObject saved = attributes("green01");
        assertEquals("010-1234-5678", saved.getAsJsonObject("PHONE").get("value").getAsString());
        assertEquals("50,000 ~", saved.getAsJsonObject("BEAUTYPOINT").get("value").getAsString());
        // The uniform size is stored as a ref, not a value, and stays M because it was not
        // changed.
        assertEquals("M", saved.getAsJsonObject("UNIFORM_SIZE").get("ref").getAsString());
        assertEquals("03.15", saved.getAsJsonObject("BIRTHDAY").get("value").getAsString());
        JsonObject role = standIn.server.memberByUserId("green01").getAsJsonObject("responsibility");
        assertEquals("3", role.get("id").getAsString());
        assertEquals("아르바이트", role.get("name").getAsString());
        // back on my page, the profile is fetched again
        shadowOf((Activity) page.getContext()).receiveResult(next.intent, 256, null);
        StandIn.waitFor(() -> ((android.widget.TextView) page.findViewById(R.id.tv_duty)).getText().toString().equals("아르바이트 | 정규직"));
    }

    /**
     * For user01 the responsibility spinner starts on the store manager entry, and saving only a
     * new phone number keeps responsibility id 2.
     */
    @Test
    public void aStoreManagerSavesTheProfile() throws Exception {
        ProfileActivity screen = profile("user01", "green1234");
        assertEquals("경영주", spinner(screen, R.id.spinner_responsibility).getSelectedItem());
        ((EditText) screen.findViewById(R.id.edit_phone_number)).setText("010-3333-0000");
        Ui.click(screen.findViewById(R.id.btn_done));
        StandIn.waitFor(screen::isFinishing);
        assertEquals("010-3333-0000", attributes("user01").getAsJsonObject("PHONE").get("value").getAsString());
        assertEquals("2", standIn.server.memberByUserId("user01").getAsJsonObject("responsibility").get("id").getAsString());
    }

    @Test
    public void staffPickTheirTeamFromTheOpenStoresAndAGalleryPhotoIsUploadedOnSave() throws Exception {
        ProfileActivity screen = profile("office02", "office5678");
        Spinner teams = spinner(screen, R.id.spinner_responsibility);
        // For staff the spinner holds teams instead of roles, so the test waits for exactly two
        // entries before checking which one is selected.
        StandIn.waitFor(() -> teams.getCount() == 2);
        assertEquals("서울 영업팀", teams.getSelectedItem());
        assertEquals("부산 영업팀", teams.getItemAtPosition(1));
        teams.setSelection(1);

        Ui.click(screen.findViewById(R.id.iv_camera));
        Ui.tap(Ui.root(screen), app.getString(R.string.gallery));
        ShadowActivity.IntentForResult pick = MyPageTest.started(screen);
        assertEquals(AlbumSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The album picker is asked for one image at most.
        assertEquals(1, pick.intent.getIntExtra("limit", 0));
        // The picked image must be a real file, because the Image handed back carries only its
        // path.
        File photo = new File(app.getCacheDir(), "face.png");
        Files.write(photo.toPath(), "a png from the gallery".getBytes(StandardCharsets.UTF_8));
        ArrayList<Image> chosen = new ArrayList<>();
        chosen.add(new Image(1, "face.png", photo.getPath(), true));
        // The chosen images travel in the "images" extra, after which the screen starts the crop
        // step.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", chosen));
        MyPageTest.crop(screen);
        // No attachment POST has been made after cropping, so the upload happens only when done is
        // tapped.
        assertFalse(standIn.server.calls.contains("POST /common/attachment"));

        Ui.click(screen.findViewById(R.id.btn_done));
        StandIn.waitFor(screen::isFinishing);
        JsonObject member = standIn.server.memberByUserId("office02");
        // Picking the second team saves its name under manager.store and sets responsibility id 8.
        assertEquals("부산 영업팀", member.getAsJsonObject("manager").getAsJsonObject("store").get("name").getAsString());
        assertEquals("8", member.getAsJsonObject("responsibility").get("id").getAsString());
        String url = member.getAsJsonObject("profile").get("resourceUri").getAsString();
        assertEquals("a png from the gallery", new String(standIn.server.files.get(url.substring(url.lastIndexOf('/') + 1)), StandardCharsets.UTF_8));
    }

    /**
     * user02's responsibility is changed on the server to id 9 before sign-in, so the form loads
     * with that role, and saving without changes must keep id 9.
     */
    @Test
    public void aDirectStoresPartTimerKeepsTheRole() throws Exception {
        JsonObject role = standIn.server.memberByUserId("user02").getAsJsonObject("responsibility");
        role.addProperty("id", "9");
        role.addProperty("name", "아르바이트");
        ProfileActivity screen = profile("user02", "leaf1234");
        assertEquals("아르바이트", spinner(screen, R.id.spinner_responsibility).getSelectedItem());
        Ui.click(screen.findViewById(R.id.btn_done));
        StandIn.waitFor(screen::isFinishing);
        assertEquals("9", standIn.server.memberByUserId("user02").getAsJsonObject("responsibility").get("id").getAsString());
    }
}
