/*
 * Declares the Retrofit contract for the school backend: each method maps one HTTP call to a typed
 * response, and a Retrofit instance built elsewhere turns the interface into a working client.
 * Every method except login takes the session token as the authToken header, so callers get a
 * token from login before using any other call. Observable methods need an RxJava 1 call adapter
 * registered on the Retrofit instance, and each sends its request only when subscribed, once per
 * subscriber. The two Call<Void> methods run only when executed or enqueued. Paths that start with
 * a slash resolve from the host root, while the navigator methods take full URLs instead.
 */
package com.zalravo.innisfree_school.network;

import com.zalravo.innisfree_school.attendance.activity.model.AttendanceResponse;
import com.zalravo.innisfree_school.badge.model.BadgeResponse;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.network.response.MembershipResponse;
import com.zalravo.innisfree_school.filter.model.FilterCategoryResponse;
import com.zalravo.innisfree_school.learn.contract.LessonupdateRequest;
import com.zalravo.innisfree_school.learn.model.ClippingResponse;
import com.zalravo.innisfree_school.learn.model.CommentFilterResponse;
import com.zalravo.innisfree_school.learn.model.CommentResponse;
import com.zalravo.innisfree_school.learn.model.LessonDataResponse;
import com.zalravo.innisfree_school.learn.model.LessonupdateResponse;
import com.zalravo.innisfree_school.learn.model.LikesResponse;
import com.zalravo.innisfree_school.learn.model.OnlineDetailResponse;
import com.zalravo.innisfree_school.learn.model.OnlineListResponse;
import com.zalravo.innisfree_school.login.model.LoginRequest;
import com.zalravo.innisfree_school.login.model.LoginResponse;
import com.zalravo.innisfree_school.main.model.FCMResponse;
import com.zalravo.innisfree_school.main.model.MainPopupResponse;
import com.zalravo.innisfree_school.main.model.NotificationsResponse;
import com.zalravo.innisfree_school.main.model.VersionResponse;
import com.zalravo.innisfree_school.mypage.model.LeaveResponse;
import com.zalravo.innisfree_school.navigatorbank.model.NavigatorResponse;
import com.zalravo.innisfree_school.navigatorbank.model.NavigatorSearchListResponse;
import com.zalravo.innisfree_school.notice.model.NoticeDetailResponse;
import com.zalravo.innisfree_school.notice.model.NoticeResponse;
import com.zalravo.innisfree_school.offline.model.OfflineAttendanceRequest;
import com.zalravo.innisfree_school.offline.model.OfflineAttendanceResponse;
import com.zalravo.innisfree_school.offline.model.OfflineDetailResponse;
import com.zalravo.innisfree_school.offline.model.OfflineEnterResponse;
import com.zalravo.innisfree_school.offline.model.OfflineHistoryResponse;
import com.zalravo.innisfree_school.offline.model.OfflineListResponse;
import com.zalravo.innisfree_school.point.model.PointPresentResponse;
import com.zalravo.innisfree_school.point.model.PointResponse;
import com.zalravo.innisfree_school.profile.model.MemberData;
import com.zalravo.innisfree_school.profile.model.MemberResponse;
import com.zalravo.innisfree_school.profile.model.StoreListResponse;
import com.zalravo.innisfree_school.profile.model.UniformResponse;
import com.zalravo.innisfree_school.qna.model.CategoryResponse;
import com.zalravo.innisfree_school.qna.model.FaqResponse;
import com.zalravo.innisfree_school.qna.model.QnaDeleteResponse;
import com.zalravo.innisfree_school.qna.model.QnaHistoryDetailCommentResponse;
import com.zalravo.innisfree_school.qna.model.QnaHistoryDetailResponse;
import com.zalravo.innisfree_school.qna.model.QnaHistoryResponse;
import com.zalravo.innisfree_school.qna.model.QnaResponse;
import com.zalravo.innisfree_school.qna.model.RequestQna;
import com.zalravo.innisfree_school.qna.model.ResolvedData;
import com.zalravo.innisfree_school.qna.model.ResolvedResponse;
import com.zalravo.innisfree_school.qna.model.WriteCommentRequest;
import com.zalravo.innisfree_school.qna.model.WriteCommentResponse;
import com.zalravo.innisfree_school.ranking.model.RankResponse;
import com.zalravo.innisfree_school.survey.model.SurveyResponse;

import okhttp3.MultipartBody;

import rx.Observable;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SchoolApiService {
    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's own path; every
     * other fixed path here starts with a slash and resolves from the host root. If the base URL
     * has a path prefix, the two forms reach different URLs. The LoginRequest is serialized by
     * whatever converter the Retrofit instance uses.
     */
    @POST("auth/login")
    public Observable<LoginResponse> login(
            @Body LoginRequest body
    );

    /**
     * The fixed Media-Type header is sent next to the per-call token. Retrofit drops a header or
     * query parameter whose value is null, so a null token sends no authToken and a null postType
     * leaves out type.
     */
    @GET("/popup")
    @Headers("Media-Type: application/json;charset=UTF-8")
    public Observable<MainPopupResponse> getMainPopup(
            @Header("authToken") String token, @Query("type") String postType
    );

    /**
     * Follows the same header pattern as getMainPopup; appType is sent as the type query
     * parameter.
     */
    @GET("/mobile/app/version/latest")
    @Headers("Media-Type: application/json;charset=UTF-8")
    public Observable<VersionResponse> getAppVersion(
            @Header("authToken") String token, @Query("type") String appType
    );

    /**
     * Returns a plain Call rather than Observable, and the Void type discards the response body, so
     * callers can only inspect the status.
     */
    @PUT("/auth/logout")
    public Call<Void> logout(
            @Header("authToken") String token
    );

    /**
     * Boxed parameters can be null, and Retrofit then omits that query parameter, while the
     * primitive page is always sent. Parameters appear in declaration order. For example,
     * getOnlineList(t, 2, null, "A", null, null, null, "x", null) requests
     * /learn/online?page=2&type=A&name=x.
     */
    @GET("/learn/online")
    public Observable<OnlineListResponse> getOnlineList(
            @Header("authToken") String token, @Query("page") int page, @Query("clipping") Boolean scrapped, @Query("type") String type,
            @Query("categories") String categoryIds, @Query("sorting") String sort, @Query("learningStatus") String status,
            @Query("name") String searchText, @Query("size") Integer size
    );

    /**
     * sort travels as an HTTP header named sort, not as a query parameter. The int degree can't be
     * null, so the path segment is always filled.
     */
    @GET("/learn/online/{degree}/recommend")
    public Observable<OnlineListResponse> getRecommendedOnline(
            @Header("authToken") String token, @Header("sort") String sort, @Path("degree") int degree
    );

    /**
     * The /learn/online/{degree} prefix is shared by the recommend, likes, clipping and comment
     * endpoints in this interface, so the same degree value addresses all of them.
     */
    @GET("/learn/online/{degree}")
    public Observable<OnlineDetailResponse> getOnlineDetail(
            @Header("authToken") String token, @Path("degree") int degree
    );

    /**
     * Unlike getOnlineList there is no clipping, type or size parameter. The String filters are
     * omitted when null.
     */
    @GET("/learn/offline")
    public Observable<OfflineListResponse> getOfflineList(
            @Header("authToken") String token, @Query("page") int page, @Query("categories") String categoryIds,
            @Query("sorting") String sort, @Query("learningStatus") String status,
            @Query("name") String searchText
    );

    /**
     * Takes the same parameters as getOfflineList and differs only in the history path, so one set
     * of filter values can drive both lists.
     */
    @GET("/learn/offline/history")
    public Observable<OfflineHistoryResponse> getOfflineHistory(
            @Header("authToken") String token, @Query("page") int page, @Query("categories") String categoryIds,
            @Query("sorting") String sort, @Query("learningStatus") String status,
            @Query("name") String searchText
    );

    @GET("/learn/offline/{degree}")
    public Observable<OfflineDetailResponse> getOfflineDetail(
            @Header("authToken") String token, @Path("degree") int degree
    );

    @POST("/learn/offline/{degree}")
    public Observable<OfflineEnterResponse> enterOffline(
            @Header("authToken") String token, @Path("degree") int degree
    );

    @GET("/membership/ranking/rank")
    public Observable<RankResponse> getRank(
            @Header("authToken") String token
    );

    @GET("/comment/filter/sort")
    public Observable<CommentFilterResponse> getCommentFilters(
            @Header("authToken") String token
    );

    @GET("/membership/member")
    public Observable<MemberResponse> getMember(
            @Header("authToken") String token
    );

    /**
     * year and month are primitives and are always sent. postMonthlyAttendance uses the same path
     * with POST and no parameters.
     */
    @GET("/membership/attendance/monthly")
    public Observable<AttendanceResponse> getMonthlyAttendance(
            @Header("authToken") String token, @Query("year") int year, @Query("month") int month
    );

    @POST("/membership/attendance/monthly")
    public Observable<AttendanceResponse> postMonthlyAttendance(
            @Header("authToken") String token
    );

    @GET("/membership/member/activity")
    public Observable<MembershipResponse> getMembershipActivity(
            @Header("authToken") String token
    );

    @GET("/membership/badge/list")
    public Observable<BadgeResponse> getBadges(
            @Header("authToken") String token
    );

    /**
     * PUT with no body, so only the token identifies the member.
     */
    @PUT("/membership/member/withdrawal")
    public Observable<LeaveResponse> withdrawMembership(
            @Header("authToken") String token
    );

    @GET("/codes/code/UNIFORM")
    public Observable<UniformResponse> getUniformCodes(
      @Header("authToken") String token
    );

    @Multipart
    @POST("/common/attachment")
    public Observable<MediaResponse> uploadAttachment(
            @Header("authToken") String token, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2, @Part MultipartBody.Part file3
    );

    /**
     * MemberData is serialized as the request body. The reply uses the same MemberResponse type
     * that getMember returns.
     */
    @PUT("/membership/member")
    public Observable<MemberResponse> updateMember(
            @Header("authToken") String token, @Body MemberData member
    );

    @GET("/corporation/store/list")
    public Observable<StoreListResponse> getStoreList(
            @Header("authToken") String token, @Query("status") String status, @Query("category") String category
    );

    @GET("/membership/member/notifications")
    public Observable<NotificationsResponse> getNotifications(
            @Header("authToken") String token
    );

    /**
     * The map is serialized by the configured converter as one object of string pairs. Duplicate
     * keys can't occur because a HashMap keeps only the last value for each key.
     */
    @Headers("Media-Type: application/json;charset=UTF-8")
    @PUT("/membership/member/push")
    public Observable<FCMResponse> updatePushSettings(
            @Header("authToken") String token, @Body HashMap<String, String> body
    );

    /**
     * Requests the same URL as getBoardCategories with path "NOTICE", with the board name fixed in
     * the path.
     */
    @GET("/board/NOTICE/category/combo")
    public Observable<CategoryResponse> getNoticeCategories(
            @Header("authToken") String token
    );

    @GET("/board/NOTICE/article/fix/list")
    public Observable<NoticeResponse> getNoticeFixedList(
            @Header("authToken") String token
    );

    @GET("/board/NOTICE/article/list")
    public Observable<NoticeResponse> getNoticeList(
            @Header("authToken") String token
    );

    @PUT("/board/NOTICE/article/{articleIe}")
    public Observable<QnaResponse> updateNoticeArticle(
            @Header("authToken") String token, @Path("articleIe") Integer  articleId, @Body RequestQna requestQna
    );

    @DELETE("/board/NOTICE/article/{degreeId}")
    public Observable<QnaDeleteResponse> deleteNoticeArticle(
            @Header("authToken") String token, @Path("degreeId") Integer degreeId
    );

    @POST("/board/NOTICE/article")
    public Observable<QnaResponse> createNoticeArticle(
            @Header("authToken") String token, @Body RequestQna requestQna
    );

    @GET("/board/NOTICE/article/{id}")
    public Observable<NoticeDetailResponse> getNoticeDetail(
            @Header("authToken") String token, @Path("id") Integer id
    );

    /**
     * Both parameters are boxed, so a null page or surveyed flag is simply left out of the query.
     */
    @GET("/survey/independent")
    public Observable<SurveyResponse> getSurveys(
            @Header("authToken") String token, @Query("page") Integer page, @Query("application") Boolean surveyed
    );

    /**
     * path is URL-encoded into one segment, so a value containing "/" becomes %2F rather than
     * adding a level. For example, path "QNA" requests /board/QNA/category/combo.
     */
    @GET("/board/{path}/category/combo")
    public Observable<CategoryResponse> getBoardCategories(
            @Header("authToken") String token, @Path("path") String path
    );

    /**
     * Builds the same GET request as getBoardCategories, so either can be called.
     */
    @GET("/board/{path}/category/combo")
    public Observable<CategoryResponse> getBoardCategoryCombo(
            @Header("authToken") String token, @Path("path") String path
    );

    /**
     * The category id is sent under the query name type, not category.
     */
    @GET("/board/{path}/article/fix/list")
    public Observable<QnaHistoryResponse> getBoardFixedArticles(
            @Header("authToken") String token, @Path("path") String path, @Query("type") String categoryId
    );

    @GET("/board/{path}/article/{degreeId}")
    public Observable<QnaHistoryDetailResponse> getBoardArticle(
            @Header("authToken") String token, @Path("path") String path, @Path("degreeId") Integer degreeId
    );

    @GET("/board/{path}/article/list")
    public Observable<QnaHistoryResponse> getBoardArticles(
            @Header("authToken") String token, @Path("path") String path, @Query("type") String categoryId
    );

    /**
     * Builds the same GET request as getBoardArticles.
     */
    @GET("/board/{path}/article/list")
    public Observable<QnaHistoryResponse> getBoardArticleList(
            @Header("authToken") String token, @Path("path") String path, @Query("type") String categoryId
    );

    @POST("/board/{path}/article")
    public Observable<QnaResponse> createBoardArticle(
            @Header("authToken") String token, @Path("path") String path, @Body RequestQna requestQna
    );

    @PUT("/board/{path}/article/{articleIe}")
    public Observable<QnaResponse> updateBoardArticle(
            @Header("authToken") String token, @Path("path") String path, @Path("articleIe") Integer articleIe, @Body RequestQna requestQna
    );

    @DELETE("/board/{path}/article/{degreeId}")
    public Observable<QnaDeleteResponse> deleteBoardArticle(
            @Header("authToken") String token, @Path("path") String path, @Path("degreeId") Integer degreeId
    );

    /**
     * Uses the WriteCommentRequest and WriteCommentResponse from the qna model package, which are
     * the imported ones. The online-course comment methods below name the learn model classes in
     * full instead.
     */
    @POST("/board/{path}/article/{degreeId}/comment")
    public Observable<WriteCommentResponse> createBoardComment(
            @Header("authToken") String token, @Path("path") String path, @Path("degreeId") Integer degreeId, @Body WriteCommentRequest writeCommentRequest
    );

    @PUT("/board/{path}/article/{degreeId}/comment/{commentId}")
    public Observable<WriteCommentResponse> updateBoardComment(
            @Header("authToken") String token, @Path("path") String path, @Path("degreeId") Integer degreeId, @Path("commentId") Integer commentId, @Body WriteCommentRequest writeCommentRequest
    );

    /**
     * PUT to the flag sub-path, with ResolvedData as the body.
     */
    @PUT("/board/{path}/article/{degreeId}/flag")
    public Observable<ResolvedResponse> resolveBoardArticle(
            @Header("authToken") String token, @Path("path") String path, @Path("degreeId") Integer degreeId, @Body ResolvedData resolvedData
    );

    /**
     * The parameter is named articleId in Java but binds to {degreeId}, since only the annotation
     * value counts.
     */
    @GET("/board/{path}/article/{degreeId}/comment")
    public Observable<QnaHistoryDetailCommentResponse> getBoardComments(
            @Header("authToken") String token, @Path("path") String path, @Path("degreeId") Integer articleId
    );

    /**
     * keyword goes out as the name query parameter, and a null keyword omits it.
     */
    @GET("/board/FAQ/article/list")
    public Observable<FaqResponse> getFaqList(
            @Header("authToken") String token, @Query("name") String keyword
    );

    /**
     * periodDays is an int and always sent, while a null earningType drops the type parameter.
     */
    @GET("/membership/point")
    public Observable<PointResponse> getPoints(
            @Header("authToken") String token, @Query("periodDays") int periodDays, @Query("type") String earningType
    );

    @GET("/membership/point/present")
    public Observable<PointPresentResponse> getPointPresent(
            @Header("authToken") String token
    );

    // Navigator endpoints are served from a separate host, hence the absolute URLs, given as @Url
    // under NAVIGATOR_HOST (the "school.server" setting when there is one).
    String NAVIGATOR_HOST = System.getProperty("school.server", "https://navigator.example/");

    @GET
    public Observable<NavigatorResponse> getNavigatorList(
            @Url String url, @Header("authToken") String token
            , @Query("boardType") Integer boardType,                           @Query("searchKeyword") String searchKeyword
            , @Query("cateCd") Integer        cateCd,                          @Query("partCd") Integer        partCd
            , @Query("completeYn") Integer    completeYn,                      @Query("startRowNum") Integer    startRowNum
            , @Query("endRowNum") Integer     endRowNum
    );

    /**
     * There are no query parameters, so any search terms must already be encoded in url.
     */
    @GET
    public Observable<NavigatorSearchListResponse> getNavigatorSearchList(
            @Url String url, @Header("authToken") String token
    );

    /**
     * Returns the categories used to fill the categories filter of getOnlineList.
     */
    @GET("/learn/online/category")
    public Observable<FilterCategoryResponse> getOnlineCategories(
            @Header("authToken") String token
    );

    /**
     * POST adds a like and deleteOnlineLike sends DELETE to the same path. The offline pair
     * differs only in the path segment.
     */
    @POST("/learn/online/{degree}/likes")
    public Observable<LikesResponse> addOnlineLike(
            @Header("authToken") String token, @Path("degree") int degree
    );

    @POST("/learn/offline/{degree}/likes")
    public Observable<LikesResponse> addOfflineLike(
            @Header("authToken") String token, @Path("degree") int degree
    );

    @DELETE("/learn/online/{degree}/likes")
    public Observable<LikesResponse> deleteOnlineLike(
            @Header("authToken") String token, @Path("degree") int degree
    );

    @DELETE("/learn/offline/{degree}/likes")
    public Observable<LikesResponse> deleteOfflineLike(
            @Header("authToken") String token, @Path("degree") int degree
    );

    /**
     * page and degreeId are primitives and always present, while a null sort omits sorting.
     */
    @GET("/learn/online/{degreeId}/comment")
    public Observable<CommentResponse> getOnlineComments(
            @Header("authToken") String token, @Path("degreeId") int degreeId, @Query("page") int page, @Query("sorting") String sort
    );

    /**
     * The learn model types are fully qualified because the simple names WriteCommentRequest and
     * WriteCommentResponse already refer to the imported qna model classes.
     */
    @POST("/learn/online/{degreeId}/comment")
    public Observable<com.zalravo.innisfree_school.learn.model.WriteCommentResponse> createOnlineComment(
            @Header("authToken") String token, @Path("degreeId") Integer degreeId, @Body com.zalravo.innisfree_school.learn.model.WriteCommentRequest writeCommentRequest
    );

    /**
     * Returns Call<Void>, which discards any body. The call must be executed or enqueued, and a
     * Call instance runs only once, so a retry needs clone().
     */
    @DELETE("/learn/online/{degreeId}/comment/{commentId}")
    public Call<Void> deleteOnlineComment(
            @Header("authToken") String token, @Path("degreeId") Integer degreeId, @Path("commentId") Integer commentId
    );

    /**
     * Targets a top-level comment by its id; updateOnlineReply adds a parent comment segment to
     * address a reply.
     */
    @PUT("/learn/online/{degreeId}/comment/{commentId}")
    public Observable<com.zalravo.innisfree_school.learn.model.WriteCommentResponse> updateOnlineComment(
            @Header("authToken") String token, @Path("degreeId") Integer degreeId, @Path("commentId") Integer commentId, @Body com.zalravo.innisfree_school.learn.model.WriteCommentRequest writeCommentRequest
    );

    /**
     * There are three path ids: the course, the parent comment and the reply itself. A null value
     * in any of them makes Retrofit throw before sending.
     */
    @PUT("/learn/online/{degreeId}/comment/{commentParentId}/{id}")
    public Observable<com.zalravo.innisfree_school.learn.model.WriteCommentResponse> updateOnlineReply(
            @Header("authToken") String token, @Path("degreeId") Integer degreeId, @Path("commentParentId")Integer commentParentId, @Path("id") Integer id, @Body com.zalravo.innisfree_school.learn.model.WriteCommentRequest writeCommentRequest
    );

    /**
     * POST to a comment's own path creates a child under commentId. createOnlineComment posts to
     * the bare comment path instead.
     */
    @POST("/learn/online/{degreeId}/comment/{commentId}")
    public Observable<com.zalravo.innisfree_school.learn.model.WriteCommentResponse> createOnlineReply(
            @Header("authToken") String token, @Path("degreeId") Integer degreeId, @Path("commentId") Integer commentId, @Body com.zalravo.innisfree_school.learn.model.WriteCommentRequest writeCommentRequest
    );

    /**
     * The like is keyed by both ids; deleteOnlineCommentLike removes it with DELETE on the same
     * path.
     */
    @POST("/learn/online/{degreeId}/comment/{commentId}/likes")
    public Observable<LikesResponse> addOnlineCommentLike(
            @Header("authToken") String token, @Path("degreeId") int degreeId, @Path("commentId") int commentId
    );

    @DELETE("/learn/online/{degreeId}/comment/{commentId}/likes")
    public Observable<LikesResponse> deleteOnlineCommentLike(
            @Header("authToken") String token, @Path("degreeId") int degreeId, @Path("commentId") int commentId
    );

    /**
     * POST adds the clipping and deleteOnlineClipping removes it on the same path. Both return
     * ClippingResponse.
     */
    @POST("/learn/online/{degree}/clipping")
    public Observable<ClippingResponse> addOnlineClipping(
            @Header("authToken") String token, @Path("degree") int degree
    );

    @DELETE("/learn/online/{degree}/clipping")
    public Observable<ClippingResponse> deleteOnlineClipping(
            @Header("authToken") String token, @Path("degree") int degree
    );

    /**
     * languageId is a String path segment and is URL-encoded like the others. The same three ids
     * address the progression endpoint below.
     */
    @GET("/learn/online/{degreeId}/learning/lesson/{lessonId}/contents/{languageId}")
    public Observable<LessonDataResponse> getLessonContents(
            @Header("authToken") String token,
            @Path("degreeId") int degreeId, @Path("lessonId") int lessonId,
            @Path("languageId") String languageId
    );

    /**
     * Uses the same degreeId, lessonId and languageId as getLessonContents, with the progress
     * carried in the request body.
     */
    @PUT("/learn/online/{degreeId}/learning/lesson/{lessonId}/progression/{languageId}")
    public Observable<LessonupdateResponse> updateLessonProgress(
            @Header("authToken") String token,
            @Path("degreeId") int degreeId, @Path("lessonId") int lessonId,
            @Path("languageId") String languageId, @Body LessonupdateRequest lessonupdateRequest
    );

    /**
     * The attendance details travel in the body, and only the course id goes in the path.
     */
    @PUT("/learn/offline/{degreeId}/learning/attendance")
    public Observable<OfflineAttendanceResponse> updateOfflineAttendance(
            @Header("authToken") String token,
            @Path("degreeId") int degreeId, @Body OfflineAttendanceRequest offlineAttendanceRequest
    );

    /**
     * DELETE on the path that enterOffline POSTs to, returning the same OfflineEnterResponse type.
     */
    @DELETE("/learn/offline/{degree}")
    public Observable<OfflineEnterResponse> deleteOfflineEnrollment(
            @Header("authToken") String token, @Path("degree") int degree
    );
}
