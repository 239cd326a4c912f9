/*
 * Runs one HTTP API call off the main thread and returns the raw response body as a string. The
 * constructor fixes the request payload, an optional access token and an integer code.
 * doInBackground builds a fresh HttpAPIClient, installs the token when one was given, and maps the
 * code to a single client method that receives the payload. AsyncTask delivers the returned string
 * both to onPostExecute, which only logs it, and to get(). As with any AsyncTask, each instance
 * can be executed once.
 */
package com.zalravo.innisfree_school.common.Http;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.zalravo.innisfree_school.common.Util;
import com.zalravo.innisfree_school.common.util.DebugLog;

public class NetWorkTask extends AsyncTask<Void, Void, String> {
    /**
     * Request payload, passed unchanged to whichever client method apiCode selects; codes 20, 22,
     * 30, 100 and 107 ignore it.
     */
    private String values;
    /**
     * Left null by the one-argument constructor, in which case no token is set on the client.
     */
    private String token;
    /**
     * Defaults to 0, so a task built with only a payload performs a login.
     */
    private int apiCode = 0;
    private Activity activity;
    /**
     * Only the SNS calls (127 to 135, 137, 141 and 142) receive it, as a second argument; the
     * constructors without a Context leave it null.
     */
    private Context context;

    /**
     * Payload-only form: no token and apiCode 0.
     */
    public NetWorkTask(String values) {
        this.values = values;
    }

    /**
     * With this form, SNS codes run with a null context.
     */
    public NetWorkTask(String values, String token, int apiCode) {
        this.values = values;
        this.token = token;
        this.apiCode = apiCode;
    }
    public NetWorkTask(String values, String token, int apiCode, Context context) {
        this.values = values;
        this.token = token;
        this.apiCode = apiCode;
        this.context = context;
    }
    @Override
    protected String doInBackground(Void... voids) {
        String response = "";

        // The client is created per run, so the token set here affects only this request.
        HttpAPIClient api_client = new HttpAPIClient();
        if (token != null) {
            api_client.setAccessToken(token);
            // the access token itself is not written to the log
            DebugLog.logDebugTagged("dev main", "token : ***");
        }
        // A code with no matching case leaves response empty, so the task yields an empty string
        // rather than failing; for example, apiCode 31 matches nothing and returns the empty
        // string.
        switch (apiCode) {
            case -1:
                response = api_client.user_info(values);
                break;
            case -2:
                response = api_client.user_info2(values);
                break;
            // Codes 0 and 1 both send the login request.
            case 0:
            case 1:
                response = api_client.login(values);
                break;
            case 2:
                response = api_client.new_text_alram(values);
                break;
            case 3:
                response = api_client.onlineStudyDetail(values);
                break;
            case 4:
                response = api_client.offlineList(values);
                break;
            case 5:
                response = api_client.offlineRead(values);
                break;
            case 6:
                response = api_client.onlineList(values);
                break;
            case 7:
                response = api_client.onlineRead(values);
                break;
            case 8:
                response = api_client.areaList(values);
                break;
            case 9:
                response = api_client.onlineCategoryList(values);
                break;
            case 10:
                response = api_client.offlineCategoryList(values);
                break;
            case 11:
                response = api_client.offlineRegister(values);
                break;
            case 12:
                response = api_client.offlineCancel(values);
                break;
            case 13:
                response = api_client.offlineGood(values);
                break;
            case 14:
                response = api_client.offlineBad(values);
                break;
            case 15:
                response = api_client.offlineLearnStart(values);
                break;
            case 16:
                response = api_client.examList(values);
                break;
            case 17:
                response = api_client.surveyList(values);
                break;
            case 18:
                response = api_client.onlineReadGetLesson(values);
                break;
            case 19:
                response = api_client.onlineReadGetLessonRateUpdate(values);
                break;
            case 20:
                response = api_client.mainPop();
                break;
            case 21:
                response = api_client.mainPushUpdate(values);
                break;
            case 22:
                response = api_client.getBoardType();
                break;
            case 23:
                response = api_client.noticeList(values);
                break;
            case 24:
                response = api_client.noticeRead(values);
                break;
            case 25:
                response = api_client.eventList(values);
                break;
            case 26:
                response = api_client.eventRead(values);
                break;
            case 27:
                response = api_client.faqList(values);
                break;
            case 28:
                response = api_client.boardCategory(values);
                break;
            case 29:
                response = api_client.mainPushAddToken(values);
                break;
            case 30:
                response = api_client.settingWebView();
                break;
            // The codes jump from 30 to 100; 31 to 99, 108 to 114 and 117 to 122 have no case.
            case 100:
                response = api_client.myActivity();
                break;
            case 101:
                response = api_client.pointList(values);
                break;
            case 102:
                response = api_client.rankList(values);
                break;
            case 103:
                response = api_client.attendanceList(values);
                break;
            case 104:
                response = api_client.offlineStudyList(values);
                break;
            case 105:
                response = api_client.badgeList(values);
                break;
            case 106:
                response = api_client.changeProfile(values);
                break;
            case 107:
                response = api_client.attendance();
                break;
                case 115:
                    response = api_client.studyContents(values);
                    break;
                case 116:
                    response = api_client.updateOnlineStudy(values);
                break;
            case 123:
                    response = api_client.qnaList(values);
                break;
            case 124:
                response = api_client.qnaListMine(values);
                break;
            case 125:
                response = api_client.writeQna(values);
                break;
            case 126:
                response = api_client.getQnaReply(values);
                break;
            // Most calls from here on also pass context; 136, 138, 139 and 140 do not.
            case 127:
                response = api_client.writeSNS(values, context);
                break;
            case 128:
                response = api_client.SNSList(values, context);
                break;
            case 129:
                response = api_client.SNSDetail(values, context);
                break;
            case 130:
                response = api_client.SNSWriteReply(values, context);
                break;
            case 131:
                response = api_client.SNSReplyList(values, context);
                break;
            case 132:
                response = api_client.SNSReplyDel(values, context);
                break;
            case 133:
                response = api_client.SNSReplyReport(values, context);
                break;
            case 134:
                response = api_client.SNSLike(values, context);
                break;
            case 135:
                response = api_client.SNSReport(values, context);
                break;
            case 136:
                response = api_client.tagSearch(values);
                break;
            case 137:
                response = api_client.SNSDel(values, context);
                break;
            case 138:
                response = api_client.regTag(values);
                break;
            case 139:
                response = api_client.clipping(values);
                break;
            case 140:
                response = api_client.SNSListFix(values);
                break;
            case 141:
                response = api_client.SNSReplyLike(values, context);
                break;
            case 142:
                response = api_client.SNSWriteReplyRe(values, context);
                break;


        }

        // This is the chosen client method's result, or the empty string set above when no code
        // matched.
        return response;
    }

    /**
     * Runs on the main thread after doInBackground and only logs the response between two
     * separator lines; it does not pass the response on to anything else.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        DebugLog.logErrorTagged("---------", " --------       Response       ------------------------------------------------------");
        // The body is logged only when Util.chkNull(s) returns false; the separator lines are
        // logged either way.
        if (!Util.chkNull(s)) {
            DebugLog.logErrorTagged("", s);
        }
        DebugLog.logErrorTagged("---------", " ------------------------------------------------------------------------------------");

    }
}
