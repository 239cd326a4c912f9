/*
 * Carries a total and a current value, fixed at construction, for updateLessonProgress's req
 * argument.
 */
package com.zalravo.innisfree_school.learn.contract;

public class LessonupdateRequest {
    private double total;
    private double current;

    public LessonupdateRequest(double total, double current) {
        this.total = total;
        this.current = current;
    }
}
