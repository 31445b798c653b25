/*
 * Gives callers one entry point into the login, mine, member, main and web providers: each method
 * forwards its arguments to one provider call and returns what that call returns. Where a provider
 * reports through ResultCallback, a private adapter wraps the caller's Callback and relays the
 * outcome. The Boolean adapters turn any failure into onResult(false). Member pages get
 * functionPage and function packed into a Bundle under those same keys. The object holds no state
 * of its own.
 */
package app.battery

import launcher.ActivityLauncher
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import com.talnovex.androidacts.export_module_widget.provider.LoginProvider
import com.talnovex.androidacts.export_module_widget.provider.MainProvider
import com.talnovex.androidacts.export_module_widget.provider.MemberProvider
import com.talnovex.androidacts.export_module_widget.provider.MineProvider
import com.talnovex.androidacts.export_module_widget.provider.WebProvider
import callback.ActivityCallback
import callback.ResultCallback

/**
 * 对外暴露的功能门面，将调用转发给各模块的 Provider。
 */
object ExportFacade {

    fun setLoginMode(context: Context, mode: Int) {
        LoginProvider.launchLogin(context, mode)
    }

    fun bindMineSection(context: Context, lifecycleOwner: LifecycleOwner) {
        MineProvider.refreshMine(context, lifecycleOwner)
    }

    fun isLoggedIn(): Boolean {
        return LoginProvider.isLoggedIn()
    }

    /**
     * Returns the provider's immediate answer; a null resultCallback is accepted and then receives
     * nothing.
     */
    fun checkPermission(
        fragmentActivity: FragmentActivity,
        resultCallback: Callback<Boolean>?,
    ): Boolean {
        return MainProvider.requestMainAccess(
            fragmentActivity,
            NullableBooleanCallbackAdapter(resultCallback),
        )
    }

    /**
     * Unlike checkPermission, the callback is required and nothing is returned, so the result
     * arrives only through Callback.onResult.
     */
    fun requestMineAccess(
        fragmentActivity: FragmentActivity,
        resultCallback: Callback<Boolean>,
    ) {
        MineProvider.verifyMineAccess(
            fragmentActivity,
            BooleanCallbackForwarder(resultCallback),
        )
    }

    /**
     * Both extras default to an empty string and are put into the Bundle as given, null included.
     */
    fun openMemberPage(
        fragmentActivity: FragmentActivity,
        functionPage: String? = "",
        function: String? = "",
    ) {
        MemberProvider.openMember(
            fragmentActivity, bundleOf(
                "functionPage" to functionPage,
                "function" to function
            )
        )
    }

    fun refreshMine(context: Context) {
        MineProvider.showMine(context)
    }

    fun getMineValue(context: Context, lifecycleOwner: LifecycleOwner): String? {
        return MineProvider.getMineSummary(context, lifecycleOwner)
    }

    fun checkMineStatus(fragmentActivity: FragmentActivity, resultCallback: Callback<Boolean>) {
        MineProvider.fetchMineStatus(
            fragmentActivity,
            BooleanCallbackAdapter(resultCallback),
        )
    }

    /**
     * Reads the label twice: a null or blank label gives 0, otherwise the label is parsed as a
     * Long, so "42" gives 42.
     */
    fun getUserId(context: Context): Long {
        return if (MineProvider.getMineLabel(context).isNullOrBlank()) 0L else MineProvider.getMineLabel(context)?.toLong()!!
    }

    fun getLoginLevel(): Int {
        return LoginProvider.getLoginType()
    }


    fun isMineEnabled(context: Context): Boolean {
        return MineProvider.isMineAvailable(context)
    }

    fun observeMine(
        context: Context,
        lifecycleOwner: LifecycleOwner,
    ) {
        MineProvider.syncMineData(context, lifecycleOwner)
    }

    /**
     * Without a callback the update result is dropped, since the adapter checks for null before
     * relaying.
     */
    fun checkAppUpdate(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        resultCallback: Callback<AppUpdate>? = null,
    ) {
        MainProvider.checkAppUpdate(
            context,
            lifecycleOwner,
            AppUpdateCallbackAdapter(resultCallback),
        )
    }

    /**
     * Builds the same Bundle as openMemberPage and hands the launcher and activity callback on
     * unchanged to the provider.
     */
    fun openMemberPageForResult(
        fragmentActivity: FragmentActivity,
        activityLauncher: ActivityLauncher,
        activityCallback: ActivityCallback,
        functionPage: String? = "",
        function: String? = "",
    ) {
        MemberProvider.openMemberForResult(
            fragmentActivity,
            activityLauncher,
            activityCallback,
            bundleOf(
                "functionPage" to functionPage,
                "function" to function
            )
        )
    }

    /**
     * Relays the provider's UserInfo or error to resultCallback, if one was given.
     */
    fun fetchUserInfo(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        resultCallback: Callback<UserInfo>? = null,
    ) {
        MineProvider.observeUserInfo(
            context,
            lifecycleOwner,
            UserInfoCallbackAdapter(resultCallback),
        )
    }

    fun openWebPage(context: Context, mode: Int) {
        WebProvider.openWebPage(context, mode)
    }

    /**
     * Maps a Boolean result to onResult and any failure to onResult(false), so callers never see
     * the Throwable; a null callback makes both no-ops.
     */
    private class NullableBooleanCallbackAdapter(
        private val resultCallback: Callback<Boolean>?,
    ) : ResultCallback<Boolean> {
        override fun onSuccess(result: Boolean) {
            resultCallback?.onResult(result)
        }

        override fun onFailure(throwable: Throwable) {
            resultCallback?.onResult(false)
        }
    }

    /**
     * Relays success and failure unchanged through onSuccess and onFailure, not onResult.
     */
    private class AppUpdateCallbackAdapter(
        private val resultCallback: Callback<AppUpdate>?,
    ) : ResultCallback<AppUpdate> {
        override fun onSuccess(result: AppUpdate) {
            resultCallback?.onSuccess(result)
        }

        override fun onFailure(throwable: Throwable) {
            resultCallback?.onFailure(throwable)
        }
    }

    private class UserInfoCallbackAdapter(
        private val resultCallback: Callback<UserInfo>?,
    ) : ResultCallback<UserInfo> {
        override fun onSuccess(result: UserInfo) {
            resultCallback?.onSuccess(result)
        }

        override fun onFailure(throwable: Throwable) {
            resultCallback?.onFailure(throwable)
        }
    }

    /**
     * Same mapping as NullableBooleanCallbackAdapter, but the callback can't be null.
     */
    private class BooleanCallbackAdapter(
        private val resultCallback: Callback<Boolean>,
    ) : ResultCallback<Boolean> {
        override fun onSuccess(result: Boolean) {
            resultCallback.onResult(result)
        }

        override fun onFailure(throwable: Throwable) {
            resultCallback.onResult(false)
        }
    }

    /**
     * Same behaviour as BooleanCallbackAdapter; requestMineAccess uses this one.
     */
    private class BooleanCallbackForwarder(
        private val resultCallback: Callback<Boolean>,
    ) : ResultCallback<Boolean> {
        override fun onSuccess(result: Boolean) {
            resultCallback.onResult(result)
        }

        override fun onFailure(throwable: Throwable) {
            resultCallback.onResult(false)
        }
    }

    /**
     * Every method has an empty default body, so implementers override only what their call uses:
     * onResult for Boolean results, onSuccess and onFailure for AppUpdate and UserInfo.
     */
    interface Callback<T> {
        fun onResult(approved: T) {}

        fun onSuccess(appUpdate: T) {}

        fun onFailure(throwable: Throwable) {}
    }

    /**
     * Names come in pairs with equal values: LEVEL_BASE and LEVEL_MIN are 1, LEVEL_LOW and
     * LEVEL_MID are 2, LEVEL_MAX and LEVEL_TOP are 3.
     */
    const val LEVEL_BASE = 1
    const val LEVEL_LOW = 2
    const val LEVEL_MID = 2
    const val LEVEL_MIN = 1
    const val LEVEL_MAX = 3
    const val LEVEL_TOP = 3
}
