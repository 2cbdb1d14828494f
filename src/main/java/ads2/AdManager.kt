/*
 * Sets up Mobile Ads for one activity and handles its banner and native ads. Construction calls
 * MobileAds.a with an AdsInitListener. setupBanner then sizes a banner to the screen width,
 * attaches it to ad_frame and loads it with a BannerAdListener, while the offline row opens the
 * app's store page. Native ads arrive through AdLoadedListener, which stores the current ad in
 * nativeAd and fills its view with the static populateNativeAdView.
 */
package ads2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.offline.AdsInitListener
import com.melvinor.alldict.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbrk

class AdManager(activity: Activity) {

    @JvmField val activity: Activity = activity
    @JvmField val tag = "MainActivity"
    /**
     * Null until the first native ad loads, then replaced by AdLoadedListener on each load.
     */
    var nativeAd: NativeAd? = null
    /**
     * Assigned only in setupBanner, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adViewBanner: AdView
    @JvmField var interstitialAd: InterstitialAd? = null

    // ================== Native Ad Handling ==================
    companion object {
        /**
         * Binds the asset views by id before filling them. The casts expect these ids to be a
         * TextView, TextView, Button and ImageView, otherwise a ClassCastException is thrown.
         */
        @JvmStatic
        fun populateNativeAdView(nativeAd: zzbrk, adView: NativeAdView) {
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.btn_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)

            (adView.headlineView as TextView).text = nativeAd.c()

            // A missing body or call-to-action hides its view with INVISIBLE, which keeps its
            // space, while a missing icon below uses GONE and collapses it.
            if (nativeAd.b() == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.b()
            }

            if (nativeAd.f() == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.f()
            }

            if (nativeAd.c == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.c!!.b)
                adView.iconView?.visibility = View.VISIBLE
            }

            adView.setNativeAd(nativeAd)
        }
    }

    // ================== Ad Initialization ==================
    init {
        MobileAds.a(activity, AdsInitListener(1))
    }

    // ================== Banner Ads ==================
    fun setupBanner(rootView: View) {
        val adContainer = rootView.findViewById<FrameLayout>(R.id.ad_frame)
        val resources = activity.resources
        // For example, 1080 px at 420 dpi gives 1080 / 2.625 = 411.43, truncated to 411 dp.
        val displayMetrics = resources.displayMetrics
        // Banner width in dp, taken from the screen width
        val adSize = AdSize.a(
            activity,
            (resources.displayMetrics.widthPixels / (displayMetrics.densityDpi.toFloat() / 160)).toInt()
        )

        val adView = rootView.findViewById<RelativeLayout>(R.id.txt_offline)
        // The download button inside the offline row and the row itself both open the store page.
        adView.findViewById<RelativeLayout>(R.id.btn_ads_download).setOnClickListener { openStore() }
        adView.setOnClickListener { openStore() }

        // The unit id and size are set before loadAd below.
        adViewBanner = AdView(activity)
        adContainer.addView(adViewBanner)
        adViewBanner.adUnitId = activity.getString(R.string.admobBanner)
        adViewBanner.adSize = adSize

        val adRequest = AdRequest.Builder().build()
        // Attached before loading, so this request's callbacks reach it.
        adViewBanner.adListener = BannerAdListener(adView, this, rootView, 1)
        adViewBanner.loadAd(adRequest)
    }

    // ================== Store Link ==================
    fun openStore() {
        // The market scheme is tried first, and the Play Store web URL is used if no app handles
        // it.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.packageName)
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                )
            )
        }
    }
}
