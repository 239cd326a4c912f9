/*
 * Shows and edits a member's profile. A presenter loads the member record, the form fields and
 * spinners are filled from it, and Done writes the form back into that same MemberData object and
 * sends it. Loading is chained through MainView callbacks: showProfile asks for uniform sizes,
 * which arrive in showUniforms, and for responsibility ids 1 and 8 it also asks for a store list,
 * which arrives in showStoreList and replaces the responsibility choices. Which fields are visible
 * depends on the duty role and the responsibility id. A new photo comes from the camera or the
 * album and is cropped; on Done it is uploaded first, showMedia copies the upload's data into the
 * profile, and only then is the member saved, after which showMemberUpdated closes the screen.
 */
package com.zalravo.innisfree_school.profile.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar.LayoutParams;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Attribute;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.network.model.Info;
import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.contract2.MainPresenter;
import com.zalravo.innisfree_school.contract2.MainView;
import com.zalravo.innisfree_school.presenter2.MainPresenterImpl;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.profile.model.MemberData;
import com.zalravo.innisfree_school.profile.model.MemberResponse;
import com.zalravo.innisfree_school.profile.model.StoreListData;
import com.zalravo.innisfree_school.profile.model.StoreListResponse;
import com.zalravo.innisfree_school.profile.model.UniformResponse;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.webview.WebViewActivity;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.theartofdev.edmodo.cropper.CropImage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the listener of the photo source action sheet. The
 * memberData, stores and uniformSizes fields filled by the callbacks are read again when saving,
 * so the save path assumes those callbacks have already run.
 */
public class ProfileActivity extends ToolbarActivity implements MainView, ActionSheet.ActionSheetListener {

    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.edit_id)
    TextInputEditText editId;
    @BindView(R.id.edit_name)
    TextInputEditText editName;
    @BindView(R.id.edit_duty)
    TextInputEditText editDuty;
    @BindView(R.id.edit_store_code)
    TextInputEditText editStoreCode;
    @BindView(R.id.edit_store_name)
    TextInputEditText editStoreName;
    @BindView(R.id.edit_team_name)
    TextInputEditText editTeamName;
    @BindView(R.id.edit_employee_date)
    TextInputEditText editEmployeeDate;
    @BindView(R.id.edit_beauty_point)
    TextInputEditText editBeautyPoint;
    @BindView(R.id.edit_member_type)
    TextInputEditText editMemberType;
    @BindView(R.id.iv_beauty_point)
    ImageView ivBeautyPoint;
    @BindView(R.id.btn_bottom)
    RelativeLayout btnBottom;
    @BindView(R.id.btn_done)
    MaterialButton btnDone;
    @BindView(R.id.view_beauty_point)
    RelativeLayout viewBeautyPoint;
    @BindView(R.id.view_employee_date)
    TextInputLayout viewEmployeeDate;
    @BindView(R.id.view_duty)
    TextInputLayout viewDuty;

    @BindView(R.id.view_store_name)
    TextInputLayout viewStoreName;
    @BindView(R.id.view_store_code)
    TextInputLayout viewStoreCode;
    @BindView(R.id.view_team_name)
    TextInputLayout viewTeamName;
    /**
     * Holds either the fixed role names from showProfile or the store names from showStoreList.
     * buildResponsibilityInfo turns the selected text back into an id, so the labels must match
     * its strings exactly.
     */
    @BindView(R.id.spinner_responsibility)
    Spinner spinnerResponsibility;
    @BindView(R.id.spinner_uniform_size)
    Spinner spinnerUniformSize;


    @BindView(R.id.view_member_type)
    TextInputLayout viewMemberType;

    @BindView(R.id.view_phone_number)
    TextInputLayout viewPhoneNumber;
    @BindView(R.id.edit_phone_number)
    TextInputEditText editPhoneNumber;
    @BindView(R.id.view_birthday)
    LinearLayout viewBirthday;
    @BindView(R.id.view_responsibility)
    LinearLayout viewResponsibility;
    @BindView(R.id.view_uniform_size)
    LinearLayout viewUniformSize;


    /**
     * Display-only: initBirthdaySpinners disables it, so its position changes only from code, and
     * buildBirthdayAttribute reads that position back when saving.
     */
    @BindView(R.id.spinner_month)
    Spinner spinnerMonth;

    @BindView(R.id.spinner_day)
    Spinner spinnerDay;

    @BindView(R.id.iv_mask)
    ImageView ivMask;

    @BindView(R.id.tv_password) TextView tvPassword;
    @BindView(R.id.view_password) FrameLayout viewPassword;
    @BindView(R.id.edit_password) TextInputEditText editPassword;

    @BindView(R.id.view_main) RelativeLayout viewMain;
    @BindView(R.id.ll_view) LinearLayout llView;

    TextView tvTitle;
    ImageButton backButton;
    @BindView(R.id.tv_responsibility_title) TextView tvResponsibility;
    /**
     * One row per month, with row 0 for January, so a row index is the month number minus one.
     * February has 29 entries, so a 29th of February can be shown and picked.
     */
    Integer daysInMonth[][] = {
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31},
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29},
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31},
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30},
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31},
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30},
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31},
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31},
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30},
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31},
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30},
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31}

    };

    /**
     * Filled by showStoreList. buildResponsibilityInfo looks up OFFICE responsibility ids here by
     * store name, so it must be loaded before an OFFICE member is saved.
     */
    private StoreListData[] stores;
    /**
     * Filled by showUniforms and used to turn the selected size label back into a code when
     * saving.
     */
    private Category[] uniformSizes;
    /**
     * The member record loaded in showProfile. updateMemberFromForm and showMedia change it in
     * place, and it is then sent back whole by presenter.updateMember.
     */
    MemberData memberData;
    private MainPresenter presenter;

    /**
     * MediaStore entry that openCamera creates as the camera's output target. It is kept across
     * recreation through onSaveInstanceState, so onActivityResult can still read it or delete it.
     */
    private Uri cameraImageUri = null;
    /**
     * Created while the activity is constructed, so runnables posted to it run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Set once a photo is picked or taken, and decides in onDoneClicked whether an upload comes
     * before the save. Only true is ever assigned to it in this class.
     */
    private boolean hasNewImage = false;
    /**
     * Local file path of the photo to upload. It is replaced by the cropped file's path when the
     * crop succeeds.
     */
    private String imagePath;
    /**
     * Parsed from the member's responsibility id in showProfile. updateFieldVisibility unboxes it
     * in comparisons, so it must be set before that method runs.
     */
    Integer responsibilityId;
    /**
     * Called only for responsibility ids 1 and 8, and after updateFieldVisibility, so these three
     * fields stay hidden even where the role branch showed them.
     */
    private void hideExtraFields(){
        viewEmployeeDate.setVisibility(View.GONE);
        viewBirthday.setVisibility(View.GONE);
        viewBeautyPoint.setVisibility(View.GONE);
    }

    /**
     * Builds the presenter from the application's Retrofit instance and API service, then asks for
     * the profile at once. The answer arrives in showProfile.
     */
    private void initPresenter() {
        SchoolApiService httpService = ((MyApplication) getApplication()).getHttpService();
        presenter = new MainPresenterImpl(this, ((MyApplication) getApplication()).getRetrofit(), this, httpService);
        presenter.requestProfile();
    }


    /**
     * Asks the presenter for the store list of the given role value. The result arrives in
     * showStoreList.
     */
    private void requestCategories(String role) {
        presenter.requestStoreList(role);
    }


    /**
     * Asks the presenter for the uniform sizes. The result arrives in showUniforms, which fills
     * the size spinner.
     */
    private void requestStoreList() {
        presenter.requestUniforms();
    }


    private void uploadImage() {
        MultipartBody.Part[] images = new MultipartBody.Part[1];
        File file = new File(imagePath);
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", imagePath, reqFile);
        images[0] = part;
        presenter.requestMedia(part, null, null);
    }

    /**
     * With a new photo, the save waits for the upload, and showMedia then copies the photo data
     * and the form values before saving. Without one, the form is copied into memberData and saved
     * directly. In both cases showMemberUpdated ends the screen.
     */
    private void onDoneClicked() {
        if (hasNewImage) {
            uploadImage();
        } else {
            updateMemberFromForm();
            presenter.updateMember(memberData);
        }

    }

    /**
     * month is zero-based and must be 0 to 11; 12 would run past daysInMonth. For example, 1 gives
     * 29 labels from "1일" to "29일". The adapter is rebuilt each time, so any selected day must be
     * set again afterwards.
     */
    private void updateDaySpinner(int month) {
        ArrayList<String> dayList = new ArrayList<String>();

        for(Integer day = 0; day < daysInMonth[month].length; day++) {
            // Each label is the day number followed by 일, so position p shows day p+1.
            // buildBirthdayAttribute relies on that to rebuild the day.
            dayList.add((daysInMonth[month][day].toString() + "일"));
        }
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,dayList);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDay.setEnabled(false);
        spinnerDay.setClickable(false);
        spinnerDay.setAdapter(aa);
    }

    /**
     * index is the responsibility id, not a list position. The positions refer to the list built
     * in showProfile. For ids 2 to 7 it is [경영주, 가맹 그린어스, 아르바이트], so id 4 selects position 1,
     * which buildResponsibilityInfo maps back to 4.
     */
    private void setResponsibilityList(ArrayList<String> roleList, int index) {
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,roleList);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinnerResponsibility.setAdapter(aa);
        // For a DIRECT member, id 9 selects position 1 of the two-entry list, which is 아르바이트 and
        // maps back to 9. Id 10 falls to default and keeps position 0, 직영 그린어스, which maps back to
        // 10.
        switch (index)
        {
            case 4:
            case 5:
            case 7:
            case 9:
                spinnerResponsibility.setSelection(1);
                break;
            case 6:
                spinnerResponsibility.setSelection(0);
                break;
            case 3:
            case 8:
                spinnerResponsibility.setSelection(2);
            // Id 2 lands here, leaving the spinner at position 0.
            default:
                break;

        }

        // Replaces any earlier listener with one that does nothing. A role change therefore
        // updates nothing until buildResponsibilityInfo reads the selection on save.
        spinnerResponsibility.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * One-based birthday month and day taken from the profile. The month listener uses birthDay to
     * restore the day after it rebuilds the day list.
     */
    int birthMonth = 1;
    int birthDay = 1;
    /**
     * Both birthday spinners are disabled and not clickable, so they only show the stored
     * birthday. Their positions are set from code in showProfile.
     */
    private void initBirthdaySpinners() {
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                // Each month change rebuilds the day list for that month and then restores
                // birthDay. For month position 1 and birthDay 29, this selects the last of the 29
                // entries.
                updateDaySpinner(position);
                spinnerDay.setSelection(birthDay - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayList<String> monthList = new ArrayList<String>();
        // Builds labels from 1월 to 12월, so position p is month p+1, matching the row index of
        // daysInMonth.
        for(Integer month = 1; month < 13; month++) {
            monthList.add((month.toString() + "월"));
        }
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,monthList);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setEnabled(false);
        spinnerMonth.setClickable(false);
        spinnerMonth.setAdapter(aa);
    }



    /**
     * Hides everything first, then shows a set of fields per role value. The first branch also
     * takes responsibility id 3 whatever the role, so such a member gets that layout with 부서 as
     * the responsibility title. Member type is hidden for ids 1 and 8 in the first two branches,
     * and for AFFILIATION, id 6 hides employee date and beauty point. Any other role value, unless
     * the id is 3, leaves every field hidden.
     */
    private void updateFieldVisibility(String roleType) {
        hideAllFields();

        if (roleType.equals("OFFICE") || responsibilityId == 3 ) {
            editName.setVisibility(View.VISIBLE);
            editId.setVisibility(View.VISIBLE);
            viewPassword.setVisibility(View.VISIBLE);
            tvPassword.setVisibility(View.VISIBLE);
            viewMemberType.setVisibility(View.VISIBLE);
            viewDuty.setVisibility(View.VISIBLE);
            viewResponsibility.setVisibility(View.VISIBLE);
            viewPhoneNumber.setVisibility(View.VISIBLE);
            tvResponsibility.setText("부서");

            if (responsibilityId == 1 || responsibilityId == 8) {
                viewMemberType.setVisibility(View.GONE);

            }
        } else if (roleType.equals("DIRECT")) {
            editName.setVisibility(View.VISIBLE);
            editId.setVisibility(View.VISIBLE);
            viewPassword.setVisibility(View.VISIBLE);
            viewDuty.setVisibility(View.VISIBLE);
            viewEmployeeDate.setVisibility(View.VISIBLE);
            viewPhoneNumber.setVisibility(View.VISIBLE);
            viewBeautyPoint.setVisibility(View.VISIBLE);
            viewMemberType.setVisibility(View.VISIBLE);
            viewResponsibility.setVisibility(View.VISIBLE);
            viewBirthday.setVisibility(View.VISIBLE);
            viewStoreName.setVisibility(View.VISIBLE);
            viewStoreCode.setVisibility(View.VISIBLE);
            viewTeamName.setVisibility(View.VISIBLE);
            tvResponsibility.setText("직군");
            if (responsibilityId == 1 || responsibilityId == 8) {
                viewMemberType.setVisibility(View.GONE);
            }
        } else if (roleType.equals("AFFILIATION")) {
            editName.setVisibility(View.VISIBLE);
            editId.setVisibility(View.VISIBLE);
            viewPassword.setVisibility(View.VISIBLE);
            viewDuty.setVisibility(View.VISIBLE);


            if (responsibilityId != 6) {
                viewEmployeeDate.setVisibility(View.VISIBLE);
            }
            viewPhoneNumber.setVisibility(View.VISIBLE);
            viewBeautyPoint.setVisibility(View.VISIBLE);
            viewMemberType.setVisibility(View.VISIBLE);
            viewResponsibility.setVisibility(View.VISIBLE);
            viewBirthday.setVisibility(View.VISIBLE);
            viewStoreName.setVisibility(View.VISIBLE);
            viewStoreCode.setVisibility(View.VISIBLE);
            viewTeamName.setVisibility(View.VISIBLE);
            tvResponsibility.setText("직군");

            if (responsibilityId == 6) {
                viewBeautyPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when no app can handle the capture intent. Otherwise it inserts a new image
     * entry with only its MIME type set and passes that URI as the output, with read and write
     * grants, so the camera app writes the photo there. The result returns in onActivityResult
     * under RC_TAKE_PICTURE, and failures are only printed.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(takePictureIntent, AppEnumType.RC_TAKE_PICTURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void showErrorDialog(CommonResponse commonResponse) {

    }

    /**
     * Resets every role-dependent field to GONE before updateFieldVisibility shows its set, so a
     * later call for another role does not keep fields from an earlier one.
     */
    private void hideAllFields() {
        editName.setVisibility(View.GONE);
        editId.setVisibility(View.GONE);
        viewPassword.setVisibility(View.GONE);
        viewDuty.setVisibility(View.GONE);
        viewEmployeeDate.setVisibility(View.GONE);
        viewPhoneNumber.setVisibility(View.GONE);
        viewBeautyPoint.setVisibility(View.GONE);
        viewMemberType.setVisibility(View.GONE);
        viewResponsibility.setVisibility(View.GONE);
        viewBirthday.setVisibility(View.GONE);
        viewStoreName.setVisibility(View.GONE);
        viewStoreCode.setVisibility(View.GONE);
        viewTeamName.setVisibility(View.GONE);
        viewUniformSize.setVisibility(View.GONE);
    }

    /**
     * Used both for the server URL in showProfile and for the cropped file's URI string after
     * cropping. The disk cache is skipped, and the placeholder shows while loading. Both listener
     * methods return false, so Glide still applies the loaded image or the failure itself.
     */
    private void loadProfileImage(String url) {
        com.bumptech.glide.DrawableTypeRequest requestBuilder = Glide.with(this).load(url);
        requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        requestBuilder.placeholder(R.drawable.profile_medium);
        requestBuilder.centerCrop();
        requestBuilder.listener(new RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        });
        requestBuilder.into(ivProfile);
    }




    @Override
    public void showMembership(Membership membership) {

    }


    /**
     * Fills the form from the loaded member. The responsibility id goes through Integer.parseInt,
     * so a non-numeric id throws. Profile, name, duty and attributes are read without null checks,
     * while store, manager and the phone, beauty point and birthday attributes are optional and
     * fall back to empty text.
     */
    @Override
    public void showProfile(MemberResponse memberResponse) {
        this.memberData = memberResponse.getData();
        responsibilityId = Integer.parseInt(memberData.getResponsibility().id);
        String imgUrl = memberData.getProfile().getResourceUri();
        String id = memberData.getUserId();
        String name = memberData.getName().getFullName();
        String email = memberData.getEmail();
        String duty = memberData.getDuty().getName();
        String storeName = "";
        String storeCode = "";
        String teamName = "";

        // Store name and code stay empty when the member has no store, and a missing code also
        // leaves its field empty.
        if (memberData.getStore() != null) {
            storeName = memberData.getStore().name;
        }
        if (memberData.getStore() != null) {
            if (memberData.getStore().code != null) {
                storeCode = memberData.getStore().code;
            }
        }
        // The team name comes from the manager's store, and the same store name later picks the
        // preselected entry in showStoreList.
        if (memberData.getManager() != null && memberData.getManager().getStore() != null) {
            teamName = memberData.getManager().getStore().name;
        }
        // The registration time is shown in the employee date field, formatted with the pattern
        // yyyy-MM-dd.
        String registrationDate = AppUtils.formatTimestamp(this, memberData.getRegistrationTime(), "yyyy-MM-dd");

        String beautyPointRange = "";
        String tel = "";
        if (memberData.getAttributes().getPHONE() != null) {
            tel = memberData.getAttributes().getPHONE().getValue();
        }
        if (memberData.getAttributes().getBEAUTYPOINT() != null) {
            beautyPointRange = memberData.getAttributes().getBEAUTYPOINT().getValue();
        }
        if (memberData.getAttributes().getBIRTHDAY() != null) {
            String birthday = memberData.getAttributes().getBIRTHDAY().getValue();
            if (birthday != null) {
                // birthday is stored as "MM.DD"
                birthMonth = Integer.parseInt(birthday.substring(0,2));
                // Characters 3 and 4 hold the day, so "03.15" gives month 3 and day 15. A value
                // shorter than five characters throws here.
                birthDay = Integer.parseInt(birthday.substring(3,5));
                // Builds the day list for the parsed month first, so the day position selected
                // below exists. Month 3 gives 31 entries.
                updateDaySpinner(birthMonth - 1);
                // Selecting the month also fires the month listener, which rebuilds the day list
                // and reselects birthDay, so both fields must hold the parsed values before this
                // runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spinnerMonth.setSelection(birthMonth - 1);
                        spinnerDay.setSelection(birthDay - 1);
                    }
                });
            }

        }
        // Asks for the uniform sizes. showUniforms later reads memberData, which is already set
        // above.
        requestStoreList();
        // The layout follows the duty role value. It depends on responsibilityId, which was set at
        // the top of this method.
        updateFieldVisibility(memberData.getDutyRole().getValue());
        editId.setText(id);
        editName.setText(name);
        editDuty.setText(duty);
        editStoreName.setText(storeName);
        editStoreCode.setText(storeCode);
        editTeamName.setText(teamName);
        editEmployeeDate.setText(registrationDate);
        editBeautyPoint.setText(beautyPointRange);
        editPhoneNumber.setText(tel);


        // The password field shows the value kept in Preference, not one taken from the profile
        // response.
        editPassword.setText(Preference.INSTANCE.getPassword(this));
        TextView tvPassword = (TextView) findViewById(R.id.tv_password);
        // Opens the password change page in WebViewActivity. The title extra is passed as a string
        // resource id.
        tvPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, WebViewActivity.class);
                intent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.PASSWORD);
                intent.putExtra("WEBVIEW_URL", "https://prd.school.example/m/password.html#/");
                intent.putExtra("WEBVIEW_TITLE", R.string.change_password);
                startActivity(intent);
            }
        });

        ivBeautyPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, BeautyPointInfoActivity.class);
                startActivity(intent);
            }
        });
        ArrayList<String> roleList = new ArrayList<String>();

        // Ids 9 and 10 get 직영 그린어스 and 아르바이트, and ids 2 to 7 get 경영주, 가맹 그린어스 and 아르바이트. Ids 1 and
        // 8, and any other id, get an empty list.
        switch(responsibilityId) {
            case 9:
                roleList.add("직영 그린어스");
                roleList.add("아르바이트");
                break;
            case 10:
                roleList.add("직영 그린어스");
                roleList.add("아르바이트");
                break;
            case 1:
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                roleList.add("경영주");
                roleList.add("가맹 그린어스");
                roleList.add("아르바이트");
                break;
            case 8:
            default:
                break;
        }
        // For ids 1 and 8, the choices come from the store list instead: it is requested with the
        // responsibility category value and fills the spinner in showStoreList. The empty list set
        // just below is replaced only if that answer arrives after it.
        if (responsibilityId == 1 || responsibilityId == 8) {
            requestCategories(memberData.getResponsibility().category.getValue());
            hideExtraFields();
        }
        setResponsibilityList(roleList, responsibilityId);
        loadProfileImage(imgUrl);

    }

    /**
     * Beauty point, phone and birthday are all sent as STRING attributes with a null ref. This one
     * takes the text field as it stands, including an empty string.
     */
    public Attribute buildBeautyPointAttribute() {
        Attribute attribute = new Attribute();
        String value = editBeautyPoint.getText().toString();
        String type = "STRING";
        String ref = null;
        attribute.setRef(ref);
        attribute.setType(type);
        attribute.setValue(value);
        return attribute;
    }
    /**
     * Rebuilds the MM.DD text from the two spinner positions plus one, zero-padded. Month position
     * 2 and day position 14 give "03.15".
     */
    public Attribute buildBirthdayAttribute() {
        Attribute attribute = new Attribute();
        int monthIndex = spinnerMonth.getSelectedItemPosition();
        int dayIndex = spinnerDay.getSelectedItemPosition();
        String type = "STRING";
        String ref = null;
        String value = String.format("%02d.%02d", monthIndex + 1, dayIndex + 1);
        attribute.setRef(ref);
        attribute.setType(type);
        attribute.setValue(value);

        return attribute;
    }

    /**
     * Sends the phone field's text as entered, with no format check.
     */
    public Attribute buildPhoneAttribute() {
        Attribute attribute = new Attribute();
        String value = editPhoneNumber.getText().toString();
        String type = "STRING";
        String ref = null;
        attribute.setRef(ref);
        attribute.setType(type);
        attribute.setValue(value);

        return attribute;
    }


    /**
     * Called when the presenter reports the saved member. It returns BaseActivity.Ok to the caller
     * and closes the screen.
     */
    @Override
    public void showMemberUpdated(MemberResponse memberResponse) {
        setResult(BaseActivity.Ok);
        finish();

    }

    /**
     * Overwrites the phone, beauty point, uniform size, birthday (when shown and already set) and
     * responsibility with the
     * current form values before each save. Uniform sizes must already be loaded by showUniforms.
     */
    public void updateMemberFromForm() {
        memberData.getAttributes().setPHONE(buildPhoneAttribute());
        memberData.getAttributes().setBEAUTYPOINT(buildBeautyPointAttribute());
        memberData.getAttributes().setUNIFORM_SIZE(buildUniformAttribute());
        // The birthday is rewritten only when its field is visible and the member already had a
        // birthday value. A member without one therefore never gets a birthday from the untouched
        // spinners.
        if (viewBirthday.getVisibility() == View.VISIBLE && memberData.getAttributes().getBIRTHDAY() != null
                && memberData.getAttributes().getBIRTHDAY().getValue() != null) {
            memberData.getAttributes().setBIRTHDAY(buildBirthdayAttribute());
        }

        memberData.setResponsibility(buildResponsibilityInfo());
    }

    /**
     * Maps the selected spinner text back to a responsibility id by the duty's role type: fixed
     * names for AFFILIATION and DIRECT, and a name lookup in stores for OFFICE, where the last
     * store with that name wins. Text that matches nothing, or any other role type, leaves id 0.
     * The name is the selected text and the category is carried over from the current
     * responsibility, so a DIRECT member with 아르바이트 selected gets id 9.
     */
    public Info buildResponsibilityInfo() {
        Info info = new Info();
        Integer id = 0;
        int roleIndex = spinnerResponsibility.getSelectedItemPosition();
        String roleText = (String) spinnerResponsibility.getItemAtPosition(roleIndex);
        String roleType = memberData.getDuty().getRoleType().getValue();

        if (roleType.equals("AFFILIATION")) {
            if (roleText.equals("경영주")){
                id = 2;
            }
            else if (roleText.equals("가맹 그린어스")){
                id = 4;
            }
            else if (roleText.equals("아르바이트")){
                id = 3;
            }
        }

        else if (roleType.equals("OFFICE")) {
            // stores is null until showStoreList has run, so saving an OFFICE member needs that
            // answer first.
            for (StoreListData store : stores) {
                if (store.getName().equals(roleText)) {
                    id = store.getId();
                }
            }
        }
        else if (roleType.equals("DIRECT")) {
            if (roleText.equals("직영 그린어스")) {
                id = 10;
            }
            else if (roleText.equals("아르바이트")) {
                id = 9;
            }
        }
        info.name = roleText;
        info.id = id.toString();
        info.category = memberData.getResponsibility().category;
        return info;
    }

    /**
     * Saves the size as a CODE attribute whose ref is the value of the category whose text equals
     * the selected label, with an empty value. When no label matches, ref and value stay as the
     * new Attribute has them.
     */
    public Attribute buildUniformAttribute() {
        Attribute attribute = new Attribute();
        int uniformIndex = spinnerUniformSize.getSelectedItemPosition();
        String uniformText = (String) spinnerUniformSize.getItemAtPosition(uniformIndex);
        attribute.setType("CODE");
        for (Category category : uniformSizes) {
            if (category.getText().equals(uniformText)) {
                attribute.setRef(category.getValue());
                attribute.setValue("");
            }
        }

        return attribute;
    }

    /**
     * Keeps the size list for saving and fills the size spinner with each category's text. It
     * preselects the entry whose text equals the member's stored UNIFORM_SIZE value; the last
     * match wins, and no match keeps position 0.
     */
    @Override
    public void showUniforms(UniformResponse uniformResponse) {
        uniformSizes = uniformResponse.getData();
        spinnerUniformSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayList<String> uniformList = new ArrayList<String>();
        for (Category category : uniformSizes) {
            uniformList.add(category.getText());
        }
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,uniformList);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinnerUniformSize.setAdapter(aa);
        if (memberData.getAttributes().getUNIFORM_SIZE() != null) {
            String uniformSizeText = memberData.getAttributes().getUNIFORM_SIZE().getValue();
            int i = 0;
            for (Category category : uniformSizes) {
                if (category.getText().equals(uniformSizeText)) {
                    spinnerUniformSize.setSelection(i);
                }
                i++;
            }
        }
    }

    /**
     * Keeps the store list for buildResponsibilityInfo, then replaces the responsibility spinner's
     * listener and adapter with store names, dropping any role names set earlier. The entry named
     * like the manager's store is preselected, and the last match wins.
     */
    @Override
    public void showStoreList(StoreListResponse storeListResponse) {
        stores = storeListResponse.getData();
        spinnerResponsibility.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayList<String> storeList = new ArrayList<String>();
        for (StoreListData store : stores) {
            storeList.add(store.getName());
        }
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,storeList);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinnerResponsibility.setAdapter(aa);
        // Preselection runs only when the manager has a store with a name.
        if (memberData.getManager() != null && memberData.getManager().getStore() != null) {
            String storeName = memberData.getManager().getStore().name;
            if (storeName != null) {
                int i = 0;
                for (StoreListData store : stores) {
                    if (storeName != null && storeName.equals(store.getName())) {
                        spinnerResponsibility.setSelection(i);
                    }
                    i++;
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Answer to uploadImage. Only the first returned image is used: its name, content type,
     * original name, size and resource URI replace the profile's. The form is then copied in and
     * the member saved, so the photo and the form changes go out in one update; an empty data
     * array throws here.
     */
    @Override
    public void showMedia(MediaResponse mediaResponse) {
        Image[] images = mediaResponse.getData();
        memberData.getProfile().setName(images[0].getName());
        memberData.getProfile().setContentType(images[0].getContentType());
        memberData.getProfile().setOriginalName(images[0].getOriginalName());
        memberData.getProfile().setSize(images[0].getSize());
        memberData.getProfile().setResourceUri(images[0].getResourceUri());
        updateMemberFromForm();
        presenter.updateMember(memberData);
    }

    @Override
    public void showProgress() {
        showCircleProgressDialog();

    }

    @Override
    public void hideProgress() {
        hideCircleProgressDialog();

    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    /**
     * Album picks under 2000 and camera shots both lead to the cropper. Its result, under 203,
     * sets the final imagePath and shows a preview. The upload itself happens only on Done.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected image is used, and the album is opened with a limit of 1.
        // hasNewImage is set before cropping, so if no successful crop result follows, the picked
        // file itself is uploaded.
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            ArrayList<com.darsh.multipleimageselect.models.Image> images = data.getParcelableArrayListExtra("images");
            imagePath = images.get(0).path;
            CropImage.activity(Uri.fromFile(new File(imagePath))).start(this);
            hasNewImage = true;

        } else if (requestCode == AppEnumType.RC_TAKE_PICTURE) {
            // A cancelled shot deletes the entry openCamera inserted, so it is not left behind,
            // and forgets its URI.
            if (resultCode == RESULT_CANCELED) {
                if (cameraImageUri != null) {
                    getContentResolver().delete(cameraImageUri, null, null);
                    cameraImageUri = null;
                }
                return;
            }
            // MediaCacheTask copies the shot to a local path, and that path goes to the cropper,
            // posted with a 10 ms delay on the main-thread handler.
            new MediaCacheTask(this, new MediaCacheTask.OnCachedListener() {
                @Override
                public void onCached(final String result) {
                    imagePath = result;
                    hasNewImage = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CropImage.activity(Uri.fromFile(new File(imagePath)))
                                    .start(ProfileActivity.this);
                        }
                    }, 10);
                }
            }).execute(cameraImageUri);
        } else if (requestCode == 203) {
            // Reads the cropper's result. On RESULT_OK, the cropped file's path replaces imagePath
            // and the preview loads from its URI.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                imagePath = resultUri.getPath();
                loadProfileImage(resultUri.toString());
            } else if (resultCode == 204) {
                Exception error = result.getError();
            }
        }
    }

    /**
     * Restores the camera output URI first, so a camera result delivered after recreation can
     * still be read. initPresenter sends the profile request, and initBirthdaySpinners then gives
     * the month spinner its adapter and listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("imageUri");
        }
        initPresenter();

        LinearLayout llView = (LinearLayout) findViewById(R.id.ll_view);
        // The empty click listener makes the layout clickable, so taps on its background are
        // consumed there.
        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        initBirthdaySpinners();
    }

    /**
     * Saves the camera output URI, since the activity may be destroyed and recreated while the
     * camera app is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", cameraImageUri);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * The index follows the order of the other-button titles in onViewClicked. Index 0 is the
     * camera, which first checks the permissions from AppUtils.cameraPermissions and only then
     * runs openCamera. Index 1 opens the album for a single image under request code 2000.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            // check permission
            TedPermission.Builder builder = TedPermission.with(this);
            builder.setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    openCamera();
                }

                @Override
                public void onPermissionDenied(List<String> arrayList) {
                    // A denial only shows a short toast listing the denied permissions.
                    Toast.makeText(ProfileActivity.this, "Permission Denied\n" + arrayList.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            builder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
            builder.setPermissions(AppUtils.cameraPermissions());
            builder.check();

        } else if (index == 1) {
            Intent intent = new Intent(this, AlbumSelectActivity.class);
            intent.putExtra("limit", 1);
            startActivityForResult(intent, 2000);
        }
    }


    /**
     * Done starts the save in onDoneClicked. The camera icon opens an action sheet with this
     * activity as its listener, so the two choices come back in onOtherButtonClick.
     */
    @OnClick({R.id.iv_camera, R.id.btn_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                onDoneClicked();
                break;
            
            case R.id.iv_camera:
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("취소")
                        .setOtherButtonTitles(getString(R.string.camera), getString(R.string.gallery))
                        .setCancelableOnTouchOutside(true)
                        .setListener(this)
                        .show();
                break;
        }
    }



    /**
     * Sets a custom layout filling the action bar, with the edit profile title and a back button.
     * The back button only finishes the activity without setting a result, so the caller gets the
     * default cancelled result.
     */
    @Override
    protected void setActionBarCustomView() {
        View actionbarLayout = getLayoutInflater()
                .inflate(R.layout.actionbar_side_action_left_title, null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(actionbarLayout, layoutParams);

        backButton = (ImageButton) findViewById(R.id.btn_left_action);
        backButton.setBackgroundResource(R.drawable.back_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.edit_profile));
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_profile);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

}
