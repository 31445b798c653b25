/* Stand-in for XPopup's SimpleCallback (com.github.li-xiaojun:XPopup, not served): a callback to override in part. */
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
}
