/*
 * Asks for one page of surveys, with a filter that may be null.
 */
package com.zalravo.innisfree_school.survey.contract;

public interface SurveyLoader {
    void loadPage(int page, Boolean responseFilter);
}
