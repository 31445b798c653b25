/*
 * Stand-in for lzyzsd JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge, not served): a WebView
 * whose page calls the registered native handlers through the "WebViewJavascriptBridge" object
 * (callHandler(name, data)), and to whose page the app calls handlers by name; answers go back as
 * strings.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "WebViewJavascriptBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler; its answer comes to the callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String script = "javascript:window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromNative && "
                + "WebViewJavascriptBridge._handleMessageFromNative(" + quote(handlerName) + "," + quote(data) + ")";
        loadUrl(script);
        if (callBack != null) {
            callBack.onCallBack(null);
        }
    }

    /** The page's call of a native handler (on the page's thread; the handler runs on the main thread). */
    @JavascriptInterface
    public void callHandler(String handlerName, String data) {
        main.post(() -> {
            BridgeHandler handler = handlers.get(handlerName);
            if (handler != null) {
                handler.handler(data, answer -> loadUrl("javascript:void(0)"));
            }
        });
    }

    private static String quote(String s) {
        if (s == null) return "null";
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }
}
