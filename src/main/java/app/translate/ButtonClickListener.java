/*
 * Dispatches a click on one of the translate screen's controls to one action on the
 * TranslateFragment, chosen by the kind fixed at construction. Kinds 0, 2 and 4 open another
 * screen through the fragment's launchers, 1 retranslates, 3 swaps the languages, 5 plays the
 * translation aloud, 6 starts speech input, 7 clears the input, 8 shares and 9 copies. Any other
 * kind bookmarks the latest history row. Every branch reads or changes state held by the fragment,
 * such as lastText and the language settings from getUtil.
 */
package app.translate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.melvinor.alldict.ActivityChoseLang;
import com.melvinor.alldict.CameraActivity;
import com.melvinor.alldict.R;

import java.net.URLEncoder;

import ads2.LanguageDatabase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; a value outside 0 to 9, for example 10 or -1, falls to the
     * bookmark branch.
     */
    public final int kind;
    /**
     * Host whose fields, launchers and helpers each branch uses; if it is null,
     * checkNotNullParameter throws before any action runs.
     */
    public final TranslateFragment fragment;

    public ButtonClickListener(TranslateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // onClick cannot declare checked exceptions, yet URLEncoder.encode declares one; the catch
        // below hands every Throwable unchanged to rethrow so that it still reaches the caller.
        try {
            int kind = this.kind;
            // lastId stays empty when the history table has no rows, and it is passed to
            // addBookmark unchanged.
            String lastId = "";
            TranslateFragment d = this.fragment;
            switch (kind) {
                case 0: {
                    int mode = TranslateFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    // Opens the language chooser for the source side. The result comes back
                    // through languageLauncher.
                    Intent intent = new Intent(d.requireActivity(), ActivityChoseLang.class);
                    // The "data" extra tells the chooser which side is being picked: "from" here,
                    // "to" in kind 2.
                    intent.putExtra("data", "from");
                    d.languageLauncher.launch(intent);
                    return;
                }
                case 1: {
                    int mode = TranslateFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    // Clears the last translation before translating again.
                    d.lastText = "";
                    d.translateText();
                    return;
                }
                case 2: {
                    int mode = TranslateFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    Intent intent2 = new Intent(d.requireActivity(), ActivityChoseLang.class);
                    intent2.putExtra("data", "to");
                    d.languageLauncher.launch(intent2);
                    return;
                }
                case 3: {
                    int mode = TranslateFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    // Swap source and target languages
                    String fromLang = d.getUtil().getFromLang();
                    String toLang = d.getUtil().getToLang();
                    // Both values were read before either write, so the swap needs no temporary:
                    // from "en" and to "fr" become from "fr" and to "en", and both labels are then
                    // redrawn.
                    d.getUtil().setToLang(fromLang);
                    d.getUtil().setFromLang(toLang);
                    d.updateToLanguage();
                    d.updateFromLanguage();
                    return;
                }
                case 4: {
                    int mode = TranslateFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    // As with the chooser, the camera screen reports back through cameraLauncher
                    // and not through this listener.
                    Intent intent3 = new Intent(d.requireActivity(), CameraActivity.class);
                    d.cameraLauncher.launch(intent3);
                    return;
                }
                case 5: {
                    int mode = TranslateFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    Ref.ObjectRef playerRef = new Ref.ObjectRef();
                    Ref.ObjectRef urlRef = new Ref.ObjectRef();
                    // The last translation is URL-encoded as UTF-8, so "good day" is sent as
                    // "good+day", and the target language is appended as tl.
                    urlRef.element = new StringBuilder("https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q=")
                            .append(URLEncoder.encode(d.lastText, "UTF-8")).append("&tl=").append(d.getUtil().getToLang()).toString();
                    // The player reference starts empty and is passed along with the URL to
                    // playAudio.
                    d.launchPlayAudio(playerRef, urlRef);
                    return;
                }
                case 6: {
                    int mode = TranslateFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    Intent putExtra = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    putExtra.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    // The recognizer gets the source language as it is, so "en" stays "en", except
                    // that "zh-TW" and "zh-CN" are both sent as "zh".
                    if (!Intrinsics.areEqual(d.getUtil().getFromLang(), "zh-TW") && !Intrinsics.areEqual(d.getUtil().getFromLang(), "zh-CN")) {
                        putExtra.putExtra("android.speech.extra.LANGUAGE", d.getUtil().getFromLang());
                    } else {
                        putExtra.putExtra("android.speech.extra.LANGUAGE", "zh");
                    }
                    // If no activity can handle speech recognition, launch throws
                    // ActivityNotFoundException, and its text is shown in a short toast instead.
                    try {
                        d.speechLauncher.launch(putExtra);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(d.requireActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                case 7: {
                    int mode = TranslateFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    d.getBinding().txtInput.setText("");
                    return;
                }
                case 8: {
                    int mode = TranslateFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    // Shares the input text, the last translation and the (empty) notes.
                    // String.valueOf turns a null input into "null".
                    d.getUtil().shareTranslation(String.valueOf(d.getBinding().txtInput.getText()), d.lastText, "");
                    return;
                }
                case 9: {
                    int mode = TranslateFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    // Copies the last translation, not the input text.
                    d.getUtil().copyToClipboard(d.lastText);
                    return;
                }
                default: {
                    int mode = TranslateFragment.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    LanguageDatabase b = d.getDbHelper();
                    LanguageDatabase c = d.getDbHelper();
                    // Look up the id of the most recent history entry
                    SQLiteDatabase db = c.openHistoryDatabase();
                    // Ordering by id_ descending with LIMIT 1 leaves at most one row, so the loop
                    // below runs once: with ids 3, 7 and 12 stored, lastId becomes "12".
                    Cursor rawQuery = db.rawQuery("SELECT id_ FROM  tb_history ORDER BY id_ DESC LIMIT 1;", null);
                    Intrinsics.checkNotNullExpressionValue(rawQuery, "openDatabase().rawQuery(query, null)");
                    // The cursor and the database are closed on both paths before addBookmark
                    // runs.
                    if (rawQuery.getCount() == 0) {
                        rawQuery.close();
                        db.close();
                    } else {
                        rawQuery.moveToFirst();
                        do {
                            lastId = rawQuery.getString(0);
                            Intrinsics.checkNotNullExpressionValue(lastId, "cursor.getString(0)");
                        } while (rawQuery.moveToNext());
                        rawQuery.close();
                        db.close();
                    }
                    b.addBookmark(lastId);
                    // The confirmation toast appears after addBookmark returns, also when lastId
                    // stayed empty.
                    Toast.makeText(d.requireContext(), d.getString(R.string.bookmark_saved), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only tells the compiler that the
            // catch block ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable, checked or not, is
        // thrown as it is.
        throw (T) thrown;
    }
}
