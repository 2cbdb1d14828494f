package app.offline;

import com.melvinor.alldict.ActivityChoseLang;

/**
 * Pairs a language code with the language-choice screen. Both fields are fixed at construction.
 */
public final class LanguageSelection {
    public final String langCode;
    public final ActivityChoseLang activity;

    public LanguageSelection(String langCode, ActivityChoseLang activity) {
        this.langCode = langCode;
        this.activity = activity;
    }
}
