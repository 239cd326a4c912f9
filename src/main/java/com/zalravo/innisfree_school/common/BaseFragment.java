/*
 * Fragment base that mirrors BaseActivity: onCreate sets up preferences, an editor and a
 * CircleProgressDialog built from getContext(), and subclasses show or hide that dialog through
 * helpers that check only for null. It implements MainActivity.BackHandler with an empty onBack
 * for subclasses to override. showMessage tries a Toast on the fragment's context and falls back
 * to its activity.
 */
package com.zalravo.innisfree_school.common;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ui.dialog.CircleProgressDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.common.util.AppUtils;

public class BaseFragment extends Fragment implements MainActivity.BackHandler {

    protected SharedPreferences mPrefs;
    protected SharedPreferences.Editor mEditor;

    private CircleProgressDialog mCircleProgressDialog;

    /**
     * Unlike BaseActivity, this helper and showCircleProgressDialog do not catch exceptions from
     * the dialog.
     */
    protected void hideCircleProgressDialog() {
        if (mCircleProgressDialog != null) {
            mCircleProgressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils utils = AppUtils.getInstance();

        mPrefs = utils.getPreferences(getContext());
        mEditor = mPrefs.edit();

        // The dialog is tied to getContext() at creation, so it uses the context the fragment had
        // in onCreate.
        mCircleProgressDialog = new CircleProgressDialog(getContext());
    }

    protected void showCircleProgressDialog() {
        if (mCircleProgressDialog != null) {
            mCircleProgressDialog.show();
        }
    }

    @Override
    public void onBack() {

    }

    protected void showConfirmDialog(final String message, PublicDialog.OnDialogPositiveListener listener) {
        new PublicDialog.Builder(getContext()).setPositiveButton(R.string.confirm, listener).setTitle(message).show();
    }

    /**
     * If toasting with getContext() throws, for instance when a detached fragment has a null
     * context, it retries with getActivity() after a null check; a second failure is only printed.
     */
    protected void showMessage(String message) {
        try {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();

            try {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

    }
}
