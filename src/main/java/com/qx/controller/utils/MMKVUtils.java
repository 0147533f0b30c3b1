/*
 * Stores and reads the selected local app list as JSON under the MMKV key "localAppKey". The
 * static kv must be assigned before either method runs, or both throw NullPointerException.
 * getSelAppList never returns null: a null parse result or any parse exception gives an empty
 * list.
 */
package com.qx.controller.utils;

import com.qx.controller.entitys.GameLocalBean;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import logging.AppLog;

public enum MMKVUtils {

    INSTANCE;
    public static MMKV kv;

    public final List<GameLocalBean> getSelAppList() {
        String json = kv.decodeString("localAppKey");
        AppLog.debug("====getSelAppList json= " + json);
        List<GameLocalBean> appList = new ArrayList<>();
        try {
            Type type = new GameLocalBeanTypeToken().getType();
            appList = JsonUtils.fromJson(json, type);
            if (appList == null) {
                appList = new ArrayList<GameLocalBean>();
            }

        } catch (Exception e) {
            AppLog.error("====获取本地app设置出错");
            appList = new ArrayList<GameLocalBean>();
            return appList;
        }
        return appList;
    }


    public final void saveSelAppList(List<GameLocalBean> appList) {
        AppLog.debug("====saveSelAppList json= " + JsonUtils.toJson(appList));
        // Both branches write the same encoded value, so a null or empty list is stored too and
        // replaces the previous selection.
        if (appList == null || appList.isEmpty()) {
            kv.encode("localAppKey", JsonUtils.toJson(appList));
            return;
        }
        kv.encode("localAppKey", JsonUtils.toJson(appList));
    }
}
