/*
 * A negative-button handler that only dismisses the dialog and notifies nobody.
 */
package unnamed

import android.content.DialogInterface

internal object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
