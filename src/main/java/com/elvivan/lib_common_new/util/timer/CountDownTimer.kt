package com.elvivan.lib_common_new.util.timer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * A countdown of [millisInFuture] ticking every [interval] ms on the main thread. Bound to a
 * lifecycle, it is cancelled when that lifecycle is destroyed. start() restarts it from the full
 * duration.
 */
class CountDownTimer(lifecycle: Lifecycle?, private val millisInFuture: Long, private val interval: Long) {

    /** Each tick gets the time left; onFinish follows the last tick. */
    interface TimerListener {
        fun onTick(millisUntilFinished: Long) {}

        fun onFinish() {}
    }

    private var listener: TimerListener? = null
    private var timer: android.os.CountDownTimer? = null
    private val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) cancel()
    }

    init {
        lifecycle?.let { bindLifecycle(it) }
    }

    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(observer)
    }

    fun setListener(listener: TimerListener?) {
        this.listener = listener
    }

    fun start() {
        cancel()
        timer = object : android.os.CountDownTimer(millisInFuture, interval) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                listener?.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
