/*
 * A negative-button handler for signFile that only dismisses the dialog.
 */
package unnamed

import android.content.DialogInterface

internal object CancelFileDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
