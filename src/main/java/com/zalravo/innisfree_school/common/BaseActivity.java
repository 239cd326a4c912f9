/*
 * Activity base that sets up shared state in onCreate: the application context, SharedPreferences
 * and an editor from AppUtils, and one CircleProgressDialog for the activity. Subclasses show and
 * hide that dialog through guarded helpers, and onStop hides it so it does not outlive the visible
 * activity. showConfirmDialog builds a PublicDialog with a confirm button, and showMessage shows a
 * short Toast.
 */
package com.zalravo.innisfree_school.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.CircleProgressDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.common.util.AppUtils;

public class BaseActivity extends AppCompatActivity {
    protected SharedPreferences mPrefs;
    protected SharedPreferences.Editor mEditor;
    /**
     * Set to the application context in onCreate, not the activity itself; showMessage toasts
     * through it.
     */
    protected Context mContext;

    private CircleProgressDialog mCircleProgressDialog;

    /**
     * 에러
     */
    public static final int Error = 0x111;
    /**
     * 확인(OK)
     */
    public static final int Ok = 0x100;
    /**
     * 취소
     */
    public static final int Cancel = 0x101;


    /**
     * Any exception from dismiss is printed and swallowed, so a hide call never propagates a
     * failure to the caller.
     */
    protected void hideCircleProgressDialog() {
        try {
            if (mCircleProgressDialog != null) {
                mCircleProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();

        AppUtils utils = AppUtils.getInstance();

        // Preferences and the editor are created once per activity and shared with subclasses
        // through the protected fields.
        mPrefs = utils.getPreferences(mContext);
        mEditor = mPrefs.edit();

        // The dialog is built with the activity itself rather than mContext, because a dialog
        // needs an activity window to attach to.
        mCircleProgressDialog = new CircleProgressDialog(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Hiding here clears a progress dialog left showing whenever the activity stops, whatever
        // the caller did.
        hideCircleProgressDialog();
    }

    /**
     * Like the hide helper, this guards against a dialog not yet created and prints any exception
     * from show instead of throwing.
     */
    protected void showCircleProgressDialog() {
        try {
            if (mCircleProgressDialog != null) {
                mCircleProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 확인 다이얼로그
     */
    protected void showConfirmDialog(final String message) {
        // The positive listener only dismisses, so this form just reports the message and closes
        // on confirm.
        new PublicDialog.Builder(this).setPositiveButton(R.string.confirm, new PublicDialog.OnDialogPositiveListener() {
            @Override
            public void onClickPositive(BaseDialog dialog) {
                dialog.dismiss();
            }
        }).setTitle(message).show();
    }

    /**
     * 확인 다이얼로그 (확인 리스너 지정)
     */
    protected void showConfirmDialog(final String message, PublicDialog.OnDialogPositiveListener listener) {
        // Here the caller's listener is passed unchanged for the confirm button.
        new PublicDialog.Builder(this).setPositiveButton(R.string.confirm, listener).setTitle(message).show();
    }

    protected void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
