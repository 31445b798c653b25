/*
 * Checks the navigation bar built from the application context: its first child is a row of
 * exactly three tab views, with tab 0 selected at start. Selecting tab 2 twice must reach the
 * listener twice, first as a change from 0, then as a reselect whose previous index equals the new
 * one, leaving only tab 2 selected. setTabState then shows the red dot on the tab it names and
 * leaves the dot on tab 0 hidden.
 */
package com.talnovex.androidacts.implement_module_widget

import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.talnovex.androidacts.implement_module_widget.navigation.WiSmartNavigationLayout
import com.talnovex.androidacts.implement_module_widget.navigation.WiTabItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tabbar.OnTabItemClickListener

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @Test
    fun selectingATabSelectsItAloneAndTellsTheListenerTheTabBefore() {
        val bar = WiSmartNavigationLayout(RuntimeEnvironment.getApplication())
        val calls = mutableListOf<Triple<Int, Int, Boolean>>()
        bar.setOnTabItemClickListener(object : OnTabItemClickListener {
            override fun onTabItemSelected(tapPosition: Int, previousPosition: Int, isReselect: Boolean) {
                calls += Triple(tapPosition, previousPosition, isReselect)
            }
        })
        val tabs = (bar.getChildAt(0) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) as WiTabItemView } }
        assertEquals(3, tabs.size)
        assertTrue(tabs[0].isSelected)

        bar.selectTab(2)
        bar.selectTab(2)

        assertEquals(listOf(Triple(2, 0, false), Triple(2, 2, true)), calls)
        assertEquals(listOf(false, false, true), tabs.map { it.isSelected })
        assertEquals(2, bar.currentIndex)
        // Only the index and the true flag are checked here; the third argument is passed as 0.
        bar.setTabState(1, true, 0)
        assertEquals(android.view.View.VISIBLE, tabs[1].findViewById<android.view.View>(R.id.v_red_point).visibility)
        assertFalse(tabs[0].findViewById<android.view.View>(R.id.v_red_point).visibility == android.view.View.VISIBLE)
    }
}
