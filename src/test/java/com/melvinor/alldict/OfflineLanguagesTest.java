/*
 * Robolectric tests for the offline languages screen. open() builds the screen and waits until its
 * downloaded and available lists together hold the 8 languages in lang.db. Rows are then found by
 * their shown name and their buttons tapped. Language states are set directly in lang.db through
 * isDownload, where 2 means downloaded and 1 means downloading. Model files are checked on disk,
 * and a final test translates with two downloaded models through MainActivity's translate
 * fragment. The translate server is stopped before each test.
 */
package com.melvinor.alldict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ads2.LanguageDatabase;
import app.lang.LangItem;
import app.translate.TranslateFragment;
import models.ModelManager;
import server.TranslateRouter;
import server.TranslateServer;

/** The offline languages screen lists, downloads and deletes models; then offline translation answers. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLanguagesTest {
    private ActivityOfflineData screen;

    @Before
    public void unreachableSite() throws Exception {
        TranslateServer.stop();
        // The server is stopped so no test can reach the online translation, leaving only the
        // downloaded models to answer.
        TranslateRouter.install();
    }

    private void open() {
        screen = Robolectric.buildActivity(ActivityOfflineData.class).setup().get();
        Screens.waitFor(this::loaded);
    }

    /** Both lists are loaded: lang.db has 8 offline languages. */
    private boolean loaded() {
        // Either list can be partly filled while loading; only a combined size of 8 shows that
        // both lists are complete.
        return screen.downloadedList.size() + screen.availableList.size() == 8;
    }

    private static List<String> names(List<LangItem> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items.toArray()) { // the lists are filled on IO threads
            // Null entries are kept as null names, so positions still line up with the adapter's.
            names.add(item == null ? null : ((LangItem) item).translation);
        }
        return names;
    }

    /** The shown row of the named language in the list with the given id. */
    private View row(int listId, String name) {
        RecyclerView list = screen.findViewById(listId);
        // The row position comes from the matching list's names, and the RecyclerView is then
        // searched at that same position.
        List<LangItem> items = listId == R.id.list_available ? screen.availableList : screen.downloadedList;
        int position = names(items).indexOf(name);
        assertTrue(name + " listed", position >= 0);
        // The rows are added on IO and the adapter is told on Main afterwards: wait until the row is laid out.
        Screens.waitFor(() -> {
            // Scrolling brings the position on screen so the RecyclerView binds a view holder for
            // it; rows off screen have none.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.txt_lang_name)).getText().toString());
        return row;
    }

    private void download(String name) {
        row(R.id.list_available, name).findViewById(R.id.btnDownload).performClick();
        // A download counts as finished only when the language has moved lists and the total is
        // back to 8, so no reload is still running.
        Screens.waitFor(() -> names(screen.downloadedList).contains(name) && !names(screen.availableList).contains(name)
                && loaded());
    }

    private void setState(String code, int isDownload) {
        SQLiteDatabase db = new LanguageDatabase(screen).openLangDatabase();
        // isDownload is keyed by language code, such as "de"; this changes what the next open()
        // shows without any download.
        db.execSQL("UPDATE lang SET isDownload = ? WHERE language = ?", new Object[] {isDownload, code});
        db.close();
    }

    @Test
    public void listsDownloadedAndAvailableAndBackCloses() {
        open();
        System.out.println("available: " + names(screen.availableList));
        assertEquals(List.of("English", "Indonesian", "Spanish", "French", "German", "Japanese",
                "Chinese (Simplified)", "Arabic"), names(screen.availableList));
        assertTrue(screen.downloadedList.isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_downloaded_empty).getVisibility());
        View french = row(R.id.list_available, "French");
        assertEquals(View.VISIBLE, french.findViewById(R.id.btnDownload).getVisibility());
        assertEquals(View.GONE, french.findViewById(R.id.loading).getVisibility());

        // A downloaded language (isDownload 2) is listed with a delete button, one being downloaded (1) with the
        // loading bar; names follow the app language.
        setState("de", 2);
        setState("es", 1);
        Locale before = Locale.getDefault();
        // Under an Indonesian default locale the names come out in Indonesian, so German shows as
        // "Jerman"; the old locale is restored even if open() fails.
        Locale.setDefault(Locale.forLanguageTag("id-ID"));
        try {
            open();
        } finally {
            Locale.setDefault(before);
        }
        System.out.println("downloaded (id-ID): " + names(screen.downloadedList));
        assertEquals(List.of("Jerman"), names(screen.downloadedList));
        assertFalse(names(screen.availableList).contains("Jerman"));
        assertEquals(View.VISIBLE, row(R.id.list_downloaded, "Jerman").findViewById(R.id.btnDelete).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_downloaded_empty).getVisibility());
        View spanish = row(R.id.list_available, "Spanyol");
        assertEquals(View.VISIBLE, spanish.findViewById(R.id.loading).getVisibility());
        assertEquals(View.GONE, spanish.findViewById(R.id.btnDownload).getVisibility());

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The toolbar's back button is its ImageButton child; tapping it must finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadButtonsDownloadModelsAndMoveLanguages() {
        open();
        View french = row(R.id.list_available, "French").findViewById(R.id.btnDownload);
        View german = row(R.id.list_available, "German").findViewById(R.id.btnDownload);
        french.performClick();
        german.performClick(); // a second download while the first one's reloads run
        Screens.waitFor(() -> screen.downloadedList.size() >= 2);
        // Waits another 300 ms after both languages appear, so late reloads from the overlapping
        // downloads settle before the order is checked.
        long settled = System.currentTimeMillis() + 300;
        Screens.waitFor(() -> System.currentTimeMillis() > settled);
        System.out.println("after download: downloaded=" + names(screen.downloadedList) + " available="
                + names(screen.availableList));
        assertTrue(ModelManager.modelFile("fr").exists() && ModelManager.modelFile("de").exists());
        // Downloaded languages keep the order French, German, and the available list keeps its
        // original order without them.
        assertEquals(List.of("French", "German"), names(screen.downloadedList));
        assertEquals(List.of("English", "Indonesian", "Spanish", "Japanese", "Chinese (Simplified)", "Arabic"),
                names(screen.availableList));
    }

    @Test
    public void deleteButtonRemovesModelAndMovesLanguageBack() {
        open();
        download("Japanese");
        row(R.id.list_downloaded, "Japanese").findViewById(R.id.btnDelete).performClick();
        // The lists reload 100 ms after the delete (DelayedAdapterRefresh), so the paused clock is moved on too.
        Screens.waitFor(() -> {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return screen.downloadedList.isEmpty() && names(screen.availableList).contains("Japanese");
        });
        System.out.println("after delete: available=" + names(screen.availableList));
        // Deleting removes the model file as well as moving the language back to the available
        // list.
        assertFalse(ModelManager.modelFile("ja").exists());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_downloaded_empty).getVisibility());
        // All 8 languages are available again after the only downloaded one is deleted.
        assertEquals(8, screen.availableList.size());
    }

    @Test
    public void downloadedPairTranslatesOffline() {
        open();
        // Both English and Indonesian models are needed for the default English-to-Indonesian pair
        // to translate offline.
        download("English");
        download("Indonesian");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TranslateFragment translate = (TranslateFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        translate.binding.txtInput.setText("good night");
        translate.binding.btnTranslate.performClick();
        // The result arrives asynchronously, so the test waits until the result field has any
        // text.
        Screens.waitFor(() -> translate.binding.txtTransHasil.length() > 0);
        System.out.println("offline after downloads: " + translate.binding.txtTransHasil.getText());
        // The offline result has the form "(id) good night", parenthesised, unlike the server's
        // bracketed form.
        assertEquals("(id) good night", translate.binding.txtTransHasil.getText().toString());
        Screens.waitFor(() -> !TranslateScreenTest.history(main).isEmpty());
        // Exactly one history entry is expected, with its fields joined by "|" and ending in
        // status 0, meaning history rather than bookmark.
        assertEquals(List.of("good night|(id) good night|English - Indonesian|0"), TranslateScreenTest.history(main));
    }
}
