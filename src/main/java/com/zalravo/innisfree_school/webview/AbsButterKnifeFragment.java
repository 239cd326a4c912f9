/*
 * Base fragment that ties view binding to the lifecycle. onCreateView asks the subclass for its
 * layout, binds the annotated fields to it and then lets the subclass set up the views.
 * onActivityCreated then calls init, and onDestroyView releases the bindings, so bound views can
 * be used in both initializeUI and init.
 */
package com.zalravo.innisfree_school.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.util.DebugLog;

public abstract class AbsButterKnifeFragment extends BaseFragment {
    private Unbinder unbinder;
    protected View rootView;

    @BindColor(R.color.black)
    protected int colorBlack;

    protected abstract void initializeUI(View rootView);
    protected abstract View inflateLayout(LayoutInflater inflater, ViewGroup container);
    protected abstract void init();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        DebugLog.logInfo("onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateLayout(inflater, container);
        if (rootView == null) {
            // A null layout fails here with a clear message rather than later during binding.
            throw new RuntimeException("You should set rootView !!");
        }
        // Binding must happen before initializeUI, which uses the bound fields; the returned
        // unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        initializeUI(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null so they don't keep the destroyed view alive.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
