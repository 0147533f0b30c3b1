/*
 * Holds a snapshot of the host app and phone as plain fields: package id, display and internal
 * version, Android version, brand, IMEI, screen resolution, CPU, and two boolean flags. Values
 * come in through the setters or the three-argument constructor and go out through the matching
 * getters. Nothing is checked, copied or derived, so a field that is never set keeps its Java
 * default of null, 0 or false. The class is Serializable, so instances can be passed between
 * components in serialized form.
 */
package com.qx.controller.entitys;

import java.io.Serializable;

/**
 * @description: 本地APP信息
 */
public class AppInfo implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes data written with the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -55537538338279549L;
    private String applicationId;
    private String versionName;
    /**
     * Internal integer version, kept apart from the display string versionName; nothing here keeps
     * the two in step.
     */
    private int appVersion;
    private String androidVersion;

    private String brand; // 品牌
    private String imei; // IMEI
    private String resolution; // 分辨率
    private String cpu; // 手机CPU

    /**
     * 是否是Google Play 渠道
     */
    private boolean isGooglePlayVersion;

    /**
     * 是否是鸿蒙os系统
     */
    private boolean isHarmonyOs;


    public AppInfo() {
    }

    /**
     * Fills only the package and version fields, taking them in the order appVersion, versionName,
     * applicationId; device details and both flags stay at their defaults until their setters run.
     */
    public AppInfo(int appVersion, String versionName, String applicationId) {
        this.appVersion = appVersion;
        this.versionName = versionName;
        this.applicationId = applicationId;
    }


    /**
     * 获取手机Android系统版本号
     */
    public String getAndroidVersion() {
        return androidVersion;
    }

    /**
     * 获取应用内部版本值
     */
    public int getAppVersion() {
        return appVersion;
    }


    /**
     * 获取包名
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * 获取手机品牌
     */
    public String getBrand() {
        return brand;
    }

    /**
     * 获取CPU
     */
    public String getCpu() {
        return cpu;
    }


    /**
     * 获取IMEI:
     */
    public String getImei() {
        return imei;
    }


    /**
     * 获取分辨率
     */
    public String getResolution() {
        return resolution;
    }

    /**
     * 获取应用显示版本值
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * 是否是Google Play 版本号
     */
    public boolean isGooglePlayVersion() {
        return isGooglePlayVersion;
    }

    /**
     * 是否是鸿蒙os系统
     */
    public boolean isHarmonyOs() {
        return isHarmonyOs;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    /**
     * The boolean setters drop the is prefix while the getters keep it, which is the usual bean
     * naming for boolean fields.
     */
    public void setGooglePlayVersion(boolean googlePlayVersion) {
        isGooglePlayVersion = googlePlayVersion;
    }

    public void setHarmonyOs(boolean harmonyOs) {
        isHarmonyOs = harmonyOs;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
