/*
 * Coroutine body for ChatFragment that starts the MediaPlayer stored in a shared reference, the
 * chat screen's counterpart of PlayMediaTask. The player must be stored before the body runs.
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

public final class StartPlaybackTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef<MediaPlayer> $mediaPlayer;

    /**
     * Not read by the body; create passes it on to each copy.
     */
    public final ChatFragment $hostFragment;

    public StartPlaybackTask(Ref.ObjectRef<MediaPlayer> mediaPlayer, ChatFragment fragment, Continuation continuation) {
        super(2, continuation);
        $mediaPlayer = mediaPlayer;
        $hostFragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object c = $mediaPlayer.element;
        // If no player was stored, the body throws UninitializedPropertyAccessException for
        // mediaPlayer instead of calling start.
        if (c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
            throw null;
        }
        ((MediaPlayer) c).start();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs the body on a copy from create, which shares the same player reference, so
        // start has been called when invoke returns.
        StartPlaybackTask task = (StartPlaybackTask) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartPlaybackTask($mediaPlayer, $hostFragment, continuation);
    }
}
