/*
 * Point list for period 180, built like PointMonth3Fragment. It loads with an empty category when
 * the view is created, reloads on setCategory, and rebuilds the list for each result. A server
 * error response shows its error text in a confirm dialog that the positive button dismisses, and
 * messages are ignored. The lifecycle overrides only log, under the tag "Month1Fragment", and
 * defer to the base class.
 */
package com.zalravo.innisfree_school.point.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.point.contract.PointView;
import com.zalravo.innisfree_school.point.model.PointContent;

public class PointMonth6Fragment extends PointFragment implements PointView {

    private View contentView;

    public PointMonth6Fragment() {
    }

    public static PointMonth6Fragment newInstance(String param1) {
        PointMonth6Fragment fragment = new PointMonth6Fragment();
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

    @Override
    public void setCategory(String category) {
        // The field is set before the request, as in PointMonth3Fragment.
        this.category = category;
        requestPoints(180, category);
    }


    @Override
    public void showPointContent(PointContent point) {
        // point must not be null, since its array is read before showPoints builds the adapter.
        showPoints(point.getContent());
    }

    /**
     * Ignored here; the presenter has already hidden progress.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorDialog(final CommonResponse response) {
        // getMeta() must return non-null here, or building the dialog text throws.
        showConfirmDialog(response.getMeta().getErrMsg(), new PublicDialog.OnDialogPositiveListener() {
            @Override
            public void onClickPositive(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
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
        contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // 180 matches the period used by setCategory, so the first load and later reloads cover
        // the same span.
        requestPoints(180, "");
        return contentView;
    }


}
