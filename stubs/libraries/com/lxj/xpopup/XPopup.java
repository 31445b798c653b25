/*
 * Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served): the Builder's called members,
 * on the Dialog-based popups of this package.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.isDismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.isDismissOnBackPressed = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** The shade's colour behind the popup (instead of the dialog's dim). */
        public Builder shadowBgColor(int color) {
            popupInfo.shadowBgColor = color;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            popupInfo.isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupInfo.popupAnimation = animation;
            return this;
        }

        /** A shade under the status bar; the stand-in's dialog draws none: taken and not acted on. */
        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            return this;
        }

        /** Shown as a view in the activity's content rather than a window; the stand-in always uses a Dialog. */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        /** The keyboard comes up with an input popup; a Dialog's field gets the focus on its own here. */
        public Builder autoOpenSoftInput(boolean open) {
            return this;
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                                    CharSequence hint, OnInputConfirmListener listener) {
            InputConfirmPopupView popupView = new InputConfirmPopupView(context, title, content, inputContent, hint, listener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** A loading popup on the layout bindLayoutId, whose title is the TextView tv_title. */
        public LoadingPopupView asLoading(CharSequence title, int bindLayoutId, LoadingPopupView.Style style) {
            LoadingPopupView popupView = new LoadingPopupView(context, bindLayoutId);
            popupView.popupInfo = popupInfo;
            popupView.setTitle(title);
            return popupView;
        }
    }
}
