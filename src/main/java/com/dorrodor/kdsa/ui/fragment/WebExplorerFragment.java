/*
 * Shows a web page inside the fragment: the title and URL come from the key_title and key_url
 * arguments, a WebView is created in code and placed in the container, and a progress bar follows
 * loading. The top bar's back button finishes the hosting activity, and onDestroy releases the
 * container.
 */
package com.dorrodor.kdsa.ui.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

/**
 * 网页浏览: 参数 key_url 为地址, key_title 为标题
 */
public class WebExplorerFragment extends BaseFragment {

    QMUIWebViewContainer mWebViewContainer;
    ProgressBar mProgressBar;
    QMUITopBarLayout mTopBarLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_explorer;
    }

    @Override
    protected View getLazyView() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        // Arguments must be set before the view is created; without them getArguments() is null
        // and this line throws.
        mTopBarLayout.setTitle(getArguments().getString("key_title"));
        mTopBarLayout.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        WebView webView = new WebView(context);
        // 页面内的链接仍在此WebView中打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again for any later load below
                // that.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebViewContainer.addWebView(webView, false);
        // Loading starts only after the WebView is in the container and both clients are set, so
        // the first progress update already reaches the bar.
        webView.loadUrl(getArguments().getString("key_url"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebViewContainer != null) {
            mWebViewContainer.destroy();
        }
    }
}
