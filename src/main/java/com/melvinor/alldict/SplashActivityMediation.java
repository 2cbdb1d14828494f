/*
 * Shows the splash screen with the app version and a countdown, then opens MainActivity by one of
 * several routes chosen by the stored ads mode. Mode "0" opens the main screen at once, "1" loads
 * an interstitial, and any other value waits out the 10-second countdown. A loaded ad cancels the
 * countdown and starts SplashWaitTask, which loads data and pauses two seconds before opening the
 * main screen and showing the ad, while a failed load opens the main screen directly.
 * openMainActivity is the shared exit, and its isFinishing check stops a later trigger from acting
 * twice.
 */
package com.melvinor.alldict;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvinor.alldict.util.AdSettings;
import com.melvinor.alldict.util.AppInitializer;
import com.melvinor.alldict.util.DataLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;

public class SplashActivityMediation extends Activity  {

    /**
     * Runs DataLoader off the main thread, then holds the splash a further 2000 ms before
     * onPostExecute hands off on the main thread.
     */
    private class SplashWaitTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... args) {
            DataLoader dataLoader = new DataLoader(SplashActivityMediation.this);
            dataLoader.load();

            try {
                Thread asyntask = new Thread();
                asyntask.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // launch new activity
            if (interstitialAd != null) {
                // This task is only started from onAdLoaded, which sets interstitialAd first.
                openMainActivity();
                interstitialAd.show(SplashActivityMediation.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
    }

    String logTag = "ADMOB_ADS";
    CountDownTimer countDownTimer;
    /**
     * Shown as "Start in N" on each tick and decremented after display, so the first tick shows
     * 10, then 9, and so on.
     */
    int secondsRemaining = 10;
    AdSettings adSettings;
    AppInitializer appInitializer;
    TextView versionView;
    ProgressBar progressBar;

    public void startCountdown() {
        final TextView countText = (TextView) findViewById(R.id.txt_count);
        // A ten-second timer ticking each second whose onFinish opens the main screen, the
        // fallback for ads modes other than "0" or "1" and for an ad that has not loaded in time.
        countDownTimer =
                new CountDownTimer(10 * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        countText.setText("Start in " + secondsRemaining);
                        secondsRemaining --;
                    }

                    @Override
                    public void onFinish() {
                        openMainActivity();
                    }
                }.start();
    }

    public void openMainActivity(){
        // A late ad callback or the countdown must not open the main screen again, nor open it
        // after the user has left.
        if (isFinishing()) return;
        // Cancelling keeps the countdown's onFinish from calling this method a second time.
        countDownTimer.cancel();
        Intent i = new Intent();
        i.setClass(SplashActivityMediation.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.splash);

        getApplicationContext();

        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        appInitializer = new AppInitializer(this);
        appInitializer.initialize();
        String versionName = packageInfo.versionName;
        versionView = (TextView) findViewById(R.id.txt_ver);
        versionView.setText(versionName);

        adSettings = new AdSettings(this);
                // Records app state "1" in the ad settings on each splash launch.
                adSettings.setAppState("1");

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.mopub_full))
                .withLogLevel(MoPubLog.LogLevel.DEBUG)
                .withLegitimateInterestAllowed(true)
                .build();

       MoPub.initializeSdk(this, sdkConfiguration, () -> {});

        progressBar = (ProgressBar) findViewById(R.id.progres_loading);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Started before the ads-mode branch because openMainActivity and onAdLoaded both cancel
        // countDownTimer, which must already exist.
        startCountdown();

        if(adSettings.getAdsMode().equals("0")) {
            openMainActivity();
        } else if(adSettings.getAdsMode().equals("1")) {
            InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new
                    InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.i(logTag, loadAdError.c());
                            interstitialAd = null;
                            // A failed load goes straight to the main screen instead of waiting
                            // out the countdown.
                            openMainActivity();
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Cancelling here hands the exit to SplashWaitTask, so the main screen
                            // opens after data loading plus two seconds rather than when the
                            // countdown ends.
                            countDownTimer.cancel();
                            SplashActivityMediation.this.interstitialAd = interstitialAd;
                            Log.i(logTag, "onAdLoaded");
                            new SplashWaitTask().execute();

                        }
                    });
        }
    }

    ///ads mediation
    private InterstitialAd interstitialAd;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no further ticks or onFinish run after the activity is
        // destroyed.
        countDownTimer.cancel();
    }
}
