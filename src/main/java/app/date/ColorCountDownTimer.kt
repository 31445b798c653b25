/*
 * Drives a countdown on a TextView: each tick disables clicks and shows the remaining seconds in
 * the tick colour, and finishing re-enables clicks and shows the finish text in the finish colour.
 */
package app.date

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView

/**
 * @description: 　颜色计时器
 */
class ColorCountDownTimer(
    val counterView: TextView,
    val tickColor: String = "#C4CBCC",
    val finishColor: String = "#00C0EB",
    val tickText: String = "%ss后重新获取",
    val finishText: String = "重新获取",
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        counterView.isClickable = true
        counterView.text = finishText
        counterView.setTextColor(Color.parseColor(finishColor))
    }

    override fun onTick(millisUntilFinished: Long) {
        counterView.isClickable = false
        // Integer division truncates, so 4999 ms left is shown as 4.
        val text = String.format(tickText, millisUntilFinished / 1000)
        counterView.text = text
        counterView.setTextColor(Color.parseColor(tickColor))
    }

}
