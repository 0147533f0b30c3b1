/*
 * Builds the main screen's list of chosen apps from the saved selection and the packages installed
 * on the device, then hands it to the activity's adapter on the UI thread. The saved list is read
 * from MMKV into AppInfoProvider.savedApps, which isSaved and the id lookup below both read. Each
 * kept entry carries its label, icon and saved id. An empty entry is appended last for the add-app
 * tile.
 */
package app.ui.listeners;

import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.qx.controller.activity.MainActivity;
import com.qx.controller.entitys.InstalledApp;
import com.qx.controller.utils.AppInfoProvider;
import com.qx.controller.utils.MMKVUtils;

import java.util.ArrayList;

import logging.AppLog;

public final class InstalledAppsLoader implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        AppInfoProvider appInfoProvider = AppInfoProvider.INSTANCE;
        // The shared saved list is overwritten on each run, so isSaved checks against the
        // currently stored selection.
        appInfoProvider.savedApps = MMKVUtils.INSTANCE.getSelAppList();
        for (int i = 0; i < appInfoProvider.savedApps.size(); i++) {
            AppLog.info("====本地保存app列表 " + appInfoProvider.savedApps.get(i).getName() + " 包名 " + appInfoProvider.savedApps.get(i).getPackName());
        }
        final ArrayList appList = new ArrayList();
        // Only packages that pass isSaved are kept.
        for (PackageInfo packageInfo : appInfoProvider.packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
            InstalledApp installedApp = new InstalledApp();
            String packageName = packageInfo.packageName;
            PackageItemInfo applicationInfo = packageInfo.applicationInfo;
            Drawable icon = applicationInfo.loadIcon(appInfoProvider.packageManager);
            String appName = applicationInfo.loadLabel(appInfoProvider.packageManager).toString();
            installedApp.setPackageName(packageName);
            installedApp.setAppName(appName);
            installedApp.setIcon(icon);
            if (appInfoProvider.isSaved(packageName)) {
                // If several saved entries share this package name, the loop keeps going and the
                // id of the last match wins.
                if (appInfoProvider.savedApps != null) {
                    for (int i = 0; i < appInfoProvider.savedApps.size(); i++) {
                        if (packageName.equals(appInfoProvider.savedApps.get(i).getPackName())) {
                            installedApp.setId(appInfoProvider.savedApps.get(i).getId());
                        }
                    }
                }
                appList.add(installedApp);
            }
        }
        // trailing empty entry for the "add app" slot
        InstalledApp addSlot = new InstalledApp();
        addSlot.setSel(false);
        addSlot.setAppName("");
        addSlot.setPackageName("");
        appList.add(addSlot);
        // The adapter is replaced on the UI thread, and appList is final so the inner Runnable can
        // capture it.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                InstalledAppsLoader.this.activity.localAdapter.setNewInstance(appList);
            }
        });
    }

    public InstalledAppsLoader(MainActivity activity) {
        this.activity = activity;
    }
}
