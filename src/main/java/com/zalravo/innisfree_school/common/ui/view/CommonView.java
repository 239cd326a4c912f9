/*
 * Contract for a screen that can show a message, show an error dialog for a CommonResponse, and
 * show or hide a progress indicator.
 */
package com.zalravo.innisfree_school.common.ui.view;

import com.zalravo.innisfree_school.common.network.CommonResponse;

public interface CommonView {

    void showMessage(String string);

    void showErrorDialog(CommonResponse commonResponse);

    void showProgress();

    void hideProgress();
}
