/*
 * Turns a task success into a database update. invoke launches MarkDownloadedTask in a new IO
 * scope with the stored activity and code, then returns Unit at once, so the caller never waits
 * for the write. ResumeModelDownload builds it with the language code and the activity.
 */
package callbacks;

import com.melvinor.alldict.MainActivity;

import app.offline.MarkDownloadedTask;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Success callback of a resumed model download: marks the language as downloaded (isDownload 2)
 * on the IO dispatcher. The task's value is ignored.
 */
public final class MarkDownloadedCallback extends Lambda implements Function1 {
    public final String code;
    public final int kind;
    public final MainActivity activity;

    public MarkDownloadedCallback(String code, int kind, MainActivity activity) {
        // The 1 is the arity: one argument, the task result.
        super(1);
        this.code = code;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Each call gets its own scope, so repeated successes each start their own write. The null
        // completion is replaced when launch calls create.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkDownloadedTask(activity, code, null));
        return Unit.INSTANCE;
    }
}
