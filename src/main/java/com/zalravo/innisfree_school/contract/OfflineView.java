/*
 * Receives OfflinePresenterContract results for one degree: the enter response, the detail
 * content, a likes count after a like or unlike, and the attendance update response. Progress and
 * errors come through CommonView.
 */
package com.zalravo.innisfree_school.contract;

import com.zalravo.innisfree_school.common.network.model.ContentDetail;
import com.zalravo.innisfree_school.common.ui.view.CommonView;
import com.zalravo.innisfree_school.offline.model.OfflineAttendanceResponse;
import com.zalravo.innisfree_school.offline.model.OfflineEnterResponse;

public interface OfflineView extends CommonView {
    void showEnter(OfflineEnterResponse enterResponse);
    void showStudyDetail(ContentDetail contentDetail);
    void showLikesCount(int likesCount);
    void showAttendanceResult(OfflineAttendanceResponse offlineAttendanceResponse);

}
