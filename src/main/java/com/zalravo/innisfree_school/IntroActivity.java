/*
 * Decides where the app goes at launch. onCreate first probes for a modified OS through the build
 * tags, a superuser package file and an attempt to start su; on any hit it shows a toast and goes
 * no further. Otherwise it reads an optional share type and id from the launch data, then either
 * logs in with stored credentials through the login presenter or forwards the pair to the login
 * screen. The presenter answers through the LoginView callbacks: onLoginSuccess opens the main
 * screen with the same pair, and showErrorDialog sends the user to the login screen.
 */
package com.zalravo.innisfree_school;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalravo.innisfree_school.common.BaseActivity;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.login.LoginActivity;
import com.zalravo.innisfree_school.login.contract.LoginPresenter;
import com.zalravo.innisfree_school.login.contract.LoginView;
import com.zalravo.innisfree_school.login.presenter.LoginPresenterImpl;
import com.zalravo.innisfree_school.network.SchoolApiService;

import java.io.File;
import java.util.StringTokenizer;

public class IntroActivity extends BaseActivity implements LoginView {

    private LoginPresenter loginPresenter;
    /**
     * Both are parsed from the launch data; they stay null without data, and shareId stays null
     * when the data has only one token.
     */
    private String shareType;
    private String shareId;

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onMembershipLoaded(Membership info) {
        // Stores the member's full name in Preference.
        Preference.INSTANCE.setFirstName(this, info.getMember().getName().getFullName());
    }

    @Override
    public void onPasswordChangeRequired() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);

        // 루팅 체크
        boolean isRooted = false;
        String buildTags = Build.TAGS;
        // Each check runs only when the earlier ones found nothing, and the first hit marks the
        // device rooted.
        if (buildTags != null && buildTags.contains("test-keys")) {
            isRooted = true;
        } else if (new File("/system/app/Superuser.apk").exists()) {
            isRooted = true;
        } else {
            try {
                // If starting su does not throw, a su binary exists, so the device counts as
                // rooted; the process is destroyed at once, and an exception means no su.
                Runtime.getRuntime().exec("su").destroy();
                isRooted = true;
            } catch (Exception e) {
            }
        }

        if (isRooted) {
            Toast.makeText(this, "OS가 변조되어 앱을 사용하실 수 없습니다.", Toast.LENGTH_LONG).show();
        } else {
            String schemeUrl = getIntent().getDataString();
            if (schemeUrl != null && schemeUrl != null && !schemeUrl.isEmpty()) {
                schemeUrl = schemeUrl.toLowerCase();
                // Example: data "Notice;42" lowercases to "notice;42", giving shareType "notice"
                // and shareId "42"; with no ';' the second nextToken throws, the exception is
                // ignored and only shareType is set.
                StringTokenizer st = new StringTokenizer(schemeUrl, ";");
                try {
                    shareType = st.nextToken();
                    shareId = st.nextToken();
                } catch (Exception e) {
                }
            }

            // With auto-login the stored user id and password are sent, and the activity stays
            // open until a presenter callback moves on.
            if (Preference.INSTANCE.isAutoLogin(this)) {
                SchoolApiService service = ((MyApplication)getApplication()).getHttpService();
                loginPresenter = new LoginPresenterImpl(this, ((MyApplication)getApplication()).getRetrofit(), this, service);
                String userId = Preference.INSTANCE.getUserId(this);
                String password = Preference.INSTANCE.getPassword(this);
                loginPresenter.requestLogin(userId, password, true, true);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("share_type", shareType);
                intent.putExtra("id", shareId);
                startActivity(intent);
                // finish removes the intro, so Back from the login screen does not return here.
                finish();
            }

        }

    }

    @Override
    public void onLoginSuccess() {
        // Member info is requested before leaving, and the share pair is forwarded only when a
        // share type was parsed.
        loginPresenter.requestMemberInfo();

        Intent intent = new Intent(this, MainActivity.class);
        if (shareType != null) {
            intent.putExtra("share_type", shareType);
            intent.putExtra("id", shareId);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorDialog(CommonResponse info) {
        // Confirming the server's error message opens the login screen and closes the intro.
        showConfirmDialog(info.getMeta().getErrMsg(), new PublicDialog.OnDialogPositiveListener() {
            @Override
            public void onClickPositive(BaseDialog dialog) {
                Intent intent = new Intent(IntroActivity.this, LoginActivity.class);
                IntroActivity.this.startActivity(intent);
                IntroActivity.this.finish();
            }
        });
    }
}
