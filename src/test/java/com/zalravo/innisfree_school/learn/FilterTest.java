/*
 * Robolectric tests of the home list's filters. The first test drives the category, sub-category
 * and sort dropdowns through Home.pick. The second runs the separate filter screen, hands its
 * result back to the main screen, and checks the result chips and the reset label. The last test
 * makes the filter screen's category request fail by clearing the server's tokens. Every check
 * waits on the server round trip through StandIn.waitFor, never asserting right after a tap.
 */
package com.zalravo.innisfree_school.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.filter.activity.FilterActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Filter and sort the course lists: the dropdowns, and the filter screen's result as chips. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    @Rule public StandIn standIn = new StandIn();

    /**
     * Set in the setup to the main screen opened on the course 스킨케어 기초, and shared by the tests
     * with the row list below.
     */
    private MainActivity main;
    private RecyclerView rows;

    @Before
    public void home() throws Exception {
        Ui.signIn("user01", "green1234", false);
        main = Home.open("스킨케어 기초");
        rows = main.findViewById(R.id.rv_leran_online);
    }

    /**
     * Title of the first laid-out row, so it needs at least one child view. The sort waits check
     * getChildCount before calling it.
     */
    private String first() {
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void theDropdownsFilterByCategoryAndSubCategoryAndSort() throws Exception {
        Ui.click(main.findViewById(R.id.tvCate01));
        Home.pick("서비스 교육");
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        Home.shows(rows, "고객 응대 매너");
        // The count label updates on its own schedule, so it gets its own wait rather than an
        // assert after the row wait.
        StandIn.waitFor(() -> ((TextView) main.findViewById(R.id.tv_search_count)).getText().toString().equals("검색 결과 (1)"));

        Ui.click(main.findViewById(R.id.tvCate02));
        Home.pick("매장 운영");
        // A sub-category with no matching course leaves zero rows and shows the count as (0).
        StandIn.waitFor(() -> ((TextView) main.findViewById(R.id.tv_search_count)).getText().toString().equals("검색 결과 (0)"));
        assertEquals(0, rows.getAdapter().getItemCount());

        Ui.click(main.findViewById(R.id.tvCate01));
        Home.pick("전체");
        // Going back to 전체 clears the category, bringing back all three rows.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The course at index 2 gains a like from user 3 before sorting, so by likes it should
        // lead. The wait below expects 고객 응대 매너 first.
        standIn.server.data.getAsJsonArray("learnCourses").get(2).getAsJsonObject().getAsJsonArray("likedBy").add(new JsonPrimitive(3));
        Ui.click(main.findViewById(R.id.tvCate03));
        Home.pick("좋아요순");
        // Each sort wait also needs three rows and a laid-out child, because the list is redrawn
        // after the new request returns.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0 && first().equals("고객 응대 매너"));
        Ui.click(main.findViewById(R.id.tvCate03));
        Home.pick("학습자순");
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0 && first().equals("고객 응대 매너"));
        Ui.click(main.findViewById(R.id.tvCate03));
        Home.pick("최신순");
        // By newest first, 메이크업 트렌드 2026 leads.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0 && first().equals("메이크업 트렌드 2026"));
    }

    @Test
    public void theFilterScreenReturnsChipsThatFilterAndReset() throws Exception {
        // The header's right button opens the filter screen; its intent is captured so the result
        // can be delivered back with it.
        Ui.click(main.findViewById(R.id.btn_right_action));
        Intent open = Ui.next(main);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
        Home.tap(Ui.root(filter), "제품 교육");
        Home.tap(Ui.root(filter), "스킨케어");
        Home.tap(Ui.root(filter), "서비스 교육");
        Home.tap(Ui.root(filter), "고객 응대");
        // After the four taps, the selection counter reads 3개 선택.
        assertEquals("3개 선택", ((TextView) filter.findViewById(R.id.tv_select_count)).getText().toString());
        RecyclerView groups = filter.findViewById(R.id.rv_filter_product_category);
        // Keeps the old adapter so the wait can tell when the reset has loaded the categories
        // again.
        Object before = groups.getAdapter();
        // On the filter screen the same button id resets the choices, leaving the count at 1개 선택.
        Ui.click(filter.findViewById(R.id.btn_right_action));
        Home.shows(Ui.root(filter), "1개 선택");
        // the categories load again into new lists
        StandIn.waitFor(() -> groups.getAdapter() != before);
        // Lets the newly loaded lists lay out before their rows are tapped.
        Home.later(100);
        Home.tap(Ui.root(filter), "제품 교육");
        Home.tap(Ui.root(filter), "스킨케어");
        // Adds the learning-status filter to the category choice.
        Ui.click(filter.findViewById(R.id.btn_learning));
        Ui.click(filter.findViewById(R.id.btn_done));
        assertTrue(filter.isFinishing());
        // Robolectric does not pass results between activities, so the filter screen's code and
        // intent are handed to the main screen by hand.
        shadowOf(main).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        Home.shows(rows, "스킨케어 기초");
        RecyclerView chips = main.findViewById(R.id.rv_chips);
        Home.shows(chips, "학습중");
        Home.shows(chips, "스킨케어");
        TextView reset = main.findViewById(R.id.tv_filter_count);
        // Two filters are active, the status and 스킨케어, so the reset label counts 2.
        assertEquals("2 개 필터 초기화", reset.getText().toString());

        // a course no longer being learned shows again once the status filter is cleared
        standIn.server.data.getAsJsonArray("learnCourses").get(2).getAsJsonObject().getAsJsonObject("periodPolicy").getAsJsonObject("learning").addProperty("end", 0);
        Ui.click(reset);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // With no filter left, the filter bar is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ll_filter).getVisibility());
        // The archive course stays out of this month's list even unfiltered.
        assertFalse(Ui.texts(rows).contains("매장 운영 가이드"));
    }

    @Test
    public void doneWorksWhenTheCategoriesNeverCame() throws Exception {
        Ui.click(main.findViewById(R.id.btn_right_action));
        Intent open = Ui.next(main);
        // the session has ended, so the filter screen's categories are refused
        standIn.server.tokens.clear();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
        // Waits until the refused request is answered before pressing done.
        StandIn.quiet();
        Ui.click(filter.findViewById(R.id.btn_done));
        assertTrue(filter.isFinishing());
        // Done still finishes and sets the result code 256 even though no category ever loaded.
        assertEquals(256, shadowOf(filter).getResultCode());
    }
}
