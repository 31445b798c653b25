/* Stand-in for lzyzsd JsBridge (not served): the answer handed back across the bridge. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
