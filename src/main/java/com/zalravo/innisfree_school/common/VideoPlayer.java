/*
 * Plays one video in a JzvdStd player and lets the user cancel or confirm it. With a "url" extra,
 * it streams that address and starts a thumbnail task for it. Without one, it plays the local path
 * in the ListItemData's title and takes the thumbnail from MediaStore using the item's id. Confirm
 * ends with RESULT_OK and no data, cancel just finishes, and all Jzvd playback is released
 * whenever the screen pauses.
 */
package com.zalravo.innisfree_school.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.model.ListItemData;

public class VideoPlayer extends Activity {
    @Override
    public void onBackPressed() {

        // Jzvd handles the back press first, for example to leave full screen; the activity closes
        // only when Jzvd does not consume it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player);

        if (getIntent().hasExtra("url")) {

            ListItemData model = (ListItemData) getIntent().getSerializableExtra("model");

            JzvdStd jzvdStd = (JzvdStd) findViewById(R.id.videoplayer);

            jzvdStd.setBackgroundColor(Color.WHITE);

            // Passes an empty title; the same url is also handed to the thumbnail task below.
            jzvdStd.setUp(  getIntent().getStringExtra("url"),"",0);

            new DownloadBitmapMp4(jzvdStd).execute(getIntent().getStringExtra("url"));

            ((TextView) findViewById(R.id.tvCancel)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            ((TextView) findViewById(R.id.tvReg)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    new Intent();
                    // The result carries no extras, so the caller only learns that the user
                    // confirmed.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else {

            // Without a url the model extra is required: its title is used as the video path and
            // its id as the MediaStore video id.
            ListItemData model = (ListItemData) getIntent().getSerializableExtra("model");

            JzvdStd jzvdStd = (JzvdStd) findViewById(R.id.videoplayer);

            jzvdStd.setBackgroundColor(Color.WHITE);

            jzvdStd.setUp(  model.title,"",0);
            // MINI_KIND asks MediaStore for its small thumbnail; if it returns null,
            // setImageBitmap leaves the thumb image empty.
            Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                    getContentResolver(), model.id, MediaStore.Video.Thumbnails.MINI_KIND, null);

            jzvdStd.thumbImageView.setImageBitmap(bitmap);

            ((TextView) findViewById(R.id.tvCancel)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            ((TextView) findViewById(R.id.tvReg)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    new Intent();
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player when the screen leaves the foreground, so playback
        // does not continue behind other screens.
        Jzvd.releaseAllVideos();
    }
}
