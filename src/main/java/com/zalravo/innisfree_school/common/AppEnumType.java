/*
 * Collects the app's shared constants: a selection key, a picture request code, menu and action
 * enums, and enums that pair each constant with a string or integer value. String-to-enum lookup
 * goes through getEnumFromString, which matches by constant name and returns null rather than
 * throwing, so callers have to handle null.
 */
package com.zalravo.innisfree_school.common;

public class AppEnumType {

    public static final String KEY_SELECT_ID = "key_select_id";


    // request code
    public static final int RC_TAKE_PICTURE = 3333;

    /**
     * Each page carries an integer value, HOME 0 and ONLINE 1, read through getValue.
     */
    public enum PageType {
        HOME(0),
        ONLINE(1);

        private int value;

        PageType(int value) {
            this.value = value;
        }

        /**
         * toString gives the constant name, so only "HOME" and "ONLINE" match exactly; any other
         * string returns null, and a null argument throws NullPointerException at equals.
         */
        public static PageType getPageType(String value) {
            if (value.equals(PageType.HOME.toString())) {
                return PageType.HOME;
            } else if (value.equals(PageType.ONLINE.toString())) {
                return PageType.ONLINE;
            }

            return null;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BottomItem {
        eHome, eOffline, eMypage, eGlobalMenu;
    }

    public enum MainItemMore {
        eNew, eClassRoom, eEvent, eMonthlyRanking, eNotice;
    }

    public enum LearnAction {
        eLike, eLikeCancel, eClipping, eClippingCancel, eComment
    }

    public enum ReplyAction {
        eReply, eEdit, eReEdit, eDelete, eReDelete, eLike
    }

    public enum GlobalMenu {
        eNotice, eGuide, eCalender, eOffline, eSurvey, eSalesposChatter, eMemberMgr, secretBoard, eNavigatorBank, eSettings, eLogout, eNone
    }

    public enum MyPageMenu {
        eRank, ePoint, eBadge, eHistory, eAttendance, eMyPageSetting, eLeave, eNone
    }

    public enum BoardType {
        eEvent("EVENT"), eNotice("NOTICE");

        private String type;

        BoardType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum LearnStatus {
        eCompletion("COMPLETION"), eImsi("imsi");

        private String type;

        LearnStatus(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum Mode {
        eWrite, eEdit
    }

    public enum LearnType {
        // 진행중인 교육
        CURRENT("CURRENT"),
        // 종료된 교육
        ARCHIVE("ARCHIVE"),
        PRIVATE("PRIVATE"),
        // 모든 교육
        ALL("ALL");

        private String type;

        LearnType(String type) {
            this.type = type;
        }

        /**
         * The lookup matches constant names, which here equal the type strings, so "ARCHIVE" gives
         * ARCHIVE and "archive" gives null.
         */
        public static LearnType fromString(String value) {
            return getEnumFromString(LearnType.class, value);
        }

        public String getType() {
            return type;
        }
    }

    public enum ContentType {
        eSlide("SLIDE"), ePDF("PDF"), eVideo("VIDEO");

        private String type;

        ContentType(String type) {
            this.type = type;
        }

        /**
         * The lookup matches constant names such as "eSlide", not the type strings, so "SLIDE"
         * returns null.
         */
        public static ContentType fromString(String value) {
            return getEnumFromString(ContentType.class, value);
        }

        public String getType() {
            return type;
        }
    }

    public enum FAQType {
        eAll("전체"),
        eMember("회원정보"),
        ePolicy("정책"),
        eLearning("학습방법"),
        eSystemError("시스템오류"),
        ePost("포스트");

        private String type;

        FAQType(String type) {
            this.type = type;
        }

        public static ContentType fromString(String value) {
            return getEnumFromString(ContentType.class, value);
        }

        public String getType() {
            return type;
        }
    }

    public enum WebViewType {
        JOIN("JOIN"),           // 가입하기
        CALENDAR("CALENDAR"),   // 일정보기
        PASSWORD("PASSWORD"),   // 비밀번호 찾기/변경
        EXAMS("EXAMS"),         // 내시험 보기/응시
        SURVEY("SURVEY"),
        MEMBER("MEMBER"),       // 회원 정보 수정
        SURVEY_VIEW("SURVEY_VIEW"),
        ETC("ETC");

        String value;

        WebViewType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A null class or null string returns null without calling valueOf. The match is exact and
     * case-sensitive on the constant name.
     */
    public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String string) {
        if (c != null && string != null) {
            try {
                // valueOf throws IllegalArgumentException for an unknown name; the catch swallows
                // it so the method falls through to return null.
                return Enum.valueOf(c, string);
            } catch (IllegalArgumentException ex) {

            }
        }

        return null;
    }

}
