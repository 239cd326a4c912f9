/*
 * Runs the attendance screen's two server calls through CommonPresenter.subscribe, each sent with
 * the token stored in Preference. Recording attendance only signals the view on success. The
 * monthly load passes the parsed AttendanceResponse to showAttendance. In both calls, each
 * callback hides the progress indicator and then forwards success, an error response or a message
 * to the view; neither method calls showProgress itself.
 */
package com.zalravo.innisfree_school.attendance.activity.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.attendance.activity.contract.AttendancePresenter;
import com.zalravo.innisfree_school.attendance.activity.contract.AttendanceView;
import com.zalravo.innisfree_school.attendance.activity.model.AttendanceResponse;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;

import retrofit2.Retrofit;

public class AttendancePresenterImpl extends CommonPresenter implements AttendancePresenter {

    private final AttendanceView view;
    private final SchoolApiService apiService;

    public AttendancePresenterImpl(Context context, Retrofit retrofit, AttendanceView view, SchoolApiService apiService) {
        super(context, retrofit);
        this.view = view;
        this.apiService = apiService;
    }
    
    @Override
    public void checkAttendance() {
        // The token is read on every call, so the next request uses whatever token Preference
        // holds at that moment.
        String token = Preference.INSTANCE.getToken(getContext());

        // AttendanceResponse.class tells subscribe how to parse the reply; onNext ignores the body
        // and reports only that the post succeeded.
        subscribe(apiService.postMonthlyAttendance(token), AttendanceResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                view.hideProgress();
                view.onAttendanceUpdated();
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                view.hideProgress();
                view.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                view.hideProgress();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void loadAttendanceByMonth(int year, int month) {
        String token = Preference.INSTANCE.getToken(getContext());

        subscribe(apiService.getMonthlyAttendance(token, year, month), AttendanceResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                view.hideProgress();
                // The cast assumes subscribe delivers an instance of the class it was given for
                // this request.
                AttendanceResponse attendanceResponse = (AttendanceResponse) response;
                view.showAttendance(attendanceResponse);
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                view.hideProgress();
                view.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                view.hideProgress();
                view.showMessage(message);
            }
        });
    }
}
