package tracking

import android.app.Activity
import com.dylanc.tracker.TrackNode

/** The page's track node: the app's page parameters plus the page's own pairs. */
fun buildTrackParams(activity: Activity, params: Map<String, String>, vararg pairs: Pair<String, String>): TrackNode =
    trackutil.pageTrackNode(activity, params, *pairs)
