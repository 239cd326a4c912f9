/*
 * Runs a two-page registration flow: step holds 0 or 1, and showStep swaps the matching fragment
 * into R.id.fragment. The next button raises step and the action-bar back button lowers it;
 * stepping past either end finishes the activity. Both fragments are created once in onCreate and
 * reused on every swap, and the back button's icon changes with the step.
 */
package com.zalravo.innisfree_school.regist.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.register.RegisterStep1Fragment;
import com.zalravo.innisfree_school.register.RegisterStep2Fragment;
import com.google.android.material.button.MaterialButton;

public class RegistActivity extends ToolbarActivity {

    @BindView(R.id.btn_next)
    MaterialButton btnNext;

    ImageButton backButton;
    TextView titleView;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    RegisterStep1Fragment stepOneFragment;
    RegisterStep2Fragment stepTwoFragment;

    /**
     * Only 0 and 1 show a page; showStep does nothing for any other value, and both click handlers
     * finish before that can happen.
     */
    int step = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_regist);
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void setActionBarCustomView() {
        View customNavigationView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(customNavigationView, layoutParams);
        backButton = (ImageButton) findViewById(R.id.btn_left_action);
        backButton.setBackgroundResource(R.drawable.back_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From step 1 this goes back to 0 and shows the first page; from step 0 it reaches
                // -1 and closes the screen.
                step--;
                if (step < 0) {
                    finish();
                } else {
                    showStep();
                }
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.register));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // showStep, called next, writes to backButton, so setActionBarCustomView must already have
        // assigned it during super.onCreate, or a NullPointerException follows.
        stepOneFragment = new RegisterStep1Fragment();
        stepTwoFragment = new RegisterStep2Fragment();

        showStep();
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Step 0 becomes 1 and shows the second page; step 1 becomes 2, past the last page, and
        // the activity finishes.
        step++;
        if (step > 1) {
            finish();
        } else {
            showStep();
        }
    }

    public void showStep() {
        fragmentManager = getSupportFragmentManager();

        fragmentTransaction = fragmentManager.beginTransaction();

        switch (step) {
            case 0:
                fragmentTransaction.replace(R.id.fragment, stepOneFragment);
                fragmentTransaction.commit();
                // The first page gets a close icon because going back from it exits the flow.
                backButton.setBackgroundResource(R.drawable.close_icon_black);
                break;

            case 1:
                fragmentTransaction.replace(R.id.fragment, stepTwoFragment);
                fragmentTransaction.commit();
                backButton.setBackgroundResource(R.drawable.back_icon);

                break;
        }
    }


}
