/*
 * Binds the webView field of an InniWebViewFragment from its root view after the parent binding
 * sets colorBlack. unbind sets webView to null and throws on a second call, because target is
 * already cleared.
 */
package com.zalravo.innisfree_school.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class InniWebViewFragment_ViewBinding extends AbsButterKnifeFragment_ViewBinding {
    private InniWebViewFragment target;

    public InniWebViewFragment_ViewBinding(InniWebViewFragment target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        InniWebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        // The parent unbind runs last and has nothing to clear.
        super.unbind();
    }
}
