/*
 * Wraps blocking HttpURLConnection calls to a JSON REST API for a school learning app. Each
 * endpoint method reads ids and filter fields from a JSON string argument and builds a relative
 * path, a verb and an optional body or query string. It hands these to request, which prefixes
 * API_SERVER_HOST and returns the raw response text, or null when an IOException occurs. Board
 * methods choose between the SNS and OFFICE_SNS boards from the duty stored in Preference. The
 * access token held by the instance is sent as an authToken header, so setAccessToken must be
 * called on the same instance before any call that needs a signed-in user.
 */
package com.zalravo.innisfree_school.common.Http;

import android.content.Context;

import com.zalravo.innisfree_school.common.DynamicValueObject;
import com.zalravo.innisfree_school.common.Function;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.Util;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Communicates with the API server. Builds the request paths and parameters
 * and exchanges JSON data with the server.
 * */

public class HttpAPIClient {

	/**
	 * Log tag used when a JSON argument cannot be parsed or lacks a required key.
	 */
	private static final String TAG = "HttpAPIClient";
	/**
	 * The constant's name is passed verbatim to setRequestMethod. request treats GET and DELETE as
	 * query verbs, appending params to the URL, and treats POST, PUT and UPDATE as body verbs.
	 */
	public static enum HttpMethodType {POST, GET, DELETE, PUT, UPDATE};

	/**
	 * The system property "school.server" (e.g. http://127.0.0.1:8080/) points the app at another
	 * API server; without it the app talks to the host named here.
	 */
	public static final String API_SERVER_HOST = System.getProperty("school.server", "https://api.service.example/");

	public static final String WEBVIEW_SERVER_HOST = "https://web.service.example/m/";


	/**
	 * Relative paths; request joins them to API_SERVER_HOST unless its allowImageType argument is
	 * true.
	 */
	private static final String USER_SIGNUP_PATH = "/auth/login";
	private static final String USER_LOGOUT_PATH = "/auth/logout";
	private static final String BOARD_LIST_PATH  = "/board/list";
	private static final String SURVEY_LIST_PATH  = "/survey/independent";
	private static final String EXAM_LIST_PATH  = "/exam/independent";
	private static final String ONLINE_LEARN_LIST_PATH  = "/learn/online";
	private static final String OFFLINE_LEARN_LIST_PATH  = "/learn/offline";
	private static final String USER_INFO_AUTHORITY_PATH  = "/auth/info";
	private static final String USER_INFO_AUTHORITY_PATH2  = "/membership/member";
	private static final String OFFLINE_LEARN_DETAIL_PATH  = "/learn/offline/";
	private static final String ONLINE_LEARN_DETAIL_PATH  = "/learn/online/";

	private static final String NEW_TEXT_ALRAM_PATH = "/membership/member/notifications";



	/**
	 * Static fields written through the instance setters setId and setPw, so one value is shared
	 * by every HttpAPIClient instance.
	 */
	private static String id;
	private static String pw;

	//온라인 학습 상세 Path start//
	private static String lessonId;
	/**
	 * The path constants below are computed once, when the class is initialized, from the values
	 * these fields hold at that moment. Assigning the fields later, as setLessonId does, leaves
	 * the constants unchanged. The endpoint methods therefore build these paths inline from their
	 * own arguments.
	 */
	private static String degreeId;
	private static String languageId;

	private static final String ONLINE_LEARN_REQUEST_PATH  = "/learn/online/" + lessonId; //신청하기
	private static final String ONLINE_LEARN_CANCEL_PATH  = "/learn/online/" + lessonId; //신청 취소하기
	private static final String ONLINE_LEARN_START_PATH  = "/learn/online/" + degreeId + "/learning/start"; // 학습 시작
	private static final String ONLINE_LEARN_CONTENT_INFO_PATH  = "/learn/online/" + degreeId + "/learning/lesson/" + lessonId + "/contents/" + languageId; //학습 콘테츠 정보 가져오기
	private static final String ONLINE_LEARN_PROGRESS_UPDATE_PATH  = "/learn/online/" + degreeId + "/learning/lesson/" + lessonId + "/progression/" + languageId; //학습 진행 상황 갱신
	private static final String ONLINE_LEARN_LIKE_PATH  = "/learn/online/" + degreeId + "/likes"; //좋아요
	private static final String ONLINE_LEARN_LIKE_CANCEL_PATH  = "/learn/online/" + degreeId + "/likes"; //좋아요 취소
	//온라인 학습 상세 Path end//

	//오프라인 학습 상세 Path start//
	private static final String OFFLINE_LEARN_REQUEST_PATH  = "/learn/offline/" + degreeId; //신청하기
	private static final String OFFLINE_LEARN_CANCEL_PATH  = "/learn/offline/" + degreeId; //취소하기
	private static final String OFFLINE_LEARN_START_PATH  = "/learn/offline/" + degreeId + "/learning/start"; //학습시작
	private static final String OFFLINE_LEARN_ATTEND_PATH  = "/learn/offline/" + degreeId + "/learning/attendance"; //출석체크
	private static final String OFFLINE_LEARN_LIKE_PATH  = "/learn/offline/" + degreeId + "/likes"; //좋아요
	private static final String OFFLINE_LEARN_LIKE_CANCEL_PATH  = "/learn/offline/" + degreeId + "/likes"; //좋아요 취소
	//오프라인 학습 상세 Path end//

	//Board 관련 path start//
	private static  String boardIdentifier;
	private static final String BOARD_LIST_PAGE_PATH = "/board/" + boardIdentifier + "/article";
	//Board 관련 path end//

	//온라인스터디 진행률 관련 start //
	private static Double total;
	private static Double current;
	//온라인스터디 진행률 관련 end//

	private String accessToken;

	/**
	 * Returns the response body as one string, or null on I/O failure. When allowImageType is
	 * false, path is treated as relative and prefixed with the host. When it is true, path must
	 * already be a complete URL. For GET and DELETE, params is appended verbatim to the URL, so
	 * callers pass a ready query string. For example, noticeList passes "?name=..&page=2" to
	 * "/board/X/article/list".
	 */
	public String request(String path, HttpMethodType method, String params, boolean allowImageType) {
		// 기본 path 셋팅
		if (allowImageType == false) path = API_SERVER_HOST+path;
		// Method 가 없으면 GET 사용
		if (null == method) method = HttpMethodType.GET;
		// An empty or null params string adds nothing to the URL. For body verbs, params is
		// written later as the request body.
		if (params!= null && params.length() > 0 ) {
			if (method == HttpMethodType.GET || method == HttpMethodType.DELETE) {
				path += params;
			}
		}

		// Path, verb and params are logged at error level before every call, so request bodies
		// such as login JSON appear in the log.
		DebugLog.logErrorTagged("---------", " --------       Request       ------------------------------------------------------");
		DebugLog.logErrorTagged("HTTP_PATH", path);
		DebugLog.logErrorTagged("HTTP_MEHTOD", String.valueOf(method));
		DebugLog.logErrorTagged("HTTP_PARAMS", params+"");
		DebugLog.logErrorTagged("---------", " ------------------------------------------------------------------------------------");

		URL url = null;
		HttpURLConnection conn = null;
		OutputStreamWriter out = null;
		InputStreamReader isr = null;
		BufferedReader bufferReader = null;
		try {
			// A malformed URL raises MalformedURLException, an IOException, so it ends in the
			// catch below and the method returns null.
			url = new URL(path);
			conn = (HttpURLConnection)url.openConnection();
			// The verb comes from the enum name. The authToken header is set from the instance's
			// accessToken on every request.
			conn.setRequestMethod(method.toString());

			//사용자 ACCESS TOKEN
			conn.setRequestProperty("authToken", accessToken);


			// The JSON content type is declared even for GET and DELETE requests that carry no
			// body.
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("charset", "utf-8");


			// A body is written only when params is non-empty and the verb is POST, PUT or UPDATE.
			// Callers such as SNSReport pass "" to send a POST with no body.
			if (params != null && params.length() > 0) {
				if (method == HttpMethodType.POST || method == HttpMethodType.PUT || method == HttpMethodType.UPDATE) {
					// setDoOutput must precede getOutputStream. The writer uses the platform
					// default charset, which is UTF-8 on Android. The separate "charset" header
					// does not change the encoding.
					conn.setDoOutput(true);
					// WRITE
					out = new OutputStreamWriter(conn.getOutputStream());
					out.write(params);
					out.flush();
				}
			}

			// READ
			if (conn.getResponseCode() < 400) {
				isr = new InputStreamReader(conn.getInputStream());
			}else{
				isr = new InputStreamReader(conn.getErrorStream());
			}
			// A status of 400 or above is read from the error stream, so a server error body comes
			// back as an ordinary string, exactly like a success body. Callers must inspect the
			// returned JSON to tell them apart.
			bufferReader = new BufferedReader(isr);
			StringBuffer buffer = new StringBuffer();

			String line;
			// readLine drops line terminators, so a multi-line response is joined into one line.
			// This is harmless for JSON.
			while ((line = bufferReader.readLine()) != null) {
				buffer.append(line);
			}
			return buffer.toString();
		} catch (IOException ee) {
			// After the stack trace, control runs through the finally block and reaches the null
			// return at the end.
			ee.printStackTrace();
		} finally {
			// Each close is attempted on its own and any failure is ignored, so one failing close
			// does not skip the others.
			try { if (out != null) out.close(); } catch (Exception ex) {}
			try { if (bufferReader != null) bufferReader.close(); } catch (Exception ex) {}
			try { if (isr != null) isr.close(); } catch (Exception ex) {}
		}

		// Reached only after an IOException, including a malformed URL or a failed connect or
		// read.
		return null;
	}

	/**
	 * Works like request, except that path is always used as a complete URL with no host prefix.
	 * params is neither logged nor appended to the URL; it is only written as a body for POST, PUT
	 * and UPDATE.
	 */
	public String request2(String path, HttpMethodType method, String params, boolean allowImageType) {


		// Method 가 없으면 GET 사용
		if (null == method) method = HttpMethodType.GET;


		DebugLog.logErrorTagged("---------", " --------       Request       ------------------------------------------------------");
		DebugLog.logErrorTagged("HTTP_PATH", path);
		DebugLog.logErrorTagged("HTTP_MEHTOD", String.valueOf(method));

		DebugLog.logErrorTagged("---------", " ------------------------------------------------------------------------------------");

		URL url = null;
		HttpURLConnection conn = null;
		OutputStreamWriter out = null;
		InputStreamReader isr = null;
		BufferedReader bufferReader = null;
		try {
			url = new URL(path);
			conn = (HttpURLConnection)url.openConnection();
			conn.setRequestMethod(method.toString());

			//사용자 ACCESS TOKEN
			conn.setRequestProperty("authToken", accessToken);


			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("charset", "utf-8");


			if (params != null && params.length() > 0) {
				if (method == HttpMethodType.POST || method == HttpMethodType.PUT || method == HttpMethodType.UPDATE) {
					conn.setDoOutput(true);
					// WRITE
					out = new OutputStreamWriter(conn.getOutputStream());
					out.write(params);
					out.flush();
				}
			}

			// READ
			if (conn.getResponseCode() < 400) {
				isr = new InputStreamReader(conn.getInputStream());
			}else{
				isr = new InputStreamReader(conn.getErrorStream());
			}
			bufferReader = new BufferedReader(isr);
			StringBuffer buffer = new StringBuffer();

			String line;
			while ((line = bufferReader.readLine()) != null) {
				buffer.append(line);
			}
			return buffer.toString();
		} catch (IOException ee) {
			ee.printStackTrace();
		} finally {
			try { if (out != null) out.close(); } catch (Exception ex) {}
			try { if (bufferReader != null) bufferReader.close(); } catch (Exception ex) {}
			try { if (isr != null) isr.close(); } catch (Exception ex) {}
		}

		return null;
	}


	/**
	 * Instance setter that writes the static id, so the value is visible to every instance.
	 */
	public void setId(String id) {

		this.id = id;
	}

	/**
	 * Instance setter that writes the static pw, shared across instances like id.
	 */
	public void setPw(String pw) {
		this.pw = pw;
	}

	//-------------------------------------------------------------------
	// 로그인
	//-------------------------------------------------------------------
	public String login(String params) {
		// The caller's JSON string is sent unchanged as the POST body, and the server's response
		// text is returned as-is.
		return request(USER_SIGNUP_PATH, HttpMethodType.POST, params, false);
	}

	//-------------------------------------------------------------------
	// 로그아웃
	//-------------------------------------------------------------------
	public String logout(String params) {
		// Logout is a PUT, and the caller's params become its body.
		return request(USER_LOGOUT_PATH, HttpMethodType.PUT, params, false);
	}

	/**
	 * Unlike id and pw, the token is per instance. Requests made through another HttpAPIClient
	 * carry that instance's token instead.
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}


	/**
	 * Only updates the static field. The lesson-based path constants were fixed at class
	 * initialization and do not pick up this value.
	 */
	public void setLessonId(String lessonId) { this.lessonId = lessonId;}




	//-------------------------------------------------------------------
	// 온라인 학습 진행률 갱신
	//-------------------------------------------------------------------
	public String onlineReadGetLessonRateUpdate(String params){

		// Reads degreeId, id and leng_id through Function.JSONObjectString. For example, degreeId
		// 7, id 3 and leng_id 1 produce "/learn/online/7/learning/lesson/3/progression/1". The
		// total and current values are passed through Function.makeParam to form the PUT body.
		String Id = Function.JSONObjectString(params,"degreeId");
		String lessonId = Function.JSONObjectString(params,"id");
		String languageId = Function.JSONObjectString(params,"leng_id");
		String body = "";
		DynamicValueObject va1 = new DynamicValueObject();
		va1.addValue( "total", Function.JSONObjectString(params,"total"));
		va1.addValue( "current", Function.JSONObjectString(params,"current"));
		body = Function.makeParam(va1);


		return request("/learn/online/"+Id+"/learning/lesson/"+lessonId+"/progression/"+languageId,HttpMethodType.PUT,body, false);
	}


	//-------------------------------------------------------------------
	// 온라인 학습 진행률 갱신
	//-------------------------------------------------------------------
	public String ONLINE_LEARN_PROGRESS_UPDATE(String params){


		// JSONObject.getString throws when lessonId, degreeId or languageId is missing. The error
		// is logged and null is returned without any request. The PUT carries no body.
		try {
			JSONObject jsonObject = new JSONObject(params);
			String lessonId = jsonObject.getString("lessonId");
			String degreeId = jsonObject.getString("degreeId");
			String languageId = jsonObject.getString("languageId");

			return request("/learn/online/"+degreeId+"/learning/lesson/"+lessonId+"/progression/"+languageId,HttpMethodType.PUT,null, false);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.toString());
		}
		return null;
	}



	//-------------------------------------------------------------------
	// 온라인 학습 메인 콘테츠 조회
	//-------------------------------------------------------------------
	public String onlineReadGetLesson(String params){

		// GET for lesson contents. It takes the same keys as onlineReadGetLessonRateUpdate
		// (degreeId, id, leng_id), read through Function.JSONObjectString.
		return request("/learn/online/"+Function.JSONObjectString(params,"degreeId")+"/learning/lesson/"+Function.JSONObjectString(params,"id")+"/contents/"+Function.JSONObjectString(params,"leng_id"),HttpMethodType.GET,null, false);
	}


	//-------------------------------------------------------------------
	// 온라인 스터디 학습 상세 정보 조회
	//-------------------------------------------------------------------
	public String onlineStudyDetail(String params){

		// If params is not valid JSON or has no lessonId, the result stays "" rather than null. A
		// network failure still yields null from request.
		DebugLog.logDebugTagged(TAG, "onlineStudyDetail() called.");
		DebugLog.logDebugTagged(TAG, params);
		String result = "";
		try {
			JSONObject jsonObject = new JSONObject(params);
			String lessonId = jsonObject.getString("lessonId");
			String fullRequest = ONLINE_LEARN_DETAIL_PATH + lessonId;
			DebugLog.logDebugTagged(TAG, fullRequest);
			result = request(fullRequest,HttpMethodType.GET,null,false);
			DebugLog.logDebugTagged(TAG, result);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.toString());
		}

		return result;
	}

	public String startUpdate(String params) {
		try {
			JSONObject json = new JSONObject(params);
			String degreeId = json.getString("degreeId");
			// The whole params JSON, including degreeId, is sent as the POST body to the start
			// path built from degreeId.
			String uri = ONLINE_LEARN_LIST_PATH + "/" + degreeId + "/learning/start";
			return request(uri, HttpMethodType.POST, params, false);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.toString());
			return null;
		}
	}

	public String studyContents(String params) {
		try {
			JSONObject json = new JSONObject(params);
			String lessonId = json.getString("lessonId");
			String degreeId = json.getString("degreeId");
			String languageId = json.getString("languageId");
			// Builds the same contents path as onlineReadGetLesson, but with the keys lessonId and
			// languageId. A missing key makes getString throw, so null is returned.
			String uri = ONLINE_LEARN_LIST_PATH + "/" + degreeId + "/learning/lesson/" + lessonId + "/contents/" + languageId;
			return request(uri, HttpMethodType.GET, null, false);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.toString());
			return null;
		}
	}

	/**
	 * Same path and body as onlineReadGetLessonRateUpdate, but with the keys lessonId and
	 * languageId, and any missing key aborts the call with null.
	 */
	public String updateOnlineStudy(String params) {
		try {
			JSONObject json = new JSONObject(params);
			String lessonId = json.getString("lessonId");
			String degreeId = json.getString("degreeId");
			String languageId = json.getString("languageId");

			String uri = ONLINE_LEARN_LIST_PATH + "/" + degreeId + "/learning/lesson/" + lessonId + "/progression/" + languageId;

			DynamicValueObject valueObject = new DynamicValueObject();
			valueObject.addValue("total", Function.JSONObjectString(params, "total"));
			valueObject.addValue("current", Function.JSONObjectString(params, "current"));

			String param = Function.makeParam(valueObject);

			return request(uri, HttpMethodType.PUT, param, false);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.toString());
			return null;
		}
	}

	public String noticeList(String params) {

		// The six filter fields are turned into a query by Function.parsingString and prefixed
		// with "?". Because the verb is GET, request appends that query to
		// "/board/{identifier}/article/list".
		String identifier = Function.JSONObjectString(params, "identifier");
		DynamicValueObject va1 = new DynamicValueObject();
		va1.addValue( "name", Function.JSONObjectString(params, "name"));
		va1.addValue( "subject", Function.JSONObjectString(params, "subject"));
		va1.addValue( "contents", Function.JSONObjectString(params, "contents"));
		va1.addValue( "type", Function.JSONObjectString(params, "type"));
		va1.addValue( "size", Function.JSONObjectString(params, "size"));
		va1.addValue( "page", Function.JSONObjectString(params, "page"));
		params = "?"+Function.parsingString(va1);
		return request("/board/"+identifier+"/article/list",HttpMethodType.GET,params, false);

	}

	public String noticeRead(String params) {

		// Reads the identifier and id keys and fetches one article with no query.
		return request("/board/"+Function.JSONObjectString(params,"identifier")+"/article/"+Function.JSONObjectString(params,"id"),HttpMethodType.GET,null, false);

	}


	public String SNSList(String params, Context context) {

		String identifier = "SNS";
		// The OFFICE_SNS board is used only when the stored duty is exactly "DIRECT". Any other
		// value, including null, keeps SNS, because calling equals on the literal avoids a null
		// dereference. The other SNS methods below repeat this rule.
		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		DynamicValueObject va1 = new DynamicValueObject();
		try {
			va1.addValue("name", Function.JSONObjectString(params, "name"));
			va1.addValue("subject", Function.JSONObjectString(params, "subject"));
			va1.addValue("contents", Function.JSONObjectString(params, "contents"));
			va1.addValue("type", Function.JSONObjectString(params, "type"));
			va1.addValue("size", Function.JSONObjectString(params, "size"));
			va1.addValue("page", Function.JSONObjectString(params, "page"));
			va1.addValue("sort", "id,DESC");
			// Any exception while building the query is printed and null is returned before any
			// request is made. sort is fixed to id,DESC.
			params = "?"+Function.parsingString(va1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return request("/board/"+identifier+"/article",HttpMethodType.GET,params, false);

	}

	public String SNSListFix(String params) {

		// Always targets the SNS board, whatever the duty. params is ignored, and "" adds no
		// query.
		return request("/board/SNS/article/fix/list",HttpMethodType.GET,"", false);

	}

	public String SNSDetail(String params, Context context) {

		String identifier = "SNS";

		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		String id = Function.JSONObjectString(params,"id");

		// The article id comes from the "id" key.
		return request("/board/"+identifier+"/article/"+id ,HttpMethodType.GET,"", false);

	}

	public String SNSReport(String params, Context context) {

		String identifier = "SNS";

		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		String id = Function.JSONObjectString(params,"id");

		// POST with an empty body, because request writes a body only for non-empty params.
		return request("/board/"+identifier+"/article/"+id+"/report" ,HttpMethodType.POST,"", false);

	}


	public String SNSDel(String params, Context context) {

		String identifier = "SNS";

		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		String id = Function.JSONObjectString(params,"id");

		// DELETE on the article resource, so params contribute only the id.
		return request("/board/"+identifier+"/article/"+id ,HttpMethodType.DELETE,"", false);

	}

	public String SNSLike(String params, Context context) {

		String identifier = "SNS";

		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		HttpMethodType method = HttpMethodType.POST;
		// Boolean.parseBoolean is true only for "true", in any case. A missing or null value, or
		// text such as "1", gives false, and the call becomes a DELETE that removes the like.
		boolean like = Boolean.parseBoolean(Function.JSONObjectString(params,"like"));
		String id = Function.JSONObjectString(params,"id");

		if(!like) method = HttpMethodType.DELETE;

		return request("/board/"+identifier+"/article/"+id+"/likes" ,method,"", false);

	}


	public String SNSReplyReport(String params, Context context) {

		String identifier = "SNS";

		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		// In this JSON, "id" is the comment and "boardIdx" is the article it belongs to.
		String commentId = Function.JSONObjectString(params,"id");
		String id = Function.JSONObjectString(params,"boardIdx");

		return request("/board/"+identifier+"/article/"+id+"/comment/"+commentId+"/report" ,HttpMethodType.POST,"", false);

	}


	public String SNSReplyDel(String params, Context context) {

		String identifier = "SNS";

		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		String commentId = Function.JSONObjectString(params,"id");
		String id = Function.JSONObjectString(params,"boardIdx");

		return request("/board/"+identifier+"/article/"+id+"/comment/"+commentId ,HttpMethodType.DELETE,"", false);

	}


	public String SNSReplyList(String params, Context context) {

		String identifier = "SNS";

		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		// params is taken as the raw article id, not as a JSON string.
		String id = params;

		return request("/board/"+identifier+"/article/"+id+"/comment/list" ,HttpMethodType.GET,"", false);

	}


	public String SNSReplyLike(String params, Context context) {

		String identifier = "SNS";

		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		HttpMethodType method = HttpMethodType.POST;
		String id = Function.JSONObjectString(params,"boardIdx");
		String commentId = Function.JSONObjectString(params,"id");
		// Follows the same like/unlike rule as SNSLike: only a "true" value sends POST, and
		// anything else sends DELETE.
		boolean like = Boolean.parseBoolean(Function.JSONObjectString(params,"like"));

		if(!like) method = HttpMethodType.DELETE;

		return request("/board/"+identifier+"/article/"+id+"/comment/"+commentId+"/likes"  ,method,"", false);

	}


	public String SNSWriteReplyRe(String params, Context context) {

		String identifier = "SNS";

		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		// Here "id" is the article and "commentId" the parent comment. The request body is the
		// caller's params string unchanged.
		String boardIdx = Function.JSONObjectString(params,"id");
		String commentIdx = Function.JSONObjectString(params,"commentId");

		DynamicValueObject va1 = new DynamicValueObject();
		va1.addValue( "images",Function.JSONObjectString(params,"images"));
		va1.addValue("content",Function.JSONObjectString(params,"contents"));
		va1.remove("id");

		return request("/board/"+identifier+"/article/"+boardIdx+"/comment/"+commentIdx,HttpMethodType.POST,params, false);

	}

	public String SNSWriteReply(String params, Context context) {

		String identifier = "SNS";

		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		String boardIdx = Function.JSONObjectString(params,"id");
		String commentIdx = "";
		String replyIdx = "";
		// If either lookup throws, the ids stay "", which leads to the create branch below.
		try {
			commentIdx = Function.JSONObjectString(params,"commentId");
			replyIdx = Function.JSONObjectString(params,"childId");
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpMethodType method = HttpMethodType.POST;
		String reIdx = "";

		// 댓글 id 가 있으면 수정(PUT)
		if (!Util.chkNull(commentIdx)) {

			method = HttpMethodType.PUT;
			reIdx += "/"+commentIdx;
			if (!Util.chkNull(replyIdx)) reIdx += "/"+replyIdx;
		}

		DynamicValueObject va1 = new DynamicValueObject();
		va1.addValue( "images",Function.JSONObjectString(params,"images"));
		va1.addValue("content",Function.JSONObjectString(params,"contents"));
		va1.remove("id");

		// The body is the caller's original params JSON, not va1.
		return request("/board/"+identifier+"/article/"+boardIdx+"/comment"+reIdx,method,params, false);

	}



	public String writeSNS(String params, Context context) {

		String identifier = "SNS";

		if ("DIRECT".equals(Preference.INSTANCE.getDuty(context))) identifier = "OFFICE_SNS";

		// A boardId that Util.chkNull treats as empty means a new post, sent as POST to
		// "/article". Otherwise the post is edited with a PUT to "/article/{boardId}". The full
		// params JSON is the body in both cases.
		String boardIdx = Function.JSONObjectString(params,"boardId");
		String reIdx = "";
		HttpMethodType method = HttpMethodType.POST;

		if (Util.chkNull(boardIdx)){
			method = HttpMethodType.POST;
		}else{
			method = HttpMethodType.PUT;
			reIdx += "/"+boardIdx;
		}

		return request("/board/"+identifier+"/article"+reIdx,method,params, false);

	}

	public String tagSearch(String params) {

		// The search text is URL-encoded (UTF-8): a raw non-ASCII tag is no valid request line.
		return request("/common/tag/search?name="+android.net.Uri.encode(Function.JSONObjectString(params,"search")),HttpMethodType.GET,null, false);

	}

	public String regTag(String params) {

		// The caller's JSON is posted unchanged as the new tag.
		return request("/common/tag",HttpMethodType.POST,params, false);

	}




	public String eventList(String params) {

		// Builds the same query as noticeList, over the same "/article/list" path.
		String identifier = Function.JSONObjectString(params, "identifier");
		DynamicValueObject va1 = new DynamicValueObject();
		va1.addValue( "name", Function.JSONObjectString(params, "name"));
		va1.addValue( "subject", Function.JSONObjectString(params, "subject"));
		va1.addValue( "contents", Function.JSONObjectString(params, "contents"));
		va1.addValue( "type", Function.JSONObjectString(params, "type"));
		va1.addValue( "size", Function.JSONObjectString(params, "size"));
		va1.addValue( "page", Function.JSONObjectString(params, "page"));
		params = "?"+Function.parsingString(va1);
		return request("/board/"+identifier+"/article/list",HttpMethodType.GET,params, false);

	}

	public String eventRead(String params) {

		return request("/board/"+Function.JSONObjectString(params,"identifier")+"/article/"+Function.JSONObjectString(params,"id"),HttpMethodType.GET,null, false);

	}

	public String clipping(String params) {

		// Only the exact lowercase div value "post" adds a clipping with POST. Any other value,
		// including null, removes it with DELETE. The path is always on the SNS board.
		String div = Function.JSONObjectString(params,"div");
		String id = Function.JSONObjectString(params,"id");

		HttpMethodType method = HttpMethodType.POST;

		if ("post".equals(div)) method = HttpMethodType.POST;
		else method = HttpMethodType.DELETE;

		return request("/board/SNS/article/"+id+"/clipping",method,null, false);

	}


	public String faqList(String params) {

		String identifier = Function.JSONObjectString(params, "identifier");
		DynamicValueObject va1 = new DynamicValueObject();
		va1.addValue( "name", Function.JSONObjectString(params, "name"));
		va1.addValue( "subject", Function.JSONObjectString(params, "subject"));
		va1.addValue( "contents", Function.JSONObjectString(params, "contents"));
		va1.addValue( "type", Function.JSONObjectString(params, "type"));
		va1.addValue( "size", Function.JSONObjectString(params, "size"));
		va1.addValue( "page", Function.JSONObjectString(params, "page"));
		// Adds a category filter to the usual six fields. This path ends at "/article", not
		// "/article/list".
		va1.addValue( "category", Function.JSONObjectString(params, "category"));
		params = "?"+Function.parsingString(va1);
		return request("/board/"+identifier+"/article",HttpMethodType.GET,params, false);

	}

	public String boardCategory(String params) {

		// Fetches the category combo list for the board named by the identifier key.
		return request("/board/"+Function.JSONObjectString(params,"identifier")+"/category/combo",HttpMethodType.GET,null, false);

	}

	public String onlineCategoryList(String params) {

		// params is ignored; the category list takes no filters.
		return request("/learn/online/category",HttpMethodType.GET,null, false);

	}

	public String onlineList(String params) {

		// params is appended verbatim to "/learn/online", so it must already be a query string
		// beginning with "?".
		return request("/learn/online",HttpMethodType.GET,params, false);

	}

	public String offlineCategoryList(String params) {

		// Both this and areaList read fixed code groups, and their params are unused.
		return request("/codes/code/OFFLINE_CATEGORY",HttpMethodType.GET,null, false);

	}

	public String areaList(String params) {

		return request("/codes/code/AREA",HttpMethodType.GET,null, false);

	}

	public String qnaList(String params) {

		// The path is fixed to the QNA board, whatever identifier holds.
		String identifier =  Function.JSONObjectString(params, "identifier");
		DynamicValueObject va1 = new DynamicValueObject();
		va1.addValue( "name", Function.JSONObjectString(params, "name"));
		va1.addValue( "subject", Function.JSONObjectString(params, "subject"));
		va1.addValue( "contents", Function.JSONObjectString(params, "contents"));
		va1.addValue( "type", Function.JSONObjectString(params, "type"));
		va1.addValue( "size", Function.JSONObjectString(params, "size"));
		va1.addValue( "page", Function.JSONObjectString(params, "page"));

		params = "?"+Function.parsingString(va1);
		return request("/board/QNA/article",HttpMethodType.GET,params, false);

	}

	public String qnaListMine(String params) {


		DynamicValueObject va1 = new DynamicValueObject();
		va1.addValue( "size", Function.JSONObjectString(params, "size"));
		va1.addValue( "page", Function.JSONObjectString(params, "page"));
		// type is forced to MINE, so only size and page come from the caller.
		va1.addValue( "type", "MINE");

		params = "?"+Function.parsingString(va1);
		return request("/board/QNA/article",HttpMethodType.GET,params, false);

	}


	public String getQnaReply(String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			// A missing articleId makes getString throw, so null is returned without a request.
			String articleId = jsonObject.getString("articleId");
			String fullRequest = "/board/QNA/article/" + articleId + "/comment/list";
			return request(fullRequest, HttpMethodType.GET, null, false);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.toString());
			return null;
		}
	}

	public String writeQna(String params) {

		// The body has the shape {category:{value,text}, contents:{subject,body,images},
		// notifyType:{value}}. A JSONException at any step is printed, and the partly built object
		// is still sent.
		JSONObject jsonObject = new JSONObject();

		try {

			JSONObject obj1 = new JSONObject();
			obj1.put("value", Function.JSONObjectString(params, "value"));
			obj1.put("text", Function.JSONObjectString(params, "text"));

			jsonObject.putOpt("category", obj1);

			JSONObject obj2 = new JSONObject();
			obj2.put("subject", Function.JSONObjectString(params, "subject"));
			obj2.put("body", Function.JSONObjectString(params, "body"));
			JSONObject paramsObject = new JSONObject(params);
			// images must hold JSON array text. When the key is absent, putOpt with null leaves
			// images out of contents entirely.
			obj2.putOpt("images", (paramsObject.has("images")) ? new JSONArray(paramsObject.getString("images")):null);

			jsonObject.putOpt("contents", obj2);
			JSONObject obj3 = new JSONObject();
			obj3.put("value", Function.JSONObjectString(params, "notifyType"));
			jsonObject.putOpt("notifyType", obj3);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Concatenating with "" calls toString, which yields compact JSON text for the POST body.
		return request("/board/QNA/article",HttpMethodType.POST,jsonObject+"", false);

	}

	public String user_menu_auth(String params) {
		// Same GET as user_info. params is appended to the URL as a query.
		return request(USER_INFO_AUTHORITY_PATH,HttpMethodType.GET,params, false);

	}

	public String pointList(String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			String size = jsonObject.getString("size");
			String page = jsonObject.getString("page");
			String days = jsonObject.getString("periodDays");
			String type = jsonObject.getString("type");
			// All four keys are required. Values are inserted into the query without URL encoding.
			String fullRequest = "/membership/point?size=" + size + "&page=" + page + "&periodDays=" + days + "&type=" + type;
			return request(fullRequest, HttpMethodType.GET, null, false);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.getMessage());
			return null;
		}
	}

	public String rankList(String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			String size = jsonObject.getString("size");
			String page = jsonObject.getString("page");
			// A missing size or page key ends the call with null.
			String fullRequest = "/membership/ranking/rank?size=" + size + "&page=" + page;
			return request(fullRequest, HttpMethodType.GET, null, false);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.getMessage());
			return null;
		}
	}

	public String user_info(String params) {
		// Logs only whether a token is present, masking its value.
		DebugLog.logDebugTagged("dev httpAPI", "토큰값 : "+ (accessToken == null ? "null" : "****"));

		return request(USER_INFO_AUTHORITY_PATH,HttpMethodType.GET,params, false);

	}

	public String user_info2(String params) {
		DebugLog.logDebugTagged("dev httpAPI", "토큰값 : "+ (accessToken == null ? "null" : "****"));

		// The same GET as user_info, but against the member path.
		return request(USER_INFO_AUTHORITY_PATH2,HttpMethodType.GET,params, false);

	}


	public String changeProfile(String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			// This getString call exists only to fail fast: a missing name throws, and null is
			// returned before any request.
			jsonObject.getString("name");
			DynamicValueObject va1 = new DynamicValueObject();
			va1.addValue("name", Function.JSONObjectString(params, "name"));
			String requestParams = Function.makeParam(va1);

			return request("/membership/member/profile", HttpMethodType.PUT, requestParams, false);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.getMessage());
			return null;
		}
	}



	public String settingWebView() {
		// GET of the terms resource, with no parameters.
		return request("/brand/terms",HttpMethodType.GET,null, false);

	}


	public String onlineRead(String params) {

		// Fetches one online course by the "id" key.
		return request("/learn/online/"+Function.JSONObjectString(params,"id"),HttpMethodType.GET,null, false);

	}


	public String offlineList(String params) {

		// As with onlineList, params must be a ready query string.
		return request("/learn/offline",HttpMethodType.GET,params, false);

	}

	public String offlineStudyList(String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			String size = jsonObject.getString("size");
			String page = jsonObject.getString("page");
			// A missing size or page key ends the call with null.
			String fullRequest = "/learn/offline/history?size=" + size + "&page=" + page;
			return request(fullRequest, HttpMethodType.GET, null, false);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.getMessage());
			return null;
		}
	}

	public String offlineRead(String params) {

		// Read, cancel and register share one path, "/learn/offline/{id}". Only the verb differs:
		// GET here, DELETE in offlineCancel, and POST in offlineRegister.
		return request("/learn/offline/"+Function.JSONObjectString(params,"id"),HttpMethodType.GET,null, false);

	}

	public String offlineCancel(String params) {

		return request("/learn/offline/"+Function.JSONObjectString(params,"id"),HttpMethodType.DELETE,null, false);

	}

	public String offlineRegister(String params) {

		return request("/learn/offline/"+Function.JSONObjectString(params,"id"),HttpMethodType.POST,null, false);

	}

	public String offlineGood(String params) {


		String id = Function.JSONObjectString(params,"id");

		// sub_url supplies the path segment after "/learn/", so one method can serve several kinds
		// of learning. POST adds a like, and offlineBad sends DELETE to the same path.
		return request("/learn/"+Function.JSONObjectString(params,"sub_url")+"/"+id+"/likes",HttpMethodType.POST,null, false);

	}

	public String offlineBad(String params) {

		String id = Function.JSONObjectString(params,"id");

		return request("/learn/"+Function.JSONObjectString(params,"sub_url")+"/"+id+"/likes",HttpMethodType.DELETE,null, false);

	}

	// 오프라인 학습 출석 요청
	public String offlineLearnStart(String params) {

		// PUTs the attendance path for course id. The body is built by Function.makeParam from idx
		// and code.
		String id = Function.JSONObjectString(params,"id");
		String body = "";
		DynamicValueObject va1 = new DynamicValueObject();
		va1.addValue( "idx", Function.JSONObjectString(params, "idx"));
		va1.addValue( "code", Function.JSONObjectString(params, "code"));
		body = Function.makeParam(va1);

		return request("/learn/offline/"+id+"/learning/attendance",HttpMethodType.PUT,body, false);

	}


	public String examList(String params) {

		// params is appended to the URL as a query, like surveyList.
		return request(EXAM_LIST_PATH,HttpMethodType.GET,params, false);

	}


	public String surveyList(String params) {

		return request(SURVEY_LIST_PATH,HttpMethodType.GET,params, false);

	}


	public String mainPop() {
		// The popup query is fixed to type=APP.
		return request("/popup?type=APP",HttpMethodType.GET,null, false);
	}

	public String mainPushUpdate(String params) {
		// PUT whose body is the caller's params unchanged, as in mainPushAddToken.
		return request("/membership/member/push/receiving",HttpMethodType.PUT,params, false);
	}

	public String new_text_alram(String params) {
		// GET of member notifications. params is appended as a query.
		return request(NEW_TEXT_ALRAM_PATH,HttpMethodType.GET,params, false);
	}

	public String mainPushAddToken(String params) {
		return request("/membership/member/push",HttpMethodType.PUT,params, false);
	}

	public String getBoardType() {
		// Lists board types, with no parameters.
		return request(BOARD_LIST_PATH,HttpMethodType.GET,null, false);
	}

	public String attendance() {
		// POST with no body records this month's attendance.
		return request("/membership/attendance/monthly", HttpMethodType.POST, null, false);
	}

	public String attendanceList(String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			String year = jsonObject.getString("year");
			String month = jsonObject.getString("month");
			// Both year and month are required; a missing key returns null without a request.
			String fullRequest = "/membership/attendance/monthly" + "?year=" + year + "&month=" + month;
			return request(fullRequest, HttpMethodType.GET, null, false);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.getMessage());
			return null;
		}
	}

	public String myActivity() {
		return request("/membership/member/activity", HttpMethodType.GET, null, false);
	}

	public String badgeList(String params) {
		// params is ignored; the badge list takes no filters.
		return request("/membership/badge/list", HttpMethodType.GET, null, false);
	}

	/**
	 * Despite its name, this PUTs the online lesson progression path with no body, exactly as
	 * ONLINE_LEARN_PROGRESS_UPDATE does, with the same required keys.
	 */
	public String BOARD_LIST_PAGE(String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			String id = jsonObject.getString("lessonId");
			String degreeId = jsonObject.getString("degreeId");
			String languageId = jsonObject.getString("languageId");
			String uri = ONLINE_LEARN_LIST_PATH + "/" + degreeId + "/learning/lesson/" + id + "/progression/" + languageId;
			return request(uri, HttpMethodType.PUT, null, false);
		} catch (JSONException e) {
			DebugLog.logDebugTagged(TAG, e.toString());
			return null;
		}
	}

}
