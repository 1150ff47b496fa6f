/*
 * Forwards every key event a dialog receives to BottomDialog's static onKey, together with the
 * dialog this listener was built for.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final  class BottomDialogKeyListener implements DialogInterface.OnKeyListener {
    public final BottomDialog dialog;

    public BottomDialogKeyListener(BottomDialog bottomDialog) {
        this.dialog = bottomDialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        BottomDialog.onKey(this.dialog, dialogInterface, keyCode, keyEvent);
        // The result is always false, whatever onKey did, so the key is reported as unhandled and
        // the dialog's normal key processing continues.
        return false;
    }
}
