package com.qx.controller.utils;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qx.controller.entitys.GameLocalBean;

import java.util.List;

public enum AppInfoProvider {
    INSTANCE;
    public PackageManager packageManager;
    public List<GameLocalBean> savedApps;

    /**
     * A null or empty saved list gives false. The name match ignores case, and an empty
     * pkgName never matches.
     */
    public final boolean isSaved(String pkgName) {
        if (savedApps == null || savedApps.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < savedApps.size(); i++) {
                String packName = savedApps.get(i).getPackName();
                if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(packName) && pkgName.equalsIgnoreCase(packName)) {
                    return true;
                }
            }
        }
        return false;
    }


}
