/*
 * Coroutine body that pulls the translated text out of an HTML page and adds it to ChatFragment's
 * chat. It stores the text in translatedHtml, then calls addLeftChat when direction is "LEFT" and
 * addRightChat for any other value. invoke builds a fresh instance with the same html and screen
 * and runs its body at once with a Unit result. The body has no suspension points.
 */
package app.translate;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ParseResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String html;
    public final ChatFragment screen;

    public ParseResultContinuation(final String html, final ChatFragment screen, final Continuation continuation) {
        super(2, continuation);
        this.html = html;
        this.screen = screen;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ParseResultContinuation(this.html, this.screen, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final var screen = this.screen;
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(result);
        final var html = this.html;
        try {
            // Extract the text inside the result container div
            var substring = html.substring(html.indexOf("<div class=\"result-container\">"));
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            final String substring2 = substring.substring(0, substring.indexOf("</div>"));
            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String s = substring2.replace("<div class=\"result-container\">", "");
            screen.translatedHtml = s;
            // A null direction also takes the right-hand branch.
            if (Intrinsics.areEqual(screen.direction, "LEFT")) {
                screen.addLeftChat();
            } else {
                screen.addRightChat();
            }
        } catch (Exception e) {
            // Responses without a result container are ignored
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ParseResultContinuation parseResultContinuation = (ParseResultContinuation)create((CoroutineScope)o, (Continuation)o2);
        Unit unit = Unit.INSTANCE;
        parseResultContinuation.invokeSuspend(unit);
        return unit;
    }
}
