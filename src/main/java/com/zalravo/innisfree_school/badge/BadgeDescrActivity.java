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

import d.a.a.g_2;
import d.a.a.r.d_2;
import d.a.a.r.h.j_2;

/**
 * Shows one badge from the extras BadgeActivity sends: assignTime, name and uri.
 */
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

        ButterKnife.bind(this);

        String name = getIntent().getStringExtra("name");
        String uri = getIntent().getStringExtra("uri");
        // A missing assignTime extra reads as 0 and hides the date view.
        long assignTime = getIntent().getLongExtra("assignTime", 0);
        if(assignTime == 0){
            tvDate.setVisibility(View.GONE);
        }

        // The pattern gives year, month and day separated by dots, with month and day padded to
        // two digits.
        tvDate.setText(AppUtils.formatTimestamp(this, assignTime, "yyyy.MM.dd"));
        tvName.setText(name);
        tvDescr.setText("여긴 어떤 값을 넣어야 하나요?");

        d.a.a.a_2 builder = g_2.v(this).s(uri);
        builder.A(d.a.a.n.i.b_2.NONE);
        builder.D(new d_2<String, d.a.a.n.k.f.b_2>() {
            @Override
            public boolean b(Exception e, String model, j_2<d.a.a.n.k.f.b_2> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean a(d.a.a.n.k.f.b_2 resource, String model, j_2<d.a.a.n.k.f.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        });
        builder.l(ivBadge);
    }


    @Override
    protected void setActionBarCustomView(){

        // Same custom action bar as BadgeActivity, with the badge description title.
        View mCustomView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        androidx.appcompat.app.a_2.a_3 lp = new androidx.appcompat.app.a_2.a_3(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        actionBar.r(mCustomView, lp);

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
