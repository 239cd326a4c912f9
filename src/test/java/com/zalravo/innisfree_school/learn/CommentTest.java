/*
 * Checks the comment section of one course screen end to end. Text is typed into edit_text and
 * sent with btn_send, images come back from the album intent, and a row's reply button turns the
 * next send into a reply. Edits go through ReplyEditActivity, whose result 256 is handed back to
 * the course screen; deletes and likes are covered too. Each action is checked both on rv_comments
 * and in the learnComments array of the server data. openCourse signs in user01 and waits for that
 * user's comment, so every test starts from a loaded list. editor must run before save, because it
 * records the intent that save answers.
 */
package com.zalravo.innisfree_school.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.darsh.multipleimageselect.models.Image;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.comment.ReplyEditActivity;
import com.zalravo.innisfree_school.learn.activity.LearnDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Write, edit, delete and like the comments and replies of a course. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Rule public StandIn standIn = new StandIn();
    /**
     * TemporaryFolder holds the photo files chosen in the album; JUnit deletes them after each
     * test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by openCourse before each test.
     */
    private LearnDetailActivity detail;
    private RecyclerView comments;

    @Before
    public void openCourse() throws Exception {
        Ui.signIn("user01", "green1234", false);
        detail = Home.course("스킨케어 기초");
        comments = detail.findViewById(R.id.rv_comments);
        // Waiting for a known comment ensures the first page has loaded before any test counts
        // calls or looks up rows.
        Home.shows(comments, "영상이 이해하기 쉬워요.");
    }

    /** The stored comment with that text, or null. */
    private JsonObject stored(String text) {
        // Rescans learnComments on each call, so it sees records added or removed since the test
        // began; the first exact match wins.
        for (JsonElement e : standIn.server.data.getAsJsonArray("learnComments")) {
            if (e.getAsJsonObject().get("contents").getAsString().equals(text)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The innermost shown row (comment or reply) that holds the text. */
    private static View row(View root, String text) {
        // Hidden views and non-group views are skipped. Children are searched before the view
        // itself, so the deepest matching row wins.
        if (!(root instanceof ViewGroup) || !root.isShown()) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = row(group.getChildAt(i), text);
            if (found != null) return found;
        }
        // A view counts as a row only when its parent is a RecyclerView, so a reply row inside a
        // comment's list matches before the comment row that holds it.
        return root.getParent() instanceof RecyclerView && Ui.texts(root).contains(text) ? root : null;
    }

    private void send(String text) {
        ((EditText) detail.findViewById(R.id.edit_text)).setText(text);
        Ui.click(detail.findViewById(R.id.btn_send));
    }

    @Test
    public void aCommentWithPhotosAndAReplyAreSentButABlankOneIsNot() throws Exception {
        // The call count is taken before sending a blank comment and compared after a short wait;
        // sending only spaces must make no request.
        int calls = standIn.server.calls.size();
        send("   ");
        Home.later(100);
        assertEquals(calls, standIn.server.calls.size());

        Ui.click(detail.findViewById(R.id.btn_add_image));
        Home.tap(Ui.root(detail), detail.getString(R.string.gallery));
        Intent album = Ui.next(detail);
        // The album picker is opened with a limit of 3 images.
        assertEquals(3, album.getIntExtra("limit", 0));
        ArrayList<Image> chosen = new ArrayList<>();
        // Each chosen image points to a real temporary file with known bytes, so the upload can be
        // compared byte for byte.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File photo = folder.newFile(name);
            Files.write(photo.toPath(), ("photo " + name).getBytes());
            chosen.add(new Image(0L, name, photo.getPath(), true));
        }
        // The album's result is handed back directly as RESULT_OK, with the chosen list under
        // "images".
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", chosen));
        send("사진과 함께 남깁니다");
        Home.shows(comments, "사진과 함께 남깁니다");
        JsonArray images = stored("사진과 함께 남깁니다").getAsJsonArray("images");
        assertEquals(2, images.size());
        // Uploaded bytes are stored under the image id that the comment record keeps.
        assertEquals("photo a.jpg", new String(standIn.server.files.get(images.get(0).getAsJsonObject().get("id").getAsString())));
        // The comment count label reads 4 after this comment is added.
        assertEquals("4", ((TextView) detail.findViewById(R.id.tv_comments_count)).getText().toString());

        // Pressing reply on another user's comment makes the next send a reply, stored with
        // parentId 603.
        Ui.click(row(comments, "슬라이드 자료 좋아요.").findViewById(R.id.btn_reply));
        send("저도 도움이 됐어요");
        Home.shows(comments, "저도 도움이 됐어요");
        assertEquals(603, stored("저도 도움이 됐어요").get("parentId").getAsInt());

        // once the reply bar is closed, a comment with a photo is a comment again
        Ui.click(detail.findViewById(R.id.reply_floating).findViewById(R.id.btn_close));
        // The short wait lets the reply bar close before the album is opened again.
        Home.later(500);
        File photo = folder.newFile("c.jpg");
        Files.write(photo.toPath(), "photo c.jpg".getBytes());
        chosen.clear();
        chosen.add(new Image(0L, "c.jpg", photo.getPath(), true));
        Ui.click(detail.findViewById(R.id.btn_add_image));
        Home.tap(Ui.root(detail), detail.getString(R.string.gallery));
        album = Ui.next(detail);
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", chosen));
        send("사진 한 장 더");
        StandIn.waitFor(() -> stored("사진 한 장 더") != null);
        // A parentId of 0 marks the comment as top level.
        assertEquals(0, stored("사진 한 장 더").get("parentId").getAsInt());
    }

    /**
     * Set by editor and read by save: the intent the course screen started, needed to route the
     * editor's result back to it.
     */
    private Intent editing;

    /** Confirms the edit of the row's comment and opens the editor the screen starts. */
    private ReplyEditActivity editor(View row) throws Exception {
        // The edit button asks for confirmation first; the screen started after a yes is the
        // editor.
        Ui.click(row.findViewById(R.id.btn_edit));
        Ui.tap(Ui.root(Ui.dialog("댓글을 수정하시겠습니까?")), detail.getString(R.string.yes));
        editing = Ui.next(detail);
        return Ui.start(ReplyEditActivity.class, editing);
    }

    /** Saves the editor's text, confirms, and hands its result back to the course screen. */
    private void save(ReplyEditActivity editor, String text) throws Exception {
        ((EditText) editor.findViewById(R.id.edit_text)).setText(text);
        Ui.click(editor.findViewById(R.id.btn_right_action));
        Ui.tap(Ui.root(Ui.dialog(editor.getString(R.string.dialog_msg6))), editor.getString(R.string.confirm));
        // The editor finishes with result code 256, which is passed on to the course screen
        // together with the editor's result intent.
        assertEquals(256, shadowOf(editor).getResultCode());
        shadowOf(detail).receiveResult(editing, 256, shadowOf(editor).getResultIntent());
    }

    @Test
    public void ownCommentsAndRepliesAreEditedAtTheirEndpoints() throws Exception {
        // The edit button is not visible on another user's comment.
        assertTrue(row(comments, "슬라이드 자료 좋아요.").findViewById(R.id.btn_edit).getVisibility() != View.VISIBLE);
        save(editor(row(comments, "영상이 이해하기 쉬워요.")), "영상이 정말 이해하기 쉬워요.");
        Home.shows(comments, "영상이 정말 이해하기 쉬워요.");
        // The edited comment is the first stored record, and its contents are replaced in place.
        assertEquals("영상이 정말 이해하기 쉬워요.", standIn.server.data.getAsJsonArray("learnComments").get(0).getAsJsonObject().get("contents").getAsString());

        // an own reply, edited with a photo added: the photo is uploaded, then the reply's endpoint takes the edit
        send("");
        // Starts a reply to comment 603 so there is an own reply to edit.
        Ui.click(row(comments, "슬라이드 자료 좋아요.").findViewById(R.id.btn_reply));
        send("첫 답글");
        Home.shows(comments, "첫 답글");
        ReplyEditActivity editor = editor(row(comments, "첫 답글"));
        // The editor's add button opens the same gallery choice; the chosen file is an empty
        // temporary file.
        Ui.click(editor.findViewById(R.id.btn_add_action));
        Home.tap(Ui.root(editor), editor.getString(R.string.gallery));
        Intent album = Ui.next(editor);
        File photo = folder.newFile("c.jpg");
        ArrayList<Image> chosen = new ArrayList<>();
        chosen.add(new Image(0L, "c.jpg", photo.getPath(), true));
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", chosen));
        save(editor, "고친 답글");
        Home.shows(comments, "고친 답글");
        JsonObject reply = stored("고친 답글");
        assertEquals(603, reply.get("parentId").getAsInt());
        assertEquals(1, reply.getAsJsonArray("images").size());
        // The reply's edit goes to a PUT path built from course 101, parent 603 and the reply's
        // own id.
        assertTrue(standIn.server.calls.contains("PUT /learn/online/101/comment/603/" + reply.get("id").getAsInt()));
    }

    @Test
    public void anOwnCommentIsDeletedWithItsRepliesOnceConfirmed() throws Exception {
        // The delete button is not visible on another user's comment.
        assertTrue(row(comments, "슬라이드 자료 좋아요.").findViewById(R.id.btn_delete).getVisibility() != View.VISIBLE);
        Ui.click(row(comments, "영상이 이해하기 쉬워요.").findViewById(R.id.btn_delete));
        // Answering no leaves the comment stored.
        Ui.tap(Ui.root(Ui.dialog("댓글을 삭제 하시겠습니까?")), detail.getString(R.string.no));
        assertTrue(stored("영상이 이해하기 쉬워요.") != null);

        Ui.click(row(comments, "영상이 이해하기 쉬워요.").findViewById(R.id.btn_delete));
        Ui.tap(Ui.root(Ui.dialog("댓글을 삭제 하시겠습니까?")), detail.getString(R.string.yes));
        // After a yes, one row remains. The deleted comment's stored reply is gone too, so replies
        // are removed with their comment.
        StandIn.waitFor(() -> comments.getAdapter().getItemCount() == 1);
        Home.shows(comments, "슬라이드 자료 좋아요.");
        assertFalse(Ui.texts(comments).contains("영상이 이해하기 쉬워요."));
        assertEquals(null, stored("영상이 이해하기 쉬워요."));
        assertEquals(null, stored("저도 그렇게 생각해요."));
    }

    @Test
    public void aCommentIsLikedAndUnliked() throws Exception {
        // Keeps the third stored comment's likedBy array; the server changes that same array, so
        // its size can be read after each click.
        JsonArray likedBy = standIn.server.data.getAsJsonArray("learnComments").get(2).getAsJsonObject().getAsJsonArray("likedBy");
        // The first click adds a like, and both the label and the array show one; the second click
        // removes it again.
        Ui.click(row(comments, "슬라이드 자료 좋아요.").findViewById(R.id.btn_like));
        Home.shows(row(comments, "슬라이드 자료 좋아요."), "좋아요 1");
        assertEquals(1, likedBy.size());
        Ui.click(row(comments, "슬라이드 자료 좋아요.").findViewById(R.id.btn_like));
        Home.shows(row(comments, "슬라이드 자료 좋아요."), "좋아요 0");
        assertEquals(0, likedBy.size());
    }
}
