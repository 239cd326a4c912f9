/*
 * Tests the survey list reached through the menu's survey row: it loads ten rows, then two more
 * when scrolled to the end, and a filter chosen from the header's right button narrows the list to
 * answered or unanswered surveys. surveys() leaves each test with all twelve loaded. The counts
 * after filtering show the filtered list replacing what was loaded, and a reset returning to the
 * first page of ten.
 */
package com.zalravo.innisfree_school.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.survey.SurveyActivity;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Independent surveys: the pages, the answered / unanswered / all filter, its chip and reset, a survey's page. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    private SurveyActivity surveys() throws Exception {
        View menu = MenuTest.menuOf("user01", "green1234");
        Ui.tap(menu, app.getString(R.string.gm_survey));
        Intent intent = Ui.next((android.app.Activity) menu.getContext());
        SurveyActivity survey = Ui.start(SurveyActivity.class, intent);
        // The first page holds ten surveys.
        rowsAre(survey, 10);
        // the next page comes as the list is scrolled to its end
        ((RecyclerView) survey.findViewById(R.id.rv_survey)).scrollToPosition(9);
        // The second page adds two, for twelve in all.
        rowsAre(survey, 12);
        return survey;
    }

    private static void rowsAre(SurveyActivity survey, int count) throws InterruptedException {
        RecyclerView rows = survey.findViewById(R.id.rv_survey);
        // Counts the adapter's items, not the drawn rows, so rows off screen still count.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == count);
    }

    private void filter(SurveyActivity survey, int choice) throws InterruptedException {
        // The right header button opens the filter choices, and the choice is tapped by its text.
        Ui.click(survey.findViewById(R.id.btn_right_action));
        Ui.tap(Ui.root(survey), app.getString(choice));
    }

    @Test
    public void answeredSurveysFilterAndOpen() throws Exception {
        SurveyActivity survey = surveys();
        filter(survey, R.string.response);
        // Three of the twelve surveys are answered.
        rowsAre(survey, 3);
        String shown = Ui.texts(Ui.root(survey));
        // The header shows the result count, the chosen filter and a reset chip that carries the
        // number of active filters, here 1.
        assertTrue(shown, shown.contains("검색 결과 (3)\n응답 완료\n1 필터 초기화\n"));
        assertTrue(shown.contains("설문 2\n") && shown.contains("설문 5\n") && shown.contains("설문 7\n"));
        RecyclerView rows = survey.findViewById(R.id.rv_survey);
        // An answered survey's row shows the badge.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_badge).getVisibility());

        Ui.tap(Ui.root(survey), "1 필터 초기화");
        // Resetting reloads the first page of ten and hides the filter bar.
        rowsAre(survey, 10);
        assertEquals(View.GONE, survey.findViewById(R.id.ll_filter).getVisibility());

        Ui.tap(Ui.root(survey), "설문 5");
        WebViewActivity page = Ui.start(WebViewActivity.class, Ui.next(survey));
        // Opening a survey loads its view page with the survey's number, 5, at the end.
        assertEquals("https://app.example/m/survey.html#/view/5", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void unansweredAndAllFiltersAndTheChipsDeleteButton() throws Exception {
        SurveyActivity survey = surveys();
        filter(survey, R.string.nonresponse);
        // Nine unanswered plus the three answered make the twelve loaded before.
        rowsAre(survey, 9);
        RecyclerView rows = survey.findViewById(R.id.rv_survey);
        // Unanswered rows hide the badge.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_badge).getVisibility());
        assertTrue(Ui.texts(Ui.root(survey)).contains("검색 결과 (9)\n미응답\n"));

        filter(survey, R.string.all);
        rowsAre(survey, 10);
        // With the all filter the list holds the first page of ten while the header counts all
        // twelve.
        assertTrue(Ui.texts(Ui.root(survey)).contains("검색 결과 (12)\n전체\n"));

        filter(survey, R.string.response);
        rowsAre(survey, 3);
        // Deleting the filter chip works like the reset: ten rows and no filter bar.
        Ui.click(((RecyclerView) survey.findViewById(R.id.rv_chips)).getChildAt(0).findViewById(R.id.btn_del));
        rowsAre(survey, 10);
        assertEquals(View.GONE, survey.findViewById(R.id.ll_filter).getVisibility());
    }
}
