/*
 * Sends the learning screens' requests to the service and hands each result to the view: course
 * list, course detail, like and unlike, and add and remove clipping. Every public method follows
 * the same order: log, call view.showProgress(), then subscribe with the service call, the
 * expected response class and a listener. Each request carries the token read from Preference at
 * call time. Every listener branch calls view.hideProgress() before forwarding success, error or
 * message, so the indicator is cleared on whichever branch runs.
 */
package com.zalravo.innisfree_school.learn.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.learn.contract.ContentView;
import com.zalravo.innisfree_school.learn.contract.LessonActionCallback;
import com.zalravo.innisfree_school.learn.model.ClippingResponse;
import com.zalravo.innisfree_school.learn.model.LikesResponse;
import com.zalravo.innisfree_school.learn.model.OnlineDetailResponse;
import com.zalravo.innisfree_school.learn.model.OnlineListResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

/**
 * Screens trigger these requests through the LessonActionCallback methods, and the results come
 * back to them through ContentView.
 */
public class LearnPresenterImpl extends CommonPresenter implements LessonActionCallback {

    /**
     * The screen that receives every result and every showProgress and hideProgress call made
     * here.
     */
    private final ContentView      view;
    private final SchoolApiService service;

    /**
     * context and retrofit go to CommonPresenter; the getContext() used below to read the token is
     * inherited from it.
     */
    public LearnPresenterImpl(Context context, Retrofit retrofit, ContentView view, SchoolApiService service) {
        super(context, retrofit);
        this.view    = view;
        this.service = service;
    }

    /**
     * degreeId is final so the anonymous listener can capture it and send it back with the
     * response, telling the view which course the clipping is for.
     */
    @Override
    public void addClipping(final Integer degreeId) {
        DebugLog.logInfo("--> requestUpdateLesson()");
        DebugLog.logDebug("-> degreeId = " + degreeId);

        view.showProgress();

        // onNext casts to ClippingResponse, the same class passed here, so keep the two in step
        // when changing either one.
        subscribe(
                service.addOnlineClipping(Preference.INSTANCE.getToken(getContext()), degreeId),
                ClippingResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse commonModel) {
                        // Hidden first in each branch, so the indicator goes away whether the
                        // request succeeds, fails with an error response or ends with a message.
                        view.hideProgress();

                        ClippingResponse responseModel = (ClippingResponse) commonModel;
                        view.showClippingAdded(responseModel, degreeId);

                    }

                    @Override
                    public void showErrorDialog(CommonResponse commonModel) {
                        // The error response goes to the view unchanged; this class builds no
                        // error text of its own.
                        view.hideProgress();
                        view.showErrorDialog(commonModel);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }

                }
        );
    }

    /**
     * Same flow as addClipping, but it calls addOnlineLike and reads the response as
     * LikesResponse.
     */
    @Override
    public void like(final Integer degreeId) {
        DebugLog.logInfo("--> requestUpdateLesson()");
        DebugLog.logDebug("-> degreeId = " + degreeId);

        view.showProgress();

        // Adds a like for degreeId, and the result reaches the view through showLikeAdded.
        subscribe(
                service.addOnlineLike(Preference.INSTANCE.getToken(getContext()), degreeId),
                LikesResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse commonModel) {
                        view.hideProgress();

                        LikesResponse responseModel = (LikesResponse) commonModel;
                        view.showLikeAdded(responseModel, degreeId);
                    }

                    @Override
                    public void showErrorDialog(CommonResponse commonModel) {
                        view.hideProgress();
                        view.showErrorDialog(commonModel);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }

                }
        );
    }
    /**
     * degreeId is not used inside the listener here, so it need not be final; the view gets only
     * the content data.
     */
    @Override
    public void loadCourseDetail(Integer degreeId) {
        DebugLog.logInfo("--> requestOnlineStudyDetail()");
        DebugLog.logDebug("-> degreeId = " + degreeId);
        view.showProgress();
        subscribe(
                service.getOnlineDetail(Preference.INSTANCE.getToken(getContext()), degreeId),
                OnlineDetailResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse commonModel) {
                        view.hideProgress();
                        OnlineDetailResponse response = (OnlineDetailResponse) commonModel;
                        DebugLog.logDebug("--> 온라인 학습 상세 onlineDetailResponse meta = " + response.getMeta().toString());
                        DebugLog.logDebug("--> 온라인 학습 상세 onlineDetailResponse data = " + response.getContentData().toString());
                        view.showContentDetail(response.getContentData());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse commonModel) {
                        view.hideProgress();
                        view.showErrorDialog(commonModel);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }

                }
        );
    }

    /**
     * Mirrors like, calling deleteOnlineLike with the same token and degreeId.
     */
    @Override
    public void unlike(final Integer degreeId) {
        DebugLog.logInfo("--> requestUpdateLesson()");
        DebugLog.logDebug("-> degreeId = " + degreeId);

        view.showProgress();

        // Removes a like. The result goes to showLikeRemoved, not showLikeAdded, so the view can
        // handle a removal apart from an addition.
        subscribe(
                service.deleteOnlineLike(Preference.INSTANCE.getToken(getContext()), degreeId),
                LikesResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse commonModel) {
                        view.hideProgress();

                        LikesResponse model = (LikesResponse) commonModel;
                        view.showLikeRemoved(model, degreeId);
                    }

                    @Override
                    public void showErrorDialog(CommonResponse commonModel) {
                        view.hideProgress();
                        view.showErrorDialog(commonModel);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }

                }
        );
    }

    /**
     * Mirrors addClipping, but it calls deleteOnlineClipping.
     */
    @Override
    public void removeClipping(final Integer degreeId) {
        DebugLog.logInfo("--> requestUpdateLesson()");
        DebugLog.logDebug("-> degreeId = " + degreeId);

        view.showProgress();

        // Removes a clipping. The result goes to showClippingRemoved, apart from showClippingAdded,
        // which is used after adding.
        subscribe(
                service.deleteOnlineClipping(Preference.INSTANCE.getToken(getContext()), degreeId),
                ClippingResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse commonModel) {
                        view.hideProgress();

                        ClippingResponse responseModel = (ClippingResponse) commonModel;
                        view.showClippingRemoved(responseModel, degreeId);

                    }

                    @Override
                    public void showErrorDialog(CommonResponse commonModel) {
                        view.hideProgress();
                        view.showErrorDialog(commonModel);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }

                }
        );
    }

    /**
     * Requests the online list with the given filters. clipping must not be null, since the ternary
     * below unboxes it.
     */
    @Override
    public void loadCourses(int page, String type, Boolean clipping,
                            String categoryIds, String sort, String status, String searchText) {
        DebugLog.logInfo("requestOfflineAreaList()");

        view.showProgress();

        // only a true flag is sent; false becomes null
        clipping = clipping ? true : null;
        // Read once here and passed to getOnlineList along with the filters.
        String token = Preference.INSTANCE.getToken(getContext());

        // getOnlineList takes clipping before type, which is not the order of this method's
        // parameters, so check the order when adding a filter.
        subscribe(
                service.getOnlineList(token, page, clipping, type, categoryIds, sort, status,
                                    searchText, 20),
                OnlineListResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse commonModel) {
                        // The view receives only getContentData() from the list response.
                        view.hideProgress();
                        OnlineListResponse model = (OnlineListResponse) commonModel;
                        view.showContentData(model.getContentData());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse commonModel) {
                        view.hideProgress();
                        view.showErrorDialog(commonModel);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                }
        );
    }
}
