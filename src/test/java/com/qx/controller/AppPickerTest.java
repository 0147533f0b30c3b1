/*
 * Drives the app picker end to end on a landscape 1280x720dp screen. It installs fake packages,
 * opens the picker from home's last row slot, taps apps, returns home, and checks both the home
 * row and the "localAppKey" list in MMKV. A second test checks that a missing key, malformed JSON
 * or a saved null all read back as an empty list, and that home then shows only one row item.
 */
package com.qx.controller;

import static com.qx.controller.AppHarness.home;
import static com.qx.controller.AppHarness.homeController;
import static com.qx.controller.AppHarness.nextStartedActivity;
import static com.qx.controller.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.qx.controller.activity.MainActivity;
import com.qx.controller.activity.SelAppActivity;
import com.qx.controller.entitys.InstalledApp;
import com.qx.controller.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AppPickerTest {

    /**
     * Registers a fake package with Robolectric's shadow package manager. The flags decide whether
     * it counts as a system app or an updated system app.
     */
    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static List<String> packages(List<InstalledApp> apps) {
        List<String> names = new ArrayList<>();
        for (InstalledApp app : apps) {
            names.add(app.getPackageName());
        }
        return names;
    }

    /**
     * The picker as the home row's add slot opens it, once it has listed the apps.
     */
    private static SelAppActivity openPicker(MainActivity main) {
        // The last row item is the add slot, so clicking its view holder starts the picker.
        main.localAppsView.findViewHolderForAdapterPosition(main.localAdapter.getData().size() - 1).itemView.performClick();
        // The click only records the intent under Robolectric, so the picker activity is built
        // from that intent by hand.
        SelAppActivity picker = Robolectric.buildActivity(SelAppActivity.class, nextStartedActivity()).setup().get();
        // The adapter's list fills later than setup, so the helper waits until it has data before
        // anyone taps.
        waitFor(() -> !picker.appAdapter.getData().isEmpty());
        return picker;
    }

    private static void tap(SelAppActivity picker, String packageName) {
        // Lets pending layout pass, so a view holder exists at the position before it is clicked.
        AppHarness.idleFor(50);
        // The position is looked up by package name because picked apps are listed first, so
        // install order does not predict the position.
        int position = packages(picker.appAdapter.getData()).indexOf(packageName);
        picker.appGrid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Closes the picker with its back control and resumes home, as Android does then.
     */
    private static void backHome(SelAppActivity picker, ActivityController<MainActivity> home, List<String> expected) {
        picker.backLayout.performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not resume the activity underneath by itself, so pause then resume
        // imitates returning home and lets home reload its row.
        home.pause().resume();
        // The expected list ends with "", the add slot's package name.
        waitFor(() -> packages(home.get().localAdapter.getData()).equals(expected));
    }

    @Test
    public void pickedAppsJoinTheHomeRowAndUnpickedOnesLeaveIt() {
        install("com.example.gamma", "Gamma", 0);
        install("com.example.alpha", "Alpha", 0);
        // An updated system app is expected in the list, unlike the plain system app installed
        // next.
        install("com.example.beta", "Beta", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM);
        ActivityController<MainActivity> home = homeController();
        MainActivity main = home.get();

        SelAppActivity picker = openPicker(main);
        List<String> listed = packages(picker.appAdapter.getData());
        assertTrue(listed.containsAll(Arrays.asList("com.example.alpha", "com.example.beta", "com.example.gamma")));
        assertFalse(listed.contains("com.example.system"));
        tap(picker, "com.example.gamma");
        tap(picker, "com.example.alpha");
        // The pick is stored as soon as it is tapped, before the picker closes.
        assertTrue(MMKVUtils.kv.decodeString("localAppKey").contains("com.example.gamma"));
        // The row follows tap order, gamma then alpha, not alphabetical order.
        backHome(picker, home, Arrays.asList("com.example.gamma", "com.example.alpha", ""));
        assertEquals("Gamma", main.localAdapter.getData().get(0).getAppName());

        // Picked apps come first in the picker, checked; unpicking one takes it off the row.
        picker = openPicker(main);
        // Gamma and alpha are at positions 0 and 1 and checked; position 2 is the first unpicked
        // app.
        assertEquals(Arrays.asList(true, true, false), Arrays.asList(
                picker.appAdapter.getData().get(0).isSel(), picker.appAdapter.getData().get(1).isSel(), picker.appAdapter.getData().get(2).isSel()));
        // Tapping an already picked app unpicks it.
        tap(picker, "com.example.gamma");
        backHome(picker, home, Arrays.asList("com.example.alpha", ""));

        // Tapping a picked app launches it.
        ComponentName alpha = new ComponentName("com.example.alpha", "com.example.alpha.Main");
        ShadowPackageManager packageManager = shadowOf(main.getPackageManager());
        // A MAIN/LAUNCHER activity lets getLaunchIntentForPackage find alpha, so a tap launches it
        // instead of opening the store page.
        packageManager.addActivityIfNotPresent(alpha);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(alpha, filter);
        AppHarness.idleFor(100);
        // With gamma gone, position 0 is alpha.
        main.localAppsView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(alpha, nextStartedActivity().getComponent());
    }

    @Test
    public void aBadOrMissingStoredListCountsAsNoPickedApps() {
        // With nothing stored under the key, the list reads as empty.
        assertTrue(MMKVUtils.INSTANCE.getSelAppList().isEmpty());
        MMKVUtils.kv.encode("localAppKey", "{not a list");
        assertTrue(MMKVUtils.INSTANCE.getSelAppList().isEmpty());
        // Saving null must also read back as an empty list.
        MMKVUtils.INSTANCE.saveSelAppList(null);
        assertTrue(MMKVUtils.INSTANCE.getSelAppList().isEmpty());

        // The store is made malformed again because saveSelAppList(null) replaced the earlier bad
        // value.
        MMKVUtils.kv.encode("localAppKey", "{not a list");
        MainActivity main = home();
        // Only the add slot is left: a single item whose package name is empty.
        waitFor(() -> main.localAdapter.getData().size() == 1);
        assertEquals("", main.localAdapter.getData().get(0).getPackageName());
    }
}
