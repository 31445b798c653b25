/* Stand-in for XPopup's animation names (com.github.li-xiaojun:XPopup, not served); the called ones. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
