/*
 * Drives the settings screen, which has a vertical menu and a set of content panels; showPanel
 * keeps at most one panel visible. onCreate makes the window lay out behind the system bars with
 * navigation hidden and fills the menu with two titles. It then registers four panels in
 * panelsByTitle under localized titles, opens the About panel, and hands each clickable view to a
 * listener class that receives this activity. The firmware text comes from DeviceManager's
 * connected device and is filled only when its connection state is 1.
 */
package com.qx.controller.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.controller.R;
import com.qx.controller.activity.adapter.SettingMenuAdapter;
import com.qx.controller.service.DeviceManager;

import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.SettingBackListener;
import app.ui.listeners.SettingLogDisableListener;
import app.ui.listeners.SettingLogEnableListener;
import app.ui.listeners.SettingMenuClickListener;
import app.ui.listeners.PrivacyPolicyClickListener;
import app.ui.listeners.UserAgreementClickListener;

public class SettingActivity extends BaseActivity {

    public FrameLayout layoutBack;
    public RecyclerView menuList;

    public LinearLayout firstPanel, secondPanel, thirdPanel,fourthPanel;

    public SettingMenuAdapter menuAdapter;

    /**
     * Keys are localized resource strings, so showPanel matches only titles produced by getString
     * for the same locale; a title absent from the map hides every panel.
     */
    public ArrayMap<String, View> panelsByTitle = new ArrayMap<>();
    public TextView firmwareVersion, updateButton, feedbackButton, userAgreementLink, privacyPolicyLink;

    @Override
    public final boolean isImmersive() {
        return false;
    }

    /**
     * Walks every registered panel, making the one whose key equals panelTitle VISIBLE and the
     * rest GONE. panelTitle must be non-null because equals is invoked on it.
     */
    public final void showPanel(String panelTitle) {
        for (String key : panelsByTitle.keySet()) {
            if (panelTitle.equals(key)) {
                panelsByTitle.get(key).setVisibility(View.VISIBLE);
            } else {
                panelsByTitle.get(key).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // These flags let content extend under the status and navigation bars and hide the
        // navigation bar; with IMMERSIVE_STICKY a swipe reveals the bars only briefly.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


        decorView.setSystemUiVisibility(uiOptions);
        // The listener re-applies these same flags whenever the reported visibility has the
        // fullscreen bit clear, pulling the window back into this layout.
        decorView.setOnSystemUiVisibilityChangeListener(new SettingUiVisibilityListener(decorView));
        setContentView(R.layout.setting_activity);
        // Because the layout extends under the status bar, the container is padded down by the
        // status bar height minus 4 pixels so its content starts just below the bar.
        findViewById(R.id.container).setPadding(0,  ScreenUtils.getStatusBarHeight(this) - 4, 0, 0);

        layoutBack = findViewById(R.id.layout_back);
        firstPanel = findViewById(R.id.first_panel);
        secondPanel = findViewById(R.id.second_panel);
        thirdPanel = findViewById(R.id.third_panel);
        fourthPanel = findViewById(R.id.voodReviewPanel);

        menuList = findViewById(R.id.menu_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(SettingActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        menuList.setLayoutManager(layoutManager);
        menuAdapter = new SettingMenuAdapter();
        menuList.setAdapter(menuAdapter);

        // The menu shows only two entries, About and Quick questions, while four panels are
        // registered below; menu item clicks go to SettingMenuClickListener.
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.AboutQX));
        data.add(getString(R.string.QuestionQuickly));
        panelsByTitle.put(getString(R.string.setting_title), firstPanel);
        panelsByTitle.put(getString(R.string.AboutQX), secondPanel);
        panelsByTitle.put(getString(R.string.FeedBack), thirdPanel);
        panelsByTitle.put(getString(R.string.QuestionQuickly), fourthPanel);
        menuAdapter.setNewInstance(data);
        menuAdapter.setOnItemClickListener(new SettingMenuClickListener(this));

        firmwareVersion = findViewById(R.id.firmware_version);
        // Firmware text is filled only when the connected device reports state 1; any other state
        // clears it.
        if (DeviceManager.INSTANCE.connectedDevice.getConnectionState() == 1){
            firmwareVersion.setText(DeviceManager.INSTANCE.connectedDevice.getFwVerCode());
        }else{
            firmwareVersion.setText("");
        }
        updateButton = findViewById(R.id.update_btn);
        feedbackButton = findViewById(R.id.feedback_btn);
        TextView extraText = findViewById(R.id.setting_extra_text);
        TextView appVersionText = findViewById(R.id.app_version);
        // The displayed app version is a fixed literal, not read from the package manager, so it
        // changes only when this line is edited.
        String version = "1.0.6";
        appVersionText.setText(version);
        userAgreementLink = findViewById(R.id.user_service_agreement_link);
        privacyPolicyLink = findViewById(R.id.privacy_policy_link);
                /*获取TextView的画笔*/
        TextPaint textPaint = userAgreementLink.getPaint();
                /*给文本添加下划线*/
        textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                /*去除字体锯齿*/
        textPaint.setAntiAlias(true);
        // setFlags replaces the paint's whole flag set and so drops anti-aliasing; setAntiAlias
        // has to come after it.
        TextPaint privacyPaint = privacyPolicyLink.getPaint();
        privacyPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyPaint.setAntiAlias(true);

        // Must run after the panels are put into panelsByTitle; it shows the About panel and hides
        // the other three.
        showPanel(getString(R.string.AboutQX));

        // Each listener gets the activity itself and can reach its views through the public fields
        // above; updateButton gets SettingLogEnableListener and feedbackButton gets
        // SettingLogDisableListener.
        layoutBack.setOnClickListener(new SettingBackListener(this));
        updateButton.setOnClickListener(new SettingLogEnableListener(this));
        feedbackButton.setOnClickListener(new SettingLogDisableListener(this));
        userAgreementLink.setOnClickListener(new UserAgreementClickListener(this));
        privacyPolicyLink.setOnClickListener(new PrivacyPolicyClickListener(this));



    }
}
