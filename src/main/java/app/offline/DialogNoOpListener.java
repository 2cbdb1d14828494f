/*
 * Dialog button listener whose click runs no code of its own; the history delete confirmation uses
 * it for cancel.
 */
package app.offline;

import android.content.DialogInterface;

public final class DialogNoOpListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogNoOpListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only dismisses the dialog.
    }
}
