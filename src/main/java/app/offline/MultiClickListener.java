/*
 * Single click listener shared by many views, with kind choosing the action at click time. Kinds 0
 * to 4 perform back navigation in one of five screens. Kind 5 clears a text field, kind 6 calls
 * onIconClicked, and kind 7 toggles password masking. Kinds 8, 9 and any other value forward the
 * click to a static a method of c8_2, p4_2 or p6_2. target must be the type its kind casts to, or
 * the click throws ClassCastException.
 */
package app.offline;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvinor.alldict.ActivityChoseLang;
import com.melvinor.alldict.ActivityHistory;
import com.melvinor.alldict.ActivityOfflineData;
import com.melvinor.alldict.ActivitySettingsFontSize;
import com.melvinor.alldict.ActivityWeb;
import com.inmobi.media.c8_2;
import com.inmobi.media.p4_2;
import com.inmobi.media.p6_2;

import endicon.ClearTextDelegate;
import endicon.IconClickDelegate;
import endicon.PasswordToggleDelegate;
import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kinds 0 and 1 go through the OnBackPressedDispatcher, so registered back callbacks
            // get the event first; kinds 2 to 4 call onBackPressed directly.
            case 0:
                Intrinsics.checkNotNullParameter((ActivityChoseLang) target, "this$0");
                ((ActivityChoseLang) target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Intrinsics.checkNotNullParameter((ActivityHistory) target, "this$0");
                ((ActivityHistory) target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                Intrinsics.checkNotNullParameter((ActivityOfflineData) target, "this$0");
                ((ActivityOfflineData) target).onBackPressed();
                return;
            case 3:
                Intrinsics.checkNotNullParameter((ActivitySettingsFontSize) target, "this$0");
                ((ActivitySettingsFontSize) target).onBackPressed();
                return;
            case 4:
                Intrinsics.checkNotNullParameter((ActivityWeb) target, "this$0");
                ((ActivityWeb) target).onBackPressed();
                return;
            case 5:
                ClearTextDelegate holder = (ClearTextDelegate) target;
                EditText editText = holder.editText;
                // With no edit text nothing happens; a null Editable still refreshes the icon.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // clear() empties the existing Editable rather than setting new text.
                        text.clear();
                    }
                    holder.refreshIcon();
                    return;
                }
                return;
            case 6:
                ((IconClickDelegate) target).onIconClicked();
                return;
            case 7:
                PasswordToggleDelegate holder2 = (PasswordToggleDelegate) target;
                TextView textView = holder2.textField;
                if (textView != null) {
                    // Changing the transformation method re-sets the text, which can move the
                    // cursor, so the selection end is saved here; it is -1 when there is no
                    // selection, hence the check below.
                    int selectEndPosition = textView.getSelectionEnd();
                    TextView textView2 = holder2.textField;
                    boolean isPasswordVisible = textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod);
                    // A PasswordTransformationMethod means the text is masked now: removing it
                    // reveals the text, otherwise masking is applied.
                    if (isPasswordVisible) {
                        holder2.textField.setTransformationMethod(null);
                    } else {
                        holder2.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectEndPosition >= 0) {
                        holder2.textField.setSelection(selectEndPosition);
                    }
                    holder2.refreshIcon();
                    return;
                }
                return;
            case 8:
                c8_2.a((c8_2) target, v);
                return;
            case 9:
                p4_2.a((p4_2) target, v);
                return;
            // Any kind from 10 up, or below 0, lands here.
            default:
                p6_2.a((p6_2) target, v);
                return;
        }
    }
}
