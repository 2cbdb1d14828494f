/*
 * Holds the views of one row in the language picker list, looked up once in the constructor.
 * LangListAdapter uses them to set the name and flag, toggle the download icon, and attach the
 * card click that selects the language. Each lookup is null-checked and throws if the layout lacks
 * the id.
 */
package ui.lang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinor.alldict.R;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public final class LangHolder extends RecyclerView.ViewHolder {
    public final TextView langName;
    public final MaterialCardView card;
    public final ImageView flagFrom;
    public final ImageView downloadButton;

    public LangHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.txt_lang_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.txt_lang_name)");
        this.langName = (TextView) findViewById;
        View findViewById2 = v.findViewById(R.id.cardLang);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.cardLang)");
        this.card = (MaterialCardView) findViewById2;
        View findViewById3 = v.findViewById(R.id.flag_from);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "v.findViewById(R.id.flag_from)");
        this.flagFrom = (ImageView) findViewById3;
        // In the picker this image only signals state: the adapter shows it when the item's notes
        // equal "2" and attaches no listener to it.
        View findViewById4 = v.findViewById(R.id.btnDownload);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "v.findViewById(R.id.btnDownload)");
        this.downloadButton = (ImageView) findViewById4;
    }
}
