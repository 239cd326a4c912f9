/*
 * Shows one SNS post with its replies and lets the user reply with photos, scrap, like, edit,
 * delete or report the post. onCreate binds the views, then loadPostDetail builds a list header
 * from the post response and loadReplies fills the reply list below it; onResume loads the replies
 * again. Photos come from the camera or a multi-image picker and return through onActivityResult,
 * where each thumbnail is uploaded and tagged with the attachment object the server returns.
 * submitReply collects those tags into the reply body. replyTargetId, set by showReplyForm and
 * cleared by hideReplyForm or a successful reply, decides whether a reply goes to the post or to
 * one comment.
 */
package com.zalravo.innisfree_school.sns;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.baoyz.actionsheet.ActionSheet;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.DownloadBitmapMp4;
import com.zalravo.innisfree_school.common.DynamicValueObject;
import com.zalravo.innisfree_school.common.Function;
import com.zalravo.innisfree_school.common.Http.UploadCallback;
import com.zalravo.innisfree_school.common.Http.UploadFileSNS;
import com.zalravo.innisfree_school.common.ImageSelectorMultiActivity;
import com.zalravo.innisfree_school.common.ListChunk;
import com.zalravo.innisfree_school.common.PhotoViewer;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.Util;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.model.ListItemData;
import com.zalravo.innisfree_school.util.LogUtil;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.gun0912.tedpermission.PermissionBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network call goes through Function.goNetwork, which returns the response as a string. The
 * numeric request codes sent with it are passed through unchanged, so the screen depends on the
 * server agreeing on each code.
 */
public class SNSDetailActivity extends AppCompatActivity {
    /**
     * Always this, set in onCreate, and used as the Context inside anonymous listeners where this
     * would mean the listener.
     */
    SNSDetailActivity activity;
    /**
     * Also this; the more-menu compares the post author's userId against Preference's user id for
     * this context.
     */
    AppCompatActivity parentActivity;

    /**
     * Filled by initToken and sent with every request, so it must be set before the first load.
     */
    public String token;
    LinearLayout photoLayout, photoContainer;
    ImageView photoButton;
    TextView photoCountBadge;
    EditText contentEdit;
    ListView replyList;
    SNSReplyListAdapter replyAdapter;
    /**
     * The "data" object of the post detail response. The edit screen receives it as the "dy"
     * extra.
     */
    DynamicValueObject postDetail;
    ImageButton scrapButton;
    /**
     * The reply strip that showReplyForm shows and that hideReplyForm or a successful submitReply
     * hides again.
     */
    public RelativeLayout replyLayout;
    public ImageButton replyCloseButton;
    public TextView replyTitleView;
    /**
     * This view lives inside the list header, so it is only bound once loadPostDetail has inflated
     * that header; loadReplies writes to it.
     */
    TextView replyCountView;


    /**
     * postId comes from the launching intent's "id" extra. replyTargetId is the comment being
     * answered, and null means a reply to the post itself.
     */
    String postId, replyTargetId;

    /**
     * Kept so that a later loadPostDetail can remove the old header before adding the new one.
     */
    View headerView;

    /**
     * The MediaStore entry the camera writes to. It is saved in onSaveInstanceState and restored
     * in onCreate, so it survives the activity being recreated while the camera app is in front.
     */
    Uri cameraImageUri;
    /**
     * Set to true when the author's name comes back as the string "null". No code here sets it
     * back to false, so it keeps that value across reloads of the post.
     */
    boolean isUnregisteredUser = false;

    /**
     * Opens an action sheet with a cancel button, camera at index 0 and gallery at index 1. The
     * camera choice first asks for the camera permissions through TedPermission. The gallery
     * choice opens the multi-image picker under request 11.
     */
    private void showPhotoSourceSheet(){
        ActionSheet.createBuilder(activity, getSupportFragmentManager())
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles(getString(R.string.camera),getString(R.string.gallery))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        actionSheet.dismiss();
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        final Intent intent;
                        switch (index){
                            case 0:
                                final PermissionBuilder ab;
                                // The permission check runs asynchronously, so the camera is
                                // opened only from the grant callback and never directly from this
                                // click.
                                ab = TedPermission.with(activity);
                                ab.setPermissionListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        launchCamera();
                                    }

                                    @Override
                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                        // On denial the toast lists the refused permissions and no
                                        // camera is started.
                                        Toast.makeText(activity, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                ab.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                                ab.setPermissions(AppUtils.cameraPermissions());
                                ((TedPermission.Builder) ab).check();
                                break;
                            case 1:
                                intent = new Intent(activity, ImageSelectorMultiActivity.class);
                                // Request code 11 is matched in onActivityResult, which reads the
                                // "photoArr" list the picker returns.
                                startActivityForResult(intent,11);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Validates the text, builds the reply JSON, sends it and, only when the server reports
     * errCode "0", reloads the replies and resets the form. For example, with two uploaded
     * thumbnails and replyTargetId "c1", the body holds contents, an images array of two objects,
     * id and commentId "c1", and it is sent with code 142.
     */
    private void submitReply(){
        // An empty input shows the replyHint2 message and sends nothing.
        if(Util.chkNull(contentEdit)){
            Util.notify_dialog(activity,activity.getResources().getString(R.string.replyHint2),null);
            return;
        }

        JSONObject json = new JSONObject();
        // Code 130 is used for a reply to the post. It changes to 142 below when a target comment
        // id is present.
        int method = 130;
        try {
            json.put("contents",contentEdit.getText());
            JSONArray imageList = new JSONArray();
            // Each child of photoLayout is a thumbnail whose tag was set to its attachment object
            // when its upload finished. The images array is therefore built from those tags, in
            // on-screen order.
            for(int i=0; i<photoLayout.getChildCount(); i++){
                Object o = photoLayout.getChildAt(i).getTag();
                imageList.put((JSONObject)o);
            }
            // The images key is sent only when at least one photo is attached.
            if(imageList.length() > 0) json.putOpt("images",imageList);
            json.put("id",postId);
            if(!Util.chkNull(replyTargetId)){
                json.put("commentId",replyTargetId);
                method = 142;
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        // The call returns the response text. A JSONException while reading meta.errCode is
        // printed, and the form is left as it was.
        String res = Function.goNetwork(json.toString(),token,method,activity);
        try {
            // Any errCode other than "0" also leaves the text, photos and target in place, so the
            // user can try again.
            if(new JSONObject(res).getJSONObject("meta").getString("errCode").equals("0")){
                // Replies are reloaded first so that the new reply appears, and then the
                // attachment strip, badge and text are cleared.
                loadReplies();
                photoLayout.removeAllViews();
                photoLayout.setVisibility(View.GONE);
                photoCountBadge.setVisibility(View.GONE);
                contentEdit.setText("");
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard that was opened for the input field.
                inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
                replyLayout.setVisibility(View.GONE);
                // Clearing the target makes the next reply go to the post again, with code 130.
                replyTargetId = null;
            }

        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Runs only when some app can handle ACTION_IMAGE_CAPTURE. It first inserts an empty JPEG row
     * into external MediaStore to get a Uri for the camera to write into. That Uri is kept in
     * cameraImageUri so onActivityResult can cache it on success or delete it on failure.
     */
    private void launchCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(intent.resolveActivity(getPackageManager())!=null){
            try{
                ContentValues values = new ContentValues(1);
                values.put( MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // The grant flags let the camera app read and write the content Uri owned by this
                // app.
                intent.addFlags( Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(intent,AppEnumType.RC_TAKE_PICTURE);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a 60dp by 60dp thumbnail with a 5dp left margin, converted to pixels through the
     * display metrics. At a density of 3.0 that gives a 180px square with a 15px margin.
     */
    private ImageView createPhotoThumbnail(){
        ImageView iv = new ImageView(activity);
        // The id names the thumbnail to the viewer, which hands it back under request 14.
        iv.setId(View.generateViewId());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60,getResources().getDisplayMetrics());
        int size2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60,getResources().getDisplayMetrics());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(size, size2);
        param.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5,getResources().getDisplayMetrics());
        // The background drawable also supplies the outline that setClipToOutline uses to clip the
        // image on Lollipop and later.
        iv.setBackgroundResource(R.drawable.bg_imageview);
        iv.setLayoutParams(param);
        return iv;
    }

    /**
     * Adds one full-width image to the header's photo container and loads it with Glide, scaled
     * with fitCenter. Tapping the image opens PhotoViewer with the same url.
     */
    private void addImageView(String url){
        ImageView IV = new ImageView(activity);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, 10px above and below, not dp.
        lp.setMargins(0,10,0,10);
        IV.setLayoutParams(lp);
        // adjustViewBounds lets the height follow the image's aspect ratio inside the WRAP_CONTENT
        // height.
        IV.setAdjustViewBounds(true);
        photoContainer.addView(IV);
        IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, PhotoViewer.class);
                i.putExtra("url",url);
                startActivity(i);
            }
        });
        DrawableTypeRequest ib =Glide.with(activity).load(url);
        ib.fitCenter();
        ib.into(IV);
    }

    /**
     * Handles four request codes: 11 for a gallery selection, RC_TAKE_PICTURE for a camera shot,
     * 14 for a photo that PhotoViewer returns for removal, and 3 for a return from the edit
     * screen. Any other code that arrives with RESULT_OK does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every non-OK result is ignored, apart from removing an unused camera entry.
        if(resultCode!=RESULT_OK){
            // Deletes the row that launchCamera inserted, so a cancelled shot leaves no empty
            // image in MediaStore.
            if(requestCode==AppEnumType.RC_TAKE_PICTURE && cameraImageUri!=null) getContentResolver().delete(cameraImageUri, null, null);
            return;
        }
        // The picker returns ListItemData items whose title is a local file path.
        if(requestCode==11){
            ArrayList<ListItemData> arr = (ArrayList<ListItemData>) data.getSerializableExtra("photoArr");
            // An empty selection clears every attached thumbnail and hides the strip and badge.
            if(arr.size()==0){
                photoLayout.setVisibility(View.GONE);
                photoLayout.removeAllViews();
                photoCountBadge.setVisibility(View.GONE);
                return;
            }
            photoButton.setImageResource(R.drawable.image_photo_2);
            photoCountBadge.setText(""+arr.size());
            photoCountBadge.setVisibility(View.VISIBLE);
            photoLayout.setVisibility(View.VISIBLE);
            // A new selection replaces all thumbnails, including any added by the camera, and the
            // badge shows the size of the selection.
            photoLayout.removeAllViews();
            for(int i=0; i<arr.size(); i++) {
                final ListItemData item = arr.get(i);
                final ImageView thumbnail = createPhotoThumbnail();
                // The thumbnail's id is stored on the item so that the viewer can hand it back
                // under request 14 for removal.
                item.count = thumbnail.getId();
                Picasso.get().load("file://" + item.title).fit().centerCrop().into(thumbnail);
                photoLayout.addView(thumbnail);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    thumbnail.setClipToOutline(true);

                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, PhotoViewer.class);
                        i.putExtra("model", item);
                        startActivityForResult(i, 14);
                    }
                });
                // Each photo is uploaded on its own. On finish, the first object of the response's
                // "data" array becomes the thumbnail's tag, and submitReply later reads that tag.
                // If the response has a different shape, the error is printed and the tag stays
                // unset.
                UploadFileSNS up = new UploadFileSNS(this, token, new UploadCallback() {
                    @Override
                    public void onFinish(String res) {
                        try {
                            JSONObject responseRoot = new JSONObject(res);
                            JSONArray photoArr = responseRoot.getJSONArray("data");
                            Object jo = photoArr.getJSONObject(0);
                            thumbnail.setTag(jo);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                up.setFile(new File(item.title));
                // The upload URL is the school.server system property, or a built-in default, with
                // /common/attachment appended.
                up.execute(System.getProperty("school.server", "https://prd-api.app.example/") + "/common/attachment");
            }
        }

        else if(requestCode==AppEnumType.RC_TAKE_PICTURE){
            if(resultCode==RESULT_CANCELED) return;
            // MediaCacheTask runs on cameraImageUri and hands back a file path. All view changes
            // are posted with runOnUiThread, so they run on the main thread whatever thread the
            // callback uses.
            new MediaCacheTask(activity, new MediaCacheTask.OnCachedListener(){
                @Override
                public void onCached(final String path) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Camera shots are added to the existing thumbnails rather than
                            // replacing them. The badge goes from empty to "1", or is increased by
                            // one, so "2" becomes "3".
                            if(photoCountBadge.getText().equals(""))
                                photoCountBadge.setText("1");
                            else{
                                int cnt = Integer.parseInt(photoCountBadge.getText().toString());
                                photoCountBadge.setText(""+(cnt+1));
                            }

                            photoLayout.setVisibility(View.VISIBLE);
                            final ImageView thumbnail = createPhotoThumbnail();
                            Picasso.get().load("file://" + path).fit().centerCrop().into(thumbnail);
                            photoLayout.addView(thumbnail);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                thumbnail.setClipToOutline(true);

                            // The ListItemData is built only when the thumbnail is tapped, using
                            // the view's own id as count. This follows the same rule as gallery
                            // items, so request 14 can find the view again.
                            thumbnail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ListItemData item = new ListItemData();
                                    item.title = path;
                                    item.count = v.getId();
                                    Intent i = new Intent(activity, PhotoViewer.class);
                                    i.putExtra("model", item);
                                    startActivityForResult(i, 14);
                                }
                            });

                            // The upload works the same way as the gallery path, storing the first
                            // "data" object as this thumbnail's tag.
                            UploadFileSNS up = new UploadFileSNS(activity, token, new UploadCallback() {
                                @Override
                                public void onFinish(String res) {
                                    try{
                                        JSONObject responseRoot = new JSONObject(res);
                                        JSONArray photoArr = responseRoot.getJSONArray("data");
                                        Object jo = photoArr.getJSONObject(0);
                                        thumbnail.setTag(jo);

                                    } catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                            up.setFile(new File(path));
                            up.execute(System.getProperty("school.server", "https://prd-api.app.example/") + "/common/attachment");
                        }
                    });
                }
            }).execute(cameraImageUri);
        }

        // 뷰어에서 돌려받은 사진을 첨부 목록에서 제거
        else if(requestCode==14){
            // The viewer returns the same ListItemData it was given, including count.
            ListItemData item =  (ListItemData) data.getSerializableExtra("model");
            // item.count is the id of the thumbnail whose photo it is.
            photoLayout.removeView(photoLayout.findViewById(item.count));
            // The badge is recalculated from the children that remain, so removing one of three
            // thumbnails shows "2".
            photoCountBadge.setText(""+photoLayout.getChildCount());
            // When the last thumbnail is removed, the strip and badge are hidden and the photo
            // button gets its first icon back.
            if(photoLayout.getChildCount() == 0){
                photoLayout.setVisibility(View.GONE);
                photoCountBadge.setVisibility(View.GONE);
                photoButton.setImageResource(R.drawable.image_photo_1);
            }
        } else if(requestCode==3){
            loadPostDetail();
            this.setResult(RESULT_OK);
        }
    }


    /**
     * Restores the camera Uri, binds the views and listeners, then loads the post before the
     * replies. That order matters because the reply count view only exists after loadPostDetail
     * has built the header. onResume calls loadReplies as well, so on first start the replies are
     * fetched twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("imageUri");
        }
        setContentView(R.layout.activity_sns_detail);
        // activity must be assigned before initToken, which passes it to Function.getToken.
        activity = this;
        parentActivity = this;
        initToken();
        photoButton = (ImageView) findViewById(R.id.btnPhoto);
        photoCountBadge = (TextView) findViewById(R.id.tvBadgePhoto);
        photoLayout = (LinearLayout) findViewById(R.id.linPhoto);
        contentEdit = (EditText) findViewById(R.id.etContent);
        replyLayout = (RelativeLayout) findViewById(R.id.linRe);
        replyTitleView = (TextView) findViewById(R.id.tvReTitle);
        replyCloseButton = (ImageButton) findViewById(R.id.btnReClose);
        replyCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideReplyForm();
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns: the text is not cut. Every further change while the text is 500
                // characters or longer opens another dialog.
                if(s.toString().length() >= 500 ){
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("500자를 초과할 수 없습니다.");
                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });


        replyList = (ListView) findViewById(R.id.listReply);
        scrapButton = (ImageButton) findViewById(R.id.btnScrap);

        ((ImageView) findViewById(R.id.imageViewBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoSourceSheet();
            }
        });

        ImageButton sendButton = (ImageButton) findViewById(R.id.btnReplyReg);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitReply();
            }
        });

        // The tag holds "true" or "false" as text, first taken from the post's clipping field. The
        // click flips the tag and icon at once, then sends div "delete" or "post" with the post id
        // under code 139. The response is not read.
        scrapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicValueObject dvo;
                String state;
                // Building the string with ""+ turns a null tag into "null", so a button without a
                // tag counts as not scrapped and the click scraps it.
                if("true".equals(""+v.getTag())){
                    v.setTag("false");
                    scrapButton.setImageResource(R.drawable.btn_sns_scrap);
                    state = "delete";
                }
                else {
                    v.setTag("true");
                    scrapButton.setImageResource(R.drawable.sns_appbar_scrap_icon_s);
                    state = "post";
                }
                dvo = new DynamicValueObject();
                dvo.addValue("div",state);
                dvo.addValue("id",postId);

                Function.goNetwork(Function.makeParam(dvo),token,139);
            }
        });

       findViewById(R.id.btnKakao).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
           }
       });



        // The post id from the intent is used by every request this screen sends.
        postId = getIntent().getStringExtra("id");
        loadPostDetail();
        loadReplies();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the camera Uri so that onCreate can restore it if the activity is recreated
        // before the camera result arrives.
        outState.putParcelable("imageUri", cameraImageUri);
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadReplies();
    }

    /**
     * Releases every Jzvd player, so the header video does not keep playing once the screen is no
     * longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Jzvd.releaseAllVideos();
    }

    /**
     * Shows the reply strip titled with the chosen comment and sets the target id, so the next
     * submitReply sends commentId with code 142.
     */
    public void showReplyForm(String id, String title){
        replyLayout.setVisibility(View.VISIBLE);
        replyTitleView.setText(title);
        replyTargetId = id;
        LogUtil.log("testid",id);
    }

    /**
     * Clears the target before hiding the strip, so a later reply goes to the post.
     */
    public void hideReplyForm(){
        replyTargetId = null;
        replyLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the bare post id under code 131 and reads the "data" array of top-level replies. Each
     * reply is followed in the list by its "children", and each child gets the parent's id as
     * "parentId". For example, replies A (with children a1 and a2) and B give the list A, a1, a2,
     * B, and the count shows 2 because only top-level replies are counted. A new adapter is set on
     * every call.
     */
    public void loadReplies(){
        String res = Function.goNetwork(postId,token,131, activity);
        ListChunk replies = Function.DynamicValueObjectJsonArray(res,"data");
        ListChunk list = new ListChunk();

        for(int i=0; i<replies.size(); i++){
            DynamicValueObject obj = replies.get(i);
            Log.e("Test",obj.toString());
            list.add(obj);
            ListChunk children = Function.ListChunkJson(obj.getString("children"));
            for(int j =0; j<children.size(); j++){
                DynamicValueObject child = children.get(j);
                child.addValue("parentId",obj.getString("id"));
                Log.e("Test RE",child.toString());
                list.add(child);
            }
        }

        // replyCountView must already be bound by loadPostDetail, or this line fails.
        replyCountView.setText(getResources().getString(R.string.reply2) + " " + replies.size());
        replyAdapter = new SNSReplyListAdapter(activity,list,postId);
        replyList.setAdapter(replyAdapter);
    }

    /**
     * Re-assigns parentActivity and fetches the token with activity, so activity must already be
     * set.
     */
    public void initToken(){
        parentActivity = this;
        token= Function.getToken(activity);
    }

    /**
     * Fetches the post under code 129 and rebuilds the whole list header from it. Data is nested:
     * "contents" holds type, body, images, video, linkName and linkUrl, and "auditor.register"
     * holds the author's name, profile, storeName, responsibilityName, time and userId. It also
     * rebinds the like and more-menu handlers for the new data.
     */
    void loadPostDetail(){
        DynamicValueObject d = new DynamicValueObject();
        d.addValue("id",postId);
        String result = Function.goNetwork(Function.makeParam(d),token,129,activity);
        postDetail = Function.DynamicValueObjectJson(result,"data");

        // Without removing the old header, each reload, such as the one after editing, would stack
        // another header above the replies.
        if(headerView != null){
            replyList.removeHeaderView(headerView);
        }
        // Every view below is looked up in the new header, so the earlier references, including
        // photoContainer and replyCountView, are replaced.
        headerView = getLayoutInflater().inflate(R.layout.header_sns,null,false);
        replyCountView = (TextView) headerView.findViewById(R.id.tvReplyCount);
        ImageView profileImage = (ImageView) headerView.findViewById(R.id.ivPhoto);
        TextView storeName = (TextView) headerView.findViewById(R.id.tvStoreName);
        TextView responsibilityName = (TextView) headerView.findViewById(R.id.tvHeadName);
        TextView userName = (TextView) headerView.findViewById(R.id.tvUserName);
        TextView postedDatetime = (TextView) headerView.findViewById(R.id.tvDtm);
        TextView contentText = (TextView) headerView.findViewById(R.id.tvContent);
        TextView tagsText = (TextView) headerView.findViewById(R.id.tvTag);

        photoContainer = (LinearLayout) headerView.findViewById(R.id.linImg);
        TextView contentCount = (TextView) headerView.findViewById(R.id.tvCount);
        JzvdStd videoView = (JzvdStd) headerView.findViewById(R.id.videoView);
        TextView viewCountBadge = (TextView) headerView.findViewById(R.id.tvViewCnt);
        TextView btnHeart = (TextView) headerView.findViewById(R.id.tvHeart);
        TextView replyCountBadge = (TextView) headerView.findViewById(R.id.tvReplyCnt);

        LinearLayout linLink = (LinearLayout)headerView.findViewById(R.id.linLink);
        TextView tvLinkTitle = (TextView)headerView.findViewById(R.id.tvLinkTitle);
        TextView tvLink = (TextView)headerView.findViewById(R.id.tvLink);

        DynamicValueObject attachment = Function.DynamicValueObjectJson(postDetail.getString("contents"));
        DynamicValueObject type = Function.DynamicValueObjectJson(attachment.getString("type"));
        final DynamicValueObject auditor = Function.DynamicValueObjectJson(postDetail.getString("auditor"));
        final DynamicValueObject register = Function.DynamicValueObjectJson(auditor.getString("register"));


        // The name is compared with the literal string "null". When it matches, the body, link,
        // media, counters, more button and bottom bar are replaced or hidden further down.
        if(register.getString("name").equals("null")) isUnregisteredUser = true ;

        String isScrap = postDetail.getString("clipping");
        if(isScrap.equals("true")) scrapButton.setImageResource(R.drawable.sns_appbar_scrap_icon_s);
        else scrapButton.setImageResource(R.drawable.btn_sns_scrap);

        // The click handler compares this tag with "true" to decide whether the next tap removes
        // or adds the scrap.
        scrapButton.setTag(isScrap);

        // The profile image opens full screen only when a resourceUri is present. Without one, a
        // built-in placeholder is shown and no click handler is set.
        String profileUrl = Function.DynamicValueObjectJson(register.getString("profile")).getString("resourceUri");
        if(!Util.chkNull(profileUrl)) {
            Glide.with(activity).load(profileUrl).into(profileImage);
            final String thisUrl = profileUrl;
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, PhotoViewer.class);
                    i.putExtra("url", thisUrl);
                    startActivity(i);
                }
            });
        }
        else Glide.with(activity).load(R.drawable.profile_img).into(profileImage);

        // Store and responsibility names get a " | " prefix so they read as separated parts after
        // the user name. An empty value shows nothing.
        if(Util.chkNull(register.getString("storeName")))
            storeName.setText("");
        else
            storeName.setText(" | " + register.getString("storeName"));

        if(Util.chkNull(register.getString("responsibilityName")))
            responsibilityName.setText("");
        else
            responsibilityName.setText(" | " + register.getString("responsibilityName"));

        String contentBodyString;
        if(isUnregisteredUser) { userName.setText(activity.getString(R.string.unRegisterUser)); contentBodyString = activity.getString(R.string.unRegisterMsg);}
        else {userName.setText(register.getString("name")); contentBodyString = attachment.getString("body");}
        contentText.setText(contentBodyString);

        // time is read with Long.parseLong, so a non-numeric value throws NumberFormatException
        // here. It is then formatted as yyyy.MM.dd.
        postedDatetime.setText(Util.LongChagneDate(Long.parseLong(register.getString("time")),"yyyy.MM.dd"));
        // Tag names are joined with single spaces and each gets a "#", so "a" and "b" become "#a
        // #b". Null entries are skipped, and with no names the tag view is hidden.
        String tagsString = "";
        ListChunk tags = Function.ListChunkJson(postDetail.getString("tags"));
        for(int i=0; i<tags.size(); i++){
            DynamicValueObject dvo = tags.getDVO(i);
            if(dvo==null) continue;
            if(!tagsString.equals("")) tagsString += " ";
            tagsString += ("#"+ dvo.getString("name"));
        }
        if(tagsString.equals(""))
            tagsText.setVisibility(View.GONE);
        else{
            tagsText.setVisibility(View.VISIBLE);
            tagsText.setText(tagsString);
        }
        String linkName = attachment.getString("linkName");
        String linkUrl = attachment.getString("linkUrl");
        // The link row appears only when both the name and the url are present and the author is
        // registered. The url is kept in the row's tag and opened with ACTION_VIEW.
        if(Util.chkNull(linkName) || Util.chkNull(linkUrl) || isUnregisteredUser) linLink.setVisibility(View.GONE);
        else{
            linLink.setVisibility(View.VISIBLE);
            tvLinkTitle.setText(linkName);
            tvLink.setText(linkUrl);
            linLink.setTag(linkUrl);
            linLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(""+v.getTag()));
                    activity.startActivity(i);
                }
            });
        }

        //이미지 혹은 영상 보기
        if(isUnregisteredUser){
            photoContainer.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        }else{
            // Only the type values "IMAGE" and "VIDEO" are handled. Any other value leaves the
            // photo and video views as the layout defines them.
            if("IMAGE".equals(type.getString("value"))) {
                final ListChunk images = Function.ListChunkJson(attachment.getString("images"));
                photoContainer.removeAllViews();

                // The photo container is shown only when images exist. With zero images the loop
                // adds nothing, and the container keeps its layout visibility.
                if (images.size() > 0) {
                    photoContainer.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                }
                for (int i = 0; i < images.size(); i++) {
                    final String url = "" + images.getDVO(i).getString("resourceUri");
                    addImageView(url);
                }
            }else if("VIDEO".equals(type.getString("value"))) {
                DynamicValueObject dvo = Function.DynamicValueObjectJson(attachment.getString("video"));
                if (Util.chkNull("" + dvo.getString("resourceUri"))) {
                    photoContainer.setVisibility(View.GONE);
                    videoView.setVisibility(View.GONE);
                } else {
                    photoContainer.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    // Backslashes are removed from the video URI before it is given to the player,
                    // while DownloadBitmapMp4 is run with the URI as received.
                    LogUtil.log("비디오 url",dvo.getString("resourceUri").replaceAll("\\\\",""));
                    videoView.setUp(dvo.getString("resourceUri").replaceAll("\\\\", ""), "", 0);
                    new DownloadBitmapMp4(videoView).execute(dvo.getString("resourceUri"));
                }
            }
        }

        if(isUnregisteredUser) {
            viewCountBadge.setVisibility(View.GONE);
            btnHeart.setVisibility(View.GONE);
            replyCountBadge.setVisibility(View.GONE);
            findViewById(R.id.btnMore).setVisibility(View.GONE);
            findViewById(R.id.linBottom).setVisibility(View.GONE);
            postedDatetime.setVisibility(View.GONE);

        }else{
            // The view count is formatted with the cnt string resource. Likes and comments are
            // shown as plain integers.
            viewCountBadge.setText(String.format(activity.getString(R.string.cnt),postDetail.getIntValue("viewCount")));
            btnHeart.setText(""+postDetail.getIntValue("likesCount"));
            replyCountBadge.setText(""+postDetail.getIntValue("commentCount"));
        }

        // Boolean.parseBoolean treats anything other than "true", ignoring case, as not liked. The
        // Boolean stored as the tag is what the click handler toggles.
        boolean isHeart = Boolean.parseBoolean(postDetail.getString("like"));
        if(isHeart)
            btnHeart.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.heart_icon),
                    null,null,null);
        else
            btnHeart.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.heart_icon_2),
                    null,null,null);
        btnHeart.setTag(isHeart);
        final TextView heart = btnHeart;
        btnHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the toggled like value under code 134 and then updates the icon and count
                // locally without reading the response. For example, a count of "4" that was not
                // liked becomes "5". RESULT_OK tells the caller that the post changed.
                boolean liked = !(boolean) view.getTag();
                DynamicValueObject d = new DynamicValueObject();
                d.addValue("id",postId);
                d.addValue("like",liked);
                Function.goNetwork(Function.makeParam(d),token,134,activity);

                TextView tv = (TextView) view;
                if(liked){
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.heart_icon);
                    heart.setCompoundDrawablesWithIntrinsicBounds(drawable,
                            null,null,null);
                    tv.setText(Integer.parseInt(""+tv.getText()) + 1 + "");
                }
                else {
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.heart_icon_2);
                    heart.setCompoundDrawablesWithIntrinsicBounds(drawable,
                            null,null,null);
                    tv.setText(Integer.parseInt(""+tv.getText()) - 1 + "");
                }

                view.setTag(liked);
                setResult(RESULT_OK);
            }
        });


        //더 보기 버튼
        ImageButton btnShare = (ImageButton) findViewById(R.id.btnMore);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] strArr;
                //자기가 쓴글
                if(register.getString("userId").equals(Preference.INSTANCE.getUserId(parentActivity))){
                    // Own posts offer edit and delete, and other people's posts offer only report.
                    strArr = new String[]{getResources().getString(R.string.update), getResources().getString(R.string.delete2)};
                }
                //타인이 쓴글
                else
                    strArr = new String[]{getResources().getString(R.string.report)};

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View v = LayoutInflater.from(activity).inflate(R.layout.dialog_list,null);
                builder.setView(v);
                ListView listview = (ListView) v.findViewById(R.id.listView1);
                listview.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1,strArr));
                final AlertDialog ad = builder.show();

                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        ad.dismiss();
                        // For own posts the index is shifted by one, so item 0 (edit) maps to case
                        // 1 and item 1 (delete) to case 2. For other posts item 0 stays case 0,
                        // which is report.
                        if(register.getString("userId").equals(Preference.INSTANCE.getUserId(parentActivity)))
                            i+=1;
                        switch(i){
                            case 0 :
                                Util.yesno(activity, activity.getResources().getString(R.string.reportComment), new PublicDialog.OnDialogPositiveListener() {
                                    @Override
                                    public void onClickPositive(BaseDialog dialog) {
                                        DynamicValueObject d = new DynamicValueObject();
                                        d.addValue("id",postId);
                                        // The report is sent under code 135 and the confirmation
                                        // toast is shown without checking the response.
                                        Function.goNetwork(Function.makeParam(d),token,135, activity);
                                        Toast.makeText(activity, activity.getResources().getString(R.string.reportCommentDone),Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                    }
                                },null);
                                break;
                            case 1 :
                                // Opens the editor under request 3 with the current postDetail, so
                                // onActivityResult reloads the post when the editor returns
                                // RESULT_OK.
                                Intent editIntent = new Intent(activity, SNSWriteActivity.class);
                                editIntent.putExtra("dy",postDetail);
                                editIntent.putExtra("id",postId);
                                startActivityForResult(editIntent,3);
                                break;
                            case 2 :
                                Util.yesno(activity, activity.getResources().getString(R.string.deleteComment), new PublicDialog.OnDialogPositiveListener() {
                                    @Override
                                    public void onClickPositive(BaseDialog dialog) {
                                        DynamicValueObject d = new DynamicValueObject();
                                        d.addValue("id",postId);
                                        // The delete is sent under code 137, and the screen then
                                        // finishes with RESULT_OK, whatever the server answered.
                                        Function.goNetwork(Function.makeParam(d),token,137, activity);
                                        dialog.dismiss();
                                        setResult(RESULT_OK);
                                        finish();

                                    }
                                },null);
                                break;

                        }
                    }
                });
            }
        });

        // The header is added only after all its views are filled, so it appears above the replies
        // fully populated.
        replyList.addHeaderView(headerView);

    }
}
