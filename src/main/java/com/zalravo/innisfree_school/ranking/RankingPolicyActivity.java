/*
 * Ranking policy screen: it sets activity_ranking_policy as its content and replaces the action
 * bar with the same custom left-button-and-title layout that the monthly ranking screen uses. Only
 * the left button is set up here. It shows a close icon and finishes the activity. The title shows
 * the ranking policy string.
 */
package com.zalravo.innisfree_school.ranking;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;

public class RankingPolicyActivity extends ToolbarActivity {


    ImageButton backButton;
    TextView titleView;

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
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_ranking_policy);
    }

    @Override
    protected void setActionBarCustomView() {
        View container = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(container, params);
        // Looked up after setCustomView so that the button is already in the activity's view tree.
        // The right action button in the shared layout stays untouched and keeps whatever state
        // the layout gives it.
        backButton = (ImageButton)findViewById(R.id.btn_left_action);

        backButton.setBackgroundResource(R.drawable.close_icon_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.ranking_policy));
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }
}
