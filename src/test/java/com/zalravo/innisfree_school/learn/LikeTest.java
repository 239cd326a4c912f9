/*
 * Robolectric tests of the like and bookmark buttons on the first row of the home list, which
 * shows the course at index 1 of the server data. The first test seeds one like by another user,
 * then toggles both buttons on and off. It checks the row's counts and the server's likedBy and
 * clippedBy records. The second test adds the signed-in user's like on the server behind the
 * screen's back, so the refused like shows the server's message.
 */
package com.zalravo.innisfree_school.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Like and scrap a course from its row. */
@RunWith(RobolectricTestRunner.class)
public class LikeTest {
    @Rule public StandIn standIn = new StandIn();

    /**
     * Reads a count label of a row; rows are fetched again after each change because the list
     * rebinds them.
     */
    private static String count(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aRowsLikeAndScrapCountAndUndo() throws Exception {
        JsonObject course = standIn.server.data.getAsJsonArray("learnCourses").get(1).getAsJsonObject();
        // Added before the list loads, so the row starts with a like count of 1.
        course.getAsJsonArray("likedBy").add(new JsonPrimitive(3));
        Ui.signIn("user01", "green1234", false);
        MainActivity main = Home.open("메이크업 트렌드 2026");
        RecyclerView rows = main.findViewById(R.id.rv_leran_online);
        View row = rows.getChildAt(0);
        assertEquals("1", count(row, R.id.tv_likes_count));

        Ui.click(row.findViewById(R.id.iv_like));
        // Liking raises the count to 2 and stores user 2, the signed-in user, on the server.
        StandIn.waitFor(() -> count(rows.getChildAt(0), R.id.tv_likes_count).equals("2"));
        assertTrue(course.getAsJsonArray("likedBy").contains(new JsonPrimitive(2)));
        // A second tap takes the like back, returning the count to 1.
        Ui.click(rows.getChildAt(0).findViewById(R.id.iv_like));
        StandIn.waitFor(() -> count(rows.getChildAt(0), R.id.tv_likes_count).equals("1"));
        assertFalse(course.getAsJsonArray("likedBy").contains(new JsonPrimitive(2)));

        Ui.click(rows.getChildAt(0).findViewById(R.id.iv_bookmark));
        StandIn.waitFor(() -> count(rows.getChildAt(0), R.id.tv_bookmark_count).equals("1"));
        // Bookmarks are kept in an object keyed by user id as text, not in an array.
        assertTrue(course.getAsJsonObject("clippedBy").has("2"));
        Ui.click(rows.getChildAt(0).findViewById(R.id.iv_bookmark));
        StandIn.waitFor(() -> count(rows.getChildAt(0), R.id.tv_bookmark_count).equals("0"));
        assertFalse(course.getAsJsonObject("clippedBy").has("2"));
    }

    @Test
    public void aLikeTheServerRefusesShowsItsMessage() throws Exception {
        Ui.signIn("user01", "green1234", false);
        MainActivity main = Home.open("메이크업 트렌드 2026");
        // liked meanwhile elsewhere: the row still offers the like, the server refuses a second one
        standIn.server.data.getAsJsonArray("learnCourses").get(1).getAsJsonObject().getAsJsonArray("likedBy").add(new JsonPrimitive(2));
        RecyclerView rows = main.findViewById(R.id.rv_leran_online);
        Ui.click(rows.getChildAt(0).findViewById(R.id.iv_like));
        Ui.dialog("이미 좋아요 한 강의입니다.");
        // After the refusal the row count stays at 0.
        assertEquals("0", count(rows.getChildAt(0), R.id.tv_likes_count));
    }
}
