/*
 * Stand-in for the Kakao SDK's KakaoLink v2 templates (not served here): a button under a feed.
 */
package com.kakao.message.template;

public class ButtonObject {
    final String title;
    final LinkObject link;

    public ButtonObject(String title, LinkObject link) {
        this.title = title;
        this.link = link;
    }
}
