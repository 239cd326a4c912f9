package com.zalravo.innisfree_school.contract2;

import com.zalravo.innisfree_school.profile.model.MemberData;

import f.a0;

/**
 * Each request reports its result back through a MainView callback.
 */
public interface MainPresenter {

    void requestMainMembership();

    void requestProfile();

    void requestMainNewList(MemberData memberData);

    void requestUniforms();

    void requestMedia(a0.b_2 file, a0.b_2 name, a0.b_2 path);

    void requestStoreList(String q);


}
