/*
 * Opens course 101 from its row on the main screen and checks the detail screen. It covers the
 * shown fields, comment paging as the scroll view reaches its end, and a sort that later pages
 * keep. It also checks the result sent back on exit, after which the main screen refreshes the
 * course row. Ten comments are cloned from the third stored one before sign-in, so the list needs
 * two pages. The second test opens IntroductionActivity from the detail screen and checks its
 * fields.
 */
package com.zalravo.innisfree_school.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.learn.activity.IntroductionActivity;
import com.zalravo.innisfree_school.learn.activity.LearnDetailActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Open a course from its row; back refreshes the row. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    @Rule public StandIn standIn = new StandIn();

    private static String firstComment(RecyclerView comments) {
        // Index 1 of the row's newline-split text is the part the assertions compare with comment
        // bodies.
        return Ui.texts(comments.getChildAt(0)).split("\n")[1];
    }

    @Test
    public void aCourseShowsItsPartsAndBackRefreshesTheRow() throws Exception {
        for (int i = 0; i < 10; i++) {
            // deepCopy gives each clone its own object, with ids 700 to 709 and its own contents.
            JsonObject comment = standIn.server.data.getAsJsonArray("learnComments").get(2).getAsJsonObject().deepCopy();
            comment.addProperty("id", 700 + i);
            comment.addProperty("contents", "새 댓글 " + i);
            standIn.server.data.getAsJsonArray("learnComments").add(comment);
        }
        Ui.signIn("user01", "green1234", false);
        MainActivity main = Home.open("스킨케어 기초");
        Ui.tap(Ui.root(main), "스킨케어 기초");
        Intent open = Ui.next(main);
        // The row passes the course id as the int extra idx, here 101.
        assertEquals(101, open.getIntExtra("idx", 0));
        // The screen is built from the captured intent, so that same intent can route its result
        // back to main later.
        LearnDetailActivity detail = Robolectric.buildActivity(LearnDetailActivity.class, open).setup().get();
        View root = Ui.root(detail);
        for (String shown : new String[]{"스킨케어 기초", "제품 교육 > 스킨케어", "피부 관리의 기본을 배웁니다.", "#스킨케어  #입문  ", "정소연", "학습중",
                "클렌징의 이해", "02:00", "확인 문제", "5Q", "수료 평가", "강의 만족도 조사", "메이크업 트렌드 2026"}) {
            Home.shows(root, shown);
        }
        RecyclerView comments = detail.findViewById(R.id.rv_comments);
        StandIn.waitFor(() -> comments.getAdapter().getItemCount() == 10);
        // The first page holds 10 comments, and the default order puts the last clone first.
        assertEquals("새 댓글 9", firstComment(comments));
        NestedScrollView scroll = detail.findViewById(R.id.scrollview);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        // scrolling on while that page is on its way, or after the last page, asks for none
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        // A total of 12 means the second page holds the remaining 2 comments and is the last page.
        StandIn.waitFor(() -> comments.getAdapter().getItemCount() == 12);
        Home.later(100);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        StandIn.quiet();
        // Exactly two comment-list requests are made: the first page and the one next page.
        assertEquals(2, Collections.frequency(standIn.server.calls, "GET /learn/online/101/comment"));

        scroll.scrollTo(0, 0);
        Ui.click(detail.findViewById(R.id.btn_filter));
        // Choosing Most likes reloads a first page of 10 with the most-liked comment at the top.
        Home.tap(root, "Most likes");
        StandIn.waitFor(() -> comments.getAdapter().getItemCount() == 10 && comments.getChildCount() > 0
                && firstComment(comments).equals("영상이 이해하기 쉬워요."));
        // the next page keeps the sort: twelve different comments
        Home.later(100);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        StandIn.waitFor(() -> comments.getAdapter().getItemCount() == 12);
        Home.later(100);
        Set<String> shown = new HashSet<>();
        // Collects each child's comment text; 12 distinct texts shows the sorted second page
        // repeated no row from the first.
        for (int i = 0; i < comments.getChildCount(); i++) shown.add(Ui.texts(comments.getChildAt(i)).split("\n")[1]);
        assertEquals(12, shown.size());

        // Progress is added to the server data before leaving, so the row refresh on return has
        // new data to show.
        standIn.server.data.getAsJsonObject("learnProgress").add("2:1011", new JsonParser().parse("{\"rate\": 100, \"last\": 120}"));
        Ui.click(detail.findViewById(R.id.iv_learn_thumb));
        // Tapping the thumbnail shows the iv_dim overlay.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_dim).getVisibility());
        Ui.click(detail.findViewById(R.id.btn_back));
        assertTrue(detail.isFinishing());
        // Back finishes with result 256. It is handed to main by hand, after which the course row
        // shows the new rate.
        assertEquals(256, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(open, 256, shadowOf(detail).getResultIntent());
        RecyclerView rows = main.findViewById(R.id.rv_leran_online);
        Home.shows(rows, "25％");
    }

    @Test
    public void theCourseInformationPageShowsPolicyAndPeriods() throws Exception {
        Ui.signIn("user01", "green1234", false);
        LearnDetailActivity detail = Home.course("스킨케어 기초");
        Home.shows(Ui.root(detail), "정소연");
        Home.tap(Ui.root(detail), "과정 소개 보기");
        Intent open = Ui.next(detail);
        // The course-info link starts IntroductionActivity, which is then started from that
        // intent.
        assertEquals(IntroductionActivity.class.getName(), open.getComponent().getClassName());
        IntroductionActivity info = Ui.start(IntroductionActivity.class, open);
        View root = Ui.root(info);
        for (String shown : new String[]{"학습정보", "스킨케어 기초", "제품 교육 > 스킨케어", "정소연", "+100P", "-10P",
                "진도율", "100%", "평균 60 점", "학습 기간", "26.01.01 ~ 27.12.31"}) {
            Home.shows(root, shown);
        }
    }
}
