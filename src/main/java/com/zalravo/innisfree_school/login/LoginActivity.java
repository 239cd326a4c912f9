/*
 * Runs the login screen, and the presenter does the network work and calls back through the
 * LoginView methods below. On create it builds the presenter from the application's Retrofit and
 * API service, prefills a remembered id, and keeps the login button disabled until both fields
 * hold text. Clicks reach onViewClicked, which either checks the input and hands the credentials
 * to the presenter, or opens the password-find or join page in WebViewActivity. After a successful
 * login it asks for membership info and then moves to MainActivity.
 */
package com.zalravo.innisfree_school.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.dialog.FirstRunDialog;
import com.zalravo.innisfree_school.login.contract.LoginPresenter;
import com.zalravo.innisfree_school.login.contract.LoginView;
import com.zalravo.innisfree_school.login.presenter.LoginPresenterImpl;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.webview.WebViewActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class LoginActivity extends BaseActivity implements LoginView
{
    @BindView(R.id.btn_login) MaterialButton    btnLogin;
    @BindView(R.id.edit_id) TextInputEditText   editId;
    @BindView(R.id.edit_password) TextInputEditText editPassword;
    @BindView(R.id.cb_save_id) AppCompatCheckBox    cbSaveId;
    @BindView(R.id.cb_auto_login) AppCompatCheckBox    cbAutoLogin;

    /**
     * Created in onCreate before any click can reach attemptLogin or onLoginSuccess.
     */
    private LoginPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        SchoolApiService httpService = ((MyApplication) getApplication()).getHttpService();
        presenter = new LoginPresenterImpl(this , ((MyApplication) getApplication()).getRetrofit() , this, httpService);

        this.btnLogin.setText(getString(R.string.login));

        // The button starts disabled because both fields are empty at creation, and the watcher
        // below only checks again when text changes.
        setLoginButtonDisabled();

        // init runs before the watcher is attached, so a remembered id set here does not fire it,
        // and the button stays disabled until the user edits a field.
        init();

        TextWatcher textChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are checked on every change to either one. With id "abc" and an
                // empty password the button is disabled, and typing one password character enables
                // it.
                if(editPassword.getText().length() > 0 && editId.getText().length() > 0) {
                    setLoginButtonEnabled();
                } else {
                    setLoginButtonDisabled();
                }
            }
        };

        // One watcher instance serves both fields because its check reads both fields directly
        // rather than the edited text s.
        editId.addTextChangedListener(textChangeListener);
        editPassword.addTextChangedListener(textChangeListener);
    }

    private void init() {
        // The first-run flag is cleared before the dialog shows, so the dialog appears only once
        // even if the activity is recreated.
        boolean isFirst = Preference.INSTANCE.getIsFirst(LoginActivity.this);
        if (isFirst) {
            Preference.INSTANCE.setIsFirst(LoginActivity.this, false);
            new FirstRunDialog(this).show();
        }

        boolean isRememberId = Preference.INSTANCE.isRememberId(LoginActivity.this);
        if (isRememberId) {
            // The stored id is restored and the checkbox ticked again only when the remember flag
            // is set, so the next login keeps that choice.
            editId.setText(Preference.INSTANCE.getUserId(LoginActivity.this).toString());
            cbSaveId.setChecked(true);
        }
    }

    /**
     * Tint, text color and the enabled flag are set together, so the button's look always matches
     * whether it can be clicked.
     */
    private void setLoginButtonDisabled() {
        btnLogin.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_eceff1));
        btnLogin.setTextColor(getResources().getColor(R.color.colorBCBFC0));
        btnLogin.setEnabled(false);
    }

    private void setLoginButtonEnabled() {
        btnLogin.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
        btnLogin.setTextColor(getResources().getColor(R.color.white));
        btnLogin.setEnabled(true);
    }

    private void openPasswordFind() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // WebViewActivity reads these three extras, and the title is passed as a string resource
        // id, not as text.
        intent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.PASSWORD);
        intent.putExtra("WEBVIEW_URL", "https://prd.academy.example/m/find.html#/");

        intent.putExtra("WEBVIEW_TITLE", R.string.forgot_password);
        startActivity(intent);
    }

    private void openJoin() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.JOIN);
        intent.putExtra("WEBVIEW_URL", "https://prd.academy.example/m/join.html#/1");

        intent.putExtra("WEBVIEW_TITLE", R.string.join);
        startActivity(intent);
    }

    private void attemptLogin() {
        String id = editId.getText().toString();
        String password = editPassword.getText().toString();
        // Both checkbox states travel with the credentials so that the presenter can save them
        // after a successful login.
        boolean isRememberId = cbSaveId.isChecked();
        boolean isAutoLogin = cbAutoLogin.isChecked();

        // The id is checked before the password, so with both fields empty only the id prompt
        // shows, and the presenter is called only when both are non-empty.
        if(id == null || id.length() == 0) {
            Toast.makeText(LoginActivity.this, R.string.msg_please_input_id, Toast.LENGTH_SHORT).show();
        } else if(password == null || password.length() == 0) {
            Toast.makeText(LoginActivity.this, R.string.msg_please_input_pw, Toast.LENGTH_SHORT).show();
        } else {
            presenter.requestLogin(id, password, isRememberId, isAutoLogin);
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_find_pw, R.id.btn_join})
    public void onViewClicked(View view)
    {
        // One handler serves the three buttons listed in @OnClick, and any other id does nothing.
        switch(view.getId())
        {
            case R.id.btn_login:
            {
                attemptLogin();
                break;
            }
            case R.id.btn_find_pw:
            {
                openPasswordFind();
                break;
            }
            case R.id.btn_join:
            {
                openJoin();
                break;
            }
        }
    }


    @Override
    public void onLoginSuccess()
    {
        // The membership request starts before finish, and its result arrives later through
        // onMembershipLoaded, which saves the member's full name.
        presenter.requestMemberInfo();  //멤버십 정보 저장
        // 로그인 후
        startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtras(getIntent()));
        finish();
    }

    @Override
    public void onPasswordChangeRequired()
    {
        // The presenter calls this for one specific login error code, and it reuses the
        // password-find page.
        openPasswordFind();
    }

    @Override
    public void showErrorDialog(CommonResponse response) {
        // Shows the meta error message, which the presenter may have rewritten for known login
        // error codes.
        showConfirmDialog(response.getMeta().getErrMsg());
    }

    @Override
    public void showProgress() {
        showCircleProgressDialog();
    }

    @Override
    public void showMessage(String message)
    {
        // Besides showing the toast, this also closes the login screen.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void hideProgress() {
        hideCircleProgressDialog();
    }

    @Override
    public void onMembershipLoaded(Membership membership) {
        Preference.INSTANCE.setFirstName(this, membership.getMember().getName().getFullName());
    }
}
