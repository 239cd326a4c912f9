/*
 * Hosts the tabbed main screen and routes incoming links. onCreate shows a closing dialog on a
 * rooted device, creates the home presenter and push receiver, asks for a version check, and wires
 * the view pager to the bottom navigation. An id passed from the intro opens a detail web view,
 * and push extras (urlNo and idx) go through handlePushLink, which also serves openLink from the
 * presenter. The version result gates the rest: an older installed version shows an update dialog,
 * otherwise notifications, the profile and, when allowed, the main popup are requested. The static
 * instance gives other code the live activity.
 */
package com.zalravo.innisfree_school;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.fcm.ResponseFCMData;
import com.zalravo.innisfree_school.home.UpdateDialog;
import com.zalravo.innisfree_school.home.adapter.MainPagerAdapter;
import com.zalravo.innisfree_school.home.contract.MainPresenter;
import com.zalravo.innisfree_school.home.contract.MainView;
import com.zalravo.innisfree_school.home.contract.MypagePresenter;
import com.zalravo.innisfree_school.home.contract.MypageView;
import com.zalravo.innisfree_school.home.presenter.MainPresenterImpl;
import com.zalravo.innisfree_school.home.presenter.MypagePresenterImpl;
import com.zalravo.innisfree_school.learn.activity.LearnDetailActivity;
import com.zalravo.innisfree_school.main.model.NotificationsResponse;
import com.zalravo.innisfree_school.main.model.VersionData;
import com.zalravo.innisfree_school.main.view.BottomNavigationView;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.notice.activity.NoticeActivity;
import com.zalravo.innisfree_school.notice.activity.NoticeDetailActivity;
import com.zalravo.innisfree_school.offline.activity.OfflineDetailActivity;
import com.zalravo.innisfree_school.profile.model.MemberResponse;
import com.zalravo.innisfree_school.qna.activity.QnaActivity;
import com.zalravo.innisfree_school.qna.activity.QnaHistoryDetailActivity;
import com.zalravo.innisfree_school.survey.SurveyActivity;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import java.io.File;
import java.security.MessageDigest;

public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnItemSelectedListener, MainView, MypageView {

    /**
     * Receives Back presses made while the pager is not on its first page; installed through
     * setBackHandler.
     */
    public interface BackHandler {
        void onBack();
    }

    @BindView(R.id.main_viewPager)
    protected ViewPager mainViewPager;

    /**
     * Set near the end of onCreate and cleared in onDestroy only while it still points at this
     * activity, so destroying an older instance does not wipe a newer one.
     */
    public static MainActivity instance;
    private BackHandler backHandler;
    private BottomNavigationView bottomNavigation;
    private MainPagerAdapter pagerAdapter;
    private MainPresenter homePresenter;
    /**
     * Created in fetchMemberInfo, so fetchNotifications has to run after it, as showVersionInfo
     * does.
     */
    private MypagePresenter notificationPresenter;

    /**
     * Time in milliseconds of the last Back press on the first page; 0 means none yet.
     */
    private long lastBackPressTime = 0;

    public static final String externalStorageDir = Environment.getExternalStorageDirectory() + "";

    /**
     * Checked by checkRooting only when starting su fails; any path that exists as a regular file
     * marks the device rooted.
     */
    public String[] suPaths = {
            "/system/bin/su",
            "/system/xbin/su",
            "/system/app/SuperUser.apk",
            "/data/data/com.noshufou.android.su"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // 루팅 체크
        // OS가 변조되었을 때 앱 사용 불가 처리
        boolean isRooted = false;

        // A successful start of su means a su binary exists; the process is destroyed right away.
        try {
            Process suProcess = Runtime.getRuntime().exec("su");
            isRooted = true;
            suProcess.destroy();
        } catch (Exception e) {
        }

        if(!isRooted){
            isRooted = checkRooting(toFileArray(suPaths));
        }

        // The dialog does not halt onCreate; the activity closes only when the user confirms.
        if (isRooted) {
            new PublicDialog.Builder(this)
                    .setPositiveButton(R.string.confirm, new PublicDialog.OnDialogPositiveListener() {
                        @Override
                        public void onClickPositive(BaseDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setTitle(R.string.invalid_device)
                    .show();
        }

        // Must come before checkVersion, because it creates homePresenter.
        setupPresenterAndReceiver();

        homePresenter.checkVersion();

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        mainViewPager.setAdapter(pagerAdapter);
        // Keeps up to seven pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        mainViewPager.setOffscreenPageLimit(7);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setListener(this);

        instance = this;

        // 인트로에서 스킴링크
        Intent intent = getIntent();
        String shareType = intent.getStringExtra("share_type");
        String id = intent.getStringExtra("id");

        // The id is URL-encoded before it is appended as the board index, and the web view is
        // started with request code 64.
        if (id != null && !id.isEmpty()) {
            String urlname = "http://navigator.academy.example/front/webview/navigator/wvNaviDetail.do?ticket=";
            String ticket = Preference.INSTANCE.getToken(this);
            String boardId = "&boardIdx=";
            String url = urlname+ticket+boardId+Uri.encode(id);

            Intent webviewIntent = new Intent(this, WebViewActivity.class);
            webviewIntent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.ETC);
            webviewIntent.putExtra("WEBVIEW_URL", url);
            webviewIntent.putExtra("WEBVIEW_TITLE", R.string.navigator_detail);
            startActivityForResult(webviewIntent, 64);

        }

        // a notification's tap that starts MainActivity brings its link here
        openPushLink(intent);

        // 해시키 추출용
        logHashKey();

    }

    /**
     * Returns true at the first argument that is non-null, exists and is a regular file; no
     * arguments give false.
     */
    private boolean checkRooting(File... file) {
        boolean fileExists = false;

        for (File tempFile : file) {
            if (tempFile != null && tempFile.exists() && tempFile.isFile()) {
                fileExists = true;
                break;
            }
        }
        return fileExists;
    }

    /**
     * Builds one File per path in the same order; an empty array gives an empty array.
     */
    private File[] toFileArray(String[] arr) {
        File[] file = new File[arr.length];
        for (int i=0; i<arr.length; i++) {
            file[i] = new File(arr[i]);
        }
        return file;
    }

    private void requestUserProfile() {
        homePresenter.loadMainPopup();
    }

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        // Pairs with the registration in setupPresenterAndReceiver, which onCreate calls.
        unregisterReceiver(fcmReceiver);
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch intent for the running activity goes through the same push routing as the
        // first one.
        openPushLink(intent);
    }

    private void openPushLink(Intent intent) {
        // Missing extras become empty strings; routing happens only when a user id is stored and
        // urlNo is non-empty, and any exception is logged instead of thrown.
        try {
            String urlno = intent.getStringExtra("urlNo");
            urlno = TextUtils.isEmpty(urlno)? "" : urlno;
            String idx = intent.getStringExtra("idx");
            idx = TextUtils.isEmpty(idx)? "" : idx;

            DebugLog.logDebug("UrlNo : " + urlno);
            DebugLog.logDebug("Idx : " + idx);
            if (Preference.INSTANCE.getUserId(this) == null) {
                DebugLog.logDebug("not login!");
            } else {
                if (!TextUtils.isEmpty(urlno)) {
                    handlePushLink(urlno, idx);
                }
            }
        }catch (Exception e) {
            DebugLog.logError("error : " + e);
        }

    }

    /**
     * Registered in setupPresenterAndReceiver for the push display broadcast; it reads the
     * serialized payload, returns early when it is absent, and logs the link type and index.
     */
    private final BroadcastReceiver fcmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ResponseFCMData fcmData = (ResponseFCMData) intent.getSerializableExtra("fcm_data_object");
                DebugLog.logDebugTagged("MainActivity", "[Debug] BR onReceive -----------------------");
                if (fcmData == null) {
                    return;
                }
                DebugLog.logDebugTagged("MainActivity", "[Debug] UrlNo : " + fcmData.linkType);
                DebugLog.logDebugTagged("MainActivity", "[Debug] Idx : " + fcmData.linkIdx);

                final String user_no = Preference.INSTANCE.getUserId(MainActivity.this);
                if (user_no == null) {
                    // 비로그인 상태
                } else {
                    if (!TextUtils.isEmpty(fcmData.linkType)){
                    }
                }

            }catch (Exception e) {
                DebugLog.logErrorTagged("MainActivity", "error : " + e);
            }
        }
    };

    /**
     * Takes a SHA digest of each signing certificate, Base64-encodes and logs it; with several
     * signatures the last one is returned, and on failure the placeholder text is returned.
     */
    private String logHashKey() {
        String hashKey = "Hash key name not found";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                hashKey = new String(Base64.encode(messageDigest.digest(), Base64.DEFAULT));

                DebugLog.logDebugTagged("Hash key", hashKey);
            }
        } catch (Exception e) {
            DebugLog.logErrorTagged("Hash key name not found", e.toString());
        } finally {
            return hashKey;
        }
    }

    // 푸시 타고 들어왔을때 링크 열기
    private void handlePushLink(String urlNo, String idx) {

        // Maps a link type to a screen; MAIN and unknown types do nothing. List types switch tabs
        // only for an empty idx, QNA_DETAIL and NOTICE_DETAIL fall back to their list screens for
        // an empty idx, and detail types parse idx as an int, so a non-numeric idx throws, the
        // catch logs it and no screen opens. Example: ("NOTICE_DETAIL", "12") opens the notice
        // detail with id 12.
        try {
            if (urlNo.equals("MAIN")) {

            } else if (urlNo.equals("ONLINE_LIST")) {
                if (idx == null || (idx != null && idx.isEmpty())) {
                    showHomeTab();
                }
            } else if (urlNo.equals("ONLINE_DETAIL")) {
                Intent intent = new Intent(this, LearnDetailActivity.class);
                intent.putExtra("idx", Integer.parseInt(idx));
                startActivity(intent);
            } else if (urlNo.equals("OFFLINE_LIST")) {
                if (idx == null || (idx != null && idx.isEmpty())) {
                    showOfflineTab();
                }
            } else if (urlNo.equals("OFFLINE_DETAIL")) {
                Intent intent = new Intent(this, OfflineDetailActivity.class);
                intent.putExtra("idx", Integer.parseInt(idx));
                startActivityForResult(intent, 291);
            } else if (urlNo.equals("QNA_DETAIL")) {
                Intent intent = null;
                if (idx == null || (idx != null && idx.isEmpty())) {
                    intent = new Intent(this, QnaActivity.class);
                } else {
                    intent = new Intent(this, QnaHistoryDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(idx));
                    intent.putExtra("responsibility", Preference.INSTANCE.getResponsibility(this));
                }

                startActivity(intent);
            } else if (urlNo.equals("NOTICE_DETAIL")) {
                if (idx == null || (idx != null && idx.isEmpty())) {
                    Intent intent = new Intent(this, NoticeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, NoticeDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(idx));
                    startActivity(intent);
                }
            } else if (urlNo.equals("SURVEY_LIST")) {
                Intent intent = new Intent(this, SurveyActivity.class);
                startActivity(intent);
            }
        }catch (Exception e) {
            DebugLog.logErrorTagged("MainActivity", "error : " + e);
        }
    }

    /**
     * homePresenter is created here and sends the push token at once; the receiver registered here
     * is unregistered in onDestroy.
     */
    private void setupPresenterAndReceiver() {
        SchoolApiService service = ((MyApplication)getApplication()).getHttpService();

        homePresenter = new MainPresenterImpl(this, ((MyApplication)getApplication()).getRetrofit(), service, this);
        homePresenter.sendPushToken();

        registerReceiver(fcmReceiver, new IntentFilter("com.pushcat.fcm.DISPLAY_MESSAGE"));
    }

    /**
     * Creates notificationPresenter, which fetchNotifications then uses, and asks it to load
     * notifications.
     */
    public void fetchMemberInfo() {
        SchoolApiService service = ((MyApplication)getApplication()).getHttpService();

        notificationPresenter = new MypagePresenterImpl(this, ((MyApplication)getApplication()).getRetrofit(), service, this);
        notificationPresenter.loadNotifications();
    }


    private void fetchNotifications() {
        notificationPresenter.loadProfile();
    }

    public void setBackHandler(BackHandler handler) {
        backHandler = handler;
    }

    @Override
    public void onItemSelected(AppEnumType.BottomItem item) {

        // Selecting the my-page tab refreshes that page before the pager moves.
        if (item == AppEnumType.BottomItem.eHome || item == AppEnumType.BottomItem.eOffline) {
        } else if (item == AppEnumType.BottomItem.eMypage) {
            pagerAdapter.refreshMypage();
        } else if (item == AppEnumType.BottomItem.eGlobalMenu) {
        }

        // The pager jumps without animation to the page whose index is the item's ordinal, so the
        // enum order has to match the adapter's page order.
        mainViewPager.setCurrentItem(item.ordinal(), false);

    }

    /** 유저 정보 */
    @Override
    public void showProfile(MemberResponse response) {
        String faStr = response.getData().getResponsibility().id;
        String type = "QNA";
        // parseInt throws on a non-numeric id. Ids 1 to 4 select OFFICE_QNA and any other number
        // keeps QNA; for example "3" gives OFFICE_QNA and "7" gives QNA.
        Integer fa = Integer.parseInt(faStr);

        switch (fa) {
            case 1:
            case 2:
            case 3:
            case 4:
                type = "OFFICE_QNA";
                break;
        }

        Preference.INSTANCE.setQNAType(this, type);
        Preference.INSTANCE.setResponsibility(this, response.getData().getResponsibility().id);
    }


    @Override
    public void showNotifications(NotificationsResponse response) {
        boolean hasPushNoti = response.getData().notice.noti;
        boolean hasNotice = response.getData().notification.noti;
        boolean hasOnline = response.getData().online.noti;
    }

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
    public void showErrorDialog(CommonResponse info) {

    }

    @Override
    public void openLink(String type, String id) {
        // Presenter links take the same routing as push links, with the same idx rules.
        handlePushLink(type, id);
    }


    public void showHomeTab() {
        // Moves the pager with its default scroll, then sets the bar's selection and icons to
        // match.
        mainViewPager.setCurrentItem(AppEnumType.BottomItem.eHome.ordinal());
        bottomNavigation.setCurrentItem(AppEnumType.BottomItem.eHome);
        bottomNavigation.updateIcons();
    }

    // 버전 확인시 사용
    @Override
    public void showVersionInfo(VersionData versionInfo) {
        String version = versionInfo.getScheme().str;
        // Example: installed "1.2" against server "1.10" compares 2 with 10 as numbers, so the
        // update dialog opens; an equal or newer version goes on to load notifications, the
        // profile and, when AppUtils allows, the main popup.
        if (compareVersions(AppUtils.getAppVersionName(this), version) < 0) {
            UpdateDialog dialog = new UpdateDialog(this, R.style.DialogTheme);
            dialog.initialize();
            dialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
                @Override
                public void onClose() {
                    // Closing the update dialog without updating closes the main screen.
                    finish();
                }

                @Override
                public void onUpdate() {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("market://details?id=com.zalravo.innisfree_school"));
                    startActivity(goToMarket);
                }
            });
            dialog.show();
        } else {
            fetchMemberInfo();
            fetchNotifications();

            if (AppUtils.shouldShowLoginPopup(this)) {
                requestUserProfile();
            }
        }
    }

    /**
     * Compares dot-separated parts left to right, padding the shorter version with "0" parts, so
     * "1.2" equals "1.2.0". Parts compare as longs, or as strings when either part is not a
     * number; the sign of the result follows compareTo.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        // On the first page, two Back presses within 2000 ms close the activity, and the first
        // press only shows a toast and stores its time; on other pages the press goes to the
        // BackHandler.
        if (mainViewPager.getCurrentItem() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                finish();
                return;
            }

            Toast.makeText(this, "'뒤로' 버튼을 한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }else {
            backHandler.onBack();
        }
    }

    public void showOfflineTab() {
        // Same steps as showHomeTab, for the offline tab.
        mainViewPager.setCurrentItem(AppEnumType.BottomItem.eOffline.ordinal());
        bottomNavigation.setCurrentItem(AppEnumType.BottomItem.eOffline);
        bottomNavigation.updateIcons();
    }


}
