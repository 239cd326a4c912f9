package com.zalravo.innisfree_school.detail.ui;

/**
 * State of the open course detail screen.
 */
public class DetailState {

    /**
     * 1 when the course's reward has ended, else 0. Stored by LessonPresenter on each detail load.
     */
    public static int rewardTermination = 0;
}
