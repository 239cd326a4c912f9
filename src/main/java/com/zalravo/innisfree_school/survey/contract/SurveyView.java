/*
 * Screen callbacks for surveys: receive one page of surveys together with a total count.
 */
package com.zalravo.innisfree_school.survey.contract;

import com.zalravo.innisfree_school.common.network.model.Survey;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface SurveyView extends CommonView {
    void showSurveys(Survey[] surveys, int totalCount);
}
