/*
 * Checks the settings screen as opened from home. It covers the two menu entries and the panel
 * each one shows, the app and firmware versions, the links and support buttons, and the web page
 * screen that the links start. Settings reads the connected controller from the shared
 * DeviceManager when it is built, so the firmware test changes that device first and only then
 * builds a new screen. The web page test drives the page engine through Robolectric's WebView
 * shadow: it calls the client's load callbacks and fills the history by hand.
 */
package com.qx.controller;

import static com.qx.controller.AppHarness.home;
import static com.qx.controller.AppHarness.idleFor;
import static com.qx.controller.AppHarness.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.qx.controller.activity.SettingActivity;
import com.qx.controller.activity.SupportActivity;
import com.qx.controller.activity.WebActivity;
import com.qx.controller.entitys.BleDevice;
import com.qx.controller.service.DeviceManager;
import com.qx.controller.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SettingsTest {

    /**
     * Settings as the home screen's button opens them.
     */
    private static SettingActivity openSettings() {
        // Opens settings the way home does and builds the intent that home started, so the screen
        // gets home's extras.
        home().settingsButton.performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStartedActivity()).setup().get();
        idleFor(100);
        return settings;
    }

    /**
     * Taps a menu entry by adapter position, then lets the looper run the panel switch.
     */
    private static void tapMenu(SettingActivity settings, int position) {
        settings.menuList.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(100);
    }

    /**
     * Clicks a link, checks that it started WebActivity, and returns that intent so its extras can
     * be read or the page built from it.
     */
    private static Intent webPageFrom(SettingActivity settings, View link) {
        link.performClick();
        Intent intent = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void menuTitlesShowTheirPanelAloneAndHighlight() {
        SettingActivity settings = openSettings();
        // There are two menu entries: position 0 shows secondPanel and position 1 shows
        // fourthPanel, while firstPanel and thirdPanel stay hidden throughout.
        assertEquals(2, settings.menuAdapter.getData().size());
        assertEquals(View.VISIBLE, settings.secondPanel.getVisibility());
        assertEquals(View.GONE, settings.fourthPanel.getVisibility());
        assertEquals(View.GONE, settings.firstPanel.getVisibility());
        assertEquals(View.GONE, settings.thirdPanel.getVisibility());

        tapMenu(settings, 1);
        assertEquals(View.VISIBLE, settings.fourthPanel.getVisibility());
        assertEquals(View.GONE, settings.secondPanel.getVisibility());
        TextView selected = settings.menuList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.menu_title);
        TextView other = settings.menuList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu_title);
        // The selected title is white and the other title is light gray.
        assertEquals(Color.WHITE, selected.getCurrentTextColor());
        assertEquals(Color.LTGRAY, other.getCurrentTextColor());

        // Going back to entry 0 swaps the two panels again.
        tapMenu(settings, 0);
        assertEquals(View.VISIBLE, settings.secondPanel.getVisibility());
        assertEquals(View.GONE, settings.fourthPanel.getVisibility());
    }

    @Test
    public void firmwareVersionShowsOnlyForAConnectedController() {
        SettingActivity settings = openSettings();
        assertEquals("1.0.6", ((TextView) settings.findViewById(R.id.app_version)).getText().toString());
        // Firmware stays blank while the shared device is not in the connected state.
        assertEquals("", settings.firmwareVersion.getText().toString());

        BleDevice device = DeviceManager.INSTANCE.connectedDevice;
        // A screen built after connection state 1 and a firmware version are set on the shared
        // device shows that version.
        device.setFwVerCode("2.4.1");
        device.setConnectionState(1);
        SettingActivity connected = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.4.1", connected.firmwareVersion.getText().toString());
    }

    @Test
    public void linksOpenTheirPagesAndButtonsOpenSupportWithTheLogFlag() {
        SettingActivity settings = openSettings();
        // Each link passes its page key in the WEB_CONFIG extra.
        assertEquals("USER_SERVICE_AGREEMENT", webPageFrom(settings, settings.userAgreementLink).getStringExtra("WEB_CONFIG"));
        assertEquals("WEB_PRIVACY_POLICY", webPageFrom(settings, settings.privacyPolicyLink).getStringExtra("WEB_CONFIG"));

        tapMenu(settings, 1);
        // Update sets isSendLog to true before opening support, and feedback sets it to false;
        // both open the same SupportActivity.
        settings.updateButton.performClick();
        assertTrue(MMKVUtils.kv.decodeBool("isSendLog", false));
        assertEquals(SupportActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        settings.feedbackButton.performClick();
        assertFalse(MMKVUtils.kv.decodeBool("isSendLog", true));
        assertEquals(SupportActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // The back layout closes settings.
        settings.layoutBack.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void webPageFollowsItsConfigShowsLoadingAndStepsBackThroughHistory() {
        SettingActivity settings = openSettings();
        // Each page takes its title from its WEB_CONFIG value, and the URL the page picks is the
        // one loaded into the WebView.
        WebActivity agreement = Robolectric.buildActivity(WebActivity.class, webPageFrom(settings, settings.userAgreementLink)).setup().get();
        assertEquals(agreement.getString(R.string.User_agreement), agreement.titleView.getText().toString());
        assertEquals(agreement.currentUrl, shadowOf(agreement.webView).getLastLoadedUrl());
        WebActivity policy = Robolectric.buildActivity(WebActivity.class, webPageFrom(settings, settings.privacyPolicyLink)).setup().get();
        assertEquals(policy.getString(R.string.Privacy_policy), policy.titleView.getText().toString());
        // An empty WEB_CONFIG falls through to the official site page, which has its own title.
        WebActivity site = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("WEB_CONFIG", "")).setup().get();
        assertEquals("https://vendor.example", site.currentUrl);
        assertEquals(site.getString(R.string.Official_site), site.titleView.getText().toString());

        // The page engine reports a load starting and finishing.
        shadowOf(policy.webView).getWebViewClient().onPageStarted(policy.webView, policy.currentUrl, null);
        // The loading bar shows while a page loads and hides once the page finishes.
        assertEquals(View.VISIBLE, policy.loadingBar.getVisibility());
        shadowOf(policy.webView).getWebViewClient().onPageFinished(policy.webView, policy.currentUrl);
        assertEquals(View.GONE, policy.loadingBar.getVisibility());

        // The page engine's history: the policy, then a link followed from it.
        shadowOf(policy.webView).pushEntryToHistory(policy.currentUrl);
        shadowOf(policy.webView).pushEntryToHistory("https://files.example/next.html");
        // With two history entries, back makes exactly one goBack call on the page engine instead
        // of closing.
        policy.backLayout.performClick();
        assertFalse(policy.isFinishing());
        assertEquals(1, shadowOf(policy.webView).getGoBackInvocations());
        // With no earlier entry left, back closes the screen.
        policy.backLayout.performClick();
        assertTrue(policy.isFinishing());
    }
}
