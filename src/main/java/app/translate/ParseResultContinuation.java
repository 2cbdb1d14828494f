package app.translate;

import base.UnitValue;
import continuations.Resumable;
import continuations.ResultChecks;
import functions.BinaryFunction;
import runtime.AdHost;
import suspendable.SuspendBlock;
import tasks.TaskScope;
import text.StringFunctions;

/**
 * Coroutine step that cuts the translation out of a fetched HTML page. It shows the result on the
 * side named by screen.direction.
 */
public final class ParseResultContinuation extends SuspendBlock implements BinaryFunction {
    public final String html;
    public final ChatFragment screen;

    public ParseResultContinuation(final String html, final ChatFragment screen, final Resumable continuation) {
        super(continuation);
        this.html = html;
        this.screen = screen;
    }

    @Override
    public final Resumable create(final Object o, final Resumable continuation) {
        return new ParseResultContinuation(this.html, this.screen, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final var screen = this.screen;
        ResultChecks.throwOnFailure(result);
        final var html = this.html;
        try {
            // Extract the text inside the result container div
            var substring = html.substring(StringFunctions.indexOf(html, "<div class=\"result-container\">", 0, false, 6));
            AdHost.checkExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            // The slice ends at the first "</div>" after the container. For example, "<div
            // class=\"result-container\">Halo</div>" gives "Halo".
            final String substring2 = substring.substring(0, StringFunctions.indexOf(substring, "</div>", 0, false, 6));
            AdHost.checkExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            // The opening tag is still at the start of the slice and is stripped here.
            String s = StringFunctions.replace(substring2, "<div class=\"result-container\">", "");
            screen.translatedHtml = s;
            // Only "LEFT" selects the left view; any other direction shows the right result.
            if (AdHost.areEqual(screen.direction, "LEFT")) {
                screen.showLeftResult();
            } else {
                screen.showRightResult();
            }
        } catch (Exception e) {
            // Responses without a result container are ignored
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ParseResultContinuation parseResultContinuation = (ParseResultContinuation)create((TaskScope)o, (Resumable)o2);
        UnitValue unit = UnitValue.INSTANCE;
        parseResultContinuation.invokeSuspend(unit);
        return unit;
    }
}
