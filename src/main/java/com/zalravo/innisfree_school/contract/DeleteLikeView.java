package com.zalravo.innisfree_school.contract;

import com.zalravo.innisfree_school.common.ui.view.CommonView;

/**
 * Receives the outcome of DeleteLikeContract.cancelEnrollment. Progress, errors and messages come
 * through CommonView.
 */
public interface DeleteLikeView extends CommonView {
    /**
     * Called only when the request returns a response; no response data is passed.
     */
    void onEnrollmentCancelled();
}
