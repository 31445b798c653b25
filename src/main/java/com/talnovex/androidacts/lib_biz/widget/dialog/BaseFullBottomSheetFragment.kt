/*
 * Shows a bottom sheet whose container is stretched to the display height minus topOffset and
 * opened fully expanded. onCreateDialog picks a transparent-styled BottomSheetDialog. Once the
 * dialog window exists, onStart hides the soft keyboard, resizes the sheet container and keeps its
 * behavior so callers can change its state later.
 */
package com.talnovex.androidacts.lib_biz.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnovex.androidacts.lib_biz.R

open class BaseFullBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Null until onStart finds the sheet container.
     */
    var behavior: BottomSheetBehavior<FrameLayout>? = null
        private set
    /**
     * Set before onStart to leave that many pixels of the display uncovered above the sheet.
     */
    var topOffset = 0
    /**
     * Starts as the full screen height and is replaced by computeSheetHeight whenever a context is
     * available.
     */
    var sheetHeight = ScreenUtils.getScreenHeight()
        private set

    /**
     * Uses the display size from the WindowManager: a 2400 px display with topOffset 200 gives
     * 2200. Without a context it returns the previous value unchanged.
     */
    fun computeSheetHeight(): Int {
        context?.also { context ->
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            sheetHeight = (point.y - topOffset)
        }
        return sheetHeight
    }

    /**
     * Falls back to the default dialog when there is no context.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = context?.let {
        BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle)
    } ?: super.onCreateDialog(savedInstanceState)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            // design_bottom_sheet is the FrameLayout the material library places inside a
            // CoordinatorLayout, which is why its layout params can be cast below.
            val bottomSheet: FrameLayout? =
                (dialog as BottomSheetDialog?)!!.delegate.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheet.layoutParams.apply {
                    (this as CoordinatorLayout.LayoutParams).height = computeSheetHeight()
                }
                behavior = BottomSheetBehavior.from(bottomSheet)
                // Opens the sheet fully instead of at its peek height.
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
