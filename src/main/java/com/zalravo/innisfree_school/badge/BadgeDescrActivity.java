/*
 * Shows one badge's detail from the Intent that BadgeActivity builds: the name, the image loaded
 * by Glide from a URI, and the assign date. No network call is made; all the data comes from the
 * extras read in onCreate. The toolbar is a custom view with a title and a back button that
 * finishes the activity.
 */
package com.zalravo.innisfree_school.badge;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BadgeDescrActivity extends ToolbarActivity {

    @BindView(R.id.iv_badge)
    ImageView ivBadge;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_descr)
    TextView tvDescr;

    ImageButton btnBack;

    TextView tvTitle;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_badge_descr);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void setContentFragmentBody() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the four view fields used below, so it must run before any of them is touched.
        ButterKnife.bind(this);

        // A missing name or uri extra comes back as null, and a missing assignTime defaults to 0.
        String name = getIntent().getStringExtra("name");
        String uri = getIntent().getStringExtra("uri");
        long assignTime = getIntent().getLongExtra("assignTime", 0);
        // Zero means there is no assign time, as with an intent sent without the extra, so the
        // date row is hidden.
        if(assignTime == 0){
            tvDate.setVisibility(View.GONE);
        }

        // This runs even when the date row is hidden, so 0 is formatted too. The pattern gives a
        // four-digit year, then a two-digit month and day, separated by dots.
        tvDate.setText(AppUtils.formatTimestamp(this, assignTime, "yyyy.MM.dd"));
        tvName.setText(name);
        tvDescr.setText("여긴 어떤 값을 넣어야 하나요?");

        com.bumptech.glide.DrawableTypeRequest builder = Glide.with(this).load(uri);
        // Turns off disk caching for this image, the same as the header image load in
        // BadgeActivity.
        builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        // Both callbacks return false, so Glide's default handling of the result on ivBadge is
        // left unchanged.
        builder.listener(new RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        });
        builder.into(ivBadge);
    }


    @Override
    protected void setActionBarCustomView(){

        View mCustomView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        androidx.appcompat.app.ActionBar.LayoutParams lp = new androidx.appcompat.app.ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(mCustomView, lp);

        // These views are found only after setCustomView has attached the inflated layout to the
        // action bar.
        btnBack = (ImageButton) findViewById(R.id.btn_left_action);
        btnBack.setBackgroundResource(R.drawable.back_black);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.badge_descr));
    }
}
