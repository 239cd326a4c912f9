/*
 * Shows one image full-screen in a zoomable PhotoView, and the intent extras decide whether it is
 * a plain viewer or a confirm step for picking an image. With a "url" extra and no "model" extra,
 * only a back button is shown, and closing returns nothing. Otherwise the cancel and register
 * buttons stay visible. Register hands the same ListItemData back as the "model" extra with
 * RESULT_OK, so the caller must start this screen for a result.
 */
package com.zalravo.innisfree_school.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.model.ListItemData;
import com.github.chrisbanes.photoview.PhotoView;

import com.bumptech.glide.Glide;

public class PhotoViewer extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);

        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);

        ListItemData model = (ListItemData) getIntent().getSerializableExtra("model");

        // View-only mode needs both checks, because a url can also arrive together with a model,
        // and that case goes to the select branch below.
        if (getIntent().hasExtra("url") && model == null) {


            Glide.with(this).load(getIntent().getStringExtra("url")).into(photoView);

            ((TextView) findViewById(R.id.tvReg)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tvCancel)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.imageViewBack)).setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.imageViewBack)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        } else {
            // When a url is present it decides which picture is shown, but the model is still what
            // register returns.
            if (getIntent().hasExtra("url")) {
                Glide.with(this).load(getIntent().getStringExtra("url")).into(photoView);
            } else {
                Glide.with(this).load("file://" + model.title).into(photoView);
            }

            ((TextView) findViewById(R.id.tvCancel)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            ((TextView) findViewById(R.id.tvReg)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The extra key "model" is the same one read in onCreate, so the caller gets
                    // back the object it passed in.
                    Intent intent = new Intent();
                    intent.putExtra("model", model);
                    PhotoViewer.this.setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

    }
}
