/*
 * Presenter actions on one offline degree: attendance update, like and unlike, loading the detail,
 * and entering, each keyed by degree id.
 */
package com.zalravo.innisfree_school.contract;

import com.zalravo.innisfree_school.offline.model.OfflineAttendanceRequest;

public interface OfflinePresenterContract {
    void updateAttendance(Integer degreeId, OfflineAttendanceRequest offlineAttendanceRequest);
    void like(Integer degreeId);
    void unlike(Integer degreeId);
    void loadOfflineStudyDetail(Integer degreeId);
    void enter(Integer degreeId);
}
