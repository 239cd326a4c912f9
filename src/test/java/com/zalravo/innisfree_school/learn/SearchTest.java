/*
 * Robolectric test of the search screen opened from the home toolbar. Each search fills the
 * keyword field and fires the keyboard's search action. The test checks the empty-keyword toast,
 * the result rows and their count, and the keyword history saved in Preference. A second search
 * screen started from the same intent then reruns a search from that history.
 */
package com.zalravo.innisfree_school.learn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.main.activity.SearchActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search the courses from the home tab's toolbar, with the keyword history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule public StandIn standIn = new StandIn();

    /**
     * Fires the search the way the keyboard's search key does, rather than clicking a button.
     */
    private static void search(SearchActivity screen, String keyword) {
        EditText edit = screen.findViewById(R.id.edit_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aKeywordSearchesEveryCourseAndStaysInTheHistory() throws Exception {
        Ui.signIn("user01", "green1234", false);
        MainActivity main = Home.open("스킨케어 기초");
        Ui.click(main.findViewById(R.id.btn_add_action));
        Intent open = Ui.next(main);
        SearchActivity screen = Ui.start(SearchActivity.class, open);
        RecyclerView rows = screen.findViewById(R.id.rv_leran_online);

        // An empty keyword gives only a toast and loads no rows.
        search(screen, "");
        assertEquals("검색어를 입력해 주세요", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getItemCount());

        // Matches a course outside this month's list too, so one row comes back.
        search(screen, "운영");
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        Home.shows(rows, "매장 운영 가이드");
        assertEquals("검색 결과 (1)", ((TextView) screen.findViewById(R.id.tv_search_count)).getText().toString());
        search(screen, "트렌드");
        Home.shows(rows, "메이크업 트렌드 2026");
        // The history keeps keywords in the order they were searched.
        assertEquals(Arrays.asList("운영", "트렌드"), Preference.INSTANCE.getSearchKeyword(screen));

        // A new screen from the same intent reads the saved history; tapping a keyword runs that
        // search again.
        SearchActivity again = Ui.start(SearchActivity.class, open);
        RecyclerView history = again.findViewById(R.id.rv_keyword);
        Home.tap(history, "운영");
        Home.shows(again.findViewById(R.id.rv_leran_online), "매장 운영 가이드");
    }
}
