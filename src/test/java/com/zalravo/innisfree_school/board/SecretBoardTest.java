/*
 * Drives the secret report board through the app's screens under Robolectric and checks two
 * things: what the screens show, and what the StandIn rule's server data records. Each test opens
 * the board through FromMenu.open as a user whose role decides what is visible: staff01 is flagged
 * as secret admin, user02 can see, edit and delete report 61, and user01 does not see it. Tests go
 * from the board list to SecretHistoryDetailActivity and on to an editor screen. They hand the
 * editor's result back through FromMenu.finishInto before checking the detail screen. The report
 * helper reads the stored UNFAIR_TRADE articles so assertions can check category, flag and
 * deletion.
 */
package com.zalravo.innisfree_school.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.qna.activity.AnswerEditActivity;
import com.zalravo.innisfree_school.qna.activity.SecretBoardActivity;
import com.zalravo.innisfree_school.qna.activity.SecretHistoryDetailActivity;
import com.zalravo.innisfree_school.qna.activity.SecretHistoryEditctivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The secret report board, from its menu row. */
@RunWith(RobolectricTestRunner.class)
public class SecretBoardTest {
    /**
     * JUnit builds a new test instance, and so a new StandIn, for each test method; the tests read
     * and change standIn.server.data and check standIn.server.calls.
     */
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Opens the board through the menu row labelled R.string.gm_secret with the given credentials;
     * the cast holds only while that row leads to SecretBoardActivity.
     */
    private SecretBoardActivity board(String userId, String password) throws Exception {
        return (SecretBoardActivity) FromMenu.open(userId, password, R.string.gm_secret);
    }

    /**
     * Taps the list row with the given text and takes the screen it started. It then waits until
     * the detail shows the subject, because the detail fills in after it starts.
     */
    private SecretHistoryDetailActivity open(SecretBoardActivity board, String row, String subject) throws Exception {
        Ui.tap(Ui.root(board), row);
        SecretHistoryDetailActivity detail = FromMenu.next(board);
        StandIn.waitFor(() -> Ui.texts(Ui.root(detail)).contains(subject));
        return detail;
    }

    /**
     * Scans the stored UNFAIR_TRADE articles for a matching id on every call and returns null when
     * none matches; the delete test relies on that null to prove removal.
     */
    private JsonObject report(int id) {
        for (JsonElement e : standIn.server.data.getAsJsonObject("boardArticles").getAsJsonArray("UNFAIR_TRADE")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void myReportsShowWithTheirFilters() throws Exception {
        SecretBoardActivity board = board("user02", "leaf1234");
        View root = Ui.root(board);
        StandIn.waitFor(() -> Ui.texts(root).contains("[불공정 거래] 판촉물 강매 신고"));
        assertTrue(Ui.texts(root).contains("제보내역\n"));
        // A regular user is not flagged as secret admin, unlike staff01 in the answer test.
        assertFalse(Preference.INSTANCE.getSecretAdmin(app));
        // The completed filter hides the report and the waiting filter shows it again, so the
        // report sits under waiting.
        Ui.click(board.findViewById(R.id.btn_completaion));
        StandIn.waitFor(() -> !Ui.texts(root).contains("판촉물 강매 신고"));
        Ui.click(board.findViewById(R.id.btn_waiting));
        StandIn.waitFor(() -> Ui.texts(root).contains("판촉물 강매 신고"));
    }

    @Test
    public void theMenuRowFollowsTheBoardListAndOthersReportsStayHidden() throws Exception {
        SecretBoardActivity board = board("user01", "green1234");
        // Waiting for the list request first means the hidden-report check below runs on a loaded
        // list, so it cannot pass only because nothing had loaded yet.
        StandIn.waitFor(() -> standIn.server.calls.contains("GET /board/UNFAIR_TRADE/article/list"));
        Ui.tap(Ui.root(board), "제보내역");
        assertFalse(Ui.texts(Ui.root(board)).contains("판촉물 강매 신고"));

        // Removing the UNFAIR_TRADE board definition must drop the secret-board row from the menu.
        // The logout entry is awaited first so the check runs on a menu that has been built.
        standIn.server.data.getAsJsonObject("boardDefs").remove("UNFAIR_TRADE");
        MainActivity main = Ui.start(MainActivity.class);
        Ui.click(main.findViewById(R.id.btn_menu));
        StandIn.waitFor(() -> Ui.texts(Ui.root(main)).contains(app.getString(R.string.gm_logout)));
        assertFalse(Ui.texts(Ui.root(main)).contains(app.getString(R.string.gm_secret)));
    }

    @Test
    public void aReportIsWrittenWithAPhoto() throws Exception {
        SecretBoardActivity board = board("user02", "leaf1234");
        View root = Ui.root(board);
        Ui.tap(root, "제보하기");
        Spinner categories = board.findViewById(R.id.spinner_categoty);
        // The category adapter is filled asynchronously, so selecting index 1 before it exists
        // would select nothing; index 1 is stored as ABUSE below.
        StandIn.waitFor(() -> categories.getAdapter() != null);
        categories.setSelection(1);
        View send = board.findViewById(R.id.btn_send);
        ((EditText) board.findViewById(R.id.edit_subject)).setText("폭언 제보");
        // A subject alone leaves the send button disabled; content is needed as well.
        assertFalse(send.isEnabled());
        ((EditText) board.findViewById(R.id.edit_content)).setText("점장에게 폭언을 들었습니다.");
        // Attaches one photo through the gallery choice and FromMenu.pick, so the created report
        // must carry exactly one image.
        Ui.click(board.findViewById(R.id.iv_add));
        Ui.tap(root, app.getString(R.string.gallery));
        FromMenu.pick(board, "proof.jpg");
        Ui.click(send);
        // Sending asks for confirmation (dialog_msg7_3) and then shows a completion dialog
        // (dialog_msg8); both are answered before the stored data is read.
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg7_3))), app.getString(R.string.yes));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg8))), app.getString(R.string.confirm));
        JsonArray all = standIn.server.data.getAsJsonObject("boardArticles").getAsJsonArray("UNFAIR_TRADE");
        // The new report is appended as the last element of the UNFAIR_TRADE array.
        JsonObject created = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("폭언 제보", created.getAsJsonObject("contents").get("subject").getAsString());
        assertEquals("ABUSE", created.getAsJsonObject("category").get("value").getAsString());
        assertEquals(1, created.getAsJsonObject("contents").getAsJsonArray("images").size());
        // After a successful send the subject field is cleared.
        assertEquals("", ((EditText) board.findViewById(R.id.edit_subject)).getText().toString());
    }

    @Test
    public void theAdminAnswersAReportEditsTheAnswerAndResolvesIt() throws Exception {
        SecretBoardActivity board = board("staff01", "school1234");
        assertTrue(Preference.INSTANCE.getSecretAdmin(app));
        SecretHistoryDetailActivity detail = open(board, "[불공정 거래] 판촉물 강매 신고", "판촉물 구입을 강요받았습니다.");
        View root = Ui.root(detail);
        ((EditText) detail.findViewById(R.id.edit_text)).setText("사실 관계를 확인하겠습니다.");
        // Posting the answer adds it to rv_answer. The edit button becomes visible only
        // afterwards, hence the separate wait.
        Ui.click(detail.findViewById(R.id.btn_send));
        StandIn.waitFor(() -> Ui.texts(detail.findViewById(R.id.rv_answer)).contains("사실 관계를 확인하겠습니다."));

        StandIn.waitFor(() -> detail.findViewById(R.id.btn_edit) != null && detail.findViewById(R.id.btn_edit).isShown());
        Ui.click(detail.findViewById(R.id.btn_edit));
        // The answer editor is started from the intent the detail screen launched, so
        // FromMenu.finishInto can route its result back to that same detail.
        Intent started = Ui.next(detail);
        AnswerEditActivity edit = Ui.start(AnswerEditActivity.class, started);
        ((EditText) edit.findViewById(R.id.edit_text)).setText("담당 부서에 전달했습니다.");
        Ui.click(edit.findViewById(R.id.btn_right_action));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg6))), app.getString(R.string.confirm));
        FromMenu.finishInto(edit, detail, started);
        StandIn.waitFor(() -> Ui.texts(root).contains("담당 부서에 전달했습니다."));
        // Answers are stored under the report id as a string key. After the edit the first answer
        // holds the new text, so the edit replaced the answer rather than adding one.
        JsonArray answers = standIn.server.data.getAsJsonObject("boardComments").getAsJsonArray("61");
        assertEquals("담당 부서에 전달했습니다.", answers.get(0).getAsJsonObject().get("contents").getAsString());

        // Resolving through the action menu sets the report's flag code to answer_completed, and
        // the detail then shows the completed label.
        Ui.click(detail.findViewById(R.id.btn_right_action));
        Ui.tap(root, "해결완료");
        StandIn.waitFor(() -> Ui.texts(root).contains("답변 완료"));
        assertEquals("answer_completed", report(61).getAsJsonObject("flag").get("code").getAsString());
    }

    @Test
    public void anOwnReportIsEditedThenDeleted() throws Exception {
        SecretBoardActivity board = board("user02", "leaf1234");
        SecretHistoryDetailActivity detail = open(board, "[불공정 거래] 판촉물 강매 신고", "판촉물 구입을 강요받았습니다.");
        Ui.click(detail.findViewById(R.id.btn_right_action));
        Ui.tap(Ui.root(detail), "수정하기");
        Intent started = Ui.next(detail);
        SecretHistoryEditctivity edit = Ui.start(SecretHistoryEditctivity.class, started);
        // Waits for the editor's categories to load; the category is left untouched, so it stays
        // UNFAIR after saving.
        StandIn.waitFor(() -> ((Spinner) edit.findViewById(R.id.spinner_categoty)).getAdapter() != null);
        ((EditText) edit.findViewById(R.id.edit_content)).setText("판촉물 30만원어치 구입을 강요받았습니다.");
        Ui.click(edit.findViewById(R.id.btn_send));
        // Saving asks for confirmation (dialog_msg7_4) and then shows a completion dialog
        // (dialog_msg9), both answered before the result is handed back.
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg7_4))), app.getString(R.string.yes));
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg9))), app.getString(R.string.confirm));
        FromMenu.finishInto(edit, detail, started);
        StandIn.waitFor(() -> Ui.texts(Ui.root(detail)).contains("판촉물 30만원어치 구입을 강요받았습니다."));
        assertEquals("UNFAIR", report(61).getAsJsonObject("category").get("value").getAsString());

        Ui.click(detail.findViewById(R.id.btn_right_action));
        Ui.tap(Ui.root(detail), "삭제하기");
        // Deleting after confirmation finishes the detail screen and removes report 61 from the
        // stored array.
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.dialog_msg10))), app.getString(R.string.yes));
        StandIn.waitFor(detail::isFinishing);
        assertNull(report(61));
    }

    @Test
    public void theMenuDoesNothingUntilTheReportHasLoaded() throws Exception {
        Ui.signIn("user02", "leaf1234", false);
        // the session has ended, so the report never loads
        standIn.server.tokens.clear();
        SecretHistoryDetailActivity detail = Ui.start(SecretHistoryDetailActivity.class,
                new Intent(app, SecretHistoryDetailActivity.class).putExtra("id", 61));
        // Once everything pending has settled without a loaded report, tapping the action button
        // must not open the menu, so its edit entry never shows.
        StandIn.quiet();
        Ui.click(detail.findViewById(R.id.btn_right_action));
        assertFalse(Ui.texts(Ui.root(detail)).contains("수정하기"));
    }
}
