/*
 * Holds at most one loaded app-open ad and shows it when the process returns to the foreground,
 * then loads the next one. The constructor registers this object for both activity callbacks and
 * the process lifecycle. The activity callbacks keep currentActivity pointing at the latest
 * started or resumed activity, which onStart shows the ad over. Both full-screen callbacks clear
 * the ad and fetch another, so a shown ad is never shown twice.
 */
package com.d2w.examready;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad whenever the app comes to the foreground. It observes the whole process's
 * lifecycle; AppOpenManager_LifecycleAdapter delivers ON_START to onStart(). It tracks the
 * current activity so the ad can be shown over it.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000003";

    private final Application myApplication;
    /**
     * Non-null means an ad is loaded and not yet shown; fetchAd does nothing while it is set.
     */
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    /**
     * Guards against showing a second ad while one is on screen.
     */
    private boolean isShowingAd;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    // Shows a loaded ad over the current activity, else asks for one to show next time.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Without a loaded ad or an activity to show over, it only fetches, so the next foreground
        // can show an ad.
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }
            });
            // Set before show, so a start that arrives during the ad does not show it again.
            isShowingAd = true;
            appOpenAd.show(currentActivity);
        } else {
            fetchAd();
        }
    }

    public void fetchAd() {
        if (appOpenAd != null) {
            return;
        }
        Log.d(LOG_TAG, "Loading an app open ad");
        AppOpenAd.load(myApplication, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                // Stored only: it is shown at the next onStart, not now.
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Nothing retries here; the next onStart fetches again.
                Log.d(LOG_TAG, "App open ad failed to load: " + loadAdError.getMessage());
            }
        });
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed update the field, so it follows whichever activity is in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears only when the same activity goes away, so destroying a background activity keeps
        // the newer one and a destroyed one is not held.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
