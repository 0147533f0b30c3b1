/*
 * Shows one web page inside the app, with a back bar, a title and a loading bar. The WEB_CONFIG
 * extra picks the page: USER_SERVICE_AGREEMENT and WEB_PRIVACY_POLICY each select a fixed page and
 * title, and any other value opens the official site. WebPageClient shows and hides the loading
 * bar around each page load, and WebChromeClientImpl feeds it progress and turns script alerts
 * into dialogs. The back key walks the WebView history before leaving the screen.
 */
package com.qx.controller.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qx.controller.R;

import screen.ScreenUtils;

import java.util.Locale;

import me.jessyan.autosize.internal.CancelAdapt;

import app.ui.listeners.WebBackClickListener;

public class WebActivity extends BaseActivity implements CancelAdapt {

    public FrameLayout backLayout;
    public TextView titleView;
    public WebView webView;
    public ProgressBar loadingBar;
    /**
     * Both clients are created with this activity before onCreate runs. They touch loadingBar only
     * inside WebView callbacks, which begin after loadUrl, and by then the bar has been found.
     */
    public WebPageClient pageClient = new WebPageClient(this);
    public WebChromeClientImpl chromeClient = new WebChromeClientImpl(this);
    public String currentUrl;

    @Override
    public final boolean isImmersive() {
        return false;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(new WebUiVisibilityListener(decorView));
        setContentView(R.layout.web_activity);
        findViewById(R.id.container).setPadding(0,  ScreenUtils.getStatusBarHeight(this) - 4, 0, 0);

        backLayout = findViewById(R.id.web_back_layout);
        titleView = findViewById(R.id.webTitle);
        webView = findViewById(R.id.webView);
        loadingBar = findViewById(R.id.webLoading);

        // Page script sees this activity as the object android; only methods annotated with
        // JavascriptInterface are callable from it.
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for page scripts, alerts and the android interface to work.
        webSettings.setJavaScriptEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);

        backLayout.setOnClickListener(new WebBackClickListener(this));

        // The starting intent must carry extras with a WEB_CONFIG string; without them these
        // lookups or the equals calls below throw NullPointerException.
        Bundle bundle = getIntent().getExtras();
        String config = bundle.getString("WEB_CONFIG");
        Locale.getDefault().toString();
        // Matching is exact and case-sensitive; for example, a config of web_privacy_policy falls
        // through to the official site.
        if (config.equals("USER_SERVICE_AGREEMENT")) {
            currentUrl = "https://files.example/GamepadApp%E7%94%A8%E6%88%B7%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AEen.html";
            titleView.setText(getString(R.string.User_agreement));
        } else if (config.equals("WEB_PRIVACY_POLICY")) {
            currentUrl = "https://files.example/GamepadApp%E7%94%A8%E6%88%B7%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96en.html";
            titleView.setText(getString(R.string.Privacy_policy));
        } else {
            currentUrl = "https://vendor.example";
            titleView.setText(getString(R.string.Official_site));
        }
        webView.loadUrl(currentUrl);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        webView.destroy();
        webView = null;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page history has entries, Back is consumed to step back in it; otherwise
        // default key handling applies, which leaves the activity.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void getClient(String msg) {
    }

}
