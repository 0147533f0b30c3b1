/*
 * Builds the app list shown by SelAppActivity. It loads the stored selection into AppInfoProvider,
 * walks every package the PackageManager reports, and keeps updated system apps and non-system
 * apps. Saved apps are marked as selected, and InstalledAppComparator sorts the list so selected
 * apps come first. The finished list goes to the activity's adapter through runOnUiThread.
 */
package app.ui.listeners;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.qx.controller.activity.SelAppActivity;
import com.qx.controller.entitys.InstalledApp;
import com.qx.controller.utils.AppInfoProvider;
import com.qx.controller.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class InstalledAppLoader implements Runnable {
    public final SelAppActivity activity;

    public InstalledAppLoader(SelAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppInfoProvider appInfoProvider = AppInfoProvider.INSTANCE;
        // The stored selection is loaded before the loop that calls isSaved.
        appInfoProvider.savedApps = MMKVUtils.INSTANCE.getSelAppList();
        final ArrayList gameList = new ArrayList();
        // GET_UNINSTALLED_PACKAGES also returns packages that were uninstalled but kept their
        // data.
        for (PackageInfo packageInfo : appInfoProvider.packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
            InstalledApp installedApp = new InstalledApp();
            String packageName = packageInfo.packageName;
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // The icon and label are loaded for every package, including system apps that the
            // filter below drops.
            Drawable icon = applicationInfo.loadIcon(appInfoProvider.packageManager);
            String appName = applicationInfo.loadLabel(appInfoProvider.packageManager).toString();
            installedApp.setPackageName(packageName);
            installedApp.setAppName(appName);
            installedApp.setIcon(icon);
            int flags = applicationInfo.flags;
            // Keep updated system apps and non-system apps
            boolean isListed = ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) || ((flags & ApplicationInfo.FLAG_SYSTEM) == 0);
            // Example: a system app that was never updated has FLAG_SYSTEM and not
            // FLAG_UPDATED_SYSTEM_APP, so it is skipped.
            if (isListed) {
                gameList.add(installedApp);
                // Apps that isSaved accepts start selected, and the sort below moves them to
                // the top.
                if (appInfoProvider.isSaved(packageName)) {
                    installedApp.setSel(true);
                }
            }
        }
        // Collections.sort is stable, so each group keeps the PackageManager order.
        Collections.sort(gameList, new InstalledAppComparator());
        // The adapter is only touched inside this UI-thread block, which uses the same list object
        // built above.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.appAdapter.setNewInstance(gameList);
            }
        });
    }
}
