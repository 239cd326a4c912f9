/*
 * Drives the notice screens the way a signed-in user reaches them from the menu, and checks both
 * what the screens show and how the server's notice data under boardArticles.NOTICE changes. Each
 * test opens the list with notices(), then moves to the detail, write or edit screen by starting
 * the intent the previous activity started. When the child is done, FromMenu.finishInto hands it
 * back to the screen that opened it. Tests read and edit the same JSON objects the rule's server
 * holds, so a change made here is what the next load from the app receives.
 */
package com.zalravo.innisfree_school.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.board.FromMenu;
import com.zalravo.innisfree_school.notice.activity.EditNoticeActivity;
import com.zalravo.innisfree_school.notice.activity.NoticeActivity;
import com.zalravo.innisfree_school.notice.activity.NoticeDetailActivity;
import com.zalravo.innisfree_school.notice.activity.WriteNoticeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The notices, from the menu. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * JUnit builds a new instance of this class, and so a new rule, for each test method.
     */
    @Rule public StandIn standIn = new StandIn();

    /**
     * Used only to read string resources: expected toasts, dialog messages and button labels.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Opens the notice list from the menu as the given user. It returns only after the all-notices
     * list holds the subject "앱 점검 안내", so callers can assert on loaded rows.
     */
    private NoticeActivity notices(String userId, String password) throws Exception {
        NoticeActivity notices = (NoticeActivity) FromMenu.open(userId, password, R.string.gm_notice);
        StandIn.waitFor(() -> Ui.texts(notices.findViewById(R.id.rv_all)).contains("앱 점검 안내"));
        return notices;
    }

    /**
     * The NOTICE array inside the server's data itself, so changing the returned array or its
     * objects changes what the server answers with.
     */
    private JsonArray articles() {
        return standIn.server.data.getAsJsonObject("boardArticles").getAsJsonArray("NOTICE");
    }

    /**
     * Linear search by numeric id. It returns null when no notice has that id, which the delete
     * test asserts.
     */
    private JsonObject notice(int id) {
        for (JsonElement e : articles()) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /**
     * A normal user sees the December schedule in the important list but not the maintenance
     * notice, sees both in the full list, and gets no write button.
     */
    @Test
    public void noticesListTheImportantAndAllAndRefresh() throws Exception {
        NoticeActivity notices = notices("user01", "green1234");
        assertTrue(Ui.texts(notices.findViewById(R.id.rv_important)).contains("12월 교육 일정 안내"));
        assertFalse(Ui.texts(notices.findViewById(R.id.rv_important)).contains("앱 점검 안내"));
        assertTrue(Ui.texts(notices.findViewById(R.id.rv_all)).contains("12월 교육 일정 안내"));
        assertFalse(notices.findViewById(R.id.btn_right_text).isShown());

        // Notice 2 is the notice whose subject notices() waits for. Renaming it in the server data
        // only reaches the screen through a reload.
        notice(2).getAsJsonObject("contents").addProperty("subject", "앱 점검 시간 변경");
        // onRefresh is called directly rather than through a swipe gesture.
        notices.onRefresh();
        StandIn.waitFor(() -> Ui.texts(notices.findViewById(R.id.rv_all)).contains("앱 점검 시간 변경"));
    }

    /**
     * The detail shows subject, view count "42", writer with duty, and date. It hides the right
     * action for user01, and opens its images in a ViewPager dialog.
     */
    @Test
    public void aNoticeShowsItsImagesAndBackCountsTheView() throws Exception {
        NoticeActivity notices = notices("user01", "green1234");
        Ui.tap(notices.findViewById(R.id.rv_important), "12월 교육 일정 안내");
        Intent started = Ui.next(notices);
        NoticeDetailActivity detail = Ui.start(NoticeDetailActivity.class, started);
        View root = Ui.root(detail);
        StandIn.waitFor(() -> Ui.texts(root).contains("12월 집합 교육은 15일에 시작합니다."));
        assertEquals("12월 교육 일정 안내", ((TextView) detail.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("42", ((TextView) detail.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("김지은 | 교육 담당", ((TextView) detail.findViewById(R.id.tv_name_n_duty)).getText().toString());
        assertEquals("2025.12.08", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertFalse(detail.findViewById(R.id.btn_right_action).isShown());
        // A click on the first image view opens a dialog; the first child of its content view must
        // be a ViewPager.
        Ui.click(((RecyclerView) detail.findViewById(R.id.rv_images)).getChildAt(0));
        View shown = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shown instanceof ViewPager);

        // The left action leaves the detail. After finishInto passes its result back, the
        // important list's row shows the count "42" followed by a line break in the joined texts.
        Ui.click(detail.findViewById(R.id.btn_left_action));
        FromMenu.finishInto(detail, notices, started);
        assertTrue(Ui.texts(notices.findViewById(R.id.rv_important)).contains("42\n"));
    }

    /**
     * Staff get a write button. The test writes a notice with a category, a subject, a body and
     * one gallery photo, then finds it saved and listed.
     */
    @Test
    public void staffWriteANoticeWithAPhoto() throws Exception {
        NoticeActivity notices = notices("staff01", "school1234");
        assertTrue(notices.findViewById(R.id.btn_right_text).isShown());
        Ui.click(notices.findViewById(R.id.btn_right_text));
        Intent started = Ui.next(notices);
        WriteNoticeActivity write = Ui.start(WriteNoticeActivity.class, started);
        Spinner categories = write.findViewById(R.id.spinner_categoty);
        StandIn.waitFor(() -> categories.getAdapter() != null);
        // Spinner position 1 is the category that gets saved with value "EDU", as asserted below.
        categories.setSelection(1);
        View send = write.findViewById(R.id.btn_send);
        ((EditText) write.findViewById(R.id.edit_content)).setText("신규 과정이 열렸습니다.");
        // With content but no subject, send reports itself disabled, and a click on it shows the
        // error_msg1 toast instead of posting.
        assertFalse(send.isEnabled());
        Ui.click(send);
        assertEquals(app.getString(R.string.error_msg1), ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.edit_subject)).setText("신규 과정 안내");
        assertTrue(send.isEnabled());
        // The add icon opens a chooser. The gallery entry, followed by picking course.jpg,
        // attaches the single image counted later in the saved images array.
        Ui.click(write.findViewById(R.id.iv_add));
        Ui.tap(Ui.root(write), app.getString(R.string.gallery));
        FromMenu.pick(write, "course.jpg");
        Ui.click(send);
        // Sending shows two dialogs in turn: a confirmation answered with yes, then a completion
        // message closed with confirm.
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg7_1))), app.getString(R.string.yes));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg8))), app.getString(R.string.confirm));
        // The new notice is taken as the array's last element, so creation must append to NOTICE.
        JsonObject created = articles().get(articles().size() - 1).getAsJsonObject();
        assertEquals("신규 과정 안내", created.getAsJsonObject("contents").get("subject").getAsString());
        assertEquals("EDU", created.getAsJsonObject("category").get("value").getAsString());
        assertEquals(1, created.getAsJsonObject("contents").getAsJsonArray("images").size());
        FromMenu.finishInto(write, notices, started);
        StandIn.waitFor(() -> Ui.texts(notices.findViewById(R.id.rv_all)).contains("신규 과정 안내"));
    }

    /**
     * The writer, staff01, renames notice 2 through the edit screen. The detail then shows the new
     * subject, and deleting the notice removes it from the server and from the list.
     */
    @Test
    public void theWriterEditsThenDeletesANotice() throws Exception {
        NoticeActivity notices = notices("staff01", "school1234");
        Ui.tap(notices.findViewById(R.id.rv_all), "앱 점검 안내");
        Intent opened = Ui.next(notices);
        NoticeDetailActivity detail = Ui.start(NoticeDetailActivity.class, opened);
        // For staff01 the right action appears once the detail has loaded; for user01 it stays
        // hidden.
        StandIn.waitFor(() -> detail.findViewById(R.id.btn_right_action).isShown());
        Ui.click(detail.findViewById(R.id.btn_right_action));
        Ui.tap(Ui.root(detail), app.getString(R.string.edit));
        Intent started = Ui.next(detail);
        EditNoticeActivity edit = Ui.start(EditNoticeActivity.class, started);
        StandIn.waitFor(() -> ((Spinner) edit.findViewById(R.id.spinner_categoty)).getAdapter() != null);
        ((EditText) edit.findViewById(R.id.edit_subject)).setText("앱 점검 연기 안내");
        Ui.click(edit.findViewById(R.id.btn_send));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg7_2))), app.getString(R.string.yes));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg9))), app.getString(R.string.confirm));
        assertEquals("앱 점검 연기 안내", notice(2).getAsJsonObject("contents").get("subject").getAsString());
        // finishInto returns the edit screen's result to the detail with the intent the detail
        // started.
        FromMenu.finishInto(edit, detail, started);
        StandIn.waitFor(() -> Ui.texts(Ui.root(detail)).contains("앱 점검 연기 안내"));

        Ui.click(detail.findViewById(R.id.btn_right_action));
        Ui.tap(Ui.root(detail), app.getString(R.string.delete));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg10))), app.getString(R.string.yes));
        // Deletion finishes the detail by itself; the server no longer has notice 2 afterwards.
        StandIn.waitFor(detail::isFinishing);
        assertNull(notice(2));
        FromMenu.finishInto(detail, notices, opened);
        // No row of the full list may still contain "앱 점검", and the list must not have started any
        // further activity.
        StandIn.waitFor(() -> !Ui.texts(notices.findViewById(R.id.rv_all)).contains("앱 점검"));
        assertEquals(null, shadowOf(notices).getNextStartedActivity());
    }
}
