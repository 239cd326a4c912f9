/*
 * Declares the requests a main screen makes of its presenter: membership, profile, member update,
 * uniform codes, a three-part media upload and a store search.
 */
package com.zalravo.innisfree_school.contract2;

import com.zalravo.innisfree_school.profile.model.MemberData;

import okhttp3.MultipartBody;

public interface MainPresenter {

    void requestMainMembership();

    void requestProfile();

    void updateMember(MemberData memberData);

    void requestUniforms();

    void requestMedia(MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3);

    void requestStoreList(String q);


}
