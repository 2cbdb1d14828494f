/*
 * Helpers the screen tests share. next and start turn an intent a screen fired into a live
 * activity, run by Robolectric through its full setup. waitFor pumps the main looper while
 * background work finishes, and describe flattens the visible view tree into one line. Callers tap
 * a view and then call next, so the intent must still sit in the shadow's started-activity queue
 * when next runs, and next removes it from there.
 */
package com.melvinor.alldict;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Test helpers: start screens as the system would, wait for work, read what a screen shows. */
final class Screens {
    private Screens() {
    }

    /** Starts the activity the given one asked for, as the system would. */
    static Activity next(Activity from) {
        // getNextStartedActivity takes the intent out of the queue, so a second call yields the
        // following one or null. A null intent is passed back as a null activity rather than
        // failing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Starts the activity an intent names. */
    static Activity start(Intent intent) {
        try {
            // Only an explicit intent with a component works here. The class is loaded by name and
            // must extend Activity, or asSubclass throws. setup runs create, start, resume and
            // visible, so the returned screen is laid out.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (background work included), at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        // 1000 rounds of idle plus a 10 ms sleep make the 10 s ceiling. The sleep gives work off
        // the main looper time to post its results before the next idle.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked again after the loop because the final idle may have made the condition true.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The screen's name and the texts a user sees on it. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(":");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view is skipped with its whole subtree; isShown is also false when any ancestor
        // is hidden.
        if (!view.isShown()) {
            return;
        }
        // Empty texts add nothing. For example, a screen whose only texts are a title "Setup" and
        // an empty field gives "ActivitySetup: [Setup]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
