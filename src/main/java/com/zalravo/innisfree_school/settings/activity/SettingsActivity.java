/*
 * Settings screen. onCreate fills in the version label, the combined size of the internal and
 * external cache directories and the push switch's stored state. One onViewClicked, wired by
 * SettingsActivity_ViewBinding, routes taps by view id to one of several actions: saving the push
 * choice, opening the permission or version screens, opening the privacy policy or terms in
 * WebViewActivity, or showing a confirm dialog that clears the cache and refreshes the size label.
 * calculateSize walks directories recursively, and formatSize turns the byte total into a short
 * label.
 */
package com.zalravo.innisfree_school.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import java.io.File;
import java.text.DecimalFormat;

public class SettingsActivity extends ToolbarActivity {
    ImageButton backButton;
    TextView titleView;

    @BindView(R.id.sw_receive_noti)
    Switch swReceiveNoti;
    @BindView(R.id.btn_app_permission)
    RelativeLayout btnAppPermission;
    @BindView(R.id.btn_privacy_policy)
    RelativeLayout btnPrivacyPolicy;
    @BindView(R.id.btn_terms_use)
    RelativeLayout btnTermsUse;
    @BindView(R.id.btn_clear_cache)
    RelativeLayout btnClearCache;
    @BindView(R.id.btn_version_info)
    RelativeLayout btnVersionInfo;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);

    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void setActionBarCustomView() {
        View customNavigationView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(customNavigationView, layoutParams);
        backButton = (ImageButton) findViewById(R.id.btn_left_action);
        backButton.setBackgroundResource(R.drawable.close_icon_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.preferences));
    }

    @Override
    protected void init() {
        super.init();

    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        String appVersion = AppUtils.getAppVersionName(this);
        // The label is "v." plus whatever AppUtils returns as the version name.
        tvVersion.setText("v." + appVersion);

        updateCacheSize();

        boolean usePush = Preference.INSTANCE.getUsePushMessage(this);
        // setChecked does not fire the click listener, so restoring the stored value here does not
        // write it back through onViewClicked.
        swReceiveNoti.setChecked(usePush);

    }

    /**
     * The binding class routes every listed id here and passes the clicked view, so the switch
     * below can branch on its id.
     */
    @OnClick({R.id.sw_receive_noti, R.id.btn_app_permission, R.id.btn_privacy_policy, R.id.btn_terms_use, R.id.btn_clear_cache, R.id.btn_version_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sw_receive_noti:
                // A Switch toggles itself before its click callback runs, so isChecked already
                // holds the new state that gets saved.
                boolean usePush = swReceiveNoti.isChecked();
                Preference.INSTANCE.setUsePushMessage(this, usePush);
                break;
            case R.id.btn_app_permission:
                openPermission();
                break;
            case R.id.btn_privacy_policy:
                openPrivacyPolicy();
                break;
            case R.id.btn_terms_use:
                openTerms();
                break;
            case R.id.btn_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.btn_version_info:
                openAbout();
                break;
        }
    }

    private void openAbout() {
        Intent intent = new Intent(this, VersionActivity.class);
        startActivity(intent);
    }

    private void showClearCacheDialog() {
        new PublicDialog.Builder(this)
                .setTitle(R.string.delete_cache)
                .setHeight(600)
                .setPositiveButton(R.string.delete, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        // The dialog is dismissed before clearing, so it closes even when clearing
                        // fails.
                        dialog.dismiss();

                        // The size label is recomputed only on success; on failure the old figure
                        // stays on screen next to the error toast.
                        if (AppUtils.clearCache(SettingsActivity.this)) {
                            Toast.makeText(SettingsActivity.this, R.string.success_delete_cache, Toast.LENGTH_SHORT).show();
                            updateCacheSize();
                        } else {
                            Toast.makeText(SettingsActivity.this, R.string.error_fail_delete_cache, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Adds both cache trees before formatting; for example, 3,000 bytes internal plus 1,096
     * external gives 4,096, shown as "4 kB".
     */
    private void updateCacheSize() {
        long size = 0;

        size += calculateSize(getCacheDir());
        size += calculateSize(getExternalCacheDir());

        ((TextView)findViewById(R.id.tv_cache_size)).setText(formatSize(size));
    }

    /**
     * Sums file lengths under a directory by recursing into each subdirectory; entries that are
     * neither files nor directories add nothing.
     */
    public long calculateSize(File file) {
        long size = 0;

        // external cache dir may be unavailable and listFiles() returns null for unreadable dirs
        if (file == null) {
            return size;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return size;
        }
        for(File f: files) {
            if( f != null && f.isDirectory()) {
                size += calculateSize(f);
            } else if( f != null && f.isFile()) {
                size += f.length();
            }
        }

        return size;
    }
    /**
     * Picks the unit from the base-1024 logarithm. 1536 gives about 1.06, truncated to 1, so
     * 1536/1024 = 1.5 and the label is "1.5 kB"; 1023 gives group 0 and "1,023 Bytes". Zero or
     * negative sizes return "0 Bytes" before the log, which has no finite value there.
     */
    public static String formatSize(long size) {
        if (size <= 0) return "0 Bytes";
        String[] units = new String[] { "Bytes", "kB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern keeps at most one decimal and groups thousands, so 1.25 MB prints as "1.2
        // MB" under DecimalFormat's default half-even rounding.
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    private void openPermission() {
        Intent intent = new Intent(this, PermissionActivity.class);
        startActivity(intent);
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // WebViewActivity receives its page type, the address, and the title as a string resource
        // id rather than as text.
        intent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.ETC);
        String url = "https://prd.portal.example/m//history.html#/privacy";
        intent.putExtra("WEBVIEW_URL", url);
        intent.putExtra("WEBVIEW_TITLE", R.string.privacy_policy);
        // Privacy policy and terms share request code 64, so a returned result cannot tell by its
        // code which page it came from.
        startActivityForResult(intent, 64);
    }

    private void openTerms() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.ETC);
        String url = "https://prd.portal.example/m//history.html#/service";
        intent.putExtra("WEBVIEW_URL", url);
        intent.putExtra("WEBVIEW_TITLE", R.string.terms_of_use);
        startActivityForResult(intent, 64);
    }
}
