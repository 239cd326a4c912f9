/*
 * Shows the signed-in member's header and a navigation menu, and routes menu taps to screens.
 * onCreateView binds the views and asks the membership presenter to load data. Its showMembership
 * callback fills in the name, brand line, photo and last-access time, then runs a blocking lookup
 * that decides whether the secret-board entry appears, and only after that builds the menu,
 * because the entries depend on responsibilityId and secretAdmin. Taps come back from MenuAdapter
 * through onAdapterItemClicked, which turns the position into a GlobalMenu value and opens the
 * matching activity, web view or dialog. Logout goes through a confirmation dialog,
 * presenter.logout and the showLoggedOut callback.
 */
package com.zalravo.innisfree_school.menu.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.Function;
import com.zalravo.innisfree_school.common.Http.NetWorkTask;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.membership.contract.MembershipPresenter;
import com.zalravo.innisfree_school.membership.contract.MembershipView;
import com.zalravo.innisfree_school.login.LoginActivity;
import com.zalravo.innisfree_school.menu.adapter.MenuAdapter;
import com.zalravo.innisfree_school.menu.model.MenuModel;
import com.zalravo.innisfree_school.navigatorbank.activity.NavigatorBankActivity;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.notice.activity.NoticeActivity;
import com.zalravo.innisfree_school.offline.view.OfflineActivity;
import com.zalravo.innisfree_school.qna.activity.FaqActivity;
import com.zalravo.innisfree_school.qna.activity.SecretBoardActivity;
import com.zalravo.innisfree_school.settings.activity.SettingsActivity;
import com.zalravo.innisfree_school.survey.SurveyActivity;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuFragment extends BaseFragment implements AdapterListener.IOnClickAdapter, MembershipView {

    Unbinder unbinder;
    @BindView(R.id.menu)
    RecyclerView menu;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_last_access)
    TextView tvLastAccess;
    /**
     * The same list object is handed to the adapter, so it is the adapter's data; setupMenu only
     * appends to it and never clears it.
     */
    ArrayList<MenuModel> menuItems = new ArrayList<>();

    private View rootView;

    MenuAdapter menuAdapter;
    MembershipPresenter presenter;
    /**
     * Null until showMembership parses the responsibility id; setupMenu unboxes it, so setupMenu
     * has to run after that assignment.
     */
    Integer responsibilityId;
    /**
     * Set to true by fetchSecretAdminStatus when the server lists the UNFAIR_TRADE identifier;
     * setupMenu reads it to decide whether to add the secret-board entry.
     */
    boolean secretAdmin = false;
    private void addMenuItem(AppEnumType.GlobalMenu id, int image, String text, int type){
        MenuModel menuModel = new MenuModel(id, image, text, type);
        menuItems.add(menuModel);
    }

    /**
     * Builds the menu in a fixed order, using eNone rows as separators, and then attaches the
     * adapter. For example, with responsibilityId 1 and secretAdmin false the list has ten rows:
     * notice, guide, separator, calendar, offline, survey, separator, member management, settings,
     * logout.
     */
    private void setupMenu() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        addMenuItem(AppEnumType.GlobalMenu.eNotice, R.drawable.gm_notice, getString(R.string.gm_notice), MenuModel.TYPE_ITEM);
        addMenuItem(AppEnumType.GlobalMenu.eGuide, R.drawable.gm_guide, getString(R.string.gm_guide), MenuModel.TYPE_ITEM);
        addMenuItem(AppEnumType.GlobalMenu.eNone, 0, "", MenuModel.TYPE_SEPERATOR);

        addMenuItem(AppEnumType.GlobalMenu.eCalender, R.drawable.gm_calender, getString(R.string.gm_calender), MenuModel.TYPE_ITEM);
        addMenuItem(AppEnumType.GlobalMenu.eOffline, R.drawable.gm_offline, getString(R.string.gm_offline), MenuModel.TYPE_ITEM);

        addMenuItem(AppEnumType.GlobalMenu.eSurvey, R.drawable.gm_survey, getString(R.string.gm_survey), MenuModel.TYPE_ITEM);

        if(secretAdmin == true) {
            addMenuItem(AppEnumType.GlobalMenu.secretBoard, R.drawable.gm_siren, getString(R.string.gm_secret), MenuModel.TYPE_ITEM);
        }

        addMenuItem(AppEnumType.GlobalMenu.eNone, 0, "", MenuModel.TYPE_SEPERATOR);

        // Responsibility ids 1 and 8 get the member-management entry; showMembership uses the same
        // two ids to shorten the brand line.
        if ((responsibilityId == 1 || responsibilityId == 8))
            addMenuItem(AppEnumType.GlobalMenu.eMemberMgr,  R.drawable.member_mgr, getString(R.string.gm_member_mgr), MenuModel.TYPE_ITEM);
        addMenuItem(AppEnumType.GlobalMenu.eSettings, R.drawable.gm_settings, getString(R.string.gm_settings), MenuModel.TYPE_ITEM);
        addMenuItem(AppEnumType.GlobalMenu.eLogout, R.drawable.gm_logout, getString(R.string.gm_logout), MenuModel.TYPE_ITEM);



        // A fixed size lets RecyclerView skip measuring itself again when item contents change.
        menu.setHasFixedSize(true);
        menu.setLayoutManager(layoutManager);

        menuAdapter = new MenuAdapter(getContext(), this);
        menuAdapter.setModels(menuItems);
        menu.setAdapter(menuAdapter);

    }

    @Override
    public void onAdapterItemClicked(final Integer position) {
        // Positions come only from item rows, since separators have no click listener; a value
        // with no case below, such as eNone, does nothing.
        AppEnumType.GlobalMenu globalMenu = menuAdapter.getMenuId(position);

        switch (globalMenu) {
            case eNotice:
                openNotice();
                break;

            case eSettings:
                openSettings();
                break;

            case eLogout:
                showLogoutDialog();
                break;

            case eCalender:
                openCalendar();
                break;

            case eOffline:
                openOffline();
                break;
            case eMemberMgr:
                openMemberMgr();
                break;
            case eGuide:
                openFaq();
                break;
            case eNavigatorBank:
                openNavigatorBank();
                break;
            case eSurvey:
                openSurvey();
                break;
            case secretBoard:
                openSecretBoard();
                break;
            case eSalesposChatter:
                openSalesforceChatter();
                break;
        }
    }

    private void openFaq() {
        Intent intent = new Intent(getContext(), FaqActivity.class);
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(getContext(), SettingsActivity.class);
        startActivity(intent);
    }

    private void openNotice() {
        Intent intent = new Intent(getContext(), NoticeActivity.class);
        startActivity(intent);
    }

    private void openNavigatorBank() {
        Intent intent = new Intent(getContext(), NavigatorBankActivity.class);
        startActivity(intent);
    }

    /**
     * The web view receives its type, a URL and a string resource id for the title as extras; the
     * result returns to onActivityResult, which only forwards it to super.
     */
    private void openCalendar() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.<AppEnumType.WebViewType>putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.CALENDAR);
        intent.putExtra("WEBVIEW_URL", "https://prd.learning.example/m/calendar.html#/");
        intent.putExtra("WEBVIEW_TITLE", R.string.learn_calendar);
        startActivityForResult(intent, 64);
    }

    private void openMemberMgr() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.MEMBER);
        intent.putExtra("WEBVIEW_URL", "https://prd.learning.example/m//member.html#/");
        intent.putExtra("WEBVIEW_TITLE", R.string.member_mgr);
        startActivityForResult(intent, 64);

    }

    private void openSurvey() {
        Intent intent = new Intent(getContext(), SurveyActivity.class);
        startActivity(intent);
    }

    private void openSecretBoard() {
        Intent intent = new Intent(getContext(), SecretBoardActivity.class);
        startActivity(intent);
    }

    private void openOffline() {
        Intent intent = new Intent(getContext(), OfflineActivity.class);
        startActivity(intent);
    }

    /**
     * The string is kept in the arguments Bundle so it survives the platform recreating the
     * fragment.
     */
    public static MenuFragment newInstance(String s) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putString("MainFragment", s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the parent is null, layout parameters on the layout's root are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_global_menu, null);
        // Binding fills the @BindView fields, and it must happen before initPresenter because the
        // presenter's callbacks write to those views.
        unbinder = ButterKnife.bind(this, rootView);
        initPresenter();
        return rootView;
    }

    private void initPresenter() {
        // Needs an attached activity whose application is MyApplication. The answer arrives
        // through showMembership, and a logout through showLoggedOut.
        SchoolApiService apiService = ((MyApplication) getActivity().getApplication()).getHttpService();
        presenter = new com.zalravo.innisfree_school.membership.presenter.MembershipPresenterImpl(getContext(), ((MyApplication) getActivity().getApplication()).getRetrofit(), this, apiService);
        presenter.loadMembership();
    }

    /**
     * The request caches the downloaded source on disk, shows profile_mini until the image arrives
     * and center-crops the result into ivProfile.
     */
    private void loadProfileImage(String s) {
        com.bumptech.glide.DrawableTypeRequest load = com.bumptech.glide.Glide.with(getContext())
                .load(s);
        load.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
        load.placeholder(R.drawable.profile_mini);
        load.centerCrop();
        load.into(ivProfile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Asks for logout confirmation, using the dialog_msg11 string as the title.
     */
    private void showLogoutDialog() {
        Context context = getContext();
        new PublicDialog.Builder(context)
                .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog baseDialog) {
                        // Yes starts presenter.logout. Both buttons close the dialog.
                        presenter.logout();
                        baseDialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                    }
                })
                .setTitle(getString(R.string.dialog_msg11))
                .show();
    }

    private void showChatterDialog(String s) {
        Context context = getContext();
        new PublicDialog.Builder(context)
                .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog baseDialog) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.salesforce.chatter"));
                        startActivity(intent);
                        baseDialog.dismiss();

                    }
                })
                .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                    }
                })
                .setTitle(getString(R.string.dialog_chatter))
                .show();
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity of the current task before login
     * starts, so Back cannot return here; the host activity is also finished explicitly.
     */
    private void goToLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        getActivity().finish();
    }

    //------------------------------Membership View Override-----------------------------------------//
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showErrorDialog(CommonResponse commonResponse) {

    }

    /**
     * Called by the presenter with the loaded member. Order matters here: fetchSecretAdminStatus
     * and the responsibilityId assignment both feed setupMenu, which runs last.
     */
    @Override
    public void showMembership(Membership membership) {

        fetchSecretAdminStatus();
        String name = membership.getMember().getName().getFullName();
        String profileImg = membership.getMember().getProfile().getResourceUri();
        // A missing store or responsibility object becomes an empty string in the brand line.
        String storeName = membership.getStore() == null ? "" : membership.getStore().name;
        String role = membership.getResponsibility() == null ? "" : membership.getResponsibility().name;
        String mem_att = "";
        if (membership.getAttributes().getMEMBER_CLASSIFICATION() != null){
            mem_att = membership.getAttributes().getMEMBER_CLASSIFICATION().getValue();
        } else {
            mem_att = "";
        }

        // Integer.parseInt throws NumberFormatException for an id that is not a decimal integer;
        // nothing here catches it, so the rest of the header and the menu would not be built.
        responsibilityId = Integer.parseInt(membership.getResponsibility().id);
        tvName.setText(name);

        // Example: store A, role B and classification C give "A | B | C"; with no classification
        // the text is "A | B " with a trailing space; ids 1 and 8 show only "A".
        if (responsibilityId == 1 || responsibilityId == 8){
            tvBrand.setText(String.format("%s", storeName));
        } else if (mem_att != null && !mem_att.isEmpty()) {
            tvBrand.setText(String.format("%s | %s | %s", storeName, role, mem_att));
        } else {
            tvBrand.setText(String.format("%s | %s ", storeName, role));
        }
        loadProfileImage(profileImg);

        long time = membership.getLastAccessTime();
        // Formats the last-access timestamp with the yyyy.MM.dd HH:mm pattern through AppUtils.
        String newTime = AppUtils.formatTimestamp(getContext(), time, "yyyy.MM.dd HH:mm");
        tvLastAccess.setText(newTime);

        setupMenu();
    }

    @Override
    public void showLoggedOut() {
        // Clears the stored token and password and turns auto-login off, then restarts at the
        // login screen.
        Preference.INSTANCE.setToken(getContext(), null);
        Preference.INSTANCE.setPassword(getContext(), null);
        Preference.INSTANCE.setAutoLogin(getContext(), false);
        goToLogin();
    }
    //------------------------------End // Membership View Override----------------------------------//


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Tries to open an installed app through a custom-scheme VIEW intent. When no activity handles
     * it, startActivityForResult throws ActivityNotFoundException and the fallback dialog offers
     * the store page instead.
     */
    public void openSalesforceChatter(){

        Intent chatter = new Intent();
        chatter.setAction("android.intent.action.VIEW");
        chatter.setData(Uri.parse("salesforce1://home"));
        try {
            startActivityForResult(chatter, 248);
        } catch (ActivityNotFoundException e) {
            // 인텐트 연결 실패
            showChatterDialog("채터앱을 찾지 못하였습니다. 구글스토어로 연결하겠습니다.");
            e.printStackTrace();

        }
    }

    /**
     * Asks the server, through NetWorkTask with the saved token, for a list of entries with
     * identifiers and admin flags. Finding UNFAIR_TRADE sets secretAdmin and stores that entry's
     * admin flag in Preference; otherwise the stored flag is set to false. Example: data
     * [{identifier X}, {identifier UNFAIR_TRADE, admin false}] gives secretAdmin true and a stored
     * flag of false.
     */
    public void fetchSecretAdminStatus() {
        AsyncTask<Void, Void, String> task = new NetWorkTask( "",
                Function.getToken(getActivity()),
                22);
        try {
            // get() blocks the caller until the task finishes and returns its string result, so
            // showMembership waits here before it builds the menu.
            String result = task.execute().get();
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                String type = jsonObject.getString("identifier");
                if (type.equals("UNFAIR_TRADE")){
                    secretAdmin = true;
                    Boolean isAdmin = jsonObject.getBoolean("admin");
                    Preference.INSTANCE.setSecretAdmin(getActivity(), isAdmin);
                }
            }
            // Runs only when no UNFAIR_TRADE entry was found, so a true flag stored by an earlier
            // run is reset.
            if (secretAdmin == false) {
                Preference.INSTANCE.setSecretAdmin(getActivity(), false);
            }

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
