/*
 * Shows the point policy page that the point screen's info button opens, using only the
 * activity_point_policy layout. Its action bar gets the same custom left-button layout as the
 * point screen, with a close icon that finishes the activity and a fixed title.
 */
package com.zalravo.innisfree_school.point;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;

public class PointPolicyActivity extends ToolbarActivity {

    ImageButton backButton;
    TextView titleView;

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_point_policy);
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void setActionBarCustomView() {
        View view = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
        );

        actionBar.setCustomView(view, params);

        // Looked up after setCustomView, since the button and title live in the inflated custom
        // view.
        backButton = findViewById(R.id.btn_left_action);
        backButton.setBackgroundResource(R.drawable.close_icon_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = findViewById(R.id.tv_title);
        // A literal string, not a resource, so it does not follow the app's language.
        titleView.setText("포인트 정책");
    }

}
