/*
 * Handles events from a banner-ad listener for one AdManager. n() hides the container view. l()
 * logs the error and requests a native ad instead. For that request it finds the txt_offline view
 * inside bannerView and sends clicks on it and on its btn_ads_download child to
 * AdManager.openStore through ClickHandler. It then builds an AdLoader for the admobNative unit
 * id, passing it an AdLoadedListener given the ad_frame layout and a NativeAdListener given the
 * offline view, and sends a fresh AdRequest. The variant decides which view classes are expected
 * and which variant numbers the helper listeners receive.
 */
package ads2;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melvinor.alldict.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.card.MaterialCardView;

public final class BannerAdListener extends AdListener {
    /**
     * 0 selects the MaterialCardView layout and any other value selects the RelativeLayout one.
     * The container cast in n() and the txt_offline cast in l() both depend on it, so a layout
     * that does not match the variant throws ClassCastException.
     */
    public final int variant;
    public final ViewGroup container;
    public final AdManager owner;
    public final View bannerView;

    public BannerAdListener(ViewGroup container, AdManager owner, View bannerView, int variant) {
        this.variant = variant;
        this.container = container;
        this.owner = owner;
        this.bannerView = bannerView;
    }

    @Override
    public final void f() {
    }

    @Override
    public final void h() {
    }

    @Override
    public final void l(LoadAdError loadAdError) {
        String str = loadAdError.b;
        // Variant 0 uses ClickHandler indices 6 and 7, AdLoadedListener variant 1 and
        // NativeAdListener variant 0. The other branch uses 2 and 3, AdLoadedListener variant 0
        // and NativeAdListener variant 1.
        switch (this.variant) {
            case 0:
                Log.d("#ADMOB", "ADMOB BANNER " + str);
                AdManager adManager = this.owner;
                Activity activity = adManager.activity;
                View view = this.bannerView;
                // checkNotNullParameter throws NullPointerException before any view lookup if
                // bannerView or the owner's activity is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                MaterialCardView materialCardView = (MaterialCardView) view.findViewById(R.id.txt_offline);
                ((RelativeLayout) materialCardView.findViewById(R.id.btn_ads_download)).setOnClickListener(new ClickHandler(adManager, 6));
                materialCardView.setOnClickListener(new ClickHandler(adManager, 7));
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.ad_frame);
                AdLoader.Builder builder = new AdLoader.Builder(adManager.activity, adManager.activity.getString(R.string.admobNative));
                builder.b(new AdLoadedListener(adManager, activity, frameLayout, 1));
                builder.c(new NativeAdListener(materialCardView, 0));
                builder.a().a(new AdRequest(new AdRequest.Builder()));
                return;
            default:
                Log.d("#ADMOB", "ADMOB BANNER " + str);
                AdManager adManager2 = this.owner;
                Activity hostActivity = adManager2.activity;
                View view2 = this.bannerView;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view2, "view");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostActivity, "activity");
                RelativeLayout relativeLayout = (RelativeLayout) view2.findViewById(R.id.txt_offline);
                ((RelativeLayout) relativeLayout.findViewById(R.id.btn_ads_download)).setOnClickListener(new ClickHandler(adManager2, 2));
                relativeLayout.setOnClickListener(new ClickHandler(adManager2, 3));
                FrameLayout frameLayout2 = (FrameLayout) view2.findViewById(R.id.ad_frame);
                AdLoader.Builder builder2 = new AdLoader.Builder(adManager2.activity, adManager2.activity.getString(R.string.admobNative));
                builder2.b(new AdLoadedListener(adManager2, hostActivity, frameLayout2, 0));
                builder2.c(new NativeAdListener(relativeLayout, 1));
                builder2.a().a(new AdRequest(new AdRequest.Builder()));
                return;
        }
    }

    @Override
    public final void n() {
        switch (this.variant) {
            case 0:
                Log.d("#ADMOB", "ADMOB BANNER LOADED");
                ((MaterialCardView) this.container).setVisibility(8);
                return;
            default:
                Log.d("#ADMOB", "ADMOB BANNER LOADED");
                ((RelativeLayout) this.container).setVisibility(8);
                return;
        }
    }

    @Override
    public final void o() {
    }
}
