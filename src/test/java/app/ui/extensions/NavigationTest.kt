/*
 * Covers routing through ARouter: the navigateTo extension, ActivityRouter's fragment and activity
 * lookups, InnerMultipleFragmentAdapterEx picking a routed fragment per item type, and object
 * extras through the SerializationService. Before each test, one route group registers a test
 * activity and a test fragment under the "page" group. Started activities are read back through
 * Robolectric shadows. The fragment gets its item through MultipleFragmentReceiver.
 */
package app.ui.extensions

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import me.charity.core.adapter.InnerMultipleFragmentAdapterEx
import me.charity.core.adapter.MultipleFragmentReceiver
import me.charity.core.bean.MultipleFragmentEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    class PageActivity : Activity()
    class PageFragment : Fragment(), MultipleFragmentReceiver<Item> {
        var item: Item? = null
        override fun onInfoReceived(bean: Item) { item = bean }
    }
    /**
     * A data class, so the JSON round trip can be checked with equals.
     */
    data class Bean(val id: Long, val names: List<String>)
    /**
     * ad is a constructor property of a data class, so changing it changes the item's equals and
     * hashCode, and the adapter test relies on that change.
     */
    data class Item(val type: Int, var ad: String? = null) : MultipleFragmentEntity {
        override fun getFragmentType() = type
    }

    @Before
    fun addRoutes() {
        // Each path maps to a RouteMeta built with its test class and the route type its lookup
        // expects.
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            atlas["/page/PageActivity"] = RouteMeta.build(RouteType.ACTIVITY, PageActivity::class.java, "/page/PageActivity", "page", null, -1, Int.MIN_VALUE)
            atlas["/page/PageFragment"] = RouteMeta.build(RouteType.FRAGMENT, PageFragment::class.java, "/page/PageFragment", "page", null, -1, Int.MIN_VALUE)
        })
    }

    @Test
    fun navigateToStartsTheRoutedActivityWithItsExtrasAndFinishesTheOrigin() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        origin.navigateTo("/page/PageActivity", bundleOf("type" to 3), isFinish = true)
        // nextStartedActivity removes the intent from the shadow's queue as it returns it.
        val started = shadowOf(origin).nextStartedActivity
        assertEquals(PageActivity::class.java.name, started.component!!.className)
        assertEquals(3, started.getIntExtra("type", 0))
        assertTrue(origin.isFinishing)
    }

    @Test
    fun fragmentRouteGivesTheFragmentWithItsArgumentsAndALostRouteOpensNothing() {
        val app = RuntimeEnvironment.getApplication()
        val fragment = ActivityRouter.getFragment(app, "/page/PageFragment", bundleOf("index" to 2))
        assertTrue(fragment is PageFragment)
        assertEquals(2, fragment.requireArguments().getInt("index"))
        // An unknown path returns null, and the empty queue checked next shows no intent was
        // started.
        assertNull(ActivityRouter.open(app, "/lost/LostActivity"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun eachItemIsShownInTheFragmentRoutedForItsTypeAndAChangedItemInANewOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = InnerMultipleFragmentAdapterEx<Item>(activity).apply {
            // Maps fragment type -2 to the fragment route, so the single item of type -2 at
            // position 0 uses that route.
            addFragment(-2, "/page/PageFragment")
            setNewData(listOf(Item(-2)))
        }
        // The created fragment is handed the very item at position 0, not a copy, hence
        // assertSame.
        val page = adapter.createFragment(0) as PageFragment
        assertSame(adapter.getItem(0), page.item)
        val before = adapter.getItemId(0)
        adapter.getItem(0).ad = "draw ad"
        // After the change, the old id is no longer contained and the current one is, so the two
        // ids must differ.
        assertFalse(adapter.containsItem(before))
        assertTrue(adapter.containsItem(adapter.getItemId(0)))
    }

    @Test
    fun objectsTravelAsJsonThroughTheSerializationService() {
        val bean = Bean(7, listOf("a", "b"))
        // withObject stores the bean in the extras as a JSON string, which is read back here as a
        // plain string extra.
        val json = ARouter.getInstance().build("/page/PageActivity").withObject("bean", bean).extras.getString("bean")
        val service = ARouter.getInstance().navigation(SerializationService::class.java)
        assertEquals(bean, service.parseObject<Bean>(json, Bean::class.java))
    }
}
