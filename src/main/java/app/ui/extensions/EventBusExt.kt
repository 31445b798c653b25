/*
 * Extension functions that send an EventBusMessageEvent on the process-wide default EventBus from
 * a fragment, activity, service or list adapter. None of the four reads its receiver, so they
 * behave alike and differ only in where they can be called.
 */
package app.ui.extensions

import android.app.Activity
import android.app.Service
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.EventBus

// fragment event dispatch
fun Fragment.dispatchFragmentEvent(messageEvent: EventBusMessageEvent, isSticky: Boolean = false) {
    // A sticky post also keeps this event as the latest of its class, so subscribers that register
    // later still receive it; a plain post reaches only subscribers registered now.
    with(EventBus.getDefault()) { if (isSticky) postSticky(messageEvent) else post(messageEvent) }
}

// activity event dispatch
fun Activity.dispatchActivityEvent(messageEvent: EventBusMessageEvent, isSticky: Boolean = false) {
    // Same bus and sticky rule as the fragment variant.
    with(EventBus.getDefault()) { if (isSticky) postSticky(messageEvent) else post(messageEvent) }
}

// service event dispatch
fun Service.dispatchServiceEvent(messageEvent: EventBusMessageEvent, isSticky: Boolean = false) {
    // Same bus and sticky rule as the fragment variant.
    with(EventBus.getDefault()) { if (isSticky) postSticky(messageEvent) else post(messageEvent) }
}

// adapter event dispatch
fun BaseQuickAdapter<*, *>.dispatchAdapterEvent(
    messageEvent: EventBusMessageEvent, isSticky: Boolean = false
) {
    // Same bus and sticky rule as the fragment variant.
    with(EventBus.getDefault()) { if (isSticky) postSticky(messageEvent) else post(messageEvent) }
}
