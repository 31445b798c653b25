/* Stand-in for XPopup's popup settings (com.github.li-xiaojun:XPopup, not served); see XPopup. */
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss;
    /** 0: the dialog's own dim. */
    public int shadowBgColor;
    /** Kept as set: the stand-in's dialog shows without animation. */
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
