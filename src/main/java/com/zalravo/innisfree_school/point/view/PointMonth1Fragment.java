/*
 * Point list for period 30. The first load uses an empty category, and setCategory reloads the
 * list with the chosen one; results go straight to the shared list. Messages and error responses
 * are dropped without showing anything.
 */
package com.zalravo.innisfree_school.point.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.point.contract.PointView;
import com.zalravo.innisfree_school.point.model.PointContent;

public class PointMonth1Fragment extends PointFragment implements PointView {

    private View contentView;

    public PointMonth1Fragment() {
    }

    /**
     * Stores param1 in the arguments bundle under the key "Month1Fragment".
     */
    public static PointMonth1Fragment newInstance(String param1) {
        PointMonth1Fragment fragment = new PointMonth1Fragment();
        Bundle args = new Bundle();
        args.putString("Month1Fragment", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {
        showCircleProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideCircleProgressDialog();
    }

    /**
     * Here the request is sent before the field is updated, whereas PointMonth3Fragment and
     * PointMonth6Fragment set the field first.
     */
    @Override
    public void setCategory(String category) {
        requestPoints(30, category);
        this.category = category;
    }


    @Override
    public void showPointContent(PointContent point) {
        showPoints(point.getContent());
    }

    /**
     * Left empty; the presenter has already hidden progress before calling this, so the progress
     * dialog still closes.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorDialog(CommonResponse response) {

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        DebugLog.logVerbose("Month1Fragment", "onAttach");
    }

    @Override
    public void onCreate(Bundle bundle) {
        DebugLog.logVerbose("Month1Fragment", "onCreate");
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // super must run first, because it binds rvPoint and creates the presenter that
        // requestPoints uses.
        contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        requestPoints(30, "");
        return contentView;
    }
}
