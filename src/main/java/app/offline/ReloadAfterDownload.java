/*
 * Starts a Main-dispatcher coroutine that runs OfflineDbReadyCallback for the activity and the
 * language, so the callback can touch views. execute returns as soon as the coroutine is launched.
 */
package app.offline;

import com.melvinor.alldict.ActivityOfflineData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Last step of a finished download: once the row is marked downloaded, the lists are reloaded on
 * the main thread through OfflineDbReadyCallback.
 */
public final class ReloadAfterDownload {
    public final ActivityOfflineData activity;

    public ReloadAfterDownload(ActivityOfflineData activity) {
        this.activity = activity;
    }

    public final void execute(String language) {
        // Each execute creates its own scope. The null continuation is replaced when launch builds
        // the coroutine.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OfflineDbReadyCallback(activity, language, null));
    }
}
