package app.dialogs;

import android.content.DialogInterface;

/**
 * The exit button of the server's status dialog: closes the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
