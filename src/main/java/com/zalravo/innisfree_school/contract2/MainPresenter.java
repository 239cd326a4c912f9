package com.zalravo.innisfree_school.contract2;

import com.zalravo.innisfree_school.profile.model.MemberData;

import okhttp3.MultipartBody;

/**
 * Each request reports its result back through a MainView callback.
 */
public interface MainPresenter {

    void requestMainMembership();

    void requestProfile();

    void requestMainNewList(MemberData memberData);

    void requestUniforms();

    void requestMedia(MultipartBody.Part file, MultipartBody.Part name, MultipartBody.Part path);

    void requestStoreList(String q);


}
