/*
 * Holds the views of one row in the downloaded-languages list, looked up once in the constructor.
 * LangListAdapter uses them to fill in the language name and flag and to attach the click listener
 * to the delete button. Each lookup is null-checked and throws if the row layout lacks the id.
 */
package ui.lang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinor.alldict.R;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedLangHolder extends RecyclerView.ViewHolder {
    public final TextView langName;
    public final ImageView flagFrom;
    public final ImageView deleteButton;

    public DownloadedLangHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.txt_lang_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.txt_lang_name)");
        this.langName = (TextView) findViewById;
        View findViewById2 = v.findViewById(R.id.cardLang);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.cardLang)");
        MaterialCardView card = (MaterialCardView) findViewById2;
        View findViewById3 = v.findViewById(R.id.flag_from);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "v.findViewById(R.id.flag_from)");
        this.flagFrom = (ImageView) findViewById3;
        // LangListAdapter wires only this button, not the card, to ItemClickListener with kind 1.
        View findViewById4 = v.findViewById(R.id.btnDelete);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "v.findViewById(R.id.btnDelete)");
        this.deleteButton = (ImageView) findViewById4;
    }
}
