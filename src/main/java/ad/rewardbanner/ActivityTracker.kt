/*
 * Tracks the most recently created or resumed activity through application lifecycle callbacks and
 * turns it, together with the app's current task, into a JSON string for debugging.
 * registerTracker must run first, because until then collectDebugInfo knows no activity and emits
 * task data only. buildInfoJson fills a "taskInfo" object through addTaskInfo and, when an
 * activity is known, a "dump" object through addActivityInfo, and both write their values as
 * strings through putSafe. Any throwable while building yields a fixed fallback message instead of
 * JSON.
 */
package ad.rewardbanner

import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.AppTask
import android.app.ActivityManager.RunningTaskInfo
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

object ActivityTracker {

    /**
     * A weak reference, so holding it never keeps a finished activity alive; get() returns null
     * once the activity is collected.
     */
    var currentActivity: WeakReference<Activity>? = null

    @JvmStatic
    fun registerTracker(application: Application?) {
        application?.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                val old = currentActivity?.get()
                // Returning to an activity that is already tracked keeps the existing reference,
                // while resuming a different activity replaces whichever one was created last.
                if (old == activity) return
                currentActivity = WeakReference(activity)
            }

            // Destruction does not clear currentActivity; only the weak reference lets the
            // activity go.
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })
    }

    @JvmStatic
    fun collectDebugInfo(application: Application?): String {
        // A null application gives an empty string here, whereas buildInfoJson returns a message
        // for the same case.
        if (application == null) {
            return ""
        }
        return buildInfoJson(application, currentActivity?.get())
    }

    fun buildInfoJson(application: Application?, topActivity: Activity?): String {
        if (application == null) {
            return "application is null"
        }
        return try {
            val json = JSONObject()
            // The "taskInfo" key is always written, so the output holds an empty object when
            // addTaskInfo adds nothing.
            json.put("taskInfo", JSONObject().also { addTaskInfo(application, it) })
            topActivity?.run {
                json.put("dump", JSONObject().also { addActivityInfo(this, it) })
            }
            json.toString()
        } catch (throwable: Throwable) {
            "unable to collect extra information"
        }
    }

    const val TAG = "CustomLog"

    fun addTaskInfo(context: Application?, json: JSONObject) {
        if (context == null) return
        // From API 23 the app's own first AppTask is read, but its fields are copied only from API
        // 29, so on API 23 to 28 the object stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val appTask = getAppTask(context)
            val taskInfo = appTask?.taskInfo
            if (taskInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                json.putSafe("topActivity", taskInfo.topActivity)
                json.putSafe("baseActivity", taskInfo.baseActivity)
                json.putSafe("origActivity", taskInfo.origActivity)
            }
        } else {
            val topTaskInfo = getTopTask(context)
            if (topTaskInfo == null || topTaskInfo.topActivity == null || topTaskInfo.baseActivity == null) {
                return
            }
            // Before API 23, getRunningTasks can return another app's task, so the base activity's
            // package must start with this app's package name or nothing is written.
            if (topTaskInfo.baseActivity?.packageName == null || context.packageName == null || !topTaskInfo.baseActivity!!.packageName.startsWith(context.packageName)) {
                return
            }
            json.putSafe("topActivity", topTaskInfo.topActivity)
            json.putSafe("baseActivity", topTaskInfo.baseActivity)
        }
    }

    /**
     * Stores value.toString(), or an empty string for null, so a ComponentName or Bundle becomes
     * plain text; a JSONException from put is swallowed and the key is left unset.
     */
    fun JSONObject.putSafe(key: String, value: Any?) {
        try {
            put(key, value?.toString() ?: "")
        } catch (throwable: JSONException) {
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun getAppTask(randomContext: Context): AppTask? {
        val activityManager =
            randomContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.appTasks
        return if ((tasks != null && tasks.isNotEmpty())) tasks[0] else null
    }

    @Suppress("DEPRECATION")
    fun getTopTask(randomContext: Context): RunningTaskInfo? {
        val activityManager =
            randomContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var taskInfoList: List<RunningTaskInfo>? = null
        try {
            // Asks for at most one task, the most recent; any exception is swallowed and treated
            // as no task.
            taskInfoList = activityManager.getRunningTasks(1)
        } catch (e: Exception) {
        }
        return if ((taskInfoList != null && taskInfoList.isNotEmpty())) taskInfoList[0] else null
    }

    fun addActivityInfo(activity: Activity?, json: JSONObject) {
        if (activity == null) {
            return
        }
        json.putSafe("activity", activity)
        // A null intent or null extras both end up as an empty string through putSafe.
        json.putSafe("extras", if (activity.intent == null) "" else activity.intent.extras)
    }
}
