/*
 * Stand-in for the Kakao SDK's KakaoLink v2 templates (not served here): where a shared item leads.
 */
package com.kakao.message.template;

/**
 * Keeps only the execution params; the Kakao SDK's web and mobile-web URLs have no place here.
 */
public class LinkObject {
    final String androidExecutionParams;
    final String iosExecutionParams;

    private LinkObject(Builder builder) {
        androidExecutionParams = builder.androidExecutionParams;
        iosExecutionParams = builder.iosExecutionParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String androidExecutionParams;
        private String iosExecutionParams;

        private Builder() {
        }

        public Builder setAndroidExecutionParams(String params) {
            androidExecutionParams = params;
            return this;
        }

        public Builder setIosExecutionParams(String params) {
            iosExecutionParams = params;
            return this;
        }

        public LinkObject build() {
            return new LinkObject(this);
        }
    }
}
