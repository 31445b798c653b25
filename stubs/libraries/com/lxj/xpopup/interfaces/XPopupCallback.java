/* Stand-in for XPopup's popup callback (com.github.li-xiaojun:XPopup, not served); see BasePopupView. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** Once, after the popup's content is made (its onCreate). */
    default void onCreated(BasePopupView popupView) {
    }

    default void onShow(BasePopupView popupView) {
    }

    default void onDismiss(BasePopupView popupView) {
    }
}
