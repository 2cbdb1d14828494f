/*
 * Coroutine body for ChatFragment that mirrors SetLeftDirectionTask with the direction "RIGHT".
 * When the shared status equals "1", it records the direction, shows the speak button and speaks
 * the translation view's current text. Otherwise it does nothing.
 */
package app.translate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SetRightDirectionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read only when the body runs, so a status stored after the task was created still counts.
     */
    public final Ref.ObjectRef<String> $ttsStatus;

    public final ChatFragment $hostFragment;

    public final ImageButton $speakButton;

    public final TextView $translationView;

    public SetRightDirectionTask(Ref.ObjectRef<String> ttsStatus, ChatFragment fragment, ImageButton imageButton, TextView textView, Continuation continuation) {
        super(2, continuation);
        $ttsStatus = ttsStatus;
        $hostFragment = fragment;
        $speakButton = imageButton;
        $translationView = textView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (Intrinsics.areEqual($ttsStatus.element, "1")) {
            ChatFragment fragment = $hostFragment;
            // getClass forces a NullPointerException for a null fragment before any field is
            // written.
            fragment.getClass();
            fragment.direction = "RIGHT";
            $speakButton.setVisibility(View.VISIBLE);
            fragment.speakText($translationView.getText().toString());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke makes a copy through create and runs its body at once; the copy shares the same
        // status reference, fragment and views.
        SetRightDirectionTask task = (SetRightDirectionTask) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetRightDirectionTask($ttsStatus, $hostFragment, $speakButton, $translationView, continuation);
    }
}
