/*
 * Filter for search suggestions that runs a query on the worker thread and swaps the resulting
 * cursor into the adapter on the UI thread. source must be a q3_2 that is also a CursorHolder,
 * since the methods cast it to both.
 */
package app.data;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.q3_2;

public final class SuggestionFilter extends Filter {
    public final SuggestionSource source;

    public SuggestionFilter(SuggestionSource source) {
        this.source = source;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return ((q3_2) source).c((Cursor) resultValue);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        q3_2 adapter = (q3_2) source;
        Cursor cursor;
        String q = constraint == null ? "" : constraint.toString();
        View v = adapter.m;
        // 0 is View.VISIBLE, so no query runs unless view m and its window are both visible, and
        // the result is then empty.
        if (v.getVisibility() != 0 || v.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                Cursor cursor3 = adapter.g(adapter.n, q);
                if (cursor3 != null) {
                    // Loads the rows before the result is handed back.
                    cursor3.getCount();
                    cursor = cursor3;
                } else {
                    cursor = null;
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        Filter.FilterResults results = new Filter.FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
            return results;
        } else {
            results.count = 0;
            results.values = null;
            return results;
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        SuggestionSource source2 = source;
        Cursor oldCursor = ((CursorHolder) source2).cursor;
        // A null result, or the cursor already shown, keeps the current cursor; only a different
        // non-null cursor is passed to b().
        if (results.values != null && results.values != oldCursor) {
            ((q3_2) source2).b((Cursor) results.values);
        }
    }
}
