/*
 * Drives StartActivity under Robolectric through its first and later starts: the splash delay, the
 * policy dialog's agree and disagree buttons, the play-count report to the GameServer, and a
 * locked keyguard. Each test builds the activity, lets time pass with idleFor, then checks what
 * MMKV stored, which dialog is showing, whether the activity is finishing and which activity it
 * started next. Tests that skip the dialog store consent through MMKVUtils.kv before the activity
 * is built.
 */
package com.qx.controller;

import static com.qx.controller.AppHarness.idleFor;
import static com.qx.controller.AppHarness.nextStartedActivity;
import static com.qx.controller.AppHarness.server;
import static com.qx.controller.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;

import com.qx.controller.activity.MainActivity;
import com.qx.controller.activity.StartActivity;
import com.qx.controller.utils.MMKVUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import dialog.PolicyDialog;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void startServer() {
        // Runs before each test, so the server that a consented start reports to is there before
        // any activity is built.
        server();
    }

    private static StartActivity launch() {
        // setup() takes the activity through create, start and resume; the 1500 ms after it are
        // what the first test shows is enough for the policy dialog to appear.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleFor(1500);
        return start;
    }

    private static PolicyDialog policyDialog() {
        // With no dialog shown this fails at isShowing, and with a dialog of another kind last it
        // fails at the cast, so callers always get a showing PolicyDialog.
        PolicyDialog dialog = (PolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void freshInstallShowsPolicyDialogAfterSplash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No dialog after 1400 ms but a showing one after 100 more pins the splash delay between
        // those two totals, so a change to that delay breaks this test first.
        idleFor(1400);
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(100);
        policyDialog();
        assertFalse(start.isFinishing());
    }

    @Test
    public void agreeStoresConsentAndOpensHomeAndLaterStartsSkipTheDialog() {
        StartActivity start = launch();
        policyDialog().findViewById(R.id.policy_agree).performClick();

        // Agreeing must persist consent under isAgreePolicy and leave the application id set to
        // the app's own package.
        assertTrue(MMKVUtils.kv.decodeBool("isAgreePolicy", false));
        assertEquals("com.qx.controller", MyApplication.instance.appInfo.getApplicationId());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // A second start with consent stored: the shown-dialog count stays at the first run's one,
        // so no new policy dialog appeared, and home opens again.
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeFinishesWithNothingStored() {
        StartActivity start = launch();
        policyDialog().findViewById(R.id.policy_disagree).performClick();

        assertTrue(start.isFinishing());
        assertNull(nextStartedActivity());
        // MMKV here keeps its values in the mmkv.default SharedPreferences file, so an empty file
        // shows the disagree path wrote nothing at all.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void consentedStartReportsPlayCountsAndOpensHome() {
        GameServer server = server();
        // Cleared first so only the counts this start reports are checked.
        server.hotCounts.clear();
        MMKVUtils.kv.encode("isAgreePolicy", true);
        // Three stored counts, one of them with gameId 0; the server keeps every entry it
        // receives, yet the expected map holds only 201 to 2 and 502 to 1, so the app must drop
        // the gameId 0 entry before reporting.
        MMKVUtils.kv.encode("hotApp", "[{\"gameId\":0,\"count\":4},{\"gameId\":201,\"count\":2},{\"gameId\":502,\"count\":1}]");
        Robolectric.buildActivity(StartActivity.class).setup();

        // The report is sent asynchronously, so the test polls until the server has recorded
        // something.
        waitFor(() -> !server.hotCounts.isEmpty());
        Map<Integer, Integer> expected = new HashMap<>();
        expected.put(201, 2);
        expected.put(502, 1);
        assertEquals(expected, server.hotCounts);
        // After the report, the same 1500 ms splash still ends in MainActivity.
        idleFor(1500);
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedKeyguardFinishesWithoutOpeningHome() {
        MMKVUtils.kv.encode("isAgreePolicy", true);
        // With consent already stored, a locked keyguard must end the start screen without opening
        // home.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        StartActivity start = launch();

        assertTrue(start.isFinishing());
        assertNull(nextStartedActivity());
    }
}
