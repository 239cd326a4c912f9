/*
 * Stand-in for the Kakao SDK's KakaoLink v2 templates (not served here): a feed's main content.
 */
package com.kakao.message.template;

/**
 * Unlike Kakao's ContentObject.Builder, this one has no setters for description or image size.
 */
public class ContentObject {
    final String title;
    final String imageUrl;
    final LinkObject link;

    private ContentObject(String title, String imageUrl, LinkObject link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public static Builder newBuilder(String title, String imageUrl, LinkObject link) {
        return new Builder(new ContentObject(title, imageUrl, link));
    }

    public static class Builder {
        private final ContentObject content;

        private Builder(ContentObject content) {
            this.content = content;
        }

        public ContentObject build() {
            return content;
        }
    }
}
