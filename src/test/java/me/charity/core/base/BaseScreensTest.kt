/*
 * Robolectric checks of the shared screen base classes, run through real activity and fragment
 * lifecycles. The nested classes are the smallest subclasses that satisfy the bases: each supplies
 * a presenter, an AppCompat theme or an event-bus flag, and adds nothing else. The MVP activity
 * check covers the title-bar layout, presenter attach and detach, bus delivery, the loading dialog
 * and the result launcher. The other checks cover the default activity hosting a bound fragment,
 * the binding kept on a view, and a bus fragment coming back from the back stack.
 */
package me.charity.core.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import binding.ViewBindingHelper
import binding.getBinding
import com.elvivan.module.res.R
import me.charity.core.base.activity.BaseDetaultActivity
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.fragment.BaseMvpFragment
import me.charity.core.bean.EventBusMessageEvent
import me.charity.core.databinding.ActivityDefaultBinding
import mvp.BasePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {
    /**
     * Empty subclass that makes the generic presenter concrete; the checks only read the view it
     * is given and later cleared of.
     */
    class ScreenPresenter<V> : BasePresenter<V>()

    class MvpScreen : BaseMvpActivity<ActivityDefaultBinding, MvpScreen, ScreenPresenter<MvpScreen>>() {
        /**
         * Assigned in the initializer, so the presenter exists before any lifecycle callback of
         * the base class runs.
         */
        init { presenter = ScreenPresenter() }
        var received: EventBusMessageEvent? = null

        override fun needsEventBus() = true

        /**
         * Keeps the last delivered event, so the check can read what the bus handed over.
         */
        override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
            received = messageEvent
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate because AppCompat refuses to build its decor
            // under a non-AppCompat theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    class ContentFragment : BaseMvpFragment<ActivityDefaultBinding, ContentFragment, ScreenPresenter<ContentFragment>>() {
        init { mPresenter = ScreenPresenter() }
    }

    class BusFragment : BaseMvpFragment<ActivityDefaultBinding, BusFragment, ScreenPresenter<BusFragment>>() {
        init { mPresenter = ScreenPresenter() }
        /**
         * Switching the bus on is what lets the back-stack check expect this fragment to be
         * registered again.
         */
        override val isEventBusEnabled: Boolean get() = true
    }

    class DefaultScreen : BaseDetaultActivity() {
        /**
         * Lazy, so getContentFragment and the checks both see the one instance.
         */
        val fragment by lazy { ContentFragment() }

        override fun getContentFragment() = fragment

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun mvpActivityOpensUnderItsTitleBarWithItsPresenterAttached() {
        // setup drives create, start, resume and makes the window visible, so views and the
        // presenter are in place.
        val controller = Robolectric.buildActivity(MvpScreen::class.java).setup()
        val screen = controller.get()
        assertSame(screen, screen.presenter.view)
        // The binding root is expected as the second child of the title bar's parent: the title
        // bar comes first and the content follows it.
        assertSame(screen.mBinding.root, (screen.getTitleBar()!!.parent as ViewGroup).getChildAt(1))

        screen.postEventBus(EventBusMessageEvent(1001, "data"))
        // Read right after posting, so delivery must complete within the post call on the main
        // thread.
        assertEquals("data", screen.received!!.data)

        screen.showLoading("loading", false)
        val loading = ShadowDialog.getLatestDialog()
        assertEquals("loading", loading.findViewById<TextView>(R.id.tv_title).text.toString())
        screen.hideLoading()
        assertFalse(loading.isShowing)

        val asked = Intent("result")
        var answer = 0
        screen.mStartActivityLauncher.launch(asked) { resultCode, _ -> answer = resultCode }
        // Robolectric routes the result to the launcher that started this intent, whose callback
        // stores the result code.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, answer)

        controller.destroy()
        // Destroying the activity must detach the presenter from its view.
        assertNull(screen.presenter.view)
    }

    @Test
    fun defaultActivityShowsItsFragmentBoundAndLoaded() {
        val screen = Robolectric.buildActivity(DefaultScreen::class.java).setup().get()
        val fragment = screen.fragment
        // The fragment's root must be the first child of the activity's frame container.
        assertSame(fragment.mBinding.root, screen.mBinding.frame.getChildAt(0))
        assertSame(fragment, fragment.mPresenter.view)
        // By now setup has resumed the fragment, so its lazy load must have run.
        assertTrue(fragment.lazyLoaded)
        screen.mBinding.finish.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun viewBindingHelperKeepsOneBindingOnTheView() {
        val root = ActivityDefaultBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication())).root
        // Binding the same root twice is not attempted; the check is that getBinding returns
        // exactly this instance.
        val binding = ViewBindingHelper.bind(root, ActivityDefaultBinding::class.java)
        assertSame(binding, root.getBinding(ActivityDefaultBinding::class.java))
        assertSame(root.getChildAt(1), binding.frame)
    }

    @Test
    fun aFragmentOnTheBusComesBackFromTheBackStack() {
        val screen = Robolectric.buildActivity(DefaultScreen::class.java).setup().get()
        val bus = BusFragment()
        // commitNow makes the bus fragment current at once; the next replace pushes it onto the
        // back stack.
        screen.supportFragmentManager.beginTransaction().replace(me.charity.core.R.id.frame, bus).commitNow()
        screen.supportFragmentManager.beginTransaction().replace(me.charity.core.R.id.frame, ContentFragment()).addToBackStack(null).commit()
        screen.supportFragmentManager.executePendingTransactions()
        // Popping brings the bus fragment back, and it must be resumed and registered on the
        // default bus again.
        screen.supportFragmentManager.popBackStackImmediate()
        assertTrue(bus.isResumed)
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(bus))
    }
}
