/*
 * Stand-in for TedPermission 2.x (not served here). check() asks Android itself: each permission
 * goes through ContextCompat.checkSelfPermission, and when all are held the listener hears
 * onPermissionGranted() at once. Otherwise, from an Activity, the missing ones are requested with
 * ActivityCompat.requestPermissions. A stand-in cannot receive the activity's
 * onRequestPermissionsResult, so it checks again on the main looper right after asking and reports
 * what is held then: a grant that the user gives later in the system dialog is not reported, and
 * the user asks again. A denial shows the denied message, if one is set, and then tells the
 * listener which permissions are missing.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionBuilder<T extends PermissionBuilder> {
    private static final int REQUEST_CODE = 10;

    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];
    private String deniedMessage;

    PermissionBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setPermissions(String... permissions) {
        this.permissions = permissions;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return (T) this;
    }

    public void check() {
        List<String> denied = findDenied();
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), REQUEST_CODE);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    List<String> stillDenied = findDenied();
                    if (stillDenied.isEmpty()) {
                        listener.onPermissionGranted();
                    } else {
                        reportDenied(stillDenied);
                    }
                }
            });
        } else {
            reportDenied(denied);
        }
    }

    private List<String> findDenied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void reportDenied(List<String> denied) {
        if (deniedMessage != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setMessage(deniedMessage)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
        listener.onPermissionDenied(denied);
    }
}
