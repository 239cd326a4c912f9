/*
 * Callbacks a presenter uses to hand each request's parsed result back to the main screen, one per
 * request. Progress, error-dialog and message display come from CommonView.
 */
package com.zalravo.innisfree_school.contract2;

import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.view.CommonView;
import com.zalravo.innisfree_school.profile.model.MemberResponse;
import com.zalravo.innisfree_school.profile.model.StoreListResponse;
import com.zalravo.innisfree_school.profile.model.UniformResponse;

public interface MainView extends CommonView {

    /**
     * Receives the unwrapped membership data, not a response object like the other callbacks.
     */
    void showMembership(Membership membership);

    void showProfile(MemberResponse memberResponse);

    void showMemberUpdated(MemberResponse memberResponse);

    void showUniforms(UniformResponse uniformResponse);

    void showMedia(MediaResponse mediaResponse);

    void showStoreList(StoreListResponse storeListResponse);


}
