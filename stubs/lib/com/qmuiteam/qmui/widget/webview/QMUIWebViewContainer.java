// Stand-in for QMUI 1.x QMUIWebViewContainer: a FrameLayout that holds one WebView and destroys it.
package com.qmuiteam.qmui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class QMUIWebViewContainer extends FrameLayout {

    private WebView mWebView;

    public QMUIWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub ignores needDispatchSafeAreaInset, which QMUI uses for safe-area insets.
     */
    public void addWebView(WebView webView, boolean needDispatchSafeAreaInset) {
        mWebView = webView;
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        if (mWebView != null) {
            removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
