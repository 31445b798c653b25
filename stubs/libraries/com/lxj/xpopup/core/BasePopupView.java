/*
 * Stand-in for XPopup's BasePopupView (com.github.li-xiaojun:XPopup, not served): the popup's
 * content (getImplLayoutId) shown in a Dialog, with the life-cycle calls the subclasses override.
 * getMaxWidth and getMaxHeight are taken as overridden: the layout gives the size.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final int gravity;
    private final int width;
    private final int height;
    private View implView;
    private Dialog dialog;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        this(context, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /** Where the popup's window sits and how large it is. */
    protected BasePopupView(Context context, int gravity, int width, int height) {
        super(context);
        this.gravity = gravity;
        this.width = width;
        this.height = height;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Once, when the popup is first shown: its content is there to bind. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** The content inflated from getImplLayoutId, made on the first call. */
    public View getPopupImplView() {
        if (implView == null) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(implView);
        }
        return implView;
    }

    public BasePopupView show() {
        if (dialog == null) {
            getPopupImplView();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setOnDismissListener(d -> dismissed());
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(width, height);
        if (!popupInfo.hasShadowBg) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The colour becomes this window's own background, so it covers only the popup's area (for
        // example a wrap-sized centre popup) and never shades the whole screen, while XPopup draws
        // its shadow colour across the full screen behind the popup.
        if (popupInfo.shadowBgColor != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(popupInfo.shadowBgColor));
        }
        dialog.show();
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShow()) dialog.dismiss();
    }

    /** Dismisses, then runs afterDismiss. */
    public void dismissWith(Runnable afterDismiss) {
        this.afterDismiss = afterDismiss;
        dismiss();
    }

    private void dismissed() {
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable run = afterDismiss;
        afterDismiss = null;
        if (run != null) run.run();
        if (popupInfo.isDestroyOnDismiss) onDestroy();
    }
}
