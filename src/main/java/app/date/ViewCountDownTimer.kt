/*
 * Countdown that keeps a nullable TextView unclickable while running and passes each tick to an
 * optional TickListener.
 */
package app.date

import android.os.CountDownTimer
import android.widget.TextView

class ViewCountDownTimer(val counterView: TextView?, var finishText: String?, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    var listener: TickListener? = null

    fun setTickListener(listener: TickListener?) {
        this.listener = listener
    }

    override fun onFinish() {
        counterView?.isClickable = true
        // With a null or blank finishText, the view's text is left as it is and the listener's
        // onFinish is not called, but clicks are re-enabled either way.
        if (!finishText.isNullOrBlank()) {
            counterView?.text = this@ViewCountDownTimer.finishText
            listener?.onFinish()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        counterView?.isClickable = false
        listener?.onTick2()
    }

    interface TickListener {
        fun onTick2()
        fun onFinish()

    }
}
