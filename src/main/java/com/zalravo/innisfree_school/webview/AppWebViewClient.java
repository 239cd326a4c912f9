package com.zalravo.innisfree_school.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalravo.innisfree_school.common.InniSchool;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.net.URLEncoder;

public class AppWebViewClient extends WebViewClient {



    /**
     * Receives the UPLOAD_IMAGES command; the constructor stores it without a null check.
     */
    ImageUploadListener listener;
    /**
     * Used for country lookup, preference reads and finishing on CLOSE.
     */
    private Activity activity;
    /**
     * Stays null until setLesson is called.
     */
    String lesson = null;

    public interface ImageUploadListener {
        void onUploadImages();
    }

    public AppWebViewClient(Activity activity, ImageUploadListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    public void setLesson(String lesson){
        this.lesson = lesson;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        DebugLog.logInfo("***** onPageFinished");
        // The true argument also deletes the disk cache, so each finished page starts the next
        // load with an empty cache.
        view.clearCache(true);

        // Mixed-content mode and third-party cookie control only exist from API 21, so older
        // devices keep their defaults.
        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            CookieManager cookieman = CookieManager.getInstance();
            cookieman.setAcceptCookie(true);
            cookieman.setAcceptThirdPartyCookies(view, true);
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        DebugLog.logInfo("***** onPageStarted");
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The load stays paused until a button calls proceed or cancel on the handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage("보안 인증서에 문제가 있습니다. 계속 진행 하시겠습니까?");
        builder.setPositiveButton("예", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.proceed();
            }
        });

        builder.setNegativeButton("아니오", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String str) {
        DebugLog.logError("★★★★★★"+str);
        // Maps the country to a page language code, for example "HK" gives "zh-TW", and any
        // country not listed, including an empty one, gives "ko".
        String lan = InniSchool.getCountry(activity).equals("US") ? "en" : InniSchool.getCountry(activity).equals("CN") ? "zh-CN" : InniSchool.getCountry(activity).equals("HK") ? "zh-TW" : InniSchool.getCountry(activity).equals("TH") ? "th" : InniSchool.getCountry(activity).equals("ID") ? "id" : InniSchool.getCountry(activity).equals("VN") ? "vi" : InniSchool.getCountry(activity).equals("JP") ? "ja" : "ko";
        // The first branch whose command occurs anywhere in the URL wins.
        if (str.contains("toapp://CLOSE")) {
            activity.finish();
        } else if (str.contains("toapp://LOAD_COMPLETE")) {
            String location = view.getUrl();
            // URLs containing "join" are checked first, so they get the language even if they also
            // name an exam page.
            if (view.getUrl().indexOf("join") >= 0 || view.getUrl().indexOf("find.html") >= 0) {
                view.loadUrl("javascript:setLanguage('" + lan + "');");
            } else if (view.getUrl().indexOf("exam_degree.html") >= 0 || view.getUrl().indexOf("survey_degree.html") >= 0) {
                // The text after the last slash, for example "abc" for a URL ending in "/abc";
                // with no slash lastIndexOf gives -1 and the whole URL is used.
                String nickName = location.substring(location.lastIndexOf("/")+1, location.length());
                view.loadUrl("javascript:setToken('"+ Preference.INSTANCE.getToken(activity) +"','"+ nickName +"');");
            } else if(view.getUrl().indexOf("exam_lesson.html") >= 0) {
                String encodedString = null;
                try {
                    // If lesson is still null, encode throws and the empty catch means no setToken
                    // call reaches the page.
                    encodedString = URLEncoder.encode(lesson, "utf-8");
                    view.loadUrl("javascript:setToken('"+ Preference.INSTANCE.getToken(activity) +"','" + encodedString  +"');");
                } catch (Exception e) {
                }
            } else {
                view.loadUrl("javascript:setToken('"+ Preference.INSTANCE.getToken(activity) +"');");
            }
        } else if (str.contains("toapp://SET_USERID")) {
            view.loadUrl("javascript:setUserId('"+ Preference.INSTANCE.getUserId(activity) +"');");
        } else if (str.contains("toapp://SET_LANGUAGE")) {

        } else if(str.contains("toapp://UPLOAD_IMAGES")) {
            listener.onUploadImages();
        } else if(str.contains("toapp://UPDATE_PROFILE")) {

        }

        // Returning true for every URL, commands or not, stops the WebView from loading any of
        // them.
        return true;
    }
}
