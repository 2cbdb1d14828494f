/*
 * Coroutine body for TranslateFragment that starts a MediaPlayer held in a shared reference; the
 * caller must store the player there before the body runs.
 */
package app.translate;

import android.media.MediaPlayer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PlayMediaTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared with the code that prepares the player, and create passes the same reference on, so
     * every copy sees a player stored later.
     */
    public final Ref.ObjectRef $mediaPlayer;

    public final TranslateFragment this$0;

    public PlayMediaTask(TranslateFragment fragment, Continuation continuation, Ref.ObjectRef mediaPlayer) {
        super(2, continuation);
        this.$mediaPlayer = mediaPlayer;
        this.this$0 = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object c = $mediaPlayer.element;
        // An empty reference throws UninitializedPropertyAccessException naming mediaPlayer, so
        // the throw null after it is never reached.
        if (c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
            throw null;
        }
        ((MediaPlayer) c).start();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke makes a copy through create and runs its body at once with Unit, so playback has
        // started when invoke returns.
        PlayMediaTask task = (PlayMediaTask) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Ref.ObjectRef mediaPlayer = this.$mediaPlayer;
        return new PlayMediaTask(this.this$0, continuation, mediaPlayer);
    }
}
