package com.zalravo.innisfree_school.data.config;

/**
 * Settings that decide how lessons play.
 */
public class AppConfig {

    /**
     * 0 locks video seeking until the lesson is fully watched; any other value lets the learner
     * seek freely. LessonPresenter sets it from the course's reward termination on each detail
     * load (1 once the reward has ended).
     */
    public static int filterType = 0;
}
