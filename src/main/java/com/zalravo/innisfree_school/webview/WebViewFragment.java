/*
 * Loads one page in the inherited WebView and lets that page call back into the app through a
 * JavaScript object named "ToApp". Each static factory packs the view type, URL and type-specific
 * values into the arguments Bundle, and onCreate copies the type and URL into fields before
 * loadWebContent runs. The back-navigation helpers are driven by the hosting activity's back key.
 * The bridge methods run on a background thread, so any WebView work is posted to the UI thread.
 */
package com.zalravo.innisfree_school.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.InniSchool;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.profile.model.StoreListResponse;
import com.zalravo.innisfree_school.profile.model.UniformResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;

public class WebViewFragment extends InniWebViewFragment {

    private AppEnumType.WebViewType webViewType;

    public static WebViewFragment newInstance(AppEnumType.WebViewType webViewType, String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_WEBVIEW_TYPE", webViewType);
        args.putString("ARG_URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewFragment newExamInstance(AppEnumType.WebViewType webViewType, String url, String lesson, Integer examineeId) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_WEBVIEW_TYPE", webViewType);
        args.putString("ARG_URL", url);
        // The key is spelled with three S's and must match the read in onCreate exactly.
        args.putString("ARG_LESSSON", lesson);
        args.putInt("ARG_EXAMINEE_ID", examineeId);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewFragment newSurveyInstance(AppEnumType.WebViewType webViewType, String url, Integer degreeId) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_WEBVIEW_TYPE", webViewType);
        args.putString("ARG_URL", url);
        args.putInt("ARG_DEGREE_ID", degreeId);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewFragment newSurveyViewInstance(AppEnumType.WebViewType webViewType, String url, Integer examineeId) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_WEBVIEW_TYPE", webViewType);
        args.putString("ARG_URL", url);
        args.putInt("ARG_EXAMINEE_ID", examineeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty pending URL finishes the host activity and returns false, so the caller's own
     * finish runs as well.
     */
    public boolean canWebViewGoBack() {
        DebugLog.logError("--> canGoBack() = " + webView.canGoBack());
        if(pendingUrl.isEmpty() ) {
            getActivity().finish();
            return false;
        }

        return webView.canGoBack();
    }

    public void goBackInWebView() {
        webView.goBack();
    }

    @Override
    public void showUniforms(UniformResponse response) {

    }

    @Override
    public void showStoreList(StoreListResponse response) {

    }

    @Override
    public void showMembership(Membership membership) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.logInfo("onCreate()");
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            webViewType = (AppEnumType.WebViewType)getArguments().getSerializable("ARG_WEBVIEW_TYPE");
            // loadWebContent loads this value, so it must be set before the WebView starts
            // loading.
            pendingUrl = getArguments().getString("ARG_URL");
            // The inherited url field receives the lesson string, which is null for every factory
            // except newExamInstance.
            url = getArguments().getString("ARG_LESSSON");

            DebugLog.logInfo("--> WebViewType = " + webViewType.getValue());
            DebugLog.logDebug("--> url = " + pendingUrl);

            switch (webViewType) {
                case EXAMS:
            }
        }

    }

    @Override
    protected void loadWebContent(WebView webView) {
        webView.loadUrl(pendingUrl);
    }

    @Override
    protected void setupWebSettings(WebView webView) {
        // The page reaches these methods as ToApp.close(), ToApp.loadComplete() and so on.
        webView.addJavascriptInterface(new JsBridge(), "ToApp");
    }

    public class JsBridge {
        @android.webkit.JavascriptInterface
        public void historyBack() {
            DebugLog.logInfo("historyBack()");

            // Interface methods are called off the UI thread, and WebView navigation has to run on
            // it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goBackInWebView();
                }
            });
        }


        @android.webkit.JavascriptInterface
        public void noAuth() {
        }

        @android.webkit.JavascriptInterface
        public void changePassword(String password) {
            // Stores whatever the page passes, without checks.
            Preference.INSTANCE.setPassword(getContext(), password);
        }

        @android.webkit.JavascriptInterface
        public void close() {
            DebugLog.logInfo("----------- CLOSE() -----------");
            getActivity().finish();
        }

        @android.webkit.JavascriptInterface
        public void loadComplete() {
            DebugLog.logInfo("----------- LOAD_COMPLETE() -----------");
            // Uses a smaller mapping than the WebViewClient: US gives "en", CN gives "cn", and
            // every other country gives "ko".
            String lan = InniSchool.getCountry(getContext()).equals("US") ? "en" : InniSchool.getCountry(getContext()).equals("CN") ? "cn" : "ko";

            // Posting moves the JavaScript call onto the WebView's thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    switch (webViewType) {
                        default:
                            // With no stored token nothing is sent, and the page is left without a
                            // language as well.
                            if(Preference.INSTANCE.getToken(getContext()) != null) {
                                webView.loadUrl("javascript:setTokenWithLanguage('" + lan + "','"+ Preference.INSTANCE.getToken(getContext()) +"');");
                            }
                            break;
                    }
                }
            });
        }
    }
}
