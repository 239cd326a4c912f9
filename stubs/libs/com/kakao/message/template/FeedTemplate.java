/*
 * Stand-in for the Kakao SDK's KakaoLink v2 templates (not served here): a feed message, that is
 * content, counters and buttons.
 */
package com.kakao.message.template;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedTemplate extends TemplateParams {
    private final ContentObject content;
    private final SocialObject social;
    private final List<ButtonObject> buttons;

    private FeedTemplate(Builder builder) {
        content = builder.content;
        social = builder.social;
        buttons = builder.buttons;
    }

    public static Builder newBuilder(ContentObject content) {
        return new Builder(content);
    }

    @Override
    public JSONObject toJSONObject() {
        // Unlike the Kakao SDK, which nests content, link, social and whole buttons, this stub
        // writes title, image, both execution params and view count flat, keeps only button
        // titles, and leaves view_count out when no SocialObject is set.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("object_type", "feed");
        values.put("title", content.title);
        values.put("image_url", content.imageUrl);
        values.put("android_execution_params", content.link.androidExecutionParams);
        values.put("ios_execution_params", content.link.iosExecutionParams);
        if (social != null) {
            values.put("view_count", social.viewCount);
        }
        List<String> buttonTitles = new ArrayList<>();
        for (ButtonObject button : buttons) {
            buttonTitles.add(button.title);
        }
        values.put("buttons", new JSONArray(buttonTitles));
        return new JSONObject(values);
    }

    public static class Builder {
        private final ContentObject content;
        private SocialObject social;
        private final List<ButtonObject> buttons = new ArrayList<>();

        private Builder(ContentObject content) {
            this.content = content;
        }

        public Builder setSocial(SocialObject social) {
            this.social = social;
            return this;
        }

        public Builder addButton(ButtonObject button) {
            buttons.add(button);
            return this;
        }

        public FeedTemplate build() {
            return new FeedTemplate(this);
        }
    }
}
