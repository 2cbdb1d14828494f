/*
 * Shows a finished translation on the fragment and starts the follow-up work. The result is stored
 * in lastText and rendered as legacy HTML. The progress indicator is swapped for the result
 * layout. A history save is then launched on an IO coroutine with the shared input Ref, and the
 * speech check is started.
 */
package app.callback;

import android.text.Html;
import android.view.View;

import app.translate.SaveHistoryTask;
import app.translate.TranslateFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Receives the on-device translation (TranslateTask builds it with kind 2): shows it, saves the
 * history row on IO and starts the text-to-speech check.
 */
public final class ResultCallback implements Function1 {
    public final TranslateFragment fragment;
    public final int kind;
    public final Ref.ObjectRef input;

    public ResultCallback(TranslateFragment fragment, int kind, Ref.ObjectRef input) {
        this.fragment = fragment;
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Object invoke(Object result) {
        // The result must be a String or the cast throws ClassCastException. lastText is set first
        // because the next line reads it back from the fragment.
        fragment.lastText = (String) result;
        fragment.getBinding().txtTransHasil.setText(Html.fromHtml(fragment.lastText, Html.FROM_HTML_MODE_LEGACY));
        fragment.getBinding().indicator.setVisibility(View.GONE);
        fragment.getBinding().layoutResult.setVisibility(View.VISIBLE);
        // The save runs in a new IO scope, so invoke returns before the history row is written and
        // the view updates above are not held up.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveHistoryTask(fragment, null, input));
        // The speech check starts right after the save is launched, not after the save finishes.
        fragment.launchTtsCheck();
        return Unit.INSTANCE;
    }
}
