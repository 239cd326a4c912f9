/*
 * Binds a SortingView's six option views from its inflated layout, casting each one into its
 * field. Clicks on any of them go through a debouncing listener to onViewClicked. unbind reverses
 * the binding once by clearing the fields and detaching the listeners. The binding keeps its own
 * references to the views, so their listeners can still be removed after the target's fields are
 * cleared.
 */
package com.zalravo.innisfree_school.learn.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.google.android.material.button.MaterialButton;

public class SortingView_ViewBinding implements Unbinder {
    private SortingView target;

    private View viewBtnRecent;

    private View viewTvRecent;

    private View viewBtnLike;

    private View viewTvLike;

    private View viewBtnLearnner;

    private View viewTvLearnner;

    public SortingView_ViewBinding(final SortingView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, using the given description to name the
        // field and method. castView throws when the view is not of the requested class.
        view = Utils.findRequiredView(source, R.id.btn_recent, "field 'btnRecent' and method 'onViewClicked'");
        target.btnRecent = Utils.castView(view, R.id.btn_recent, "field 'btnRecent'", MaterialButton.class);
        viewBtnRecent = view;
        // The debouncing listener ignores further taps until the current click has finished, so a
        // rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recent, "field 'tvRecent' and method 'onViewClicked'");
        target.tvRecent = Utils.castView(view, R.id.tv_recent, "field 'tvRecent'", TextView.class);
        viewTvRecent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onViewClicked'");
        target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", MaterialButton.class);
        viewBtnLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
        target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
        viewTvLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_learnner, "field 'btnLearnner' and method 'onViewClicked'");
        target.btnLearnner = Utils.castView(view, R.id.btn_learnner, "field 'btnLearnner'", MaterialButton.class);
        viewBtnLearnner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_learnner, "field 'tvLearnner' and method 'onViewClicked'");
        target.tvLearnner = Utils.castView(view, R.id.tv_learnner, "field 'tvLearnner'", TextView.class);
        viewTvLearnner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SortingView target = this.target;
        // A binding can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so a repeat call fails at the check above before
        // touching any views.
        this.target = null;

        target.btnRecent = null;
        target.tvRecent = null;
        target.btnLike = null;
        target.tvLike = null;
        target.btnLearnner = null;
        target.tvLearnner = null;

        // Removing each listener stops the views from keeping the anonymous listeners, and through
        // them the target, alive.
        viewBtnRecent.setOnClickListener(null);
        viewBtnRecent = null;
        viewTvRecent.setOnClickListener(null);
        viewTvRecent = null;
        viewBtnLike.setOnClickListener(null);
        viewBtnLike = null;
        viewTvLike.setOnClickListener(null);
        viewTvLike = null;
        viewBtnLearnner.setOnClickListener(null);
        viewBtnLearnner = null;
        viewTvLearnner.setOnClickListener(null);
        viewTvLearnner = null;
    }
}
