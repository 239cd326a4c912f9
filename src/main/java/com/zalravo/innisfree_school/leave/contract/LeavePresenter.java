package com.zalravo.innisfree_school.leave.contract;

/**
 * Contract for the membership withdrawal request; the result goes to LeaveView.
 */
public interface LeavePresenter {

    //     회원 탈퇴 요청
    void requestLeave();

}
