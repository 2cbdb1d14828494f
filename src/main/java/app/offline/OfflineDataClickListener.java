package app.offline;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.a0_2;

import app.translate.TranslateFragment;

import com.melvinor.alldict.ActivityOfflineData;

import runtime.AdHost;

/**
 * Dialog button handler that opens the offline-data screen. Which button was pressed is ignored.
 */
public final class OfflineDataClickListener implements DialogInterface.OnClickListener {
    public final Object fragment;

    public OfflineDataClickListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        a0_2 host = (TranslateFragment) fragment;
        AdHost.checkParameterNotNull(host, "this$0");
        host.X(new Intent(host.T(), ActivityOfflineData.class));
    }
}
