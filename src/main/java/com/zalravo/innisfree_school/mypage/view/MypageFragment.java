/*
 * Shows the my-page screen: a header with name, store, duty and profile photo, and a menu list
 * built from the membership data. When its view is created it binds views and starts two
 * presenters. Their answers come back through the MainView and LeaveView callbacks such as
 * showProfile, showMembership, showMedia, showMemberUpdated and showLeaveResult. Changing the
 * photo runs camera or album, then the crop screen, then uploadProfileImage, and showMedia finally
 * sends a member update. imagePath, captureUri, memberData and membership carry state between
 * these steps, so each step depends on an earlier one having set them.
 */
package com.zalravo.innisfree_school.mypage.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baoyz.actionsheet.ActionSheet;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.attendance.activity.AttendanceCarlendarActivity;
import com.zalravo.innisfree_school.badge.BadgeActivity;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.network.model.Info;
import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.leave.contract.LeavePresenter;
import com.zalravo.innisfree_school.leave.contract.LeaveView;
import com.zalravo.innisfree_school.leave.presenter.LeavePresenterImpl;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.login.LoginActivity;
import com.zalravo.innisfree_school.contract2.MainPresenter;
import com.zalravo.innisfree_school.contract2.MainView;
import com.zalravo.innisfree_school.presenter2.MainPresenterImpl;
import com.zalravo.innisfree_school.mypage.adapter.MyPageMenuAdapter;
import com.zalravo.innisfree_school.mypage.model.MypageMenuModel;
import com.zalravo.innisfree_school.point.PointActivity;
import com.zalravo.innisfree_school.profile.activity.ProfileActivity;
import com.zalravo.innisfree_school.profile.model.MemberData;
import com.zalravo.innisfree_school.profile.model.MemberResponse;
import com.zalravo.innisfree_school.profile.model.StoreListResponse;
import com.zalravo.innisfree_school.profile.model.UniformResponse;
import com.zalravo.innisfree_school.ranking.MonthlyRankingActivity;
import com.zalravo.innisfree_school.sns.SnsFragment;
import com.zalravo.innisfree_school.webview.WebViewActivityHistory;
import com.theartofdev.edmodo.cropper.CropImage;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MypageFragment extends BaseFragment implements AdapterListener.IOnClickAdapter, MainView, LeaveView, ActionSheet.ActionSheetListener
{
    private View rootView;
    /**
     * Local path of the current photo file. The album result, the camera cache callback and the
     * crop result set it in turn; uploadProfileImage reads it.
     */
    private String imagePath;
    /**
     * Content Uri of the MediaStore row that openCamera creates for the camera to write into. It
     * survives recreation through onSaveInstanceState and onCreate, and the row is deleted when
     * the capture is cancelled.
     */
    private Uri captureUri = null;
    /**
     * Bound to the thread that constructs the fragment; used to post the delayed crop start after
     * a camera image is cached.
     */
    private Handler handler = new Handler();

    /**
     * Member data from the last showProfile. showMedia edits its profile in place and sends it
     * back with updateMember, so a profile must have loaded before an upload finishes.
     */
    MemberData memberData;

    @BindView(R.id.tv_name)  TextView  tvName;
    @BindView(R.id.tv_brand) TextView  tvBrand;
    @BindView(R.id.tv_duty)  TextView  tvDuty;
    @BindView(R.id.menu)    RecyclerView menu;
    MyPageMenuAdapter menuAdapter;
    /**
     * Set by showMembership; openBadge reads the badge count from it.
     */
    Membership membership;
    /**
     * The adapter holds this list by reference. showMembership appends to it and refreshMenu
     * clears it.
     */
    ArrayList<MypageMenuModel> menuModels = new ArrayList<>();

    private MainPresenter presenter;

    @BindView(R.id.iv_profile) ImageView ivProfile;
    Unbinder  unbinder;

    private boolean isVideoCapture;
    /**
     * Sends the file at imagePath as a single multipart part named file, typed image/jpeg, with
     * the path as its file name; the presenter's answer arrives in showMedia.
     */
    private void uploadProfileImage()
    {
        MultipartBody.Part[] multiPart = new MultipartBody.Part[1];
        RequestBody fbody = RequestBody.create(MediaType.parse("image/jpeg"), new File(imagePath));
        multiPart[0] = MultipartBody.Part.createFormData("file", imagePath, fbody);
        presenter.requestMedia(multiPart[0], null, null);
    }

    /**
     * Only the first returned image is used. Its name, content type, original name, size and
     * resource uri replace the matching fields of the stored profile. updateMember then sends the
     * whole member, and the reply comes back in showMemberUpdated.
     */
    @Override
    public void showMedia(MediaResponse mediaResponse)
    {
        Image[] image = mediaResponse.getData();

        memberData.getProfile().setName(image[0].getName());
        memberData.getProfile().setContentType(image[0].getContentType());
        memberData.getProfile().setOriginalName(image[0].getOriginalName());
        memberData.getProfile().setSize(image[0].getSize());
        memberData.getProfile().setResourceUri(image[0].getResourceUri());

        presenter.updateMember(memberData);
    }

    @Override
    public void hideProgress() {
        hideCircleProgressDialog();
    }

    private void openAttendance()
    {
        Intent intent = new Intent(getContext(), AttendanceCarlendarActivity.class);
        startActivity(intent);
    }

    /**
     * Needs showMembership to have run first; the badge count goes to the badge screen under the
     * extra badge_count.
     */
    private void openBadge()
    {
        Intent intent = new Intent(getContext(), BadgeActivity.class);
        intent.putExtra("badge_count", membership.getBadgeCount());
        startActivity(intent);
    }

    private void openCamera()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getActivity().getPackageManager()) != null)
        {
            try
            {
                // An empty MediaStore image row supplies a content Uri for the camera app to write
                // the full-size photo into. The read and write grant flags let that app use the
                // Uri.
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                captureUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                // The photo result returns to onActivityResult under RC_TAKE_PICTURE.
                startActivityForResult(intent, AppEnumType.RC_TAKE_PICTURE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the lecture history page in the web view screen, passing the title, page address and
     * web view type as extras.
     */
    private void openLectureHistory()
    {
        Intent intent = new Intent(getContext(), WebViewActivityHistory.class);
        intent.putExtra("WEBVIEW_TITLE", getString(R.string.lecture_list));
        intent.putExtra("WEBVIEW_URL", "https://learning.example/m/learn_history.html");
        intent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.ETC);
        startActivity(intent);
    }

    private void openMonthlyRanking()
    {
        Intent intent = new Intent(getContext(), MonthlyRankingActivity.class);
        startActivity(intent);
    }

    private void openPoint()
    {
        Intent intent = new Intent(getContext(), PointActivity.class);
        startActivity(intent);
    }


    /**
     * Request code 513 makes onActivityResult fetch the profile again when the profile screen
     * returns, whatever its result code.
     */
    private void openProfile()
    {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        startActivityForResult(intent, 513);
    }

    /**
     * Appends one row to menuModels; the order of calls is the order of rows on screen.
     */
    private  void  addMenuItem(AppEnumType.MyPageMenu id,
                               int    drawableId,
                               String title,
                               String value,
                               int    type
    )
    {
        MypageMenuModel menu = new MypageMenuModel(id, drawableId, title, value, type);
        menuModels.add(menu);
    }

    /**
     * Disk caching is off, so each call fetches the photo instead of reading a stored disk copy.
     * The placeholder shows until loading ends. Both listener callbacks return false, which leaves
     * Glide's default success and failure handling on ivProfile in place.
     */
    private  void  loadProfileImage(String imageURL)
    {
        com.bumptech.glide.DrawableTypeRequest  request =  com.bumptech.glide.Glide.with(getContext()).load(imageURL);
        request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        request.placeholder(R.drawable.profile_medium);
        request.centerCrop();
        request.listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource)
            {
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
            {
                return false;
            }
        });
        request.into(ivProfile);
    }


    /**
     * Both presenters share the application's Retrofit instance and API service, and both report
     * back to this fragment. Profile and membership are requested at once. This runs from
     * onCreateView after ButterKnife has bound the views, so showProfile and showMembership can
     * write into them.
     */
    private void initPresenters()
    {
        SchoolApiService httpService = ((MyApplication)getActivity().getApplication()).getHttpService();
        presenter = new MainPresenterImpl(getContext(),
                ((MyApplication)getActivity().getApplication()).getRetrofit(),
                this, httpService);
        presenter.requestProfile();
        presenter.requestMainMembership();

        leavePresenter = new LeavePresenterImpl(getContext(),
                ((MyApplication)getActivity().getApplication()).getRetrofit(),
                this, httpService);
    }



    /**
     * Stores param in the arguments bundle under the key MypageFragment.
     */
    public  static MypageFragment newInstance(String param)
    {
        MypageFragment  fragment = new MypageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MypageFragment", param);
        fragment.setArguments(bundle);

        return fragment;
    }

    LeavePresenter leavePresenter;

    /**
     * Confirming dismisses the dialog and asks the leave presenter to leave, and the outcome
     * arrives in showLeaveResult. Cancel only dismisses.
     */
    private void showLeaveDialog()
    {
        PublicDialog.Builder builder = new PublicDialog.Builder(getContext());
        builder.setTitle(R.string.ask_leave);
        builder.setHeight(600);
        builder.setPositiveButton(R.string.leave, new PublicDialog.OnDialogPositiveListener() {
            @Override
            public void onClickPositive(BaseDialog dialog)
            {
                dialog.dismiss();
                leavePresenter.requestLeave();
            }
        });
        builder.setNegativeButton(R.string.cancel, new PublicDialog.OnDialogNegativeListener() {
            @Override
            public void onClickNegative(BaseDialog dialog)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Clears the list the adapter holds, then requests profile and membership again.
     * showMembership refills the same list and attaches a new adapter over it.
     */
    public void refreshMenu()
    {
        menuModels.clear();
        presenter.requestProfile();
        presenter.requestMainMembership();
    }

    /**
     * NEW_TASK with CLEAR_TASK starts login as the only activity in a fresh task, so Back cannot
     * return to the signed-in screens. finish also closes the host activity.
     */
    private void goToLogin()
    {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * On success it clears the saved token, user id and password, turns off auto-login and
     * remember-id, and opens login. A false result does nothing here.
     */
    @Override
    public void showLeaveResult(boolean success)
    {
        if (success == true)   // if success,
        {
        	Preference thePref = Preference.INSTANCE;

            thePref.setToken(getContext(), null);
            thePref.setUserId(getContext(), null);
            thePref.setPassword(getContext(), null);
            
            thePref.setAutoLoginChecked(getContext(), false);
            thePref.setAutoLogin(getContext(), false);
            thePref.setRememberId(getContext(), false);

            // go to login view
            goToLogin();
        }
    }

    /**
     * Required by the view interfaces; this screen does nothing with uniform or store list
     * responses.
     */
    @Override
    public void showUniforms(UniformResponse uniformResponse) {
    }

    @Override
    public void showStoreList(StoreListResponse storeListResponse) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000: album, 3333: camera, 203: crop, 513: profile
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null)
        {
            // The album picker was opened with a limit of 1, so only the first selected image is
            // read, and that file goes straight to the crop screen.
            ArrayList<com.darsh.multipleimageselect.models.Image> images = data.getParcelableArrayListExtra("images");
            imagePath = images.get(0).path;

            CropImage.activity(Uri.fromFile(new File(imagePath))).start(getContext(), this);
        }
        else if (requestCode == AppEnumType.RC_TAKE_PICTURE)
        {
            // A cancelled capture stops here.
            if (resultCode == Activity.RESULT_CANCELED)
            {
                // Deleting the row that openCamera inserted keeps an empty image entry out of
                // MediaStore.
                if (captureUri != null)
                {
                    getActivity().getContentResolver().delete(captureUri, null, null);
                    captureUri = null;
                }
                return;
            }
            else
            {
                // Any result code other than cancelled counts as a finished capture:
                // MediaCacheTask gets captureUri and reports a local file path through onCached.
                MediaCacheTask mediaTask = new MediaCacheTask(getActivity(), new MediaCacheTask.OnCachedListener()
                {
                    @Override
                    public void onCached(String path)
                    {
                        imagePath = path;
                        isVideoCapture = true;

                        // The crop start is posted to the handler's thread with a 10 ms delay, so
                        // it runs there rather than wherever onCached is called.
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                CropImage.activity(Uri.fromFile(new File(imagePath))).start(getContext(), MypageFragment.this);
                            }
                        }, 10);
                    }
                });
                mediaTask.execute(captureUri);
            }
        }
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        {
            // Only a successful crop leads to an upload; imagePath then points at the cropped
            // file, not the picked one.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK)
            {
                imagePath = result.getUri().getPath();
                uploadProfileImage();
            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
            {
                Exception error = result.getError();
            }
        }
        else if (requestCode == 513)
        {
            // Whatever the profile screen returns, the header is reloaded through showProfile.
            presenter.requestProfile();
        }
    }

    /**
     * Appends the five rows (point, lecture history, a separator, settings, leave) to menuModels
     * and attaches a new adapter over that list on each call. Example: a ranking point of 1200
     * shows as 1200P on the point row. Rows are appended, so the list must be empty beforehand,
     * and refreshMenu makes sure of that.
     */
    @Override
    public void showMembership(Membership membership)
    {
        this.membership = membership;

        String  rank = membership.getRanking().getRank() + "위";
        String  point = String.format("%dP", membership.getRanking().getPoint());
        String  badge = String.format("%d개", membership.getBadgeCount());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        addMenuItem(AppEnumType.MyPageMenu.ePoint,      R.drawable.point,            getString(R.string.point),              point, MypageMenuModel.TYPE_ITEM);

        addMenuItem(AppEnumType.MyPageMenu.eHistory,    R.drawable.lecture_list,      getString(R.string.lecture_list),      "", MypageMenuModel.TYPE_ITEM);

        // Separator row with no icon, title or value; its id eNone matches no case in
        // onAdapterItemClicked.
        addMenuItem(AppEnumType.MyPageMenu.eNone,       0,                            "",                                     "", MypageMenuModel.TYPE_SEPERATOR);

        addMenuItem(AppEnumType.MyPageMenu.eMyPageSetting,    R.drawable.setting,           getString(R.string.mypage_settings),    "", MypageMenuModel.TYPE_ITEM);
        addMenuItem(AppEnumType.MyPageMenu.eLeave,            R.drawable.leave,             getString(R.string.leave),              "", MypageMenuModel.TYPE_ITEM);

        menu.setHasFixedSize(true);
        menu.setLayoutManager(layoutManager);
        menuAdapter = new MyPageMenuAdapter(getContext(), this);
        menuAdapter.setItems(menuModels);
        menu.setAdapter(menuAdapter);
    }

    /**
     * Looks up the menu id at the clicked position and opens the matching screen; an id with no
     * case does nothing.
     */
    @Override
    public void onAdapterItemClicked(Integer position)
    {
        AppEnumType.MyPageMenu  menuId = menuAdapter.getMenuId(position);

        switch (menuId)
        {
            case eRank:            openMonthlyRanking();          break;
            case ePoint:           openPoint();                   break;
            case eBadge:           openBadge();                   break;
            case eAttendance:      openAttendance();              break;

            case eMyPageSetting:   openProfile();                 break;
            case eLeave:           showLeaveDialog();             break;

            case eHistory:       openLectureHistory();          break;
        }
    }

    /**
     * The host must be MainActivity, or the cast throws ClassCastException. Registering here lets
     * MainActivity route Back to onBack.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        ((MainActivity)context).setBackHandler(this);
    }

    ActionSheet actionSheet;
    /**
     * An open action sheet is closed first; otherwise Back switches the host to the home tab.
     */
    @Override
    public void onBack() {
        if (actionSheet != null && actionSheet.isAdded())
        {
            actionSheet.dismiss();
        }
        else
        {
            ((MainActivity) getActivity()).showHomeTab();
        }
    }


    /**
     * Restores the capture Uri saved in onSaveInstanceState, so a camera result still finds its
     * MediaStore row if the fragment was recreated while the camera was open.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("imageUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", captureUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the container supplies no layout params for the root view.
        rootView = inflater.inflate(R.layout.fragment_mypage, null);
        unbinder = ButterKnife.bind(this, rootView);

        initPresenters();
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }


    @Override
    public void showProgress()
    {
        showCircleProgressDialog();
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Fills the header. Responsibility ids 1 and 8 hide the duty line, other ids leave its
     * visibility unchanged, and a non-numeric id throws NumberFormatException. Brand is the store
     * name when a store is present. Duty is the responsibility name, used only when getDuty is
     * non-null. Example: duty Manager with classification A shows Manager | A; with no
     * classification it shows just Manager.
     */
    @Override
    public void showProfile(MemberResponse memberResponse)
    {
        String brand = "";
        String duty = "";
        String classification = "";

        memberData = memberResponse.getData();

        Integer responsibility = Integer.parseInt(memberResponse.getData().getResponsibility().id);
        if (responsibility == 1 ||
            	responsibility == 8)
        {
            tvDuty.setVisibility(View.GONE);
        }
        String name = memberResponse.getData().getName().getFullName();
        Info storeInfo = memberResponse.getData().getStore();
        if (storeInfo != null)
            brand = memberResponse.getData().getStore().name;
        if (memberResponse.getData().getDuty() != null)
            duty = memberResponse.getData().getResponsibility().name;

        if (memberData.getAttributes().getMEMBER_CLASSIFICATION() != null)
        {
            classification = memberData.getAttributes().getMEMBER_CLASSIFICATION().getValue();
        }

        tvName.setText(name);
        tvBrand.setText(brand);
        tvDuty.setText(String.format("%s", duty));

    	if (!classification.isEmpty())
        	tvDuty.append(String.format(" | %s", classification));

        loadProfileImage(memberResponse.getData().getProfile().getResourceUri());
    }

    @Override
    public void showErrorDialog(CommonResponse commonResponse)
    {
    }

    /**
     * Reloads the header photo from the updated member, then tells the SNS screen's static
     * instance to reload its profile, so that instance must exist when an update returns.
     */
    @Override
    public void showMemberUpdated(MemberResponse o)
    {
        loadProfileImage(o.getData().getProfile().getResourceUri());
        SnsFragment.instance.loadProfile();
    }

    /**
     * The camera icon opens an action sheet with camera, gallery and delete-image buttons at
     * indexes 0, 1 and 2. The sheet is kept in actionSheet so onBack can close it.
     */
    @OnClick({R.id.iv_camera})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_camera:

                actionSheet = ActionSheet.createBuilder(getActivity(), getFragmentManager())
                        .setCancelButtonTitle("취소")
                        .setOtherButtonTitles(
                                getString(R.string.camera),
                                getString(R.string.gallery),
                                getString(R.string.delete_image)
                        )
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();

                break;
        }
    }


    /**
     * Called however the sheet closes; it only dismisses the sheet.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel)
    {
        actionSheet.dismiss();
        return;
    }

    /**
     * Camera goes through a runtime permission check first. Gallery opens the album picker, whose
     * result returns to onActivityResult under request code 2000.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index)
    {
        // 0: camera, 1: gallery
        if (index == 0)
        {
                // openCamera runs from onPermissionGranted(). onPermissionDenied() receives the
                // denied permissions and shows them in a toast.
                com.gun0912.tedpermission.TedPermission.with(getContext())
                        .setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                            @Override
                            public void onPermissionGranted()
                            {
                                openCamera();
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                Toast.makeText(getContext(), "Permission Denied\n"+deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(AppUtils.cameraPermissions())
                        .check();
        }
        else if (index == 1)
        {
            Intent intent = new Intent(getContext(), AlbumSelectActivity.class);
            // limit selection to one image
            intent.putExtra("limit", 1);
            startActivityForResult(intent, 2000);
        }
    }
}
