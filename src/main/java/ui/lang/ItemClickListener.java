/*
 * Handles a tap on a row of any LangListAdapter list, choosing the action from kind, which the
 * adapter passes as its own viewType. Kind 0 only logs the position. Kind 1 deletes the downloaded
 * translation model for the row's language and reports back through callbacks. Kind 2 stores the
 * chosen source or target language, returns it as the activity result and closes the picker. Kind
 * 3, and any other value, records the tapped entry on the history activity or bookmark fragment
 * and opens a menu dialog. The adapter, position and holder are fixed when the row is bound, and
 * each branch casts them to the types its kind implies.
 */
package ui.lang;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinor.alldict.ActivityChoseLang;
import com.melvinor.alldict.ActivityHistory;
import com.melvinor.alldict.ActivityOfflineData;
import com.melvinor.alldict.R;
import com.google.android.gms.internal.measurement.AppSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.lang.LangEntry;
import app.lang.LangItem;
import app.offline.LanguageModelCallback;
import app.offline.HistoryDialogListener;
import app.offline.LanguageSelection;
import app.offline.DownloadedListSource;
import app.offline.SuccessListener;
import app.offline.HistoryListSource;
import app.translate.BookmarkFragment;
import app.translate.DeleteDialogClickListener;

import listeners.FailureListener;
import models.ModelManager;
import translate.LanguageModel;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    /**
     * Adapter position captured at bind time. It indexes the owning activity's or fragment's own
     * list, not the adapter's items, so the entry acted on matches the row shown only while those
     * lists line up.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;
    /**
     * Same number as the adapter's viewType; it picks the branch of onClick and the casts made
     * there.
     */
    public final int kind;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int kind) {
        // kind 0 = item available lang adapter
        // kind 1 = item downloaded lang adapter
        // kind 2 = item lang for translation from / to
        // kind 3 = translate adapter (history activity or bookmark fragment)
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int i = kind;
        int p = position;
        RecyclerView.ViewHolder h = holder;
        switch (i) {
            case 0: {
                LangListAdapter listAdapter = (LangListAdapter) adapter;
                AvailableLangHolder availableHolder = (AvailableLangHolder) h;
                // These checks throw if the adapter or holder is null, before any work starts.
                Intrinsics.checkNotNullParameter(listAdapter, "this$0");
                Intrinsics.checkNotNullParameter(availableHolder, "$holder");
                Intrinsics.checkNotNullExpressionValue(availableHolder.itemView, "holder.itemView");
                // Tapping an available-language card only logs its position; downloading goes
                // through the separate button and LangDownloadListener.
                Log.d("#DB", String.valueOf(p));
                return;
            }
            case 1: {
                LangListAdapter listAdapter = (LangListAdapter) adapter;
                DownloadedLangHolder downloadedHolder = (DownloadedLangHolder) h;
                Intrinsics.checkNotNullParameter(listAdapter, "this$0");
                Intrinsics.checkNotNullParameter(downloadedHolder, "$holder");
                DownloadedListSource dataHolder = (DownloadedListSource) listAdapter.source;
                Intrinsics.checkNotNullExpressionValue(downloadedHolder.itemView, "holder.itemView");
                ActivityOfflineData activity = dataHolder.data;
                // The language code is read from the activity's downloadedList at the tapped
                // position, and the model to delete is built from that code.
                String code = ((LangItem) activity.downloadedList.get(p)).text;
                ModelManager manager = ModelManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(manager, "getInstance()");
                LanguageModel model = new LanguageModel(code);
                // removes the downloaded model for this language
                Task task = manager.deleteDownloadedModel(model);
                LanguageModelCallback callback = new LanguageModelCallback(activity, code);
                // onClick returns as soon as the listeners are attached. The deletion finishes
                // later, with success going to the callback built from the activity and code, and
                // failure going to FailureListener kind 17.
                task.addOnSuccessListener(new SuccessListener(callback, 1)).addOnFailureListener(new FailureListener(17));
                Log.d("#DB", String.valueOf(p));
                return;
            }
            case 2: {
                LangListAdapter listAdapter = (LangListAdapter) adapter;
                LangHolder langHolder = (LangHolder) h;
                Intrinsics.checkNotNullParameter(listAdapter, "this$0");
                Intrinsics.checkNotNullParameter(langHolder, "$holder");
                LanguageSelection selection = (LanguageSelection) listAdapter.source;
                Intrinsics.checkNotNullExpressionValue(langHolder.itemView, "holder.itemView");
                String direction = selection.direction;
                // direction picks which setting is written. A value other than "from" or "to"
                // skips both branches, so the activity stays open and only the position is logged.
                boolean isFrom = Intrinsics.areEqual(direction, "from");
                ActivityChoseLang activity = selection.activity;
                if (isFrom) {
                    AppSettings util = activity.util;
                    // util is a late-initialized property. Reading it before the activity sets it
                    // throws instead of continuing with null.
                    if (util == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("util");
                        throw null;
                    }
                    ArrayList list = activity.langList;
                    util.setFromLang(((LangItem) list.get(p)).text);
                    Intent intent = new Intent();
                    intent.putExtra("result", ((LangItem) list.get(p)).text);
                    // -1 is Activity.RESULT_OK; the caller gets the chosen code from the "result"
                    // extra.
                    activity.setResult(-1, intent);
                    activity.finish();
                } else if (Intrinsics.areEqual(direction, "to")) {
                    AppSettings util = activity.util;
                    if (util == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("util");
                        throw null;
                    }
                    ArrayList list = activity.langList;
                    util.setToLang(((LangItem) list.get(p)).text);
                    Intent intent = new Intent();
                    intent.putExtra("result", ((LangItem) list.get(p)).text);
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                Log.d("#DB", String.valueOf(p));
                return;
            }
            default: {
                LangListAdapter listAdapter = (LangListAdapter) adapter;
                TranslateHolder translateHolder = (TranslateHolder) h;
                Intrinsics.checkNotNullParameter(listAdapter, "this$0");
                Intrinsics.checkNotNullParameter(translateHolder, "$holder");
                HistoryListSource typedHolder = (HistoryListSource) listAdapter.source;
                Intrinsics.checkNotNullExpressionValue(translateHolder.itemView, "holder.itemView");
                // HistoryListSource kind 0 means target is an ActivityHistory. Every other kind is
                // treated as a BookmarkFragment.
                int holderKind = typedHolder.kind;
                Object value = typedHolder.target;
                switch (holderKind) {
                    case 0: {
                        ActivityHistory activity = (ActivityHistory) value;
                        // checkNotNullParameter on the next line throws if the entry's itemId is
                        // null, so a null id never reaches savedId.
                        String text = ((LangEntry) activity.historyList.get(p)).itemId;
                        Intrinsics.checkNotNullParameter(text, "<set-?>");
                        activity.savedId = text;
                        // savedId and savedIndex are set before the dialog is shown.
                        // HistoryDialogListener receives the activity, whose two fields now name
                        // the tapped entry.
                        activity.savedIndex = p;
                        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity);
                        dialog.setTitle("Menu");
                        HistoryDialogListener dialogListener = new HistoryDialogListener(activity, 1);
                        // Menu entries come from the his_menu string array; the dialog listener
                        // receives the index of the chosen entry in that array.
                        CharSequence[] items = dialog.getContext().getResources().getTextArray(R.array.his_menu);
                        dialog.setItems(items, dialogListener);
                        dialog.show();
                        break;
                    }
                    default: {
                        BookmarkFragment fragment = (BookmarkFragment) value;
                        String text = ((LangEntry) fragment.historyList.get(p)).itemId;
                        Intrinsics.checkNotNullParameter(text, "<set-?>");
                        fragment.savedId = text;
                        fragment.savedIndex = p;
                        // For bookmarks the dialog is built from fragment.requireContext(), not from
                        // the fragment itself.
                        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(fragment.requireContext());
                        dialog.setTitle("Menu");
                        DeleteDialogClickListener dialogListener = new DeleteDialogClickListener(fragment, 1);
                        // Bookmarks use the book_menu array and DeleteDialogClickListener in place
                        // of the history menu and listener.
                        CharSequence[] items = dialog.getContext().getResources().getTextArray(R.array.book_menu);
                        dialog.setItems(items, dialogListener);
                        dialog.show();
                        break;
                    }
                }
                return;
            }
        }
    }
}
