package app.offline;

import com.melvinor.alldict.ActivityChoseLang;

/**
 * Pairs the direction ("from" or "to") with the language-choice screen. Both fields are fixed at
 * construction.
 */
public final class LanguageSelection {
    public final String direction;
    public final ActivityChoseLang activity;

    public LanguageSelection(String direction, ActivityChoseLang activity) {
        this.direction = direction;
        this.activity = activity;
    }
}
