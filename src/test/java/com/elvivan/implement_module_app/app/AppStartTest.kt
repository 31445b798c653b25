/*
 * Checks what the application's start leaves in global state. The test application is MyAPP, the
 * service centre returns the widget main route as its token, and ApiConfig.baseUrl holds the
 * built-in gateway. The second test saves an API domain through SwitchConfigManager and runs
 * onCreate again, expecting that domain to become the base URL.
 */
package com.elvivan.implement_module_app.app

import app.api.ApiConfig
import app.switchconfig.SwitchConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servicecenter.ServiceCenterManager

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startConfiguresServiceCentreWithDefaultGateway() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyAPP)
        assertEquals("/widget/activity/WiMainActivity", ServiceCenterManager.getServiceCenter(app)!!.getServiceToken())
        assertEquals("https://gateway.app.example/", ApiConfig.baseUrl)
    }

    @Test
    fun storedApiDomainIsTheBaseUrlOfTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        SwitchConfigManager.saveApiDomain("http://127.0.0.1:8089/")
        // onCreate is called directly to repeat the start in the same process, after the domain
        // has been saved.
        app.onCreate()
        assertEquals("http://127.0.0.1:8089/", ApiConfig.baseUrl)
    }
}
