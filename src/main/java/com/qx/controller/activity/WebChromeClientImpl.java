/*
 * Chrome client for WebActivity: it turns page script alerts into native dialogs and copies load
 * progress, from 0 to 100, into the activity's loadingBar.
 */
package com.qx.controller.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeClientImpl extends WebChromeClient {
    private final WebActivity activity;

    WebChromeClientImpl(WebActivity activity) {this.activity = activity;
    }

    /**
     * 支持js alert弹窗
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message).setPositiveButton("确定", null);
        builder.setCancelable(false);
        builder.create().show();
        // The result is confirmed at once, so the page script resumes without waiting for the OK
        // button; returning true stops the WebView from showing its own alert.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.loadingBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

    }
}
