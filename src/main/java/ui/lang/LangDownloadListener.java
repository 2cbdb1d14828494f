/*
 * Starts downloading the translation model for one language when its download button is tapped in
 * the available-languages list. The code is read from the activity's availableList at the bound
 * position. The listener then builds the model request and download conditions and passes them,
 * with the activity, to launchLanguageDownload.
 */
package ui.lang;

import android.view.View;

import com.melvinor.alldict.ActivityOfflineData;

import app.lang.LangItem;
import app.offline.AvailableListSource;
import app.offline.MarkLanguageRequestedKt;
import app.offline.StartLanguageDownload;

import kotlin.jvm.internal.Intrinsics;

import models.ModelDownloadConditions;
import models.ModelManager;
import translate.LanguageModel;

public final class LangDownloadListener implements View.OnClickListener {

    public final LangListAdapter adapter;
    public final int position;

    public LangDownloadListener(LangListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        AvailableListSource wrapper = (AvailableListSource) this.adapter.source;
        ActivityOfflineData data = wrapper.data;
        // position indexes availableList on the activity, so that list must line up with the rows
        // the adapter showed.
        String code = ((LangItem) data.availableList.get(this.position)).text;
        Intrinsics.checkNotNullParameter(code, "code");
        ModelManager installer = ModelManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(installer, "getInstance()");
        // The request, conditions and code are packed into StartLanguageDownload here, so the
        // coroutine can run the download without reading anything back from this listener.
        LanguageModel request = new LanguageModel(code);
        ModelDownloadConditions options = new ModelDownloadConditions(false, false);

        // The language reset runs first and the download starts after it, in one coroutine. This
        // method returns without waiting on either.
        MarkLanguageRequestedKt.launchLanguageDownload(data, code, new StartLanguageDownload(installer, request, options, code, data, null));
    }
}
