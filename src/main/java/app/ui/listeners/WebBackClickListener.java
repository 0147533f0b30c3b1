/*
 * Back button for the web screen: it steps back through the WebView's history while there is any,
 * and closes the screen once no earlier page remains.
 */
package app.ui.listeners;

import android.view.View;

import com.qx.controller.activity.WebActivity;

public final class WebBackClickListener implements View.OnClickListener {
    public final WebActivity activity;

    @Override
    public final void onClick(View v) {
        if (this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        } else {
            this.activity.finish();
        }
    }

    public WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }
}
