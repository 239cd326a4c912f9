package com.zalravo.innisfree_school.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.zalravo.innisfree_school.common.Http.HttpAPIClient;
import com.zalravo.innisfree_school.network.SchoolApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: builds the one Retrofit (Gson bodies, rx.Observable results) for the API host
 * that HttpAPIClient names, and the SchoolApiService every presenter uses.
 */
public class MyApplication extends Application {
    /**
     * True in a debuggable build; DebugLog writes only then.
     */
    public static boolean DEBUG = false;
    /**
     * Successful logins in a row; LoginPresenterImpl counts it up and resets it to 0 on a failure.
     */
    public static int isLogin = 0;

    private Retrofit retrofit;
    private SchoolApiService httpService;

    @Override
    public void onCreate() {
        super.onCreate();
        DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpAPIClient.API_SERVER_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                // Call callbacks on the main thread, as Retrofit does on Android by itself
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        httpService = retrofit.create(SchoolApiService.class);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public SchoolApiService getHttpService() {
        return httpService;
    }
}
