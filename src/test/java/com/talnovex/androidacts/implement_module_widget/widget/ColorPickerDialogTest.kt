/*
 * Opens WiColorPickerDialog in a FragmentActivity, confirms through its tvSure view, and expects
 * exactly one callback. That callback must carry the action string given to setCallback and a
 * colour written as '#' followed by eight hex digits, an alpha plus RGB form such as #FF336699.
 */
package com.talnovex.androidacts.implement_module_widget.widget

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiColorPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ColorPickerDialogTest {
    @Test
    fun confirmingHandsTheColourBackWithTheActionItWasOpenedFor() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val picked = mutableListOf<Pair<String?, String>>()
        val dialog = WiColorPickerDialog.newInstance()
        dialog.setCallback(object : WiColorPickerDialog.ColorPickerCallback {
            override fun onUpdateByType(colorValue: String?, type: String) {
                picked += colorValue to type
            }
        }, "UPDATE_BG_COLOR")
        dialog.show(activity.supportFragmentManager, "dialog")
        // show() only queues a fragment transaction, so the looper has to run before requireView()
        // has a view. The second idle lets any work the click posts finish before the callback
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<android.view.View>(R.id.tvSure).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, picked.size)
        assertEquals("UPDATE_BG_COLOR", picked[0].second)
        assertTrue(picked[0].first!!.matches(Regex("#[0-9A-Fa-f]{8}")))
    }
}
