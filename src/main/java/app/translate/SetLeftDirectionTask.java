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

/**
 * Coroutine body that switches the chat fragment to the left direction. It acts only when the
 * response flag is exactly "1"; any other value, including null, changes nothing.
 */
public final class SetLeftDirectionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef<String> $responseData;

    public final ChatFragment $this_run;

    public final ImageButton $btnRightDirection;

    public final TextView $chatLayout;

    public SetLeftDirectionTask(Ref.ObjectRef<String> responseData, ChatFragment fragment, ImageButton imageButton, TextView textView, Continuation continuation) {
        super(2, continuation);
        $responseData = responseData;
        $this_run = fragment;
        $btnRightDirection = imageButton;
        $chatLayout = textView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // areEqual accepts a null element, so a response that was never set skips the update
        // instead of throwing.
        if (Intrinsics.areEqual($responseData.element, "1")) {
            ChatFragment fragment = $this_run;
            fragment.getClass();
            fragment.direction = "LEFT";
            $btnRightDirection.setVisibility(View.VISIBLE);
            // Speech is requested after the direction and button updates, with the text the chat
            // view holds at this moment.
            fragment.speakText($chatLayout.getText().toString());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh copy through create and runs its body at once with Unit. The body never
        // suspends, so this always returns Unit.
        SetLeftDirectionTask task = (SetLeftDirectionTask) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetLeftDirectionTask($responseData, $this_run, $btnRightDirection, $chatLayout, continuation);
    }
}
