/*
 * Application object that stores itself and its context in statics at start, measures the screen
 * and starts the OCR helper. Lifecycle callbacks keep a list of live activities, adding each on
 * creation and removing it on destruction, so that exit can finish them all. The static getters
 * let code without a Context reach the app, but they return null until onCreate has run.
 */
package com.syvolin.xyreplypro.App;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.syvolin.xyreplypro.YYSDK.OCRSDK.OCRSDK;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    /**
     * Both statics are set once in onCreate.
     */
    private static MyApp mMyApp;
    private static Context mContext;
    /**
     * Screen size in pixels, set at start; FloatEnum places the panel from it.
     */
    public static int mWidth;
    /**
     * Like mWidth, this is measured once; a later rotation does not update either value.
     */
    public static int mHeight;

    /**
     * Holds activities from creation to destruction, in the order they were created.
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        mContext = getApplicationContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal is by identity; an activity not in the list leaves it unchanged.
                mActivityList.remove(activity);
            }
        });
        // Runs last, after the context statics and the screen size are set.
        OCRSDK.getInstance().init();
    }

    public static Context getContext() {
        return mContext;
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    /**
     * Finishes every open activity.
     */
    public void exit() {
        // The loop runs over a copy, so removals by the destroy callback cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
