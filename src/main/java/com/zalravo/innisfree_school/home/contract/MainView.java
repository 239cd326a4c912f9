/*
 * Callbacks the home presenter uses to show version data and open a popup's link target.
 */
package com.zalravo.innisfree_school.home.contract;

import com.zalravo.innisfree_school.common.ui.view.CommonView;
import com.zalravo.innisfree_school.main.model.VersionData;

public interface MainView extends CommonView {
	void showVersionInfo(VersionData data);
	void openLink(String linkType, String linkIdx);
}
