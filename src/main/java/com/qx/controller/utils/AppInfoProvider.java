package com.qx.controller.utils;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qx.controller.entitys.GameLocalBean;

import java.util.List;

public enum AppInfoProvider {
    INSTANCE;
    public PackageManager packageManager;
    public List<GameLocalBean> installedApps;

    /**
     * A null or empty installed list gives false. The name match ignores case, and an empty
     * pkgName never matches.
     */
    public final boolean isInstalled(String pkgName) {
        if (installedApps == null || installedApps.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < installedApps.size(); i++) {
                String packAge = installedApps.get(i).getPackName();
                if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(packAge) && pkgName.equalsIgnoreCase(packAge)) {
                    return true;
                }
            }
        }
        return false;
    }


}
