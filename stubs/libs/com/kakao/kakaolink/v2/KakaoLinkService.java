/*
 * Stand-in for the Kakao SDK's KakaoLink v2 (not served here; there is no Kakao server). When the
 * KakaoTalk app is installed, sendDefault hands the message's title and app link to it as plain
 * text through ACTION_SEND and reports success; otherwise it reports error -777, KakaoTalk not
 * installed, as the real SDK does.
 */
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.kakao.message.template.TemplateParams;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import org.json.JSONObject;

public class KakaoLinkService {
    private static final String KAKAOTALK = "com.kakao.talk";
    private static final KakaoLinkService INSTANCE = new KakaoLinkService();

    private KakaoLinkService() {
    }

    public static KakaoLinkService getInstance() {
        return INSTANCE;
    }

    public void sendDefault(Context context, TemplateParams templateParams,
            ResponseCallback<KakaoLinkResponse> callback) {
        try {
            context.getPackageManager().getPackageInfo(KAKAOTALK, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onFailure(new ErrorResult(-777, "KakaoTalk is not installed"));
            return;
        }
        JSONObject message = templateParams.toJSONObject();
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(KAKAOTALK).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, message.optString("title") + "\n"
                        + message.optString("android_execution_params"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        callback.onSuccess(new KakaoLinkResponse(message));
    }
}
