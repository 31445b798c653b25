package ktx

import android.app.Activity
import android.content.Context

/** The activity as a Context. */
fun activityContext(activity: Activity): Context = activity
