/*
 * Handles button and menu clicks in the history screen's dialogs, with kind choosing the action.
 * Kind 0 deletes every history row whose sts column is '0' and reloads. Kind 1 acts on the entry
 * at the activity's savedIndex: share, copy, bookmark, or ask to delete. The delete confirmation
 * it builds uses kind 2, which takes the default branch and removes the entry from both the list
 * and the database. All kinds work through the ActivityHistory passed in.
 */
package app.offline;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ads2.LanguageDatabase;

import app.lang.LangEntry;

import com.melvinor.alldict.ActivityHistory;
import com.melvinor.alldict.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ActivityHistory history;

    public HistoryDialogListener(ActivityHistory history, int kind) {
        this.kind = kind;
        this.history = history;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.kind;
        ActivityHistory history = this.history;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(history, "this$0");
                SQLiteDatabase db = history.getDbHelper().openHistoryDatabase();
                // Rows with any other sts value survive this clear.
                db.execSQL("delete from tb_history where `sts` = '0'");
                db.close();
                Log.d("#SQL", "delete from tb_history where `sts` = '0'");
                history.reloadHistory();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(history, "this$0");
                ArrayList arrayList = history.historyList;
                // which is the index of the chosen menu item. Only 0 to 3 act. Options 0 and 1
                // read the text, translation and notes of the entry at savedIndex.
                if (which == 0) {
                    // savedIndex must be a valid index of historyList; here an out-of-range index
                    // throws, as this branch has no catch.
                    com.google.android.gms.internal.measurement.AppSettings util = history.util;
                    if (util != null) {
                        util.shareTranslation(((LangEntry) arrayList.get(history.savedIndex)).text, ((LangEntry) arrayList.get(history.savedIndex)).translation, ((LangEntry) arrayList.get(history.savedIndex)).notes);
                        return;
                    } else {
                        // An unset util throws UninitializedPropertyAccessException from this
                        // call, so the throw after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("util");
                        throw null;
                    }
                } else if (which == 1) {
                    com.google.android.gms.internal.measurement.AppSettings util = history.util;
                    if (util != null) {
                        // Parts are joined with a space and a blank line, so text "cat",
                        // translation "gato" and notes "" copy as "cat \n\ngato \n\n".
                        util.copyToClipboard(((LangEntry) arrayList.get(history.savedIndex)).text + " \n\n" + ((LangEntry) arrayList.get(history.savedIndex)).translation + " \n\n" + ((LangEntry) arrayList.get(history.savedIndex)).notes);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("util");
                        throw null;
                    }
                } else if (which == 2) {
                    // This option bookmarks the saved id of the tapped entry, and the reload drops
                    // it from the history list.
                    LanguageDatabase dbHelper = history.getDbHelper();
                    // savedId is the id_ value of the tapped row; if it is unset, this throws
                    // instead of bookmarking.
                    String id = history.savedId;
                    if (id != null) {
                        dbHelper.addBookmark(id);
                        history.reloadHistory();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("id");
                        throw null;
                    }
                } else if (which != 3) {
                    return;
                } else {
                    // Confirmation step: the positive button creates kind 2, handled by the
                    // default branch below; cancel does nothing beyond closing the dialog.
                    MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(history);
                    String delete = history.getString(R.string.alertDeleteItem);
                    b.setMessage(delete);
                    b.setNegativeButton(history.getString(R.string.cancel), new DialogNoOpListener(1));
                    b.setPositiveButton(history.getString(R.string.yesDelete), new HistoryDialogListener(history, 2));
                    b.show();
                    return;
                }
            default:
                // Kind 2, and any kind above it, deletes the entry at savedIndex after
                // confirmation.
                Intrinsics.checkNotNullParameter(history, "this$0");
                try {
                    // The in-memory list changes first and the row is deleted last, so if a later
                    // step throws, the row stays in tb_history.
                    history.historyList.remove(history.savedIndex);
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = history.adapterLang;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        LanguageDatabase p = history.getDbHelper();
                        String id2 = history.savedId;
                        if (id2 != null) {
                            SQLiteDatabase db2 = p.openHistoryDatabase();
                            // Deletes only the row whose id_ equals savedId, passed as a bound
                            // argument.
                            db2.delete("tb_history", "id_ = ?", new String[]{id2});
                            db2.close();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("id");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterLang");
                        throw null;
                    }
                } catch (Exception e) {
                    Log.d("#SQL", e.toString());
                }
                return;
        }
    }
}
