/*
 * Checks that the splash screen, the widget main screen and its widget tab each hold a presenter
 * of the expected class once their activity is built. With the looper paused, idle() runs the
 * posted work so the tab fragment is attached before it is looked up.
 */
package com.elvivan.implement_module_app.app

import android.content.Intent
import app.startup.SplashPresenter
import app.widget.edit.CategoryPresenter
import com.elvivan.implement_module_servicecenter.entrance.SplashActivity
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetFragment
import main.WiMainPresenter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InjectionTest {

    @Test
    fun screensGetTheirPresentersFromTheAppComponent() {
        // The splash is only created, not taken through setup, with a main-action intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).create().get()
        assertTrue(splash.presenter is SplashPresenter)

        val main = Robolectric.buildActivity(WiMainActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(main.presenter is WiMainPresenter)
        // Looks for the widget tab among the activity's own fragments first, then one level down
        // in each fragment's child fragment manager.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<WidgetFragment>().firstOrNull()
            ?: main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<WidgetFragment>().first()
        assertTrue(tab.mPresenter is CategoryPresenter)
    }
}
