/*
 * Handles dialog clicks for BookmarkFragment's saved-translation list, and mode selects the
 * dialog. Mode 0 deletes every tb_history row whose sts is '1' and reloads the list. Mode 1 serves
 * the per-item options dialog, keyed by clicked position n; for n 3 it opens a confirmation whose
 * positive button is a mode 2 listener. Mode 2, and any other mode, removes the selected entry
 * from historyList and from tb_history. The selected entry comes from the fragment's savedIndex
 * and savedId.
 */
package app.translate;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melvinor.alldict.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.lang.LangEntry;
import app.offline.DialogNoOpListener;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final BookmarkFragment screen;
    public final int mode;

    public DeleteDialogClickListener(final BookmarkFragment screen, final int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final var mode = this.mode;
        final var screen = this.screen;
        switch (mode) {
            default: {
                final var none = BookmarkFragment.NONE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                try {
                    // The list entry is removed and the adapter refreshed before the row is
                    // deleted. An unset savedId or a database error therefore leaves the row in
                    // tb_history while the list no longer shows it, and every exception here is
                    // only logged under #SQL.
                    screen.historyList.remove(screen.savedIndex);
                    screen.getAdapterLang().notifyDataSetChanged();
                    final var dbHelper = screen.getDbHelper();
                    final var id = screen.savedId;
                    if (id == null) {
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("id");
                        throw null;
                    }

                    final SQLiteDatabase db = dbHelper.openHistoryDatabase();
                    // Deletes by the id_ column with savedId as the only bound argument; the
                    // database is opened and closed on each click.
                    db.delete("tb_history", "id_ = ?", new String[]{id});
                    db.close();

                } catch (final Exception e) {
                    Log.d("#SQL", e.toString());
                }
                return;
            }
            case 1: {
                final var none = BookmarkFragment.NONE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                final var arrayList = screen.historyList;
                // n=0 passes text, translation and notes to util.shareTranslation. n=1 joins them for util.j. n=2
                // removes the entry. n=3 asks for confirmation. Other values do nothing.
                if (n != 0) {
                    if (n != 1) {
                        if (n != 2) {
                            if (n == 3) {
                                final var builder = new MaterialAlertDialogBuilder(screen.requireContext());
                                final var message = screen.getString(R.string.alertDeleteItem);
                                builder.setMessage(message);
                                builder.setNegativeButton(screen.getString(R.string.cancel), new DialogNoOpListener(3));
                                builder.setPositiveButton(screen.getString(R.string.yesDelete), new DeleteDialogClickListener(screen, 2));
                                builder.show();
                            }
                        }
                        else {
                            // No tb_history delete happens in this branch; after the list update,
                            // launchUnbookmark is called.
                            arrayList.remove(screen.savedIndex);
                            screen.getAdapterLang().notifyDataSetChanged();
                            screen.launchUnbookmark();
                        }
                    }
                    else {
                        final var util = screen.util;
                        if (util != null) {
                            final var str = " \n\n";
                            // Parts are joined with a space and two newlines: text "hi",
                            // translation "hola" and notes "" give "hi \n\nhola \n\n".
                            util.copyToClipboard(((LangEntry)arrayList.get(screen.savedIndex)).text + str + ((LangEntry)arrayList.get(screen.savedIndex)).translation + str + ((LangEntry)arrayList.get(screen.savedIndex)).notes);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("util");
                        throw null;
                    }
                }
                else {
                    final var util = screen.util;
                    if (util != null) {
                        util.shareTranslation(((LangEntry)arrayList.get(screen.savedIndex)).text, ((LangEntry)arrayList.get(screen.savedIndex)).translation, ((LangEntry)arrayList.get(screen.savedIndex)).notes);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("util");
                    throw null;
                }
                return;
            }
            case 0: {
                final var none = BookmarkFragment.NONE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                final var db = screen.getDbHelper().openHistoryDatabase();
                // Bulk delete that ignores savedIndex and savedId; loadHistory is called
                // afterwards to refresh the fragment.
                db.execSQL("delete from tb_history where `sts` = '1'");
                db.close();
                Log.d("#SQL", "delete from tb_history where `sts` = '1'");
                screen.loadHistory();
            }
        }
    }
}
