/*
 * Holds the views of one history or bookmark row: the input text, two result lines, bacaText, and
 * the card that opens the entry's menu. LangListAdapter fills these at bind time and hides
 * bacaText when the entry's notes are empty. Each lookup is null-checked, so a layout missing an
 * id fails at construction.
 */
package ui.lang;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinor.alldict.R;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public final class TranslateHolder extends RecyclerView.ViewHolder {
    public final TextView inputText;
    public final TextView line1;
    public final TextView line2;
    public final TextView bacaText;
    public final MaterialCardView card;

    public TranslateHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.txt_lang_input);
        Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.txt_lang_input)");
        this.inputText = (TextView) findViewById;
        // The ids differ in case (Line1 versus line2) and must match the layout resource exactly,
        // or the lookup returns null and the check throws.
        View findViewById2 = v.findViewById(R.id.txt_list_Line1);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.txt_list_Line1)");
        this.line1 = (TextView) findViewById2;
        View findViewById3 = v.findViewById(R.id.txt_list_line2);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "v.findViewById(R.id.txt_list_line2)");
        this.line2 = (TextView) findViewById3;
        View findViewById4 = v.findViewById(R.id.txt_list_baca);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "v.findViewById(R.id.txt_list_baca)");
        this.bacaText = (TextView) findViewById4;
        View findViewById5 = v.findViewById(R.id.cardLang);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "v.findViewById(R.id.cardLang)");
        this.card = (MaterialCardView) findViewById5;
    }
}
