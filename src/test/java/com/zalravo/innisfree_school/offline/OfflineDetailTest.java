/*
 * Exercises an offline course's detail screen as user01, who is signed in before every test. It
 * covers liking, enrolling, refusals, cancelling through CourseCancelActivity, QR check-in and the
 * introduction screen. open() reaches a detail as a user would: through the offline list, a
 * keyword search and a row tap. course() reads the course JSON the server holds, so assertions can
 * check likedBy, learners and attendance after each action. Screens that return a result are run
 * by hand. The test takes the intent the detail started for a result, starts that activity itself,
 * then feeds its result code and intent back with receiveResult.
 */
package com.zalravo.innisfree_school.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.offline.activity.CourseCancelActivity;
import com.zalravo.innisfree_school.offline.activity.OfflineDetailActivity;
import com.zalravo.innisfree_school.offline.activity.OfflineIntroductionActivity;
import com.zalravo.innisfree_school.offline.activity.QRCodeActivity;
import com.zalravo.innisfree_school.offline.view.OfflineActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** An offline course's detail, enrolling, cancelling and checking in. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDetailTest {
    @Rule public StandIn standIn = new StandIn();

    @Before
    public void signIn() throws Exception {
        Ui.signIn("user01", "green1234", false);
    }

    /**
     * Finds a course by id in offlineCourses. An unknown id fails the test with the id as message
     * instead of returning null.
     */
    private JsonObject course(int id) {
        for (com.google.gson.JsonElement e : standIn.server.data.getAsJsonArray("offlineCourses")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /** The detail as the list's row opens it, once the button its action asks for shows. */
    private OfflineDetailActivity open(String name, int button) throws InterruptedException {
        OfflineActivity offline = OfflineLearnTest.openOffline();
        // the first page is in before the keyword is typed, as a user sees it
        StandIn.waitFor(() -> ((RecyclerView) offline.findViewById(R.id.rv_leran_offline)).getAdapter().getItemCount() > 0);
        // The search narrows the list so the row with that exact name can be tapped.
        OfflineLearnTest.search(offline.findViewById(R.id.edit_search), name);
        Ui.tap(offline.findViewById(R.id.rv_leran_offline), name);
        OfflineDetailActivity detail = Ui.start(OfflineDetailActivity.class, Ui.next(offline));
        // Which button is waited for depends on enrollment. btn_enter shows for a course user01
        // has not joined; btn_enter_cancel or btn_qrcode shows for course 302, which user01 has
        // joined.
        StandIn.waitFor(detail.findViewById(button)::isShown);
        return detail;
    }

    /**
     * Course 301's info card shows place, head count and start time. The heart likes and then
     * unlikes the course, and back returns the course JSON with result 256.
     */
    @Test
    public void aRowOpensItsCourseToLikeAndBackGivesItsData() throws Exception {
        OfflineDetailActivity detail = open("스킨케어 신제품 실습", R.id.btn_enter);
        String card = Ui.texts(detail.findViewById(R.id.view_course_info));
        assertTrue(card.contains("본사 2층 교육장"));
        assertTrue(card.contains("0 명 (최대 20명)"));
        // The expected start time is built with the app's own formatter and pattern rather than
        // written as a literal.
        assertTrue(card.contains(AppUtils.formatTimestamp(detail, 1803963600000L, "yyyy.MM.dd HH:mm")));
        assertFalse(detail.findViewById(R.id.btn_enter_cancel).isShown());

        View heart = detail.findViewById(R.id.btn_right_action);
        Ui.click(heart);
        // The heart's state is read from its background, compared by constant state, since each
        // getDrawable call returns a separate Drawable object for the same resource.
        StandIn.waitFor(() -> heart.getBackground().getConstantState().equals(detail.getDrawable(R.drawable.like_fill).getConstantState()));
        assertTrue(course(301).getAsJsonArray("likedBy").contains(new JsonPrimitive("user01")));
        Ui.click(heart);
        StandIn.waitFor(() -> heart.getBackground().getConstantState().equals(detail.getDrawable(R.drawable.like_black).getConstantState()));
        // One entry remains after unliking, so likedBy held another entry besides user01's like.
        assertEquals(1, course(301).getAsJsonArray("likedBy").size());

        detail.onBackPressed();
        assertEquals(256, shadowOf(detail).getResultCode());
        // The back result carries the course as a JSON string under "data". Its likes flag is
        // false because the last click unliked.
        JsonObject back = new JsonParser().parse(shadowOf(detail).getResultIntent().getStringExtra("data")).getAsJsonObject();
        assertEquals("스킨케어 신제품 실습", back.get("name").getAsString());
        assertFalse(back.get("likes").getAsBoolean());
    }

    @Test
    public void enrollingShowsTheCancelButton() throws Exception {
        OfflineDetailActivity detail = open("스킨케어 신제품 실습", R.id.btn_enter);
        Ui.click(detail.findViewById(R.id.btn_enter));
        StandIn.waitFor(detail.findViewById(R.id.btn_enter_cancel)::isShown);
        assertFalse(detail.findViewById(R.id.btn_enter).isShown());
        // Enrolling adds a "user01" key to the course's learners object.
        assertTrue(course(301).getAsJsonObject("learners").has("user01"));
    }

    /**
     * Two courses refuse enrollment for different reasons, one full and one outside its
     * application period. Each shows the server's message in a dialog, and neither course gains
     * user01.
     */
    @Test
    public void aFullOrClosedCourseIsRefusedWithTheServersReason() throws Exception {
        OfflineDetailActivity detail = open("고객 응대 워크숍", R.id.btn_enter);
        Ui.click(detail.findViewById(R.id.btn_enter));
        assertTrue(Ui.texts(Ui.root(Ui.dialog("마감"))).contains("신청 인원이 마감되었습니다."));
        // open() starts again from the main screen, so the second detail is reached independently
        // of the first.
        detail = open("매장 운영 실무", R.id.btn_enter);
        Ui.click(detail.findViewById(R.id.btn_enter));
        Ui.dialog("신청 기간이 아닙니다.");
        assertFalse(course(303).getAsJsonObject("learners").has("user01"));
        assertFalse(course(304).getAsJsonObject("learners").has("user01"));
    }

    @Test
    public void cancellingDropsTheEnrollment() throws Exception {
        OfflineDetailActivity detail = open("메이크업 시연 클래스", R.id.btn_enter_cancel);
        Ui.click(detail.findViewById(R.id.btn_enter_cancel));
        ShadowActivity.IntentForResult cancel = shadowOf(detail).getNextStartedActivityForResult();
        // The cancel screen is started for a result with request code 146. Its intent is used both
        // to start CourseCancelActivity and, later, to deliver that screen's result.
        assertEquals(146, cancel.requestCode);
        CourseCancelActivity screen = Ui.start(CourseCancelActivity.class, cancel.intent);
        assertEquals("메이크업 시연 클래스", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // The cancel screen shows the date with a date-only pattern, unlike the card's
        // date-and-time.
        assertEquals(AppUtils.formatTimestamp(screen, 1796000000000L, "yyyy.MM.dd"), ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());
        Ui.click(screen.findViewById(R.id.btn_course_cancle));
        StandIn.waitFor(screen::isFinishing);
        assertFalse(course(302).getAsJsonObject("learners").has("user01"));
        // The detail hears of the cancellation only through this result; after it, the enroll
        // button shows again.
        shadowOf(detail).receiveResult(cancel.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        StandIn.waitFor(detail.findViewById(R.id.btn_enter)::isShown);
    }

    /**
     * Renders text as a 120 by 120 QR bitmap, one pixel per matrix cell, black where the cell is
     * set. The check-in screen receives it as the camera's "data" bitmap.
     */
    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) photo.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return photo;
    }

    private String attendance(int course, String session) {
        // Reads user01's attendance value for one session id of a course. If user01 is not among
        // the learners, getAsJsonObject yields null and the chained call throws.
        return course(course).getAsJsonObject("learners").getAsJsonObject("user01").getAsJsonObject("attendance").get(session).getAsString();
    }

    /**
     * Camera permission is granted before the scan, and the QR screen then starts
     * ACTION_IMAGE_CAPTURE. A bitmap of "QR-3021" comes back from the camera, and the detail
     * records ATI_PRESENT for session 3021.
     */
    @Test
    public void aQrCodeChecksInToTheSessionTheServerNames() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OfflineDetailActivity detail = open("메이크업 시연 클래스", R.id.btn_qrcode);
        assertTrue(detail.findViewById(R.id.btn_enter_cancel).isShown());
        Ui.click(detail.findViewById(R.id.btn_qrcode));
        ShadowActivity.IntentForResult scan = shadowOf(detail).getNextStartedActivityForResult();
        // The detail starts the QR screen with request code 1383; the same intent later carries
        // the QR screen's result back.
        assertEquals(1383, scan.requestCode);
        QRCodeActivity qr = Ui.start(QRCodeActivity.class, scan.intent);
        ShadowActivity.IntentForResult camera = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result is a bitmap under "data". After decoding it, QRCodeActivity sets its
        // result code to 256.
        shadowOf(qr).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", qrCode("QR-3021")));
        assertEquals(256, shadowOf(qr).getResultCode());

        shadowOf(detail).receiveResult(scan.intent, 256, shadowOf(qr).getResultIntent());
        // After check-in the detail's bottom bar is hidden.
        StandIn.waitFor(() -> !detail.findViewById(R.id.bottom).isShown());
        assertEquals("ATI_PRESENT", attendance(302, "3021"));
    }

    @Test
    public void aWrongCodeIsRefusedAndNothingIsRecorded() throws Exception {
        OfflineDetailActivity detail = open("메이크업 시연 클래스", R.id.btn_qrcode);
        Ui.click(detail.findViewById(R.id.btn_qrcode));
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        // another course's code, as QRCodeActivity returns it
        shadowOf(detail).receiveResult(scan, 256, new Intent().putExtra("code", "QR-3011"));
        Ui.dialog("QR 코드가 올바르지 않습니다.");
        // Session 3021 keeps its absent value, so the refused code changed nothing.
        assertEquals("ATI_UN_PRESENT", attendance(302, "3021"));
    }

    /** Nothing starts it: it is given the detail's JSON under "data", as the detail hands it back. */
    @Test
    public void theIntroductionShowsTheCourseItIsGiven() throws Exception {
        OfflineDetailActivity detail = open("스킨케어 신제품 실습", R.id.btn_enter);
        // Back fills the result intent whose "data" string becomes the introduction's only input.
        detail.onBackPressed();
        Intent intent = new Intent(detail, OfflineIntroductionActivity.class)
                .putExtra("data", shadowOf(detail).getResultIntent().getStringExtra("data"));
        OfflineIntroductionActivity intro = Ui.start(OfflineIntroductionActivity.class, intent);
        String texts = Ui.texts(Ui.root(intro));
        // Name, category path, place, head count, a percentage, the date range and the formatted
        // start time must each appear somewhere in the introduction's texts.
        for (String shown : new String[]{"스킨케어 신제품 실습", "제품 교육 > 스킨케어", "본사 2층 교육장", "0 명 (최대 20명)", "100%",
                "25.12.01 ~ 무제한", AppUtils.formatTimestamp(intro, 1803963600000L, "yyyy.MM.dd HH:mm")}) {
            assertTrue(shown, texts.contains(shown));
        }
    }

    @Test
    public void theHeartDoesNothingUntilTheCourseHasLoaded() throws Exception {
        // the session has ended, so the course never loads
        standIn.server.tokens.clear();
        OfflineDetailActivity detail = Ui.start(OfflineDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfflineDetailActivity.class).putExtra("idx", 301));
        StandIn.quiet();
        Ui.click(detail.findViewById(R.id.btn_right_action));
        StandIn.quiet();
        // Every recorded server call is checked, and none may end with "/likes".
        for (String call : standIn.server.calls) assertFalse(call, call.endsWith("/likes"));
    }
}
