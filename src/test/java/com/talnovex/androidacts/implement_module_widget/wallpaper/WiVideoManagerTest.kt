/*
 * Checks WiVideoManager's preload window and player reuse. The window is three entries around the
 * current index: it is shifted back to stay inside the list at the end and is shorter when the
 * list has fewer entries. Players of URLs that leave the window are expected to be handed to the
 * URLs that enter it.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper

import com.talnovex.androidacts.implement_module_widget.wallpaper.view.WiVideoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WiVideoManagerTest {

    @Test
    fun thePagesAroundTheCurrentOneArePreloadedAndPlayersOfPagesLeftBehindAreReused() {
        val manager = WiVideoManager(RuntimeEnvironment.getApplication())
        val urls = (0..9).map { "v$it.mp4" }
        assertEquals(listOf("v4.mp4", "v5.mp4", "v6.mp4"), manager.getPreloadUrls(5, urls))
        assertEquals(listOf("v7.mp4", "v8.mp4", "v9.mp4"), manager.getPreloadUrls(9, urls))
        assertEquals(listOf("v0.mp4", "v1.mp4"), manager.getPreloadUrls(0, urls.take(2)))

        manager.updatePlayUrls(manager.getPreloadUrls(1, urls))
        val first = (0..2).map { manager.getPlayer("v$it.mp4") }.toSet()
        assertEquals(3, first.filterNotNull().size)
        // The window at index 1 covers v0 to v2, and at index 4 it covers v3 to v5. No URL stays
        // in the window, so all three players are expected to move and v0 to end up with none.
        manager.updatePlayUrls(manager.getPreloadUrls(4, urls))
        assertNull(manager.getPlayer("v0.mp4"))
        assertEquals(first, (3..5).map { manager.getPlayer("v$it.mp4") }.toSet())
    }
}
