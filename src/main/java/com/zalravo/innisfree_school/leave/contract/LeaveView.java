/*
 * Screen callback contract that learns whether a membership withdrawal went through.
 */
package com.zalravo.innisfree_school.leave.contract;

import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface LeaveView extends CommonView {

        /*
         * 회원탈퇴가 정상처리되면 true
         */
        void showLeaveResult(boolean data);
    }
