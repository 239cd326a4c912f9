/*
 * Shows each JavaScript alert from the page as a native dialog and keeps the page's script waiting
 * until the user presses OK.
 */
package com.zalravo.innisfree_school.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JsAlertWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view.getContext());
        // Because the dialog cannot be cancelled, the OK button is its only exit, so confirm is
        // always called exactly once.
        alertDialogBuilder.setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setCancelable(false)
                .create()
                .show();

        // return true to allow result.confirm()
        return true;
    }
}
