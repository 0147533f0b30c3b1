/*
 * Page client for WebActivity that shows its loadingBar when a page starts loading and hides it
 * once loading finishes. URL loading is left to WebViewClient's default, so followed links stay in
 * the same WebView.
 */
package com.qx.controller.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    private final WebActivity activity;

    WebPageClient(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

}
