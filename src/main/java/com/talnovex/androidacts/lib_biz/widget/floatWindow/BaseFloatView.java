/*
 * Hosts a layout in a window added directly to the WindowManager as a system overlay, so it floats
 * above other apps. showFloat inflates the content once through setupContent, builds new window
 * params from the float fields and adds the view; hideFloat removes it. Whether it is showing is
 * read from whether it has a parent, which the window manager gives it when the view is added. The
 * float fields are read only when params are built, so a change to them takes effect on the next
 * show.
 */
package com.talnovex.androidacts.lib_biz.widget.floatWindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view shown in its own overlay window. Its layout is inflated into it on the first
 * {@link #setupContent()} (not in the constructor, so a subclass's fields are set by then), then
 * {@link #configureFloat} sizes the window and {@link #bindContentView} binds the layout.
 */
public abstract class BaseFloatView extends FrameLayout {
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    /**
     * MATCH_PARENT by default, so a float whose size is never set covers the whole screen,
     * centred.
     */
    private int floatWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int floatHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private int floatGravity = Gravity.CENTER;
    private int floatOffsetX;
    private int floatOffsetY;
    private float floatAlpha = 1f;
    /**
     * Null until the first setupContent; once it is set, the layout is not inflated and added a
     * second time.
     */
    private View contentView;

    public BaseFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getLayoutRes();

    public void configureFloat(View view) {
    }

    public void bindContentView(View view) {
    }

    public View setupContent() {
        if (contentView == null) {
            // attachToRoot is false, so the inflated root is returned and added explicitly;
            // passing the parent still lets the layout's own layout params be read.
            contentView = LayoutInflater.from(getContext()).inflate(getLayoutRes(), this, false);
            addView(contentView);
            // configureFloat runs before bindContentView and before any window params exist, so a
            // subclass can set size, gravity or alpha here and have the first show use them.
            configureFloat(contentView);
            bindContentView(contentView);
        }
        return contentView;
    }

    /** An overlay that takes no focus and no touches, sized and placed by the float fields. */
    public WindowManager.LayoutParams createLayoutParams() {
        // Fetched only when needed; a manager given through setWindowManager is kept.
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        // Each call builds a new params object, so getWindowParams returns the one from the latest
        // build.
        windowParams = new WindowManager.LayoutParams();
        windowParams.width = floatWidth;
        windowParams.height = floatHeight;
        windowParams.gravity = floatGravity;
        windowParams.x = floatOffsetX;
        windowParams.y = floatOffsetY;
        windowParams.alpha = floatAlpha;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // From API 26 an overlay must use TYPE_APPLICATION_OVERLAY, and earlier releases take
        // TYPE_SYSTEM_ALERT; both need the user to grant the overlay permission.
        windowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // TRANSLUCENT gives the window an alpha channel, so see-through parts of the layout show
        // what lies beneath.
        windowParams.format = PixelFormat.TRANSLUCENT;
        return windowParams;
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    /** Adds this view in its window; shown already, it stays as it is. */
    public void showFloat() {
        // Inflating first means configureFloat has run before createLayoutParams reads the float
        // fields.
        setupContent();
        if (!isShowing()) {
            WindowManager.LayoutParams params = createLayoutParams();
            // createLayoutParams has just fetched windowManager if it was null.
            windowManager.addView(this, params);
        }
    }

    public void hideFloat() {
        // The null check covers a hide that comes before any show.
        if (isShowing() && windowManager != null) {
            windowManager.removeViewImmediate(this);
        }
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    /**
     * Replaced by the next createLayoutParams, which showFloat calls each time it adds the view.
     */
    public void setWindowParams(WindowManager.LayoutParams windowParams) {
        this.windowParams = windowParams;
    }

    public int getFloatWidth() {
        return floatWidth;
    }

    public void setFloatWidth(int floatWidth) {
        this.floatWidth = floatWidth;
    }

    public int getFloatHeight() {
        return floatHeight;
    }

    public void setFloatHeight(int floatHeight) {
        this.floatHeight = floatHeight;
    }

    public int getFloatGravity() {
        return floatGravity;
    }

    public void setFloatGravity(int floatGravity) {
        this.floatGravity = floatGravity;
    }

    public int getFloatOffsetX() {
        return floatOffsetX;
    }

    public int getFloatOffsetY() {
        return floatOffsetY;
    }

    public float getFloatAlpha() {
        return floatAlpha;
    }

    public void setFloatAlpha(float floatAlpha) {
        this.floatAlpha = floatAlpha;
    }
}
