/*
 * Stand-in for the Kakao SDK's KakaoLink v2 templates (not served here): a feed's counters.
 */
package com.kakao.message.template;

public class SocialObject {
    final int viewCount;

    private SocialObject(int viewCount) {
        this.viewCount = viewCount;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int viewCount;

        private Builder() {
        }

        public Builder setViewCount(int viewCount) {
            this.viewCount = viewCount;
            return this;
        }

        public SocialObject build() {
            return new SocialObject(viewCount);
        }
    }
}
