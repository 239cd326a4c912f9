/*
 * Robolectric tests that the course screen's exam and survey buttons open a WebViewActivity on the
 * right page. They also check that the course is requested again once that page returns. The setup
 * opens course 101 through Home.course and waits for its 수료 평가 row. pageAndBack is the shared
 * step: it starts the page from the captured intent, reads the loaded URL, and delivers a
 * cancelled result back to the course screen.
 */
package com.zalravo.innisfree_school.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.learn.activity.LearnDetailActivity;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A lesson or course exam, a course survey: the web page opens, and the course reloads on return. */
@RunWith(RobolectricTestRunner.class)
public class ExamSurveyTest {
    @Rule public StandIn standIn = new StandIn();

    private LearnDetailActivity detail;

    @Before
    public void openCourse() throws Exception {
        Ui.signIn("user01", "green1234", false);
        detail = Home.course("스킨케어 기초");
        Home.shows(Ui.root(detail), "수료 평가");
    }

    /** Opens the web page the intent names, returns from it, and checks that the course reloads. */
    private String pageAndBack(Intent open) throws Exception {
        // The intent must target the web page screen, or starting WebViewActivity from it would
        // test the wrong flow.
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        WebViewActivity page = Ui.start(WebViewActivity.class, open);
        // The shadow WebView records the last URL passed to it; this is the value the callers
        // compare.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // Counts the course requests made so far, so the wait below can demand exactly one more. A
        // fixed number would break when setup loads the course more than once.
        int loads = Collections.frequency(standIn.server.calls, "GET /learn/online/101");
        // Even a cancelled result must make the course reload; the test delivers it by hand
        // because Robolectric does not return results between activities by itself.
        shadowOf(detail).receiveResult(open, Activity.RESULT_CANCELED, null);
        StandIn.waitFor(() -> Collections.frequency(standIn.server.calls, "GET /learn/online/101") == loads + 1);
        return url;
    }

    @Test
    public void theCourseExamAndALessonExamOpenTheirPages() throws Exception {
        Home.tap(Ui.root(detail), "수료 평가");
        Intent open = Ui.next(detail);
        // The degree id in the intent matches the course path /learn/online/101 that pageAndBack
        // counts.
        assertEquals(101, open.getIntExtra("DEGREE_ID", 0));
        assertEquals("https://prd.learning.example/m/exam_degree.html#/3011", pageAndBack(open));

        Home.tap(Ui.root(detail), "확인 문제");
        open = Ui.next(detail);
        // For a lesson exam, the examinee id 1014 is both the intent extra and the URL fragment
        // checked below.
        assertEquals(1014, open.getIntExtra("EXAMINEE_ID", 0));
        // The lesson travels as a JSON string, so the check looks for its name field inside that
        // text.
        assertTrue(open.getStringExtra("LESSON").contains("\"name\":\"확인 문제\""));
        assertEquals("https://prd.learning.example/m/exam_lesson.html#/1014", pageAndBack(open));
    }

    @Test
    public void theCourseSurveyOpensItsPage() throws Exception {
        Home.tap(Ui.root(detail), "강의 만족도 조사");
        assertEquals("https://prd.learning.example/m/survey_degree.html#/degree/5011", pageAndBack(Ui.next(detail)));
    }
}
