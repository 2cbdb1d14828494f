/*
 * Takes a newly loaded native ad and stores it on the shared AdManager in place of the previous
 * one. It then fills a freshly inflated native_google view through AdManager.populateNativeAdView
 * and makes that view the only child of the given container.
 */
package ads2

import android.app.Activity
import android.widget.FrameLayout

import com.melvinor.alldict.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbrk

class AdLoadedListener(
    val adManager: AdManager,
    val activity: Activity,
    val container: FrameLayout,
    val index: Int
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: zzbrk) {
        if (index == 0) {
            // The ad held so far gets a() called before the reference is overwritten, so the
            // manager keeps only the newest ad.
            adManager.nativeAd?.a()
            adManager.nativeAd = nativeAd
            val adView = activity.layoutInflater.inflate(R.layout.native_google, null) as NativeAdView
            AdManager.populateNativeAdView(nativeAd, adView)
            // Clearing first keeps the container at a single ad view when ads load repeatedly.
            container.removeAllViews()
            container.addView(adView)
        } else {
            adManager.nativeAd?.a()
            adManager.nativeAd = nativeAd
            val adView = activity.layoutInflater.inflate(R.layout.native_google, null) as NativeAdView
            AdManager.populateNativeAdView(nativeAd, adView)
            container.removeAllViews()
            container.addView(adView)
        }
    }
}
