/*
 * Shows three sort options, each as a button when selected and as a text when not. A click on
 * either view of an option selects it and reports the choice to the SortListener. The views are
 * bound by ButterKnife after the layout is inflated.
 */
package com.zalravo.innisfree_school.learn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravo.innisfree_school.R;
import com.google.android.material.button.MaterialButton;

public class SortingView extends LinearLayout {
    @BindView(R.id.btn_recent)
    MaterialButton btnRecent;
    @BindView(R.id.tv_recent)
    TextView tvRecent;
    @BindView(R.id.btn_like)
    MaterialButton btnLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.btn_learnner)
    MaterialButton btnLearnner;
    @BindView(R.id.tv_learnner)
    TextView tvLearnner;

    SortListener listener;

    /**
     * The value passed to onSortChanged for the chosen option.
     */
    public enum SortType {
        eRecent,
        eLike,
        eLearnner
    };

    public SortingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        inflate(getContext(), R.layout.learn_sorting_view, this);

        ButterKnife.bind(this);
    }

    /**
     * First resets every option to unselected, with buttons hidden and texts shown. Then only the
     * clicked option's button is shown. An unmatched id leaves eRecent as the result.
     */
    @OnClick({R.id.btn_recent, R.id.tv_recent, R.id.btn_like, R.id.tv_like, R.id.btn_learnner, R.id.tv_learnner})
    public void onViewClicked(View view) {

        btnRecent.setVisibility(GONE);
        btnLike.setVisibility(GONE);
        btnLearnner.setVisibility(GONE);

        tvRecent.setVisibility(VISIBLE);
        tvLike.setVisibility(VISIBLE);
        tvLearnner.setVisibility(VISIBLE);

        // The button and text ids of an option share a case, so either marks that option.
        SortType sort = SortType.eRecent;

        switch (view.getId()) {
            case R.id.btn_recent:
            case R.id.tv_recent:
                btnRecent.setVisibility(VISIBLE);
                tvRecent.setVisibility(GONE);
                sort = SortType.eRecent;

                break;

            case R.id.btn_like:
            case R.id.tv_like:
                btnLike.setVisibility(VISIBLE);
                tvLike.setVisibility(GONE);
                sort = SortType.eLike;

                break;

            case R.id.btn_learnner:
            case R.id.tv_learnner:
                btnLearnner.setVisibility(VISIBLE);
                tvLearnner.setVisibility(GONE);
                sort = SortType.eLearnner;

                break;
        }

        // Called without a null check, so setSortListener must come before any click.
        listener.onSortChanged(sort);
    }


    public interface SortListener {
        void onSortChanged(SortType type);
    }

    public void setSortListener(SortListener listener) {
        this.listener = listener;
    }

}
