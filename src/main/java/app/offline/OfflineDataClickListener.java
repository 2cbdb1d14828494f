/*
 * Dialog button listener that starts the offline data screen from the TranslateFragment given at
 * construction, ignoring which button was pressed. requireContext throws IllegalStateException if
 * the fragment is no longer attached at click time.
 */
package app.offline;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.translate.TranslateFragment;

import com.melvinor.alldict.ActivityOfflineData;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineDataClickListener implements DialogInterface.OnClickListener {
    public final Object fragment;

    public OfflineDataClickListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment host = (TranslateFragment) fragment;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.startActivity(new Intent(host.requireContext(), ActivityOfflineData.class));
    }
}
