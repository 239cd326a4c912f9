/*
 * Lists MediaStore photos or videos in a three-column grid and hands the user's picks back to the
 * caller. onCreate wires the buttons, then either asks for storage read permission or loads
 * straight away. onRequestPermissionsResult loads on a grant and finishes otherwise. loadMedia is
 * the only place the adapter is created, so until it runs, Done sends an empty list.
 */
package com.zalravo.innisfree_school.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.DisplayUtil;
import com.zalravo.innisfree_school.model.ListItemData;

import java.util.ArrayList;

/**
 * Grid of the device's photos, or of its videos when the "isVideo" extra is true, newest first.
 * Done returns RESULT_OK with "photoArr", the picked items in the order they were picked; each
 * item's title is the file path and its id the MediaStore id. Cancel, back or a refused storage
 * permission return RESULT_CANCELED.
 */
public class ImageSelectorMultiActivity extends Activity {

    /**
     * This is the only permission request made here, which is why onRequestPermissionsResult does
     * not check the code.
     */
    private static final int REQUEST_STORAGE = 1;

    private boolean isVideo;
    private RecyclerView recyclerView;
    private ImageSelectMultiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector_multi);

        // Read once; it picks both the title and the MediaStore table that loadMedia queries.
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        ((TextView) findViewById(R.id.tv_select_title)).setText(isVideo ? "동영상 선택" : "사진 선택");

        recyclerView = findViewById(R.id.rv_select_media);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration gets 2 dp converted to pixels, for example 6 px at density 3.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dpToPx(this, 2), false));

        findViewById(R.id.btn_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the result as RESULT_CANCELED.
                finish();
            }
        });
        findViewById(R.id.btn_select_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Sends a copy of selectedArray; with no adapter yet, an empty list goes back
                // instead.
                data.putExtra("photoArr", adapter == null ? new ArrayList<ListItemData>() : new ArrayList<>(adapter.selectedArray));
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // From Android 13 on, the storage permission is gone and the query shows what the app may see.
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The grid stays empty until the user answers in the permission prompt.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        } else {
            loadMedia();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as a refusal and
        // closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        } else {
            finish();
        }
    }

    /**
     * Reads every row of the chosen table, newest DATE_ADDED first. Column 0 is the id and column
     * 1 the DATA path, in the order the projection lists them.
     */
    private void loadMedia() {
        Uri uri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        ArrayList<ListItemData> items = new ArrayList<>();
        Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor leaves items empty, but the grid still gets an adapter, so Done works.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ListItemData item = new ListItemData();
                item.id = cursor.getInt(0);
                item.title = cursor.getString(1);
                items.add(item);
            }
            cursor.close();
        }
        // Done reads selectedArray from the adapter created here.
        adapter = new ImageSelectMultiAdapter(this, items, isVideo);
        recyclerView.setAdapter(adapter);
    }
}
