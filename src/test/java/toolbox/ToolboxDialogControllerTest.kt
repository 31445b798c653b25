/*
 * Checks the shake-driven environment picker on a plain Robolectric activity. Giving the
 * controller a context must register one accelerometer listener. A shake must show the dialog;
 * checking a radio button must store that environment's URL in AppSettings and close the dialog.
 * stop must remove the listener.
 */
package toolbox

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.RadioButton
import app.date.AppSettings
import com.talnovex.androidacts.implement_module_widget.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class ToolboxDialogControllerTest {

    @Test
    fun aShakeWhileAScreenIsShownOffersTheEnvironmentsAndAChoiceIsStored() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sensors = shadowOf(activity.application.getSystemService(SensorManager::class.java))
        // The accelerometer is added before setContext, since the listener count is checked
        // straight after that call.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val controller = ToolboxDialogController.getInstance()
        controller.setContext(activity)
        assertEquals(1, sensors.listeners.size)

        controller.onShake()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Checking the button alone stores the URL and closes the dialog; no confirm button is
        // pressed.
        dialog.findViewById<RadioButton>(R.id.rb_sanbox).isChecked = true
        assertEquals("http://sandbox.example", AppSettings.LOCAL_URL)
        assertFalse(dialog.isShowing)

        controller.stop()
        assertTrue(sensors.listeners.isEmpty())
    }
}
