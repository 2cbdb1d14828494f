package ui.lang;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinor.alldict.ActivityChoseLang;
import com.melvinor.alldict.ActivityHistory;
import com.melvinor.alldict.ActivityOfflineData;
import com.melvinor.alldict.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.tasks.Task;

import i4.a_2;

import java.util.ArrayList;

import app.lang.LangEntry;
import app.lang.LangItem;
import app.offline.DownloadLanguageCallback;
import app.offline.HistoryDialogListener;
import app.offline.LanguageSelection;
import app.offline.OfflineDataHolder;
import app.offline.SuccessListener;
import app.offline.TypedHolder;
import app.translate.BookmarkFragment;
import app.translate.DeleteDialogClickListener;

import listener.FailureListener;

/**
 * One click handler serves all four list kinds. kind must equal the adapter's viewType, because
 * each branch casts the adapter source and the holder to the types that kind implies, and a
 * mismatch throws ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    /**
     * This is the adapter position at bind time. Each branch uses it to index the screen's own
     * list (downloadedList, langList, historyList), so that list must keep the same order as the
     * adapter items until the row is rebound.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;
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
            // On available-language rows the card click only logs the position. Downloads start
            // from the download button through LangDownloadListener.
            case 0: {
                LangListAdapter listAdapter = (LangListAdapter) adapter;
                AvailableLangHolder availableHolder = (AvailableLangHolder) h;
                a_2.m(listAdapter, "this$0");
                a_2.m(availableHolder, "$holder");
                a_2.l(availableHolder.itemView, "holder.itemView");
                Log.d("#DB", String.valueOf(p));
                return;
            }
            case 1: {
                LangListAdapter listAdapter = (LangListAdapter) adapter;
                DownloadedLangHolder downloadedHolder = (DownloadedLangHolder) h;
                a_2.m(listAdapter, "this$0");
                a_2.m(downloadedHolder, "$holder");
                // The language code comes from the activity's downloadedList at this position, not
                // from the adapter's items list.
                OfflineDataHolder dataHolder = (OfflineDataHolder) listAdapter.source;
                a_2.l(downloadedHolder.itemView, "holder.itemView");
                ActivityOfflineData activity = dataHolder.data;
                String code = ((LangItem) activity.downloadedList.get(p)).text;
                g7.e_2 manager = g7.e_2.b();
                a_2.l(manager, "getInstance()");
                j7.b_2 model = new j7.b_2(code);
                w6.c_2 provider = (w6.c_2) manager.a.get(j7.b_2.class);
                // Fails here if no provider is registered for j7.b_2, rather than calling get() on
                // null.
                Preconditions.checkNotNull(provider);
                // removes the downloaded model for this language
                Task task = ((i7.e_2) provider.get()).a(model);
                // The task completes later, so the UI reacts to the removal in the success
                // callback, not in this method.
                DownloadLanguageCallback callback = new DownloadLanguageCallback(activity, code);
                task.addOnSuccessListener(new SuccessListener(callback, 1)).addOnFailureListener(new FailureListener(17));
                Log.d("#DB", String.valueOf(p));
                return;
            }
            case 2: {
                LangListAdapter listAdapter = (LangListAdapter) adapter;
                LangHolder langHolder = (LangHolder) h;
                a_2.m(listAdapter, "this$0");
                a_2.m(langHolder, "$holder");
                LanguageSelection selection = (LanguageSelection) listAdapter.source;
                a_2.l(langHolder.itemView, "holder.itemView");
                String direction = selection.direction;
                // direction must be exactly "from" or "to". Any other value leaves the activity
                // open and sets no result.
                boolean isFrom = a_2.f(direction, "from");
                ActivityChoseLang activity = selection.activity;
                if (isFrom) {
                    y_2 util = activity.util;
                    // util must be set on the activity before rows can be clicked. If it is null,
                    // the branch ends in throw null.
                    if (util == null) {
                        a_2.U("util");
                        throw null;
                    }
                    ArrayList list = activity.langList;
                    util.w(((LangItem) list.get(p)).text);
                    Intent intent = new Intent();
                    intent.putExtra("result", ((LangItem) list.get(p)).text);
                    // -1 is Activity.RESULT_OK. The caller reads the chosen language code from the
                    // "result" extra.
                    activity.setResult(-1, intent);
                    activity.finish();
                } else if (a_2.f(direction, "to")) {
                    y_2 util = activity.util;
                    if (util == null) {
                        a_2.U("util");
                        throw null;
                    }
                    ArrayList list = activity.langList;
                    util.y(((LangItem) list.get(p)).text);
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
                a_2.m(listAdapter, "this$0");
                a_2.m(translateHolder, "$holder");
                TypedHolder typedHolder = (TypedHolder) listAdapter.source;
                a_2.l(translateHolder.itemView, "holder.itemView");
                // TypedHolder kind 0 means value is an ActivityHistory. Every other kind is
                // treated as a BookmarkFragment.
                int holderKind = typedHolder.kind;
                Object value = typedHolder.value;
                switch (holderKind) {
                    case 0: {
                        ActivityHistory activity = (ActivityHistory) value;
                        String text = ((LangEntry) activity.historyList.get(p)).itemId;
                        a_2.m(text, "<set-?>");
                        // The tapped entry's id and index are stored on the screen before the
                        // dialog opens, so the menu listener can act on that entry later.
                        activity.savedText = text;
                        activity.savedIndex = p;
                        c5.b_2 dialog = new c5.b_2(activity);
                        dialog.r("Menu");
                        HistoryDialogListener dialogListener = new HistoryDialogListener(activity, 1);
                        e.i_2 params = (e.i_2) dialog.d;
                        // History rows list the his_menu entries; bookmark rows list book_menu.
                        params.o = params.a.getResources().getTextArray(R.array.his_menu);
                        ((e.i_2) dialog.d).q = dialogListener;
                        dialog.m();
                        break;
                    }
                    default: {
                        BookmarkFragment fragment = (BookmarkFragment) value;
                        String text = ((LangEntry) fragment.historyList.get(p)).itemId;
                        a_2.m(text, "<set-?>");
                        fragment.savedText = text;
                        fragment.savedIndex = p;
                        // For bookmarks the dialog is built from fragment.T(), not from the
                        // fragment itself.
                        c5.b_2 dialog = new c5.b_2(fragment.T());
                        dialog.r("Menu");
                        DeleteDialogClickListener dialogListener = new DeleteDialogClickListener(fragment, 1);
                        e.i_2 params = (e.i_2) dialog.d;
                        params.o = params.a.getResources().getTextArray(R.array.book_menu);
                        ((e.i_2) dialog.d).q = dialogListener;
                        dialog.m();
                        break;
                    }
                }
                return;
            }
        }
    }
}
