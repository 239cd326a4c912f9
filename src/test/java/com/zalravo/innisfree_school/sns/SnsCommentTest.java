/*
 * Tests comments on an SNS post's detail screen as user01. It covers posting with photos, replying
 * to a comment, editing an own comment and its photos in SNSReplyEditActivity, and liking,
 * reporting and deleting. It also checks the text and photo limits. detail() opens a feed row
 * through SnsFeedTest, and row() finds a comment's shown list item by its exact text. comment()
 * and lastComment() read the snsArticles JSON the server holds, where each comment keeps its
 * replies in a children array. Photo picking goes through SnsPostTest's gallery provider and its
 * pick and remove helpers.
 */
package com.zalravo.innisfree_school.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravo.innisfree_school.comment.AddedImageDisplayView;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Comments and replies on a post, editing, deleting, reporting and liking them. */
@RunWith(RobolectricTestRunner.class)
public class SnsCommentTest {
    @Rule public StandIn standIn = new StandIn();

    /**
     * Opens the feed as user01 and starts the detail from the intent that tapping the given row
     * produces.
     */
    private SNSDetailActivity detail(int row) throws Exception {
        return Ui.start(SNSDetailActivity.class, SnsFeedTest.open(SnsFeedTest.feed("user01", "green1234"), row));
    }

    /** The shown row of the comment list whose text is the given one. */
    private static View row(SNSDetailActivity detail, String text) throws Exception {
        ListView list = detail.findViewById(R.id.listReply);
        // A one-element array lets the lambda pass out the view it finds; if several children
        // match, the last one wins.
        final View[] found = new View[1];
        StandIn.waitFor(() -> {
            // Only children the ListView has laid out are searched, so a comment scrolled off
            // screen is never found.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView content = list.getChildAt(i).findViewById(R.id.tvContentRow);
                if (content != null && text.equals(content.getText().toString())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Searches a post's top-level comments and one level of their children. It returns null when
     * the id is absent, as it is after a delete.
     */
    private JsonObject comment(int post, int id) {
        for (JsonElement a : standIn.server.data.getAsJsonArray("snsArticles")) {
            if (a.getAsJsonObject().get("id").getAsInt() != post) continue;
            for (JsonElement c : a.getAsJsonObject().getAsJsonArray("comments")) {
                if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
                for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("children")) if (ch.getAsJsonObject().get("id").getAsInt() == id) return ch.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * With parent 0, or any id comment() cannot find, p is null and the post's own comments array
     * is used; otherwise the parent's children are used. The newest is the last element; for
     * example, lastComment(102, 203) is the latest reply under comment 203 of post 102.
     */
    private JsonObject lastComment(int post, int parent) {
        JsonObject p = comment(post, parent);
        com.google.gson.JsonArray all = p == null ? null : p.getAsJsonArray("children");
        for (JsonElement a : standIn.server.data.getAsJsonArray("snsArticles")) {
            if (all == null && a.getAsJsonObject().get("id").getAsInt() == post) all = a.getAsJsonObject().getAsJsonArray("comments");
        }
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    @Config(qualifiers = "+h1400dp") // a screen tall enough for the post's photos and every comment
    public void aCommentWithAPhotoAndAReplyToACommentArePosted() throws Exception {
        // The gallery holds three photos, and all three are picked and uploaded.
        SnsPostTest.Gallery.holds("a.jpg", "shelf.jpg", "c.jpg");
        SNSDetailActivity detail = detail(3);
        Ui.click(detail.findViewById(R.id.btnPhoto));
        SnsPostTest.pick(detail, 3);
        android.view.ViewGroup photos = detail.findViewById(R.id.linPhoto);
        assertEquals(3, SnsPostTest.uploaded(photos));
        // the viewer removes the photo it shows: the 1st, then the 3rd
        SnsPostTest.remove(detail, photos.getChildAt(0));
        // After the first removal the former third photo sits at index 1, so only shelf.jpg, the
        // second photo, remains.
        SnsPostTest.remove(detail, photos.getChildAt(1));
        assertEquals(1, photos.getChildCount());
        ((EditText) detail.findViewById(R.id.etContent)).setText("진열 위치가 좋네요");
        Ui.click(detail.findViewById(R.id.btnReplyReg));
        row(detail, "진열 위치가 좋네요");
        // Post 102 is the one behind feed row 3. Its newest top-level comment carries the text and
        // the single image shelf.jpg.
        JsonObject saved = lastComment(102, 0);
        assertEquals("진열 위치가 좋네요", saved.get("contents").getAsString());
        assertEquals("shelf.jpg", saved.getAsJsonArray("images").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(View.GONE, detail.findViewById(R.id.linPhoto).getVisibility());

        // The reply button on another comment shows a reply title naming that comment's author.
        // The next send is stored under comment 203, and the reply bar then hides.
        Ui.click(row(detail, "멋진 진열이네요").findViewById(R.id.btnReplyRe));
        assertEquals("Reply to 김지은", ((TextView) detail.findViewById(R.id.tvReTitle)).getText().toString());
        ((EditText) detail.findViewById(R.id.etContent)).setText("고맙습니다");
        Ui.click(detail.findViewById(R.id.btnReplyReg));
        row(detail, "고맙습니다");
        assertEquals("고맙습니다", lastComment(102, 203).get("contents").getAsString());
        assertEquals(View.GONE, detail.findViewById(R.id.linRe).getVisibility());
    }

    @Test
    public void anOwnCommentIsEditedWithItsPhotosChanged() throws Exception {
        SnsPostTest.Gallery.holds("new1.jpg", "new2.jpg");
        SNSDetailActivity detail = detail(0);
        Ui.click(row(detail, "일정 확인했습니다").findViewById(R.id.btnMore));
        SnsPostTest.menu(detail.getString(R.string.update));
        SNSReplyEditActivity edit = Ui.start(SNSReplyEditActivity.class, Ui.next(detail));
        AddedImageDisplayView tray = edit.findViewById(R.id.ll_image_tray);
        // The comment starts with two images, and both are deleted through the tray's iv_1 and
        // iv_2 delete buttons.
        assertEquals(2, tray.getValidCount());
        Ui.click(tray.findViewById(R.id.iv_1).findViewById(R.id.btn_del));
        Ui.click(tray.findViewById(R.id.iv_2).findViewById(R.id.btn_del));

        Ui.click(edit.findViewById(R.id.btn_add_action));
        // The gallery provider is registered under the authority "media" before the gallery choice
        // opens the album screen.
        Robolectric.setupContentProvider(SnsPostTest.Gallery.class, "media");
        Ui.tap(Ui.root(edit), edit.getString(R.string.gallery));
        Intent pick = Ui.next(edit);
        // With both old images gone the picker allows 3, the full allowance of three photos.
        assertEquals(3, pick.getIntExtra("limit", 0));
        AlbumSelectActivity album = Ui.start(AlbumSelectActivity.class, pick);
        // The album's private listView is read by reflection, and its first two entries are
        // selected.
        ListView photos = ReflectionHelpers.getField(album, "listView");
        photos.performItemClick(null, 0, 0);
        photos.performItemClick(null, 1, 1);
        Ui.tap(Ui.root(album), album.getString(android.R.string.ok));
        // The album's result is handed to the edit screen by hand, with the same pick intent.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        StandIn.waitFor(() -> tray.getValidCount() == 2);

        ((EditText) edit.findViewById(R.id.edit_text)).setText("일정 확인했습니다. 사진 바꿨어요");
        // Saving finishes the edit screen. Comment 201 of post 101 then holds the new text and the
        // two photos in the order they were picked.
        Ui.click(edit.findViewById(R.id.btn_right_action));
        assertTrue(edit.isFinishing());
        JsonObject saved = comment(101, 201);
        assertEquals("일정 확인했습니다. 사진 바꿨어요", saved.get("contents").getAsString());
        assertEquals(2, saved.getAsJsonArray("images").size());
        assertEquals("new1.jpg", saved.getAsJsonArray("images").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("new2.jpg", saved.getAsJsonArray("images").get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void anOwnCommentIsDeletedAndOthersAreReportedOrLiked() throws Exception {
        SNSDetailActivity detail = detail(0);
        TextView like = row(detail, "감사합니다").findViewById(R.id.tvHeartReply);
        // Comment 202 starts with one like, user01's own, so clicking drops it to 0 and leaves
        // likers empty.
        assertEquals("1", like.getText().toString());
        Ui.click(like);
        assertEquals("0", like.getText().toString());
        assertEquals("[]", comment(101, 202).get("likers").toString());

        Ui.click(row(detail, "감사합니다").findViewById(R.id.btnMore));
        SnsPostTest.menu(detail.getString(R.string.report));
        // Reporting asks for confirmation, shows the reportCommentDone toast and adds user01 to
        // the comment's reporters.
        Ui.tap(Ui.root(Ui.dialog(detail.getString(R.string.reportComment))), detail.getString(R.string.yes));
        assertEquals(detail.getString(R.string.reportCommentDone), ShadowToast.getTextOfLatestToast());
        assertEquals("[\"user01\"]", comment(101, 202).get("reporters").toString());

        Ui.click(row(detail, "일정 확인했습니다").findViewById(R.id.btnMore));
        SnsPostTest.menu(detail.getString(R.string.delete2));
        // Deleting asks for confirmation, removes comment 201 from the server and then from the
        // shown list.
        Ui.tap(Ui.root(Ui.dialog(detail.getString(R.string.deleteComment))), detail.getString(R.string.yes));
        assertEquals(null, comment(101, 201));
        StandIn.waitFor(() -> !Ui.texts(Ui.root(detail)).contains("일정 확인했습니다"));
    }

    @Test
    public void commentsMustHoldTextUnder500CharactersAndThreePhotos() throws Exception {
        SNSDetailActivity detail = detail(0);
        // Sending with no text shows the replyHint2 dialog, closed with its positive button.
        Ui.click(detail.findViewById(R.id.btnReplyReg));
        Ui.click(Ui.dialog(detail.getString(R.string.replyHint2)).findViewById(android.R.id.button1));
        ((EditText) detail.findViewById(R.id.etContent)).setText(new String(new char[500]).replace('\0', '가'));
        Ui.dialog("500자를 초과할 수 없습니다.");

        // The edit screen is started directly with three existing images, so adding is refused.
        // Saving with empty contents shows replyHint2 and leaves comment 201 unchanged.
        Intent editing = new Intent(detail, SNSReplyEditActivity.class).putExtra("contents", "").putExtra("boardIdx", "101").putExtra("commentId", "201")
                .putExtra("images", "[{\"resourceUri\":\"a\"},{\"resourceUri\":\"b\"},{\"resourceUri\":\"c\"}]");
        SNSReplyEditActivity edit = Ui.start(SNSReplyEditActivity.class, editing);
        Ui.click(edit.findViewById(R.id.btn_add_action));
        assertEquals(edit.getString(R.string.can_not_add_any_more), ShadowToast.getTextOfLatestToast());
        Ui.click(edit.findViewById(R.id.btn_right_action));
        Ui.dialog(edit.getString(R.string.replyHint2));
        assertEquals("일정 확인했습니다", comment(101, 201).get("contents").getAsString());
    }
}
