/*
 * Runs a resend countdown on a text button. startCountdown disables the view, applies the after
 * style and schedules a java.util.Timer that fires every second. Each tick only posts a message to
 * CountdownHandler, which holds the button weakly. The handler writes the remaining seconds into
 * the text, notifies timerTrigger and subtracts 1000, until resetToIdle restores the idle text,
 * the before style and, if enableAfterFinish, the enabled state. Clicks never start the countdown;
 * the caller must call startCountdown.
 */
package com.talnovex.androidacts.lib_biz.widget.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnovex.androidacts.lib_biz.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码发送获取用户验证码
 */

public class LoginTimerButton extends AppCompatTextView implements View.OnClickListener {

    /**
     * Countdown length in ms. 60000 shows 60 down to 1 over 60 ticks.
     */
    public long totalMillis = 60000;

    public String countdownText = "重新发送";
    public String idleText = "点击获取验证码~";
    /**
     * The before color and size are applied by resetToIdle; the after values are applied by
     * startCountdown.
     */
    @ColorRes
    public int beforeTextColor = R.color.biz_aaaaa;
    @ColorRes
    public int afterTextColor = R.color.biz_aaaaa;
    @DimenRes
    public int beforeTextSize = me.charity.core.R.dimen.sp_12;
    @DimenRes
    public int afterTextSize = me.charity.core.R.dimen.sp_12;
    /**
     * Read only by resetToIdle, which then adds the underline flag.
     */
    public boolean underlined = false;
    /**
     * When true, each tick colors the seconds number blue.
     */
    public boolean timeTextStyle = false;
    /**
     * 定时任务
     */
    public TimerTask timerTask;
    /**
     * 定时器
     */
    public Timer timer;
    //剩余毫秒数，每秒减少1000
    public long remainingMillis;

    /**
     * Optional per-tick callback.
     */
    public TimerTrigger timerTrigger;

    public OnClickListener externalClickListener;

    /**
     * Created by the field initializer, so Handler's no-argument constructor binds it to the
     * Looper of the thread that constructs the button; ticks from the Timer thread are delivered
     * there.
     */
    public CountdownHandler countdownHandler = new CountdownHandler(this);
    public boolean enableAfterFinish = true;

    public LoginTimerButton(Context context) {
        super(context);
        // Registers the button itself. The overridden setOnClickListener routes it to super, and
        // any later listener is kept as externalClickListener instead of replacing it.
        setOnClickListener(this);
    }

    public LoginTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public LoginTimerButton setCountdownText(String countdownText) {
        this.countdownText = countdownText;
        return this;
    }

    public LoginTimerButton setIdleText(String idleText) {
        this.idleText = idleText;
        // Shown immediately, unlike the other setters, which take effect only on the next tick,
        // start or reset.
        setText(idleText);
        return this;
    }

    public LoginTimerButton setTotalMillis(long totalMillis) {
        this.totalMillis = totalMillis;
        return this;
    }

    public LoginTimerButton setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public LoginTimerButton setTimeTextStyle(boolean timeTextStyle) {
        this.timeTextStyle = timeTextStyle;
        return this;
    }

    public LoginTimerButton setBeforeTextColor(@ColorRes int beforeTextColor) {
        this.beforeTextColor = beforeTextColor;
        return this;
    }

    public LoginTimerButton setAfterTextColor(@ColorRes int afterTextColor) {
        this.afterTextColor = afterTextColor;
        return this;
    }

    public LoginTimerButton setBeforeTextSize(@DimenRes int beforeTextSize) {
        this.beforeTextSize = beforeTextSize;
        return this;
    }

    public LoginTimerButton setAfterTextSize(@DimenRes int afterTextSize) {
        this.afterTextSize = afterTextSize;
        return this;
    }

    public final void startTimer() {
        // Cancels any previous timer first, so a repeated start never leaves two timers posting
        // ticks. The new task is scheduled only by startCountdown.
        stopTimer();
        remainingMillis = totalMillis;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so it only posts message 1 and leaves all
                // view work to the handler.
                countdownHandler.sendEmptyMessage(1);
            }
        };
    }

    public void stopTimer() {
        setRun(false);
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, which is why startTimer creates a new
            // one each time.
            timer.cancel();
            timer = null;
        }
    }

    public void release() {
        stopTimer();
        // Also drops ticks already queued, which could otherwise still update the text after the
        // timer stops.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    public void setTimerTrigger(TimerTrigger timeRefreshInterface) {
        this.timerTrigger = timeRefreshInterface;
    }

    public void setEnableState(boolean enableAfterFinish) {
        this.enableAfterFinish = enableAfterFinish;
    }

    public boolean isEnableAfterFinish() {
        return enableAfterFinish;
    }

    @Override
    public void onClick(View view) {
        if (null != externalClickListener) {
            externalClickListener.onClick(view);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Only the button itself reaches the framework; every other listener, including null, just
        // replaces externalClickListener, which onClick forwards to.
        if (listener instanceof LoginTimerButton) {
            super.setOnClickListener(listener);
        } else {
            this.externalClickListener = listener;
        }
    }

    public static class CountdownHandler extends Handler {

        public WeakReference<LoginTimerButton> buttonRef;

        public CountdownHandler(LoginTimerButton countdownButton) {
            this.buttonRef = new WeakReference<>(countdownButton);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginTimerButton button = buttonRef.get();
            // Receives remainingMillis before it is reduced, that is, the seconds shown on this
            // tick times 1000.
            if (null != button.timerTrigger) {
                button.timerTrigger.onTick(button.remainingMillis);
            }
            String text = button.countdownText + " " + button.remainingMillis / 1000 + " 秒";
            StringBuilder builder = new StringBuilder(text);
            if (button.timeTextStyle) {
                int countdownTextIndex = String.valueOf(button.countdownText).length() + 1;
                SpannableString spannableString = new SpannableString(builder);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
                // The span runs from the first digit to just before the last character. "重新发送 60
                // 秒" (9 chars) colors indices 5 to 7, the "60 " part. String.valueOf gives "null"
                // for a null prefix just as the concatenation does, so the index still matches.
                spannableString.setSpan(colorSpan, countdownTextIndex, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                button.setText(spannableString);
            } else {
                button.setText(builder);
            }
            button.remainingMillis -= 1000;
            // The tick showing 1 brings 60000 to 0 and resets. A total that is not a multiple of
            // 1000, e.g. 2500, shows 2, 1, 0 and then resets at -500.
            if (button.remainingMillis <= 0) {
                button.resetToIdle();
            }
        }
    }

    public void resetToIdle() {
        setText(idleText);
        stopTimer();
        setTextColor(getResources().getColor(beforeTextColor));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(beforeTextSize));
        if (underlined) {
            // Replaces all paint flags, so only underline and anti-alias are set.
            setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // The view is re-enabled only when enableAfterFinish is true; otherwise it stays disabled
        // after the countdown.
        if (isEnableAfterFinish()) {
            setEnabled(true);
        }
    }

    public void setRun(boolean run) {
        isRun = run;
    }

    public boolean isRun = false;

    public boolean isRunning() {
        return isRun;
    }

    public void startCountdown() {
        startTimer();
        // The initial text puts the seconds before countdownText. The first tick, scheduled with
        // zero delay, soon replaces it with the ticking format.
        setText(new StringBuilder(remainingMillis / 1000 + countdownText));
        setEnabled(false);
        setRun(true);
        setTextColor(getResources().getColor(afterTextColor));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(afterTextSize));
        // Clears any underline from resetToIdle, leaving only anti-alias.
        setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        // Delay 0 and period 1000 ms: the first tick fires at once, then one per second.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != countdownHandler) {
            // Removing queued messages keeps ticks posted just before detaching from reaching the
            // detached view.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        stopTimer();
    }

    public interface TimerTrigger {
        void onTick(long remaining);
    }
}
