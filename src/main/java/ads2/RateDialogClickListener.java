/*
 * Handles the buttons of a rating dialog by recording a state through AppSettings.setRateState.
 * Variant 0 stores 2 and opens the app's store page, variant 1 stores 1, and any other variant
 * cancels the dialog and stores 0.
 */
package ads2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.measurement.AppSettings;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final AppSettings helper;

    public RateDialogClickListener(AppSettings helper, int i) {
        this.variant = i;
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int variant = this.variant;
        AppSettings helper = this.helper;
        switch (variant) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
                // The state is saved before any intent starts, so it is kept even if the store
                // page cannot be opened.
                helper.setRateState(2);
                // helper.appContext must be an Activity, otherwise the cast throws.
                String packageName = ((Activity) helper.appContext).getPackageName();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "mContext.packageName");
                try {
                    ((Activity) helper.appContext).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException unused) {
                    ((Activity) helper.appContext).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
                helper.setRateState(1);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
                dialogInterface.cancel();
                helper.setRateState(0);
                return;
        }
    }
}
