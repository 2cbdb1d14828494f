/*
 * Sends clicks on ad placeholder views to AdManager.openStore. Every index, 0 through 6 and any
 * other value, reaches the same call, so the index only tells instances apart; BannerAdListener
 * creates indices 2, 3, 6 and 7.
 */
package ads2;

import android.view.View;

public final  class ClickHandler implements View.OnClickListener {
    /**
     * Chooses a switch branch in onClick, but no value changes the outcome and no range is
     * enforced.
     */
    public final int index;
    public final AdManager host;

    public ClickHandler(AdManager adManager, int i) {
        this.index = i;
        this.host = adManager;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        AdManager adManager = this.host;
        switch (i) {
            case 0:
                // checkNotNullParameter throws NullPointerException here, before openStore is
                // reached, if the AdManager given to the constructor was null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adManager, "this$0");
                adManager.openStore();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adManager, "this$0");
                adManager.openStore();
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adManager, "this$0");
                adManager.openStore();
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adManager, "this$0");
                adManager.openStore();
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adManager, "this$0");
                adManager.openStore();
                return;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adManager, "this$0");
                adManager.openStore();
                return;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adManager, "this$0");
                adManager.openStore();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adManager, "this$0");
                adManager.openStore();
                return;
        }
    }
}
