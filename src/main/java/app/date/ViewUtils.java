/*
 * Static helpers for Android views and sound: showing the soft keyboard, ellipsizing after layout,
 * widening touch areas with a TouchDelegate, reading and setting the media volume, copying to the
 * clipboard, debouncing clicks and picking an ImageView scale type from image and screen
 * proportions. Helpers that need measured sizes defer their work through a pre-draw listener or
 * view.post, so they run after layout. The click-debounce state is a single static field shared by
 * all callers.
 */
package app.date;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SizeUtils;

public class ViewUtils {

    /**
     * Epoch millis of the last click accepted by isFastClick, shared across every view; starting
     * at 0 lets the first call pass.
     */
    public static long lastClickTime;
    //点击间隔，单位毫秒
    public static final int CLICK_INTERVAL_MS = 1000;

    /**
     * The field is made focusable and given focus first because showSoftInput targets the focused
     * view.
     */
    public static void showKeyboard(EditText e) {
        e.setFocusable(true);
        e.setFocusableInTouchMode(true);
        e.requestFocus();
        InputMethodManager imm = (InputMethodManager) e.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(e, 0);
    }

    /**
     * The decision runs once, on the first pre-draw after the call when width and line count are
     * known, and the listener then removes itself. text is only measured here, not set on
     * textView, and moreView must not be null.
     */
    public static void setEllipsizeWhenOverflow(final TextView textView, String text, final int length, final View moreView) {
        if (textView == null) return;
        final String str = text;
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                int textViewWidth = textView.getWidth();

                int lineCount = textView.getLineCount();
                float textWidth = textView.getPaint().measureText(str);
                // Example with length 2: a 300 px wide view showing 2 lines has 600 px of room, so
                // text measuring 550 px gets no ellipsis and hides moreView, while 650 px gets an
                // end ellipsis and shows moreView; 3 lines always ellipsize.
                if (lineCount < length || (lineCount == length && textWidth <= textViewWidth * lineCount)) {
                    textView.setEllipsize(null);
                    moreView.setVisibility(View.GONE);
                } else {
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    moreView.setVisibility(View.VISIBLE);
                }

                textView.getViewTreeObserver().removeOnPreDrawListener(this);

                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * Keeps the first length characters and appends three dots: ("abcdef", 4) gives "abcd...",
     * while text of length 4 or less comes back unchanged. text must not be null.
     */
    public static String ellipsize(String text, int length) {
        return text.length() > length ? text.substring(0, length) + "..." : text;
    }

    /**
     * Reads the current STREAM_MUSIC index on the device's own scale; a null context gives 0.
     */
    public static int getMediaVolume(Context context) {
        if (context == null) return 0;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * The view stays disabled for delayMillis, then enableView runs on the UI thread through the
     * view's message queue.
     */
    public static void disableTemporarily(View view, long delayMillis) {
        view.setEnabled(false);
        view.postDelayed(() -> {
            enableView(view);
        }, delayMillis);
    }

    public static void enableView(View view) {
        view.setEnabled(true);
    }

    /**
     * 静音
     *
     * @param context context
     */
    public static void setMuted(Context context) {
        if (context == null) return;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // FLAG_PLAY_SOUND asks the system to play its feedback tone on the change.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * 扩大 View 的点击区域
     *
     * @param view View
     * @param dp   扩大的 dp 数
     */
    public static void expandTouchArea(View view, int dp) {
        // Posted so the hit rect is read after layout. getHitRect returns parent coordinates,
        // which TouchDelegate expects, and the new delegate replaces any the parent already had.
        // For example, dp 10 at density 3 adds 30 px to each side.
        view.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // Each side grows by SizeUtils.dp2px(dp).
                rect.left -= SizeUtils.dp2px(dp);
                rect.right += SizeUtils.dp2px(dp);
                rect.top -= SizeUtils.dp2px(dp);
                rect.bottom += SizeUtils.dp2px(dp);
                ((View) view.getParent()).setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /**
     * 扩大指定区域
     */
    public static void expandTouchAreaBy50(View view) {
        // Same scheme as expandTouchArea with a fixed 50 dp per side, so the target grows by 100
        // dp in width and in height.
        view.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= SizeUtils.dp2px(50.0F);
                rect.right += SizeUtils.dp2px(50.0F);
                rect.top -= SizeUtils.dp2px(50.0F);
                rect.bottom += SizeUtils.dp2px(50.0F);
                ((View) view.getParent()).setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /**
     * 扩大指定区域
     */
    public static void expandTouchAreaAsymmetric(View view) {
        // Uses uneven margins: left 20, right 30, top and bottom 10, each passed through
        // SizeUtils.dp2px.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Width grows by 50 dp in total and height by 20 dp.
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= SizeUtils.dp2px(20.0F);
                rect.right += SizeUtils.dp2px(30.0F);
                rect.top -= SizeUtils.dp2px(10.0F);
                rect.bottom += SizeUtils.dp2px(10.0F);
                ((View) view.getParent()).setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /**
     * Views that are not EditText always give false. A touch lying exactly on an edge counts as
     * outside, because every comparison uses <= or >=.
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return event.getRawX() <= left || event.getRawX() >= right ||
                    event.getY() <= top ||
                    event.getY() >= bottom;
        }
        return false;
    }

    public static void copyToClipboard(CharSequence text) {
        // The context comes from Utils.getApp(), so callers pass none.
        ClipboardManager cmb = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip, labelled "text", replaces whatever primary clip was there.
        cmb.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 设置音量为一半
     *
     * @param context context
     */
    public static void setHalfVolume(Context context) {
        if (context == null) return;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division rounds down, so a maximum of 15 sets the volume to 7.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume * 1 / 2, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * 判断是否是快速点击
     */
    public static boolean isFastClick(int timeMillisecond) {
        // Returns false and records the time when at least timeMillisecond has passed since the
        // last accepted click; otherwise returns true without updating, so rejected taps don't
        // extend the wait. With last 1000 and interval 500, a call at 1400 is fast and one at 1500
        // is not.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD >= timeMillisecond) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * 根据 drawable 自动调整 scaleType
     * 尺寸未知或宽不小于高时，适配 FIT_CENTER
     * 图片高宽比大于屏幕宽高比时，适配 CENTER_CROP，否则保持原有 scaleType
     *
     * @param drawable drawable
     * @param view     view
     */
    public static void setScaleTypeByRatio(@NonNull Drawable drawable, ImageView view) {
        // Example: a 1000x3000 drawable on a 1080x2340 screen skips the FIT_CENTER cases, then
        // origin is 3.0, screen about 0.46 and ratio about 6.5, which is over 1, so CENTER_CROP is
        // set. When ratio is 1 or less, the view's existing scale type is left untouched.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        if (screenWidth == 0 || screenHeight == 0) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return;
        }
        if (intrinsicWidth == 0) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return;
        }
        if (intrinsicWidth >= intrinsicHeight) { // 宽不小于高
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return;
        }
        float restrict = 1;
        float origin = ((float) intrinsicHeight) / intrinsicWidth;
        float screen = ((float) screenWidth) / screenHeight;
        float ratio = origin / screen;
        if (ratio > restrict) { // 以宽度为限制
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

}
