/*
 * A base bottom-sheet fragment that opens fully expanded and, unless a subclass keeps it, without
 * dimming behind it. onCreateDialog sets a show listener that expands the sheet and reads
 * keepDimBehind once to decide whether to clear the dim flag.
 */
package app.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.direction.compass.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            // Setting the same params again makes the view request a new layout before the state
            // change.
            bottomSheetInternal.layoutParams = bottomSheetInternal.layoutParams
            ((BottomSheetBehavior.STATE_EXPANDED).let { state ->
                behavior.setState(state)
            })
        }
        // Read only once, when the dialog is created, so later changes to the override's result
        // have no effect on that dialog.
        if (!keepDimBehind()) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

    /**
     * Subclass hook, called from onDestroyView().
     */
    open fun onDialogShown() {
    }

    open fun keepDimBehind() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Intentionally does not call super.
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass has torn down the view.
        onDialogShown()
    }
}
