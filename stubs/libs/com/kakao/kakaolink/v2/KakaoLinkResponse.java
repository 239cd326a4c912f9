/*
 * Stand-in for the Kakao SDK's KakaoLink v2 (not served here): what was shared.
 */
package com.kakao.kakaolink.v2;

import org.json.JSONObject;

public class KakaoLinkResponse {
    private final JSONObject templateMsg;

    KakaoLinkResponse(JSONObject templateMsg) {
        this.templateMsg = templateMsg;
    }

    public JSONObject getTemplateMsg() {
        return templateMsg;
    }
}
