/*
 * Edits an existing reply. onCreate reads from the intent the reply's text, its attachments as a
 * JSON array, and the board, comment and child ids, then fills the text box and the image tray.
 * The images array is the shared state: gallery picks are uploaded one by one and their answers
 * appended to it, deletions remove entries by address, and the tray is redrawn from it. The submit
 * button sends the text, images and ids through Function.goNetwork, and when the answer's
 * meta.errCode is "0" it closes the screen with RESULT_OK.
 */
package com.zalravo.innisfree_school.sns;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.comment.AddedImageDisplayView;
import com.zalravo.innisfree_school.common.Function;
import com.zalravo.innisfree_school.common.Http.UploadCallback;
import com.zalravo.innisfree_school.common.Http.UploadFileSNS;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.Util;
import com.zalravo.innisfree_school.common.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SNSReplyEditActivity extends ToolbarActivity implements ActionSheet.ActionSheetListener, AddedImageDisplayView.OnItemDeleteListener {
    @BindView(R.id.edit_text)
    EditText editText;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    @BindView(R.id.ll_image_tray)
    AddedImageDisplayView addedImageDisplayView;

    private Context context;

    ImageButton backButton;

    ImageButton submitButton;

    ImageButton addImageButton;

    TextView titleView;


    /**
     * Holds attachment objects, each carrying a resourceUri. The same array goes into the request
     * on submit and is what the tray is rebuilt from, so it has to track the tray's images.
     */
    JSONArray images = new JSONArray();

    /**
     * commentId and childId are optional: submitReply adds each one to the request only when
     * Util.chkNull does not flag it.
     */
    String commentId;

    String boardId;

    String childId;

    public SNSReplyEditActivity() {
        new Handler();
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        context = this;
        String imageData;
        String contentsData = getIntent().getStringExtra("contents");
        imageData = getIntent().getStringExtra("images");
        boardId = getIntent().getStringExtra("boardIdx");
        commentId = getIntent().getStringExtra("commentId");
        childId = getIntent().getStringExtra("childId");

        Log.e("Test Commend",commentId + "," + childId);

        try {
            // A JSONException from the images extra skips the rest of this block, so images keeps
            // its empty starting array and the text box is left unfilled as well.
            images = new JSONArray(imageData);
            editText.setText(contentsData);
            addedImageDisplayView.clearImages();

            for(int i = 0 ; i < images.length() ; i ++){
                JSONObject json = images.getJSONObject(i);
                addedImageDisplayView.setData(json.getString("resourceUri"));
                // The tray is made visible only once at least one image is added; with an empty
                // array its visibility stays as the layout set it.
                addedImageDisplayView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These calls run even after a parse failure, so the tray is refreshed and its delete
        // callback is wired to onItemDeleted in every case.
        addedImageDisplayView.refreshImages();
        addedImageDisplayView.showView();
        addedImageDisplayView.setiDeleteItemListener(this);

        AppUtils.showKeyboard(this, editText);

    }

    @Override
    protected void setActionBarCustomView() {
        LayoutInflater mInflater = getLayoutInflater();

        View mCustomView = mInflater.inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        // The button and title lookups come after setCustomView so that they can find views inside
        // the inflated bar.
        actionBar.setCustomView(mCustomView, params);
        backButton = findViewById(R.id.btn_left_action);
        backButton.setBackgroundResource(R.drawable.back_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submitButton = (ImageButton) findViewById(R.id.btn_right_action);
        submitButton.setBackgroundResource(R.drawable.arrow_down_2);
        submitButton.setVisibility(View.VISIBLE);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitReply();
            }
        });


        addImageButton = (ImageButton) findViewById(R.id.btn_add_action);
        addImageButton.setBackgroundResource(R.drawable.add_image);
        addImageButton.setVisibility(View.VISIBLE);

        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tray holds at most three images, so at a valid count of 3 the picker is
                // refused. At a count of 1, for example, the sheet opens and the gallery gets a
                // limit of 3 - 1 = 2.
                if( (addedImageDisplayView.getValidCount() == 3)){
                    Toast.makeText(SNSReplyEditActivity.this,getString(R.string.can_not_add_any_more),Toast.LENGTH_SHORT).show();
                    return;
                }


                // The button order sets the indexes passed to onOtherButtonClick: camera is 0 and
                // gallery is 1.
                ActionSheet.createBuilder(SNSReplyEditActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("Cancel")
                        .setOtherButtonTitles(getString(R.string.camera), getString(R.string.gallery))
                        .setCancelableOnTouchOutside(true).setListener(SNSReplyEditActivity.this).show();
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.edit).toUpperCase());

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    private void submitReply() {
        // When Util.chkNull flags the text box, the replyHint2 dialog is shown and nothing is
        // sent.
        if (Util.chkNull(editText)) {
            Util.notify_dialog(context, context.getResources().getString(R.string.replyHint2), null);
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("contents", editText.getText());
            // putOpt with the non-null images array always adds it, so an edit whose photos were
            // all deleted sends an empty list.
            json.putOpt("images", images);
            json.put("id", boardId);

            if (!Util.chkNull(commentId)) {
                json.put("commentId", commentId);
            }

            if (!Util.chkNull(childId)) {
                json.put("childId", childId);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("Test Request", json.toString());
        String token = Function.getToken(context);

        // Only a meta.errCode of "0" closes the screen; any other code, or an answer that fails to
        // parse, leaves the screen open with the typed text kept.
        String result = Function.goNetwork(json.toString(), token, 130, context);
        try {
            JSONObject json2 = new JSONObject(result);
            JSONObject json3 = json2.getJSONObject("meta");

            if (json3.getString("errCode").equals("0")) {
                // RESULT_OK lets the caller tell a saved edit from the back button, whose plain
                // finish sets no result.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                setResult(RESULT_OK);
                finish();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The gallery adds photos up to the tray's three, as ReplyEditActivity's does.
        if (index == 1) {
            Intent intent = new Intent(this, AlbumSelectActivity.class);
            intent.putExtra("limit", 3 - addedImageDisplayView.getValidCount());
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * Each picked photo is uploaded as the detail screen uploads a comment's photos; its answer
     * joins images and the tray is laid out again from images.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 matches the request code used in onOtherButtonClick, and other requests and
        // cancelled picks are ignored.
        if (requestCode != 2000 || resultCode != RESULT_OK) return;
        ArrayList<Image> picked = data.getParcelableArrayListExtra("images");
        // One upload runs for each picked image, each with its own callback, so images grows in
        // the order the callbacks run.
        for (Image image : picked) {
            UploadFileSNS upload = new UploadFileSNS(this, Function.getToken(this), new UploadCallback() {
                @Override
                public void onFinish(String res) {
                    try {
                        // Only the first object of the answer's data array is kept; if the answer
                        // cannot be parsed, nothing is appended, but the tray is still redrawn.
                        images.put(new JSONObject(res).getJSONArray("data").getJSONObject(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The tray is cleared and refilled from the whole array rather than appended
                    // to, so after each upload it matches images.
                    addedImageDisplayView.clearImages();
                    for (int i = 0; i < images.length(); i++) addedImageDisplayView.setData(images.optJSONObject(i).optString("resourceUri"));
                    addedImageDisplayView.refreshImages();
                    addedImageDisplayView.showView();
                }
            });
            upload.setFile(new File(image.path));
            // The base address comes from the school.server system property, with a built-in
            // fallback when the property is unset.
            upload.execute(System.getProperty("school.server", "https://prd-api.app.example/") + "/common/attachment");
        }
    }

    @Override
    public void onItemDeleted(int pos, String url) {
        // Only the first entry whose resourceUri equals url is removed. With two entries at the
        // same address one stays, and an address not in images leaves the array unchanged.
        Log.e("Test01",images.toString());
        // The tray keeps a deleted slot (as null) while images shrinks, so the image goes by its
        // address, not by pos.
        for (int i = 0; i < images.length(); i++) if (url.equals(images.optJSONObject(i).optString("resourceUri"))) { images.remove(i); break; }
        Log.e("Test02",images.toString());
    }
}
