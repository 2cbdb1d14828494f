/*
 * View holder for the translate layout. inflate passes parent and attachToParent straight to
 * LayoutInflater. The constructor then looks up the input field, result text, buttons, progress
 * indicator, result area, and both language labels and flags by id, so TranslateFragment and its
 * helpers share a single set of lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvinor.alldict.R;

/** Views of the translate layout that TranslateFragment and its Java helpers use. */
public final class TranslateBinding {
    public final View root;
    public final EditText txtInput;
    public final TextView txtTransHasil;
    public final View btnLangFrom;
    public final View btnLangTo;
    public final View btnSwipe;
    public final View btnCamera;
    public final View btnTts;
    public final View btnBicara;
    public final View btnClear;
    public final View btnShare;
    public final View btnCopy;
    public final View btnFav;
    public final View btnTranslate;
    public final ProgressBar indicator;
    public final View layoutResult;
    public final TextView txtLangFrom;
    public final TextView labelFrom;
    public final ImageView flagFrom;
    public final TextView txtLangTo;
    public final TextView labelTo;
    public final ImageView flagTo;

    /**
     * Ids mix camelCase, such as btnLangFrom, with snake_case, such as btn_swipe. Each field must
     * use the exact id from the layout, or findViewById returns null for it.
     */
    private TranslateBinding(View root) {
        this.root = root;
        txtInput = root.findViewById(R.id.txt_input);
        txtTransHasil = root.findViewById(R.id.txt_trans_hasil);
        btnLangFrom = root.findViewById(R.id.btnLangFrom);
        btnLangTo = root.findViewById(R.id.btnLangTo);
        btnSwipe = root.findViewById(R.id.btn_swipe);
        btnCamera = root.findViewById(R.id.btn_camera);
        btnTts = root.findViewById(R.id.btn_tts);
        btnBicara = root.findViewById(R.id.btn_bicara);
        btnClear = root.findViewById(R.id.btn_clear);
        btnShare = root.findViewById(R.id.btn_share);
        btnCopy = root.findViewById(R.id.btn_copy);
        btnFav = root.findViewById(R.id.btn_fav);
        btnTranslate = root.findViewById(R.id.btn_translate);
        indicator = root.findViewById(R.id.indicator);
        layoutResult = root.findViewById(R.id.layout_result);
        txtLangFrom = root.findViewById(R.id.txt_lang_from);
        labelFrom = root.findViewById(R.id.label_from);
        flagFrom = root.findViewById(R.id.flag_from);
        txtLangTo = root.findViewById(R.id.txt_lang_to);
        labelTo = root.findViewById(R.id.label_to);
        flagTo = root.findViewById(R.id.flag_to);
    }

    public static TranslateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent rather than the inflated layout, so
        // root is then the parent and every lookup searches all of it. With false, root is the
        // layout itself and the caller attaches it.
        return new TranslateBinding(inflater.inflate(R.layout.translate, parent, attachToParent));
    }
}
