package ui.lang;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinor.alldict.R;
import com.google.android.material.card.MaterialCardView;

import i4.a_2;

/**
 * Holds the views of one list_translate row for history and bookmarks. card opens the row menu,
 * and bacaText is hidden when the entry's notes are empty.
 */
public final class TranslateHolder extends RecyclerView.ViewHolder {
    public final TextView inputText;
    public final TextView line1;
    public final TextView line2;
    public final TextView bacaText;
    public final MaterialCardView card;

    public TranslateHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.txt_lang_input);
        a_2.l(findViewById, "v.findViewById(R.id.txt_lang_input)");
        this.inputText = (TextView) findViewById;
        View findViewById2 = v.findViewById(R.id.txt_list_Line1);
        a_2.l(findViewById2, "v.findViewById(R.id.txt_list_Line1)");
        this.line1 = (TextView) findViewById2;
        View findViewById3 = v.findViewById(R.id.txt_list_line2);
        a_2.l(findViewById3, "v.findViewById(R.id.txt_list_line2)");
        this.line2 = (TextView) findViewById3;
        View findViewById4 = v.findViewById(R.id.txt_list_baca);
        a_2.l(findViewById4, "v.findViewById(R.id.txt_list_baca)");
        this.bacaText = (TextView) findViewById4;
        View findViewById5 = v.findViewById(R.id.cardLang);
        a_2.l(findViewById5, "v.findViewById(R.id.cardLang)");
        this.card = (MaterialCardView) findViewById5;
    }
}
