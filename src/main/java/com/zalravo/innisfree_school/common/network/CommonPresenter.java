/*
 * Base for presenters that run a Retrofit call, built as an RxJava Observable, on the io scheduler
 * and deliver the outcome on the Android main thread to an OnSubscribeListener. A subclass passes
 * the observable together with the expected response class. Each emitted item goes to onNext. An
 * HTTP error body is converted with the same Retrofit instance into that class and handed to
 * showErrorDialog. Any other failure goes to showMessage with the exception message.
 */
package com.zalravo.innisfree_school.common.network;

import android.content.Context;

import com.zalravo.innisfree_school.common.util.DebugLog;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

public class CommonPresenter {
    /**
     * Constant page size made available to subclasses for paged requests.
     */
    protected static final int SIZE_PER_PAGE = 10;
    private final Context mContext;
    private final Retrofit mRetrofit;

    public interface OnSubscribeListener {
        void showMessage(String message);

        void showErrorDialog(CommonResponse commonResponse);

        void onNext(CommonResponse commonResponse);
    }

    public CommonPresenter(Context context, Retrofit retrofit) {
        this.mContext = context;
        this.mRetrofit = retrofit;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * type must be a class the server's error body can be converted into, because onError asks
     * Retrofit for a converter of that class. All listener callbacks run on the main thread, and
     * onCompleted does nothing.
     */
    protected <T extends CommonResponse> void subscribe(Observable<T> observable, Class<T> type, final OnSubscribeListener onSubscribeListener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonResponse errorResponse;
                        DebugLog.logError("--> Class = " + type.getSimpleName() + ", message = " + e.getMessage());
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            exception.response().code();
                            ResponseBody responseBody = exception.response().errorBody();
                            // Parse the error body into the expected response type
                            Converter<ResponseBody, CommonResponse> converter = mRetrofit.responseBodyConverter(type, new Annotation[0]);
                            // If the body cannot be converted, the trace is printed and the
                            // listener gets showMessage with the raw message instead.
                            try {
                                errorResponse = converter.convert(responseBody);
                                DebugLog.logDebug("--> errorResponse = " + errorResponse.toString());
                                onSubscribeListener.showErrorDialog(errorResponse);
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                onSubscribeListener.showMessage(e.getMessage());
                            }
                        } else {
                            // Non-HTTP failures, for example a network I/O error, reach the
                            // listener with only the exception message.
                            e.printStackTrace();
                            onSubscribeListener.showMessage(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(T response) {
                        // Each emitted response is forwarded unchanged; a Retrofit call that
                        // yields one response calls this once.
                        onSubscribeListener.onNext(response);
                    }
                });
    }
}
