/*
 * Stand-in for the Kakao SDK's KakaoLink v2 templates (not served here): a message to share.
 */
package com.kakao.message.template;

import org.json.JSONObject;

public abstract class TemplateParams {
    /** The message's values, as they are shared. */
    public abstract JSONObject toJSONObject();
}
