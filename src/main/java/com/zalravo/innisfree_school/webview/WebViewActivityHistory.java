/*
 * A version of the WebView host with a back arrow instead of a close icon and a title that
 * defaults to the lecture list string. It builds the fragment from the intent extras in the same
 * way, with the URL and arguments depending on the type. The fragment is added under a tag, and
 * the back key steps through page history before finishing with RESULT_OK. PASSWORD and ETC have
 * no branch of their own here and go straight to the plain instance.
 */
package com.zalravo.innisfree_school.webview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.util.DebugLog;

public class WebViewActivityHistory extends ToolbarActivity {
    private ImageButton backButton = null;
    private TextView titleView = null;
    private WebViewFragment webViewFragment = null;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_toolbar);
    }

    @Override
    protected void setActionBarCustomView() {
        View v = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams param = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(v, param);

        // Looked up only after setCustomView, because the button belongs to the inflated bar
        // layout.
        backButton = (ImageButton)findViewById(R.id.btn_left_action);
        backButton.setBackgroundResource(R.drawable.back_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = (TextView)findViewById(R.id.tv_title);
        // This default text is replaced in setContentFragmentBody when a WEBVIEW_TITLE resource id
        // is given.
        titleView.setText(getString(R.string.lecture_list));
    }

    @Override
    protected void setContentFragmentBody() {
        // A missing type extra leaves this null, and switching on null throws.
        AppEnumType.WebViewType webViewType = (AppEnumType.WebViewType)getIntent().getSerializableExtra("WEBVIEW_TYPE");
        String url = getIntent().getStringExtra("WEBVIEW_URL");

        int titleId = getIntent().getIntExtra("WEBVIEW_TITLE", 0);
        String title = null;
        if (titleId != 0) {
            title = getString(titleId);
        }

        DebugLog.logDebug(webViewType + ", url = " + url + " , title = " + title);

        webViewFragment = null;
        if (title != null) {
            titleView.setText(title.toUpperCase());
        }

        switch (webViewType) {
            case EXAMS:
                String lesson = getIntent().getStringExtra("LESSON");
                Integer examineeId = getIntent().getIntExtra("EXAMINEE_ID", 0);

                // examineeId is appended to the URL as a decimal, for example "x/" and 7 give
                // "x/7"; without the extra the suffix is "0".
                webViewFragment = WebViewFragment.newExamInstance(webViewType, url+ String.format("%d", examineeId), lesson, examineeId);
                break;
            case SURVEY:
                Integer degreeId = getIntent().getIntExtra("DEGREE_ID", 0);

                webViewFragment = WebViewFragment.newSurveyInstance(webViewType, url+ String.format("%d", degreeId), degreeId);
                break;
            case SURVEY_VIEW:
                Integer Id = getIntent().getIntExtra("EXAMINEE_ID", 0);
                webViewFragment = WebViewFragment.newSurveyViewInstance(webViewType, url+ String.format("%d", Id), Id);
                break;
            default:
                webViewFragment = WebViewFragment.newInstance(webViewType, url);
                break;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The tag is what handleBackPress searches for when the field has not been set in this
        // instance.
        ft.add(R.id.content, webViewFragment, "FRAGMENT_TAG_WEBVIEW");
        ft.commit();
    }

    private void handleBackPress() {
        if (webViewFragment == null) {
            webViewFragment = (WebViewFragment)getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_WEBVIEW");
        }
        if (webViewFragment == null) {
            return;
        }

        // The check may finish the activity on its own when the fragment's pending URL is empty.
        if (webViewFragment.canWebViewGoBack()) {
            webViewFragment.goBackInWebView();
        } else {
            // The back-arrow button bypasses this and finishes with no result set.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }
}
