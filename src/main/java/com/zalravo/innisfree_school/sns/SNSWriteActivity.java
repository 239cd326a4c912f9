/*
 * Lets a user compose or edit an SNS post with body text, a set of photos or a single video, an
 * optional link, tags and, for OFFICE duty, a pinned-until date, then submits it as JSON. Photos
 * and videos come back through onActivityResult from the selector, camera, video recorder,
 * PhotoViewer and VideoPlayer. Each newly picked or captured item becomes a child view of
 * mediaContainer and is uploaded at once, and the upload callback stores the server's file object
 * as that view's tag. mediaType and those view tags are the shared state that buildRequestJson
 * reads at submit time, so the request reflects whatever views the container holds then. When the
 * launching intent carries "dy", fillFormFromEditData fills the form from the existing post and
 * boardId turns the submit into an edit.
 */
package com.zalravo.innisfree_school.sns;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.fragment.app.FragmentActivity;

import com.baoyz.actionsheet.ActionSheet;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.DynamicValueObject;
import com.zalravo.innisfree_school.common.Function;
import com.zalravo.innisfree_school.common.Http.UploadCallback;
import com.zalravo.innisfree_school.common.Http.UploadFileSNS;
import com.zalravo.innisfree_school.common.ImageSelectorMultiActivity;
import com.zalravo.innisfree_school.common.ListChunk;
import com.zalravo.innisfree_school.common.PhotoViewer;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.Util;
import com.zalravo.innisfree_school.common.VideoPlayer;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.model.ListItemData;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the photo, video and link buttons wired in onCreate; the other
 * views get anonymous listeners.
 */
public class SNSWriteActivity extends FragmentActivity implements OnClickListener {

    /**
     * Body text, sent as "body"; the register button checks it before submitArticle runs.
     */
    EditText contentEdit;
    Context context;

    /**
     * Show how many photos or videos are attached; only one of the two is made visible at a time
     * when media is picked.
     */
    TextView photoBadge, videoBadge;
    /**
     * Its text shows tags as "#a #b", while its tag holds the raw names as a String[];
     * buildRequestJson reads that array and the tag editor receives it as "oldStr".
     */
    TextView tagView;

    /**
     * Guards against a second submit while one is in progress; reset in onCreate and on a rejected
     * or unparsable response.
     */
    boolean submitting=false;
    //1image  2 video
    int mediaType=0;

    /**
     * Set by applyLinkPreview and nulled by the link cancel button; buildRequestJson sends the
     * link only when linkUrl is non-null.
     */
    String linkTitle,linkUrl;

    LinearLayout linkLayout,mediaContainer, topLayout;
    EditText linkTitleEdit,linkUrlEdit;
    CardView linkCard;
    TextView linkTitleView,linkView;
    /**
     * Token for the network calls in buildRequestJson and submitArticle; uploadToken comes from
     * the same Function.getToken call and is used for file uploads.
     */
    String authToken;
    ActionSheet actionSheet;
    String uploadToken;
    /**
     * Non-empty only in edit mode, taken from the "id" extra; its presence adds "boardId" to the
     * request.
     */
    String boardId;
    /**
     * MediaStore row created before the camera opens; saved in onSaveInstanceState and restored in
     * onCreate so it survives the activity being recreated while the camera app is in front.
     */
    Uri photoUri;
    /**
     * The existing post passed as "dy"; non-null only in edit mode.
     */
    DynamicValueObject editData;

    /**
     * Pin end date, with selectedMonth 1-based (1 to 12) so it can be shown directly; converted
     * back to Calendar's 0-based months wherever a Calendar or DatePickerDialog needs it.
     */
    int selectedYear,selectedMonth,selectedDay;
    TextView dateView;
    /**
     * Checked state decides whether the request is pinned and carries fixedPeriod.
     */
    CheckBox topCheck;

    /**
     * Builds the video tile after a video recording; the play button hands the model to
     * VideoPlayer under request 15, and an OK result there clears the video.
     */
    private FrameLayout createVideoItemFromModel(Bitmap bitmap , final ListItemData model) {
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_video_view, null);
        ImageView imageView = (ImageView) frameLayout.findViewById(R.id.ivVideo);
        imageView.setImageBitmap(bitmap);
        if (Build.VERSION.SDK_INT >= 21) imageView.setClipToOutline(true);

        ImageButton imgPlay = (ImageButton) frameLayout.findViewById(R.id.btnPlay);
        imgPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VideoPlayer.class);
                i.putExtra("model", model);
                startActivityForResult(i, 15);
            }
        });
        return frameLayout;
    }

    /**
     * Same tile as createVideoItemFromModel but passes a remote "url" to VideoPlayer; used when an
     * existing post's video is shown in edit mode.
     */
    private FrameLayout createVideoItemFromUrl(Bitmap bitmap , final  String url) {
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_video_view, null);
        ImageView imageView = (ImageView) frameLayout.findViewById(R.id.ivVideo);
        imageView.setImageBitmap(bitmap);
        if (Build.VERSION.SDK_INT >= 21) imageView.setClipToOutline(true);

        ImageButton imgPlay = (ImageButton) frameLayout.findViewById(R.id.btnPlay);
        imgPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VideoPlayer.class);
                i.putExtra("url", url);
                startActivityForResult(i, 15);
            }
        });
        return frameLayout;
    }

    /**
     * Same tile, with the thumbnail looked up in MediaStore by model.id, so the model must carry
     * the video's MediaStore id as returned by the selector.
     */
    private FrameLayout createVideoItemFromThumbnail(final ListItemData model) {
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_video_view, null);
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), model.id, MediaStore.Video.Thumbnails.MINI_KIND, null);
        ImageView imageView = (ImageView) frameLayout.findViewById(R.id.ivVideo);
        imageView.setImageBitmap(bitmap);
        if (Build.VERSION.SDK_INT >= 21) imageView.setClipToOutline(true);

        ImageButton imgPlay = (ImageButton) frameLayout.findViewById(R.id.btnPlay);
        imgPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VideoPlayer.class);
                i.putExtra("model", model);
                startActivityForResult(i, 15);
            }
        });
        return frameLayout;
    }

    /**
     * Builds the submit body; postingType is mediaType, so 1 adds an IMAGE block, 2 a VIDEO block
     * and 0 neither. On a JSONException it returns whatever was built before the failure.
     */
    private JSONObject buildRequestJson(int postingType) {
        JSONObject submitData = new JSONObject();
        try {
            // 수정 모드면 boardId 포함
            if (!Util.chkNull(boardId)) {
                submitData.put("boardId", boardId);
            }

            // category: 17(SNS) 고정값 사용
            JSONObject catData = new JSONObject();
            // Category is always sent as value 17, text and translate "SNS", whatever the post
            // holds.
            catData.put("value", 17);
            catData.put("text", "SNS");
            catData.put("translate", "SNS");
            submitData.putOpt("category", catData);

            JSONObject contentData = new JSONObject();
            JSONObject typeData; // images/video 타입 블록

            if (postingType == 1) {
                typeData = new JSONObject();
                typeData.put("value", "IMAGE");
                typeData.put("text", "이미지");
                typeData.put("translate", "code.articleContentsType.image");
                contentData.putOpt("type", typeData);

                JSONArray ja = new JSONArray();
                // Images are sent in container order, one entry per child view, each being the
                // file object the upload callback or fillFormFromEditData stored as the view's
                // tag.
                for (int i = 0; i < mediaContainer.getChildCount(); i++) {
                    ja.put((JSONObject) mediaContainer.getChildAt(i).getTag());
                }
                contentData.putOpt("images", ja);

            } else if (postingType == 2) {
                // 비디오
                typeData = new JSONObject();
                typeData.put("value", "VIDEO");
                typeData.put("text", "비디오");
                typeData.put("translate", "code.articleContentsType.VIDEO");
                contentData.putOpt("type", typeData);

                JSONObject js = new JSONObject();
                // Only the first child is read because the video paths keep a single tile in the
                // container.
                js = (JSONObject) mediaContainer.getChildAt(0).getTag();
                contentData.putOpt("video", js);
            }

            // Appending "" turns the Editable into a String.
            contentData.put("body", contentEdit.getText() + "");
            if (linkUrl != null) {
                contentData.put("linkName", linkTitle);
                contentData.put("linkUrl", linkUrl);
            }
            submitData.putOpt("contents", contentData);

            // tags: 서버에 없으면 생성 후 id를 배열에 추가
            if (tagView.getTag() != null) {
                JSONArray tagArray = new JSONArray();
                String[] arr = (String[]) tagView.getTag();
                for (int i = 0; i < arr.length; i++) {
                    JSONObject tempJo2 = new JSONObject();
                    DynamicValueObject dy;

                    DynamicValueObject searchDy = new DynamicValueObject();
                    searchDy.addValue("search", arr[i]);
                    // Empty names are skipped, so they never appear in the tags array.
                    if (!Util.chkNull(arr[i])) {
                        // 태그 검색
                        String urlRead = Function.makeParam(searchDy);
                        ListChunk tagList = Function.DynamicValueObjectJsonArray(Function.goNetwork(urlRead, authToken, 136), "data");

                        if (tagList.size() == 0) {
                            // 없으면 insert 후 id 사용
                            searchDy = new DynamicValueObject();
                            searchDy.addValue("name", arr[i]);
                            String urlInsert = Function.makeParam(searchDy);
                            dy = Function.DynamicValueObjectJson(Function.goNetwork(urlInsert, authToken, 138), "data");
                        } else {
                            dy = tagList.getDVO(0);
                        }

                        tempJo2.put("id", dy.getIntValue("id"));
                        tempJo2.put("name", arr[i]);
                        tagArray.put(tempJo2);
                    }
                }
                submitData.putOpt("tags", tagArray);
            }

            // top 상단 고정 기능.
            if (topCheck.isChecked()) {
                // Pinned posts get a period from now until the selected date.
                submitData.put("fixed", true);

                Calendar calendar = Calendar.getInstance();
                // Start is the current moment in milliseconds.
                long startTime = calendar.getTimeInMillis();

                // Only year, month and day are replaced, so the end keeps the current time of day;
                // selectedMonth 6 becomes MONTH 5, which is June in Calendar's 0-based months.
                calendar.set(Calendar.YEAR, selectedYear);
                calendar.set(Calendar.MONTH, selectedMonth - 1);
                calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
                long endTime = calendar.getTimeInMillis();

                JSONObject fixedPeriod = new JSONObject();
                fixedPeriod.put("start", startTime);
                fixedPeriod.put("end", endTime);

                submitData.put("fixedPeriod", fixedPeriod);
            }else{
                submitData.put("fixed", false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return submitData;
    }


    /**
     * DatePicker months are 0-based, so picking June gives monthOfYear 5 and stores selectedMonth
     * 6, shown as "…6월…".
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            selectedYear = year;
            selectedMonth = monthOfYear + 1;
            selectedDay = dayOfMonth;
            dateView.setText(selectedYear + "년 " + selectedMonth + "월 " + selectedDay + "일");
        }
    };

    /**
     * Offers camera or gallery for photos; the sheet is kept in actionSheet so onBackPressed can
     * dismiss it.
     */
    private void showPhotoActionSheet() {
        actionSheet = ActionSheet.createBuilder(context, getSupportFragmentManager())
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles(getString(R.string.camera), getString(R.string.gallery))
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        actionSheet.dismiss();
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 asks for camera permissions and opens the camera only once
                        // granted; index 1 opens the multi-image selector, whose result arrives as
                        // request 11.
                        switch (index) {
                            case 0:
                                com.gun0912.tedpermission.PermissionBuilder permissionlistener = com.gun0912.tedpermission.TedPermission.with(context);
                                permissionlistener.setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        openCamera();
                                    }

                                    @Override
                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                        Toast.makeText(context, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                                    }

                                });
                                permissionlistener.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                                permissionlistener.setPermissions(AppUtils.cameraPermissions());
                                ((com.gun0912.tedpermission.TedPermission.Builder) permissionlistener).check();
                                break;
                            case 1:
                                Intent intent = new Intent(context, ImageSelectorMultiActivity.class);
                                startActivityForResult(intent, 11);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Sends the post built by buildRequestJson and closes the screen with RESULT_OK only when the
     * response's meta.errCode is "0".
     */
    private void submitArticle() {
        // The flag is set before the request and cleared again when the post is not accepted,
        // so a failed submit can be retried.
        if (submitting) return;
        submitting = true;
        // The JSON object's text is what goes to Function.goNetwork with code 127, together with
        // the auth token and context.
        String urlRead = "" + buildRequestJson(mediaType);
            urlRead = Function.goNetwork(urlRead, authToken, 127, context);
        try {
            JSONObject json = new JSONObject(urlRead);
            JSONObject meta = json.getJSONObject("meta");
            // Any other errCode leaves the screen open with the form intact.
            if (meta.getString("errCode").equals("0")) {
                setResult(RESULT_OK);
                finish();
            } else {
                submitting = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            submitting = false;
        }
    }

    /**
     * Restores tags, body, link and media from editData. Media views get the original server
     * objects as their tags, so an unchanged edit resends the same images or video.
     */
    private void fillFormFromEditData() {
        ListChunk lc = Function.ListChunkJson(editData.getString("tags"));
        // Builds display text and raw array together: tags "a" and "b" give "#a #b" and {"a","b"}.
        String[] list = new String[lc.size()];
        String tagStr = "";
        for (int i = 0; i < lc.size(); i++) {
            DynamicValueObject dy = lc.getDVO(i);
            String str = dy.getString("name");
            if (!tagStr.equals("")) tagStr += " ";
            tagStr += "#" + str;
            list[i] = str;
        }

        // With no tags the placeholder string is shown instead of an empty label.
        if (Util.chkNull(tagStr)) {
            tagView.setText(getResources().getString(R.string.tagReg));
        } else {
            tagView.setText(tagStr);
        }
        // The array is set even when empty, so buildRequestJson then sends an empty tags array.
        tagView.setTag(list);

        //contents 읽기
        DynamicValueObject contents = Function.DynamicValueObjectJson(editData.getString("contents"));
        contentEdit.setText(contents.getString("body"));

        linkTitle = contents.getString("linkName");
        linkUrl = contents.getString("linkUrl");

        if (!Util.chkNull(linkTitle)) linkTitleEdit.setText(linkTitle);
        if (!Util.chkNull(linkUrl)) linkUrlEdit.setText(linkUrl);
        // Called after the link fields are filled, so a saved link shows as the preview card.
        applyLinkPreview();

        //이미지나 비디오 표시
        String type = null;
        DynamicValueObject typeDic = null;
        // Parsing of "type" is wrapped so a malformed value only leaves typeDic null.
        try {
            if(!Util.chkNull(contents.getString("type"))){
                typeDic = Function.DynamicValueObjectJson(contents.getString("type"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONArray jaImages = null;
        // Without a type the method stops here, leaving mediaType 0 and no media shown.
        if(typeDic!=null){
            type = typeDic.getString("value");
        }else{
            return;
        }

        if ("IMAGE".equals(type)) {
            mediaContainer.setVisibility(View.VISIBLE);
            mediaType = 1;
            ListChunk lc2 = Function.ListChunkJson(contents.getString("images"));
            try {
                // The images are parsed twice: lc2 drives the thumbnails and jaImages supplies the
                // raw objects used as tags, and the two share indices.
                jaImages = new JSONArray(contents.getString("images"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Badge text is the image count.
            photoBadge.setText(lc2.size() + "");

            for (int i = 0; i < lc2.size(); i++) {
                DynamicValueObject dy2 = lc2.getDVO(i);
                final ImageView ivPhoto = createPhotoImageView();
                final String url = "" + dy2.getString("resourceUri");
                // Remote images load asynchronously through Picasso, cropped to the 60dp tile.
                Picasso.get().load(url).fit().centerCrop().into(ivPhoto);
                mediaContainer.addView(ivPhoto);
                if (Build.VERSION.SDK_INT >= 21) ivPhoto.setClipToOutline(true);

                final ListItemData model = new ListItemData();
                // model.count is the view's id. It comes back with request 14 and is used to
                // remove this view.
                model.count = ivPhoto.getId();

                ivPhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, PhotoViewer.class);
                        i.putExtra("url", url);
                        i.putExtra("model", model);
                        startActivityForResult(i, 14);
                    }
                });
                try {
                    // Index i of jaImages matches lc2 entry i, so each tile carries its own image
                    // object.
                    ivPhoto.setTag(jaImages.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("VIDEO".equals(type)) {
            // A single video tile replaces anything in the container.
            mediaType = 2;
            DynamicValueObject dy2 = Function.DynamicValueObjectJson(contents.getString("video"));
            String url = "" + dy2.getString("resourceUri");
            Bitmap b = null;
            try {
                b = Util.retriveVideoFrameFromVideo(url);
                // The frame read from the remote video is scaled to a 60dp square, e.g. 180 by 180
                // px at density 3; if reading fails, b stays null and the tile shows no image.
                if (b != null) b = Bitmap.createScaledBitmap(b, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()), false);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            mediaContainer.setVisibility(View.VISIBLE);
            mediaContainer.removeAllViews();

            FrameLayout layout = createVideoItemFromUrl(b, url);
            mediaContainer.addView(layout);

            try {
                // The original "video" object becomes the tile's tag, read later by
                // buildRequestJson.
                layout.setTag(new JSONObject(contents.getString("video")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Badge shows 1 since a post holds one video.
            videoBadge.setText("1");
        }
    }

    /**
     * Opens the camera only when an app can handle the capture intent.
     */
    private void openCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // An image row is inserted first so the camera app writes into a known Uri, which
                // the RC_TAKE_PICTURE result later reads.
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                Uri photoURI = getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                // Kept for onActivityResult and saved across recreation; a cancelled capture
                // deletes this row.
                photoUri = photoURI;
                // The camera app needs read and write access to the Uri it was given.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, AppEnumType.RC_TAKE_PICTURE);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Records a video with no output Uri, so request 16 reads the file path back from the Uri the
     * recorder returns.
     */
    private void openVideoCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 16);
        }
    }

    /**
     * Offers recording or the gallery for a video.
     */
    private void showVideoActionSheet() {
        actionSheet = ActionSheet.createBuilder(context, getSupportFragmentManager())
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles("동영상 촬영", getString(R.string.gallery))
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        actionSheet.dismiss();
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index) {
                            case 0:
                                // Recording starts only after the camera permission check grants
                                // access.
                                com.gun0912.tedpermission.PermissionBuilder permissionlistener = com.gun0912.tedpermission.TedPermission.with(context);
                                permissionlistener.setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        openVideoCamera();
                                    }

                                    @Override
                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                        Toast.makeText(context, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                                    }

                                });
                                permissionlistener.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                                permissionlistener.setPermissions(Manifest.permission.CAMERA, Manifest.permission.CAMERA);
                                ((com.gun0912.tedpermission.TedPermission.Builder) permissionlistener).check();
                                break;
                            case 1:
                                Intent intent = new Intent(context, ImageSelectorMultiActivity.class);
                                // "isVideo" makes the selector return videos; its result arrives
                                // as request 12.
                                intent.putExtra("isVideo", true);
                                startActivityForResult(intent, 12);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Builds a 60dp square thumbnail with a 5dp left margin, e.g. 120 px and 10 px at density 2.
     */
    private ImageView createPhotoImageView() {
        ImageView photo = new ImageView(context);
        // The id names the thumbnail to PhotoViewer, which hands it back under request 14.
        photo.setId(View.generateViewId());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(size, size);
        ll.leftMargin = margin;
        photo.setBackgroundResource(R.drawable.bg_imageview);
        photo.setLayoutParams(ll);
        return photo;
    }

    /**
     * Copies the link fields into linkTitle and linkUrl and swaps the edit form for the preview
     * card; returns early when Util.chkNull reports either field.
     */
    void applyLinkPreview() {
        if (Util.chkNull(linkTitleEdit)) return;
        if (Util.chkNull(linkUrlEdit)) return;
        // The URL is shown underlined and opens in a viewer app when tapped.
        linkView.setText(Html.fromHtml("<u>" + linkUrlEdit.getText() + "</u>"));
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String url = linkUrlEdit.getText() + "";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });
        linkTitleView.setText(linkTitleEdit.getText() + "");
        // Hides the form and shows the card, the state btnLink reverses by showing the form again.
        linkLayout.setVisibility(View.GONE);
        linkTitle = linkTitleEdit.getText() + "";
        linkUrl = linkUrlEdit.getText() + "";
        linkCard.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the token used as authToken for requests.
     */
    public void loadAuthToken() {
        authToken = Function.getToken(this);
    }

    /**
     * Binds views, sets the default pin date, wires listeners and, in edit mode, fills the form;
     * fillFormFromEditData must run after all views are bound because it writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera Uri saved by onSaveInstanceState before the result can
        // arrive.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("imageUri");
        }
        setContentView(R.layout.activity_sns_write);

        submitting = false;
        context = this;

        loadAuthToken();
        uploadToken = Function.getToken(context);
        contentEdit = (EditText) findViewById(R.id.etContent);
        photoBadge = (TextView) findViewById(R.id.tvBadgePhoto);
        videoBadge = (TextView) findViewById(R.id.tvBadgeVideo);
        TextView linkBadge = (TextView) findViewById(R.id.tvBadgeLink);
        linkLayout = (LinearLayout) findViewById(R.id.linLink);
        linkTitleEdit = (EditText) findViewById(R.id.etLinkTitle);
        linkUrlEdit = (EditText) findViewById(R.id.etLinkUrl);
        linkCard = (CardView) findViewById(R.id.cardLink);
        linkTitleView = (TextView) findViewById(R.id.tvLinkTitle);
        linkView = (TextView) findViewById(R.id.tvLink);
        tagView = (TextView) findViewById(R.id.tvTag);
        dateView = (TextView) findViewById(R.id.tvDtm);
        topCheck = (CheckBox) findViewById(R.id.checkTop);
        topLayout = (LinearLayout) findViewById(R.id.linTop);

        // The pin controls are shown only when the stored duty is "OFFICE".
        if("OFFICE".equals(Preference.INSTANCE.getDuty(context))){
            topLayout.setVisibility(View.VISIBLE);
        }else{
            topLayout.setVisibility(View.GONE);
        }

        // Default pin end is seven days ahead; add rolls the month, so day 28 of a 31-day month
        // gives day 4 of the next month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 7);

        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        dateView.setText(selectedYear + "년 " + selectedMonth + "월 " + selectedDay + "일");


        // Opens the tag editor with the current raw tags; its result arrives as request 119.
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, SNSTagWriteActivity.class);
                if (tagView.getTag() != null) i.putExtra("oldStr", (String[]) tagView.getTag());
                startActivityForResult(i, 119);
            }
        });

        ImageButton topButton = (ImageButton) findViewById(R.id.tvCancel);
        topButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView regButton = (TextView) findViewById(R.id.tvReg);
        regButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting is blocked with a notice when Util.chkNull reports the body.
                if (Util.chkNull(contentEdit)) {
                    Util.notify_dialog(context, getResources().getString(R.string.noContent), null);
                    return;
                }
                submitArticle();
            }
        });

        TextView linkCancel = (TextView) findViewById(R.id.tvLinkCancel);
        // Clears both link values so buildRequestJson drops the link, and empties the fields so
        // applyLinkPreview has nothing to show.
        linkCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                linkTitle = null;
                linkUrl = null;
                linkLayout.setVisibility(View.GONE);
                linkUrlEdit.setText("");
                linkTitleEdit.setText("");
                linkCard.setVisibility(View.GONE);
            }
        });

        TextView linkReg = (TextView) findViewById(R.id.tvLinkReg);
        linkReg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applyLinkPreview();
            }
        });

        // Holds the media tiles; their tags are the file objects sent on submit.
        mediaContainer = (LinearLayout) findViewById(R.id.linPhoto);

        LinearLayout btnPhoto = (LinearLayout) findViewById(R.id.btnPhoto);
        btnPhoto.setOnClickListener(this);
        LinearLayout btnVideo = (LinearLayout) findViewById(R.id.btnVideo);
        btnVideo.setOnClickListener(this);
        LinearLayout btnLink = (LinearLayout) findViewById(R.id.btnLink);
        btnLink.setOnClickListener(this);

        // "dy" switches the screen into edit mode, relabels the title and button, and sets
        // boardId.
        if (getIntent().hasExtra("dy")) {
            editData = new DynamicValueObject((HashMap) getIntent().getSerializableExtra("dy"));
            regButton.setText(getResources().getString(R.string.update2));
            TextView title = (TextView) findViewById(R.id.tvTitle);
            title.setText(getResources().getString(R.string.update));
            boardId = getIntent().getStringExtra("id");
            fillFormFromEditData();
        }

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String con = s.toString();
                int conLength = con.length();
                // The warning opens on every change while the text is 2,500 characters or longer,
                // e.g. typing the 2,500th character and each one after it; the text itself is not
                // trimmed.
                if(conLength >= 2500){
                    androidx.appcompat.app.AlertDialog.Builder builder3 = new androidx.appcompat.app.AlertDialog.Builder(context);
                    builder3.setMessage("2,500자를 초과할 수 없습니다.");
                    builder3.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder3.show();
                }
            }
        });

        dateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker wants a 0-based month, so selectedMonth 6 opens it on June.
                new DatePickerDialog(context, dateSetListener, selectedYear, selectedMonth - 1, selectedDay).show();
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putParcelable("imageUri", photoUri);
    }

    /**
     * Dispatches on request code; only RESULT_OK results are handled, apart from cleanup of a
     * cancelled camera capture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            //이미지를 선택했을때.
            if (requestCode == 11) {
                // Images chosen in the selector replace whatever was in the container.
                ArrayList<ListItemData> photoArr = (ArrayList<ListItemData>) data.getSerializableExtra("photoArr");
                // An empty selection clears all media.
                if (photoArr.size() == 0) {
                    //선택한 사진이 없는 경우
                    mediaType = 0;
                    mediaContainer.setVisibility(View.GONE);
                    mediaContainer.removeAllViews();
                    photoBadge.setVisibility(View.GONE);
                } else {
                    photoBadge.setText(photoArr.size() + "");
                    photoBadge.setVisibility(View.VISIBLE);
                    videoBadge.setVisibility(View.GONE);
                    mediaType = 1;
                    mediaContainer.setVisibility(View.VISIBLE);
                    mediaContainer.removeAllViews();
                    for (int i = 0; i < photoArr.size(); i++) {
                        final ListItemData item = photoArr.get(i);
                        final ImageView thumb = createPhotoImageView();
                        // count is set to the view's id so a delete from PhotoViewer removes the
                        // matching view.
                        item.count = thumb.getId();
                        // item.title is the local file path, loaded as a file Uri.
                        Picasso.get().load("file://" + item.title).fit().centerCrop().into(thumb);
                        mediaContainer.addView(thumb);
                        if (Build.VERSION.SDK_INT >= 21) {
                            thumb.setClipToOutline(true);
                        }
                        thumb.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(context, PhotoViewer.class);
                                in.putExtra("model", item);
                                startActivityForResult(in, 14);
                            }
                        });

                        // Each picked image is uploaded on its own; on success the first element
                        // of the response's "data" array becomes the tile's tag.
                        UploadFileSNS us = new UploadFileSNS(this, uploadToken, new UploadCallback() {
                            @Override
                            public void onFinish(String result) {
                                JSONObject json = null;
                                try {
                                    json = new JSONObject(result);
                                    JSONArray arr = json.getJSONArray("data");
                                    JSONObject file = arr.getJSONObject(0);
                                    // Until this callback runs, the tile carries no file object.
                                    thumb.setTag(file);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        us.setFile(new File(item.title));
                        // The server base comes from the "school.server" system property, with a
                        // built-in fallback.
                        String url = System.getProperty("school.server", "https://prd-api.service.example/") + "/common/attachment";
                        us.execute(url);
                    }
                }
            }
            else if (requestCode == AppEnumType.RC_TAKE_PICTURE) {
                //카메라에서 이미지 촬영
                if (resultCode == RESULT_CANCELED) return;
                // The captured image at photoUri is cached to a local path first; the tile work is
                // posted with runOnUiThread because views are changed.
                new MediaCacheTask(context, new MediaCacheTask.OnCachedListener() {
                    @Override
                    public void onCached(String path) {
                        final String path2 = path;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A camera photo is added to existing images, but replaces a video
                                // or an empty state.
                                if (mediaType != 1) mediaContainer.removeAllViews();
                                mediaType = 1;
                                mediaContainer.setVisibility(View.VISIBLE);

                                final ImageView ivPhoto = createPhotoImageView();
                                Picasso.get().load("file://" + path2).fit().centerCrop().into(ivPhoto);
                                mediaContainer.addView(ivPhoto);
                                if (Build.VERSION.SDK_INT >= 21) {
                                    ivPhoto.setClipToOutline(true);
                                }

                                ivPhoto.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final ListItemData item = new ListItemData();
                                        item.title = path2;
                                        // The id is read at click time, so PhotoViewer's request
                                        // 14 result removes this same tile.
                                        item.count = v.getId();

                                        Intent i = new Intent(context, PhotoViewer.class);
                                        i.putExtra("model", item);
                                        startActivityForResult(i, 14);
                                    }
                                });
                                UploadFileSNS us = new UploadFileSNS(SNSWriteActivity.this, uploadToken, new UploadCallback() {
                                    @Override
                                    public void onFinish(String result) {
                                        JSONObject json = null;
                                        try {
                                            json = new JSONObject(result);
                                            JSONArray arr = json.getJSONArray("data");
                                            JSONObject file = arr.getJSONObject(0);
                                            ivPhoto.setTag(file);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                                us.setFile(new File(path2));
                                String url = System.getProperty("school.server", "https://prd-api.service.example/") + "/common/attachment";
                                us.execute(url);
                            }
                        });
                    }
                }).execute(photoUri);
            }
            //비디오를 선택해서 게시물 만들기
            else if (requestCode == 12) {
                // Only the first selected video is used, though the badge shows the number
                // selected.
                ArrayList<ListItemData> photoArr = (ArrayList<ListItemData>) data.getSerializableExtra("photoArr");
                if (photoArr.size() == 0) {
                    mediaType = 0;
                    mediaContainer.setVisibility(View.GONE);
                    mediaContainer.removeAllViews();
                    videoBadge.setVisibility(View.GONE);
                } else {
                    videoBadge.setText(photoArr.size() + "");
                    videoBadge.setVisibility(View.VISIBLE);
                    photoBadge.setVisibility(View.GONE);
                    mediaType = 2;
                    mediaContainer.setVisibility(View.VISIBLE);
                    mediaContainer.removeAllViews();
                    // The selector's model carries the MediaStore id that
                    // createVideoItemFromThumbnail needs.
                    final ListItemData item = photoArr.get(0);
                    FrameLayout layout = createVideoItemFromThumbnail(item);
                    mediaContainer.addView(layout);
                    // Upload result becomes the video tile's tag, as for photos.
                    UploadFileSNS us = new UploadFileSNS(this, uploadToken, new UploadCallback() {
                        @Override
                        public void onFinish(String result) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(result);
                                JSONArray arr = json.getJSONArray("data");
                                JSONObject file = arr.getJSONObject(0);
                                layout.setTag(file);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    us.setFile(new File(item.title));
                    String url = System.getProperty("school.server", "https://prd-api.service.example/") + "/common/attachment";
                    us.execute(url);
                }
            }
            //비디오 촬영하기
            else if (requestCode == 16) {
                // 파일명 조회
                Uri fileUri = data.getData();
                // Reads the file path and row id of the recorded video from the returned Uri.
                String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns._ID};
                Cursor cursor = context.getContentResolver().query(fileUri, filePathColumn, null, null, null);
                // Only the first row is read; the returned Uri names a single recording.
                cursor.moveToFirst();

                String fullPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                int id = cursor.getInt(cursor.getColumnIndex(filePathColumn[1]));
                cursor.close();

                // 썸네일
                Bitmap videoThumb = ThumbnailUtils.createVideoThumbnail(fullPath, MediaStore.Images.Thumbnails.MICRO_KIND);

                // A recording replaces any photos or earlier video.
                mediaType = 2;
                mediaContainer.setVisibility(View.VISIBLE);
                mediaContainer.removeAllViews();

                final ListItemData item = new ListItemData();
                item.title = fullPath;
                item.id = id;
                // The micro thumbnail shows on the tile, and the model lets VideoPlayer play the
                // local file.
                FrameLayout layout = createVideoItemFromModel(videoThumb, item);
                mediaContainer.addView(layout);
                UploadFileSNS us = new UploadFileSNS(this, uploadToken,  new UploadCallback() {
                    @Override
                    public void onFinish(String result) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                            JSONArray arr = json.getJSONArray("data");
                            JSONObject file = arr.getJSONObject(0);
                            layout.setTag(file);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                us.setFile(new File(item.title));
                String url = System.getProperty("school.server", "https://prd-api.service.example/") + "/common/attachment";
                us.execute(url);
            }
            else if (requestCode == 14) {
                //사진 보기에서 삭제했을때
                ListItemData item = (ListItemData) data.getSerializableExtra("model");
                // count is the id of the view whose photo it is.
                mediaContainer.removeView(mediaContainer.findViewById(item.count));
                // After the tile is removed, the badge shows the remaining count; at zero the
                // container resets to no media.
                photoBadge.setText(mediaContainer.getChildCount() + "");
                if (mediaContainer.getChildCount() == 0) {
                    mediaType = 0;
                    mediaContainer.setVisibility(View.GONE);
                    photoBadge.setVisibility(View.GONE);
                }
            }
            else if (requestCode == 15) {
                // An OK result from VideoPlayer clears the video and resets the media state.
                mediaType = 0;
                mediaContainer.removeAllViews();
                mediaContainer.setVisibility(View.GONE);
                videoBadge.setVisibility(View.GONE);
            }
            else if (requestCode == 119) {
                // Rebuilds the label and raw array from the editor's "tagArr": {"a","b"} gives "#a
                // #b".
                String[] tags = data.getStringArrayExtra("tagArr");
                String tagStr = "";
                for (int i = 0; i < tags.length; i++) {
                    if (!tagStr.equals("")) tagStr += " ";
                    tagStr += "#" + tags[i];
                }
                tagView.setText(tagStr);
                tagView.setTag(tags);
            }
        } else if (requestCode == AppEnumType.RC_TAKE_PICTURE && photoUri != null) {
            // A cancelled capture leaves no empty media entry behind.
            getContentResolver().delete(photoUri, null, null);
            photoUri = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back dismisses the action sheet while it is shown; otherwise it leaves the screen.
        if (actionSheet != null && actionSheet.isAdded()) {
            // Dismisses only while the sheet fragment is added.
            actionSheet.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Photo and video are exclusive: switching from one to the other first asks for confirmation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPhoto:
                if(mediaType == 2){
                    Util.yesno(context, getResources().getString(R.string.infoVideoPhoto), new PublicDialog.OnDialogPositiveListener(){

                        @Override
                        public void onClickPositive(BaseDialog dialog) {
                            // mediaType is reset here, but the old tiles stay until the next
                            // picked or captured media replaces them.
                            mediaType = 0;
                            dialog.dismiss();
                            showPhotoActionSheet();
                        }
                    }, null);
                    return;
                }
                showPhotoActionSheet();
                break;
            case R.id.btnVideo:
                if(mediaType == 1){
                    Util.yesno(context, getResources().getString(R.string.infoPhotoVideo), new PublicDialog.OnDialogPositiveListener(){

                        @Override
                        public void onClickPositive(BaseDialog dialog) {
                            mediaType = 0;
                            dialog.dismiss();
                            showVideoActionSheet();
                        }
                    }, null);
                    return;
                }
                showVideoActionSheet();
                break;
            case R.id.btnLink:
                // Shows the link entry form; applyLinkPreview hides it again.
                linkLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

}
