package ui.lang;

import android.view.View;

import com.melvinor.alldict.ActivityOfflineData;

import app.lang.LangItem;
import app.offline.OfflineDataWrapper;
import app.offline.ResetLanguage;
import app.offline.StartLanguageDownload;

import h6.e_2;
import i4.a_2;

import ta.y_2;

/**
 * Handles the download button on available-language rows. The position is fixed at bind time and
 * indexes the activity's availableList, which must match the adapter order.
 */
public final class LangDownloadListener implements View.OnClickListener {

    public final LangListAdapter adapter;
    public final int position;

    public LangDownloadListener(LangListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        a_2.m(this.adapter, "this$0");
        OfflineDataWrapper wrapper = (OfflineDataWrapper) this.adapter.source;
        ActivityOfflineData data = wrapper.data;
        String code = ((LangItem) data.availableList.get(this.position)).text;
        a_2.m(code, "code");
        g7.e_2 installer = g7.e_2.b();
        a_2.l(installer, "getInstance()");
        j7.b_2 request = new j7.b_2(code);
        g7.b_2 options = new g7.b_2(false, false);
        wa.c_2 c = y_2.b;

        // Download start and language reset are two separate calls with the same code. This method
        // returns without waiting on either.
        e_2.P(e_2.c(c), new StartLanguageDownload(installer, request, options, code, data, null));
        e_2.P(e_2.c(c), new ResetLanguage(data, code, null));
    }
}
