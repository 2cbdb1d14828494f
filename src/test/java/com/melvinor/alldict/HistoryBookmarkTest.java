/*
 * Robolectric tests for the history screen and the bookmark tab, both backed by rows in
 * tb_history. Rows are inserted straight into the history database with sts "0" for history and
 * "1" for bookmark, then read back through the lists and through SQL. Row dialogs are driven by
 * item index: 0 share, 1 copy, 2 move between history and bookmarks, 3 delete after confirmation.
 * A translate server runs around each test, and MainActivity is rebuilt for each.
 */
package com.melvinor.alldict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ads2.LanguageDatabase;
import server.TranslateServer;

/** History (ActivityHistory, from the translate screen's menu) and bookmarks (MainActivity's third tab). */
@RunWith(RobolectricTestRunner.class)
public class HistoryBookmarkTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        TranslateServer.startAndRoute();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TranslateServer.stop();
    }

    /** Job 6.1: history lists sts '0' rows newest first; the toolbar's back closes it. */
    @Test
    public void historyListsNewestFirstAndBackCloses() {
        insert("one", "0");
        insert("kept", "1");
        insert("two", "0");
        Activity history = openHistory();
        // "kept" is a bookmark and must not appear; the rest are listed newest insert first.
        assertEquals(List.of("two", "one"), rows(history, R.id.list_history));
        assertEquals(View.GONE, history.findViewById(R.id.layout_empty).getVisibility());
        // The toolbar's navigation button is the ImageButton among its touchable views.
        for (View view : history.findViewById(R.id.toolbar).getTouchables()) {
            if (view instanceof ImageButton) {
                view.performClick(); // the navigation (back) button
            }
        }
        assertTrue(history.isFinishing());
    }

    /** Job 6.2: a history row's menu shares, copies, bookmarks and (after confirming) deletes that row. */
    @Test
    public void historyRowMenuSharesCopiesBookmarksDeletes() {
        long first = insert("one", "0");
        long second = insert("two", "0");
        Activity history = openHistory();
        rowMenu(history, R.id.list_history, 0, 0);
        // Shared text is the original, the translation and the reading, each followed by a space
        // and separated by a blank line.
        assertSharedText(history, "two \n\nt-two \n\nn-two");
        rowMenu(history, R.id.list_history, 1, 1);
        assertEquals("one \n\nt-one \n\nn-one", clipboard());
        rowMenu(history, R.id.list_history, 0, 2);
        // Bookmarking flips the row's sts to "1" and removes it from the history list without
        // deleting it.
        assertEquals("1", status(second));
        assertEquals(List.of("one"), rows(history, R.id.list_history));
        rowMenu(history, R.id.list_history, 0, 3);
        confirm();
        assertEquals(List.of(), rows(history, R.id.list_history));
        // A null status means no row with that id remains, so delete removes the row rather than
        // re-flagging it.
        assertNull(status(first));
    }

    /** Job 6.3: the history screen's menu_his_del and its confirmation delete every history row, not bookmarks. */
    @Test
    public void historyDeleteAllEmptiesList() {
        insert("one", "0");
        long kept = insert("kept", "1");
        insert("two", "0");
        Activity history = openHistory();
        menuItem(history, R.id.menu_his_del);
        confirm();
        assertEquals(List.of(), rows(history, R.id.list_history));
        assertEquals(View.VISIBLE, history.findViewById(R.id.layout_empty).getVisibility());
        // count() returns count(*) as text, so an empty history reads "0".
        assertEquals("0", count("0"));
        // The bookmark row survives clearing history with its status unchanged.
        assertEquals("1", status(kept));
    }

    /** Job 6.4: the bookmark tab shows the empty layout with no bookmarks, and sts '1' rows newest first. */
    @Test
    public void bookmarksListNewestFirstOrEmpty() {
        openBookmarks();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutEmpty).getVisibility());
        insert("one", "1");
        insert("history", "0");
        insert("two", "1");
        // Leaving and reopening the tab makes the bookmark list load again and pick up rows
        // inserted after it first opened.
        main.findViewById(R.id.nav_translate).performClick();
        openBookmarks();
        assertEquals(List.of("two", "one"), rows(main, R.id.listHistory));
        assertEquals(View.GONE, main.findViewById(R.id.layoutEmpty).getVisibility());
    }

    /** Job 6.5: a bookmark row's menu shares, copies, removes the bookmark and (after confirming) deletes. */
    @Test
    public void bookmarkRowMenuSharesCopiesUnbookmarksDeletes() {
        long first = insert("one", "1");
        long second = insert("two", "1");
        openBookmarks();
        rowMenu(main, R.id.listHistory, 1, 0);
        assertSharedText(main, "one \n\nt-one \n\nn-one");
        rowMenu(main, R.id.listHistory, 0, 1);
        assertEquals("two \n\nt-two \n\nn-two", clipboard());
        rowMenu(main, R.id.listHistory, 0, 2);
        // Removing a bookmark is waited for, because the status update can land after the tap
        // returns.
        Screens.waitFor(() -> "0".equals(status(second)));
        assertEquals(List.of("one"), rows(main, R.id.listHistory));
        rowMenu(main, R.id.listHistory, 0, 3);
        confirm();
        assertEquals(List.of(), rows(main, R.id.listHistory));
        assertNull(status(first));
    }

    /** Job 6.6: the bookmark screen's menu_his_del and its confirmation delete every bookmark, not history. */
    @Test
    public void bookmarksDeleteAll() {
        insert("one", "1");
        long history = insert("history", "0");
        insert("two", "1");
        openBookmarks();
        menuItem(main, R.id.menu_his_del);
        confirm();
        assertEquals("0", count("1"));
        // Clearing bookmarks leaves history rows in place, with sts still "0".
        assertEquals("0", status(history));
        assertEquals(List.of(), rows(main, R.id.listHistory));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutEmpty).getVisibility());
    }

    /** Job 6.7: the bookmark screen's settings menu item opens ActivitySettings. */
    @Test
    public void bookmarkSettingsMenuOpensSettings() {
        openBookmarks();
        menuItem(main, R.id.menu_setting);
        assertEquals(ActivitySettings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private Activity openHistory() {
        menuItem(main, R.id.menu_history);
        return Screens.next(main);
    }

    private void openBookmarks() {
        main.findViewById(R.id.nav_bookmark).performClick();
        idle();
    }

    private static void menuItem(Activity activity, int id) {
        // Drains queued work first so the toolbar menu is in place before the item is performed,
        // and again afterwards so its effects finish.
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** Taps row `row` of a list and chooses menu item `item` of the dialog it opens. */
    private static void rowMenu(Activity activity, int list, int row, int item) {
        RecyclerView view = activity.findViewById(list);
        // Tapping the row's item view opens the row's menu dialog; the newest dialog is then taken
        // as that menu.
        view.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position and id are both the item index, with the child view at that index passed as the
        // clicked view.
        items.performItemClick(items.getChildAt(item), item, item);
        idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The first lines (original texts) the list shows, top to bottom. */
    private static List<String> rows(Activity activity, int list) {
        // Idling first lets adapter changes be laid out; only laid-out children are read, so the
        // list holds the rows on screen.
        idle();
        ViewGroup view = activity.findViewById(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.add(((TextView) view.getChildAt(i).findViewById(R.id.txt_list_Line1)).getText().toString());
        }
        return texts;
    }

    private static void assertSharedText(Activity activity, String text) {
        // Sharing goes through a chooser that wraps the ACTION_SEND intent, so the text is read
        // from the wrapped intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Every row gets translation "t-" plus text, reading "n-" plus text and pair "en-id"; the
     * returned id is SQLite's row id, or -1 if the insert failed.
     */
    private long insert(String text, String sts) {
        ContentValues row = new ContentValues();
        row.put("Asal", text);
        row.put("Arti", "t-" + text);
        row.put("baca", "n-" + text);
        row.put("lng", "en-id");
        row.put("sts", sts);
        SQLiteDatabase db = new LanguageDatabase(main).openHistoryDatabase();
        long id = db.insert("tb_history", null, row);
        db.close();
        return id;
    }

    private String status(long id) {
        return query("select sts from tb_history where id_ = ?", id);
    }

    private String count(String sts) {
        return query("select count(*) from tb_history where sts = ?", sts);
    }

    private String query(String sql, Object arg) {
        SQLiteDatabase db = new LanguageDatabase(main).openHistoryDatabase();
        // The argument is bound as text; the first column of the first row is returned, or null
        // when no row matches.
        try (Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(arg)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            db.close();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
