/*
 * Holds process-wide state that onCreate sets up: the static instance and context, the main-thread
 * handler, the toast context and the MMKV store behind MMKVUtils.kv. init() fills appInfo with
 * package, device and screen details only when it is called, so anything sent before that carries
 * an unfilled AppInfo. openGame reads the play counts stored as JSON under "hotApp", raises one of
 * them, writes the list back and then launches the game.
 */
package com.qx.controller;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.qx.controller.entitys.AppInfo;
import com.qx.controller.entitys.BleDevice;
import com.qx.controller.entitys.GameHotBean;
import com.qx.controller.service.DeviceManager;
import com.qx.controller.utils.AppInfoProvider;
import com.qx.controller.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import json.GameHotListToken;
import json.JsonUtils;
import logging.AppLog;
import toast.ToastUtils;

public class MyApplication extends Application {
    public static MyApplication instance;
    public static Context context;
    /**
     * Sent with every request; init() fills it once the policy is accepted.
     */
    public AppInfo appInfo;
    public Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        appInfo = new AppInfo();
        handler = new Handler(Looper.getMainLooper());
        // ToastUtils.show uses this static context, so it must be set before any toast is shown.
        ToastUtils.context = context;
        // MMKV has to be initialized before defaultMMKV() is requested, so these two lines keep
        // this order. MMKVUtils.kv stays null until the second one runs.
        MMKV.initialize(this);
        MMKVUtils.kv = MMKV.defaultMMKV();
    }

    /**
     * Runs once the user has agreed to the policy.
     */
    public void init() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            appInfo.setAppVersion(packageInfo.versionCode);
            appInfo.setVersionName(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.error("====init package not found " + e.getMessage());
        }
        appInfo.setApplicationId(getPackageName());
        appInfo.setAndroidVersion(Build.VERSION.RELEASE);
        appInfo.setBrand(Build.BRAND);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width comes first, for example 1080 and 2340 give "1080x2340".
        appInfo.setResolution(metrics.widthPixels + "x" + metrics.heightPixels);
        AppInfoProvider.INSTANCE.packageManager = packageManager;
        // No controller connection code exists here, so the device stays unconnected (state 0).
        DeviceManager.INSTANCE.connectedDevice = new BleDevice();
    }

    /**
     * Counts one play of game id in the stored "hotApp" list, then starts the package, or its
     * store page when it is not installed.
     */
    public void openGame(int id, String pkgName) {
        // A missing key decodes to "", and Gson returns null for empty input, which is why a null
        // result becomes an empty list.
        List<GameHotBean> hotList = JsonUtils.fromJson(MMKVUtils.kv.decodeString("hotApp", ""), new GameHotListToken().getType());
        if (hotList == null) {
            hotList = new ArrayList<>();
        }
        GameHotBean played = null;
        // The loop does not stop at the first match, so if an id appears twice the last entry is
        // the one that gets counted.
        for (GameHotBean bean : hotList) {
            if (bean.getGameId() == id) {
                played = bean;
            }
        }
        if (played == null) {
            // A game played for the first time enters the list with count 1.
            hotList.add(new GameHotBean(id, 1));
        } else {
            played.setCount(played.getCount() + 1);
        }
        // The count is saved before the launch, so the play is recorded even when the store page
        // opens instead.
        MMKVUtils.kv.encode("hotApp", JsonUtils.toJson(hotList));

        Intent intent = getPackageManager().getLaunchIntentForPackage(pkgName);
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, and then the store's details page opens.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
        }
        // startActivity is called on the Application context rather than an activity, which
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
