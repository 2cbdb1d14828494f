/*
 * Launch screen that shows the app's versionName, starts Mobile Ads initialisation with an
 * AdsInitListener, and starts a SplashCountDownTimer. The timer is kept in countDownTimer so that
 * onDestroy can cancel it.
 */
package com.melvinor.alldict

import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import app.offline.AdsInitListener
import app.offline.SplashCountDownTimer
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.measurement.AppSettings
import databinding.ActivitySplashBinding

/** Launcher: shows the version and a countdown, then opens setup on the first start or the main screen. */
class ActivitySplash : AppCompatActivity() {

    companion object {
        const val CLASS_FLAGS = 0
    }

    lateinit var countDownTimer: CountDownTimer
    lateinit var util: AppSettings
    lateinit var binding: ActivitySplashBinding
    @JvmField val tag = "#Splash"
    @JvmField var countdown = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        util = AppSettings(this, 16)
        binding.txtVer.text = packageManager.getPackageInfo(packageName, 0).versionName
        MobileAds.initialize(this, AdsInitListener(0))
        // countdown is in seconds, so the default of 3 gives a 3000 ms timer. start() returns the
        // timer itself, and that timer is what gets stored.
        countDownTimer = SplashCountDownTimer(this, countdown * 1000L).start()
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks and the finish callback from running after the activity
        // is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
