/*
 * Tests the 1:1 inquiry screens end to end, each reached by logging in and going from the menu's
 * guide (FAQ) to the inquiry screen. A test acts on the screens as a user would, then checks their
 * texts and the StandIn server's data, which some tests also change beforehand to set up a case.
 * Screens started for a result are started by hand with Ui.start, and FromMenu.finishInto hands
 * their result back, so a test decides when the caller hears of a change.
 */
package com.zalravo.innisfree_school.board;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.qna.activity.AnswerEditActivity;
import com.zalravo.innisfree_school.qna.activity.QnaActivity;
import com.zalravo.innisfree_school.qna.activity.QnaHistoryDetailActivity;
import com.zalravo.innisfree_school.qna.activity.QnaHistoryEditctivity;
import com.zalravo.innisfree_school.qna.view.QnaHistoryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 1:1 inquiries, from the menu's guide (FAQ) on. */
@RunWith(RobolectricTestRunner.class)
public class QnaTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test method; its server's data
     * and recorded calls are read and changed below.
     */
    @Rule public StandIn standIn = new StandIn();

    /**
     * Resource strings are read through it, so the tests look for the same texts the app shows.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The 1:1 inquiry screen, as the FAQ's button opens it. */
    private QnaActivity inquiries(String userId, String password) throws Exception {
        // The guide row opens the FAQ, whose btn_qna starts the inquiry screen; FromMenu.next then
        // starts that screen from the recorded intent.
        Activity faq = FromMenu.open(userId, password, R.string.gm_guide);
        Ui.click(faq.findViewById(R.id.btn_qna));
        return FromMenu.next(faq);
    }

    /** My inquiry of that subject, opened from the history tab. */
    private QnaHistoryDetailActivity open(QnaActivity qna, String subject) throws Exception {
        // The row is tapped on the history list; the detail loads its content after it starts, so
        // the wait is for the subject to show.
        Ui.tap(Ui.root(qna), subject);
        QnaHistoryDetailActivity detail = FromMenu.next(qna);
        StandIn.waitFor(() -> Ui.texts(Ui.root(detail)).contains(subject));
        return detail;
    }

    /**
     * Scans the board's array in the server's data for the id; the element itself is returned, so
     * changing it changes that data, and null means there is no such article, which the delete
     * test checks.
     */
    private JsonObject article(String board, int id) {
        for (com.google.gson.JsonElement e : standIn.server.data.getAsJsonObject("boardArticles").getAsJsonArray(board)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray comments(int id) {
        return standIn.server.data.getAsJsonObject("boardComments").getAsJsonArray(String.valueOf(id));
    }

    @Test
    public void myInquiriesFilterAndOnlyMineOpen() throws Exception {
        QnaActivity qna = inquiries("user01", "green1234");
        View root = Ui.root(qna);
        StandIn.waitFor(() -> Ui.texts(root).contains("수료증은 어디서 받나요"));
        // Ui.texts ends each text with a newline, so the trailing newline makes these match a
        // whole tab label, not a longer text.
        assertTrue(Ui.texts(root).contains("문의내역\n"));
        assertTrue(Ui.texts(root).contains("문의하기\n"));
        assertTrue(Ui.texts(root).contains("유니폼 교환 문의"));

        // The waiting filter hides the answered question and keeps the waiting one; the completed
        // filter does the reverse.
        Ui.click(qna.findViewById(R.id.btn_waiting));
        StandIn.waitFor(() -> !Ui.texts(root).contains("출석 체크가 안 돼요"));
        assertTrue(Ui.texts(root).contains("유니폼 교환 문의"));
        Ui.click(qna.findViewById(R.id.btn_completaion));
        StandIn.waitFor(() -> !Ui.texts(root).contains("유니폼 교환 문의"));
        assertTrue(Ui.texts(root).contains("출석 체크가 안 돼요"));

        // This private question only shows a toast and opens nothing.
        Ui.tap(root, "수료증은 어디서 받나요");
        assertEquals("비밀글로 설정된 문의글입니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(qna).getNextStartedActivity());

        // pull to refresh shows what was answered since
        article("QNA", 43).getAsJsonObject("flag").addProperty("code", "answer_completed");
        // Marks article 43 answered in the server's data, then calls onRefresh on the history
        // fragment as a pull would.
        for (Fragment f : qna.getSupportFragmentManager().getFragments()) {
            if (f instanceof QnaHistoryFragment) ((QnaHistoryFragment) f).onRefresh();
        }
        // The completed filter is still on, so the row shows again only once the refreshed list
        // has it as answered.
        StandIn.waitFor(() -> Ui.texts(root).contains("유니폼 교환 문의"));
        Ui.tap(root, "유니폼 교환 문의");
        // The detail's intent carries the article id and the responsibility extra as a string.
        Intent detail = Ui.next(qna);
        assertEquals(43, detail.getIntExtra("id", 0));
        assertEquals("6", detail.getStringExtra("responsibility"));
    }

    @Test
    public void anInquiryIsWrittenWithAPhotoAndOpens() throws Exception {
        QnaActivity qna = inquiries("user01", "green1234");
        View root = Ui.root(qna);
        Ui.tap(root, "문의하기");
        Spinner categories = qna.findViewById(R.id.spinner_categoty);
        StandIn.waitFor(() -> categories.getAdapter() != null);
        // Position 1 of the categories is the one stored as SYSTEM, checked below.
        categories.setSelection(1);
        View send = qna.findViewById(R.id.btn_send);
        // Send stays disabled until both subject and content have text.
        assertFalse(send.isEnabled());
        ((EditText) qna.findViewById(R.id.edit_subject)).setText("교재 배송 문의");
        assertFalse(send.isEnabled());
        ((EditText) qna.findViewById(R.id.edit_content)).setText("교재가 아직 도착하지 않았습니다.");
        assertTrue(send.isEnabled());
        // The add button offers a chooser; its gallery row starts the picker, which pick answers
        // with a file made in the cache directory.
        Ui.click(qna.findViewById(R.id.iv_add));
        Ui.tap(root, app.getString(R.string.gallery));
        FromMenu.pick(qna, "box.jpg");
        StandIn.waitFor(() -> Ui.texts(root).contains("box\n"));

        // Sending first asks (dialog_msg7, answered yes), then reports success (dialog_msg8,
        // confirmed).
        Ui.click(send);
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg7))), app.getString(R.string.yes));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg8))), app.getString(R.string.confirm));
        JsonArray all = standIn.server.data.getAsJsonObject("boardArticles").getAsJsonArray("QNA");
        // The new article is appended, so it is the last one in the QNA array.
        JsonObject created = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("교재 배송 문의", created.getAsJsonObject("contents").get("subject").getAsString());
        assertEquals("SYSTEM", created.getAsJsonObject("category").get("value").getAsString());
        assertEquals("answer_waiting", created.getAsJsonObject("flag").get("code").getAsString());
        assertEquals("box.jpg", created.getAsJsonObject("contents").getAsJsonArray("images").get(0).getAsJsonObject().get("name").getAsString());

        // Once confirmed, the screen opens the new article's detail and clears the form, and the
        // history list shows the new row.
        Intent opened = Ui.next(qna);
        assertEquals(QnaHistoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(created.get("id").getAsInt(), opened.getIntExtra("id", 0));
        assertEquals("", ((EditText) qna.findViewById(R.id.edit_subject)).getText().toString());
        StandIn.waitFor(() -> Ui.texts(root).contains("교재 배송 문의"));
        // ⋮ on the question just written offers its writer's options
        QnaHistoryDetailActivity detail = Ui.start(QnaHistoryDetailActivity.class, opened);
        StandIn.waitFor(() -> Ui.texts(Ui.root(detail)).contains("교재 배송 문의"));
        Ui.click(detail.findViewById(R.id.btn_right_action));
        assertTrue(Ui.texts(Ui.root(detail)).contains("수정하기"));
    }

    @Test
    public void anEmptySubjectIsNotSent() throws Exception {
        QnaActivity qna = inquiries("user01", "green1234");
        Ui.tap(Ui.root(qna), "문의하기");
        ((EditText) qna.findViewById(R.id.edit_content)).setText("내용만 있습니다.");
        // The click is still made on the disabled button; the screen must answer with error_msg1
        // and post nothing.
        assertFalse(qna.findViewById(R.id.btn_send).isEnabled());
        Ui.click(qna.findViewById(R.id.btn_send));
        assertEquals(app.getString(R.string.error_msg1), ShadowToast.getTextOfLatestToast());
        assertFalse(standIn.server.calls.contains("POST /board/QNA/article"));
    }

    @Test
    public void anInquiryShowsItsAnswersAndImagesAlsoFromAPushLink() throws Exception {
        QnaHistoryDetailActivity detail = open(inquiries("user01", "green1234"), "출석 체크가 안 돼요");
        View root = Ui.root(detail);
        StandIn.waitFor(() -> Ui.texts(root).contains("기록을 확인해 반영했습니다."));
        assertTrue(Ui.texts(root).contains("답변 완료"));
        assertTrue(Ui.texts(root).contains("어제 출석이 기록되지 않았습니다."));
        RecyclerView images = detail.findViewById(R.id.rv_images);
        // Tapping the first attached image opens a dialog whose content view is a ViewPager.
        Ui.click(images.getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View shown = ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shown instanceof androidx.viewpager.widget.ViewPager);

        // A push link reaches the running main screen as a new intent with urlNo and idx, idx as a
        // string; the main screen starts the detail of article 42 with the same responsibility
        // extra a tap from the list gives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup()
                .newIntent(new Intent().putExtra("urlNo", "QNA_DETAIL").putExtra("idx", "42")).get();
        QnaHistoryDetailActivity pushed = FromMenu.next(main);
        StandIn.waitFor(() -> Ui.texts(Ui.root(pushed)).contains("출석 체크가 안 돼요"));
        assertEquals("6", pushed.getIntent().getStringExtra("responsibility"));
    }

    @Test
    public void aPushLinkToAnotherMembersQuestionIsRefusedAndCloses() throws Exception {
        Ui.signIn("user01", "green1234", false);
        org.robolectric.android.controller.ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        // As in FromMenu.open, the link is sent only after the QNA type is saved.
        StandIn.waitFor(() -> com.zalravo.innisfree_school.common.Preference.INSTANCE.getQNAType(app) != null);
        MainActivity main = running.newIntent(new Intent().putExtra("urlNo", "QNA_DETAIL").putExtra("idx", "41")).get();
        QnaHistoryDetailActivity pushed = FromMenu.next(main);
        // The detail refuses the private question with a dialog; confirming it closes the screen,
        // and its subject is never shown.
        Ui.tap(Ui.root(Ui.dialog("비밀글로 설정된 글입니다.")), app.getString(R.string.confirm));
        assertTrue(pushed.isFinishing());
        assertFalse(Ui.texts(Ui.root(pushed)).contains("수료증은 어디서 받나요"));
    }

    @Test
    public void anAnswerGoesWithThreePhotos() throws Exception {
        QnaHistoryDetailActivity detail = open(inquiries("user01", "green1234"), "유니폼 교환 문의");
        Ui.click(detail.findViewById(R.id.btn_add_image));
        Ui.tap(Ui.root(detail), app.getString(R.string.gallery));
        // The picker is asked for at most 3 photos; peek leaves its intent queued for pick to
        // take.
        assertEquals(3, shadowOf(detail).peekNextStartedActivity().getIntExtra("limit", 0));
        FromMenu.pick(detail, "a.jpg", "b.jpg", "c.jpg");
        ((EditText) detail.findViewById(R.id.edit_text)).setText("사이즈는 L로 부탁드립니다.");
        Ui.click(detail.findViewById(R.id.btn_send));
        StandIn.waitFor(() -> Ui.texts(detail.findViewById(R.id.rv_answer)).contains("사이즈는 L로 부탁드립니다."));
        // The answer is stored with all three images and the signed-in user as its register.
        JsonObject answer = comments(43).get(0).getAsJsonObject();
        assertEquals(3, answer.getAsJsonArray("images").size());
        assertEquals("user01", answer.getAsJsonObject("auditor").getAsJsonObject("register").get("userId").getAsString());
    }

    @Test
    public void anOwnInquiryIsEdited() throws Exception {
        QnaHistoryDetailActivity detail = open(inquiries("user01", "green1234"), "유니폼 교환 문의");
        Ui.click(detail.findViewById(R.id.btn_right_action));
        Ui.tap(Ui.root(detail), "수정하기");
        Intent started = Ui.next(detail);
        QnaHistoryEditctivity edit = Ui.start(QnaHistoryEditctivity.class, started);
        StandIn.waitFor(() -> ((Spinner) edit.findViewById(R.id.spinner_categoty)).getAdapter() != null);
        ((EditText) edit.findViewById(R.id.edit_subject)).setText("유니폼 사이즈 교환");
        Ui.click(edit.findViewById(R.id.iv_add));
        Ui.tap(Ui.root(edit), app.getString(R.string.gallery));
        FromMenu.pick(edit, "size.jpg");
        Ui.click(edit.findViewById(R.id.btn_send));
        // Saving first asks (dialog_msg7, yes) and then confirms with dialog_msg9.
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg7))), app.getString(R.string.yes));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg9))), app.getString(R.string.confirm));
        assertEquals("유니폼 사이즈 교환", article("QNA", 43).getAsJsonObject("contents").get("subject").getAsString());
        assertEquals("size.jpg", article("QNA", 43).getAsJsonObject("contents").getAsJsonArray("images").get(0).getAsJsonObject().get("name").getAsString());
        // The detail shows the new subject only after the edit screen's result reaches it.
        FromMenu.finishInto(edit, detail, started);
        StandIn.waitFor(() -> Ui.texts(Ui.root(detail)).contains("유니폼 사이즈 교환"));
    }

    @Test
    public void anOwnInquiryIsDeletedAndLeavesTheList() throws Exception {
        QnaActivity qna = inquiries("user01", "green1234");
        QnaHistoryDetailActivity detail = open(qna, "유니폼 교환 문의");
        // Takes the list screen's for-result record of the detail's start; finishInto needs its
        // intent to deliver the result.
        Intent started = shadowOf(qna).getNextStartedActivityForResult().intent;
        Ui.click(detail.findViewById(R.id.btn_right_action));
        Ui.tap(Ui.root(detail), "삭제하기");
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg10))), app.getString(R.string.yes));
        StandIn.waitFor(detail::isFinishing);
        assertEquals(null, article("QNA", 43));
        FromMenu.finishInto(detail, qna, started);
        // After the result comes back, the list drops the deleted question and keeps the others.
        assertFalse(Ui.texts(Ui.root(qna)).contains("유니폼 교환 문의"));
        assertTrue(Ui.texts(Ui.root(qna)).contains("출석 체크가 안 돼요"));
    }

    @Test
    public void staffResolveAnInquiryAndEditTheirAnswer() throws Exception {
        // For staff01 the inquiry is article 51 under OFFICE_QNA, not under QNA.
        QnaActivity qna = inquiries("staff01", "school1234");
        QnaHistoryDetailActivity detail = open(qna, "교육 자료 업로드 오류");
        View root = Ui.root(detail);
        assertTrue(Ui.texts(root).contains("답변 대기"));
        ((EditText) detail.findViewById(R.id.edit_text)).setText("파일 크기를 확인해 주세요.");
        Ui.click(detail.findViewById(R.id.btn_send));
        StandIn.waitFor(() -> Ui.texts(detail.findViewById(R.id.rv_answer)).contains("파일 크기를 확인해 주세요."));

        Ui.click(detail.findViewById(R.id.btn_right_action));
        // The ⋮ menu offers staff a resolve option; choosing it sets the article's flag code to
        // answer_completed.
        Ui.tap(root, "해결완료");
        StandIn.waitFor(() -> Ui.texts(root).contains("답변 완료"));
        assertEquals("answer_completed", article("OFFICE_QNA", 51).getAsJsonObject("flag").get("code").getAsString());

        // The edit button of the staff answer may not exist or show yet, so the wait checks both.
        StandIn.waitFor(() -> detail.findViewById(R.id.btn_edit) != null && detail.findViewById(R.id.btn_edit).isShown());
        Ui.click(detail.findViewById(R.id.btn_edit));
        Intent started = Ui.next(detail);
        AnswerEditActivity edit = Ui.start(AnswerEditActivity.class, started);
        ((EditText) edit.findViewById(R.id.edit_text)).setText("10MB 이하로 올려 주세요.");
        Ui.click(edit.findViewById(R.id.btn_right_action));
        // Saving the edited answer shows dialog_msg6; the comment's contents then hold the new
        // text.
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg6))), app.getString(R.string.confirm));
        assertEquals("10MB 이하로 올려 주세요.", comments(51).get(0).getAsJsonObject().get("contents").getAsString());
        FromMenu.finishInto(edit, detail, started);
        StandIn.waitFor(() -> Ui.texts(root).contains("10MB 이하로 올려 주세요."));
    }
}
