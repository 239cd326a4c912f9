/*
 * Drives the FAQ screen as reached from the main menu's guide row, and checks its list against the
 * StandIn server's board data. One test opens an answer, filters by a category and then searches
 * over all categories. The other pads the board with sixty copied articles, so the list must
 * recycle its row holders, and checks that an opened row does not carry its open state into
 * another question.
 */
package com.zalravo.innisfree_school.board;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.qna.activity.FaqActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FAQ: its categories, search, rows that open to their answers. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    @Rule public StandIn standIn = new StandIn();

    @Test
    public void theFaqFiltersByCategoryAndSearchesAndOpensAnswers() throws Exception {
        FaqActivity faq = (FaqActivity) FromMenu.open("user01", "green1234", R.string.gm_guide);
        View root = Ui.root(faq);
        // Tapping the question opens its answer in place; the wait polls until the answer shows,
        // and the other question must still be listed.
        Ui.tap(root, "비밀번호를 잊었어요");
        StandIn.waitFor(() -> Ui.texts(root).contains("로그인 화면의 비밀번호 찾기를 눌러 주세요."));
        assertTrue(Ui.texts(root).contains("영상이 재생되지 않아요"));

        // The error category drops the password question while the video one stays, so the list is
        // narrowed, not emptied.
        Ui.click(faq.findViewById(R.id.btn_error));
        StandIn.waitFor(() -> !Ui.texts(root).contains("비밀번호를 잊었어요"));
        assertTrue(Ui.texts(root).contains("영상이 재생되지 않아요"));

        // Back to all categories first, so the search below runs over every question.
        Ui.click(faq.findViewById(R.id.btn_all));
        Ui.click(faq.findViewById(R.id.btn_search));
        EditText search = faq.findViewById(R.id.edit_search);
        search.setText("포인트");
        // The search is sent through the editor's search action, as the keyboard's search key
        // would send it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> !Ui.texts(root).contains("영상이 재생되지 않아요"));
        assertTrue(Ui.texts(root).contains("포인트는 언제 소멸되나요"));
        assertTrue(standIn.server.calls.contains("GET /board/FAQ/article/list"));
    }

    @Test
    public void anOpenRowScrolledAwayLeavesNoOtherRowOpen() throws Exception {
        // The copies go into the server's data before the screen opens, so the first list request
        // already returns them; ids from 900 and numbered subjects keep each copy distinct.
        JsonArray faqs = standIn.server.data.getAsJsonObject("boardArticles").getAsJsonArray("FAQ");
        for (int i = 0; i < 60; i++) {
            JsonObject faq = faqs.get(0).getAsJsonObject().deepCopy();
            faq.addProperty("id", 900 + i);
            faq.getAsJsonObject("contents").addProperty("subject", "질문 " + i);
            faq.getAsJsonObject("contents").addProperty("body", "답변 " + i);
            faqs.add(faq);
        }
        FaqActivity faq = (FaqActivity) FromMenu.open("user01", "green1234", R.string.gm_guide);
        RecyclerView rows = faq.findViewById(R.id.rv_faq);
        StandIn.waitFor(() -> rows.getChildCount() > 0);
        Ui.click(rows.getChildAt(0));
        assertTrue(rows.getChildAt(0).findViewById(R.id.rl_answer).isShown());
        // the open row's holder, scrolled away and back with another question, shows it closed
        View open = rows.getChildAt(0);
        // Scrolls in 100 px steps, at most 100 times, until the first row's holder is detached or
        // bound to another position; with sixty more rows below, that holder gets reused, and the
        // assertion after the loop requires a position above 0.
        for (int i = 0; i < 100 && (open.getParent() == null || rows.getChildAdapterPosition(open) == 0); i++) rows.scrollBy(0, 100);
        assertTrue(rows.getChildAdapterPosition(open) > 0);
        assertFalse(open.findViewById(R.id.rl_answer).isShown());
    }
}
