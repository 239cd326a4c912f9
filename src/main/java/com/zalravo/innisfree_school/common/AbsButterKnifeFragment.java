/*
 * Fragment base that splits view setup into three subclass hooks. onCreateView calls
 * inflateLayout, binds ButterKnife to the returned root, then calls initializeUI; init runs later
 * from onActivityCreated, once the views exist. The Unbinder kept from binding is released in
 * onDestroyView. isBackground turns true on every pause and goes back to false only through
 * setBackground.
 */
package com.zalravo.innisfree_school.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.DebugLog;

public abstract class AbsButterKnifeFragment extends BaseFragment {
    @BindColor(R.color.black)
    protected int colorBlack;

    private Unbinder unbinder;

    protected View rootView;
    private boolean isBackground = false;

    protected abstract View inflateLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void initializeUI(View view);

    protected abstract void init();

    public boolean isBackground() {
        return isBackground;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        DebugLog.logInfo("onActivityCreated()");
        super.onActivityCreated(savedInstanceState);

        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateLayout(inflater, container);

        // A null root leaves nothing to bind, so creation fails at once instead of failing later
        // inside ButterKnife.bind.
        if (rootView == null) {
            throw new RuntimeException("You should set rootView !!");
        }

        unbinder = ButterKnife.bind(this, rootView);
        initializeUI(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, which throws before returning when there is
        // no root, so a created view always has one to release.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        isBackground = true;
    }

    public void setBackground(boolean background) {
        this.isBackground = background;
    }
}
