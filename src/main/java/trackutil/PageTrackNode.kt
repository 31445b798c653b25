package trackutil

import android.app.Activity
import com.dylanc.tracker.TrackNode

/** The page's track node: the given parameters plus the page's own pairs. */
fun pageTrackNode(activity: Activity, params: Map<String, String>, vararg pairs: Pair<String, String>): TrackNode =
    TrackNode { it.putAll(params); it.putAll(pairs) }
