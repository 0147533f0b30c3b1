/*
 * A plain mutable holder with a no-argument constructor, filled field by field through setters. An
 * unfilled instance has id 0, null name, package and icon, and sel false.
 */
package com.qx.controller.entitys;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the home row and the app picker show it; sel marks a picked app.
 */
public class InstalledApp {
    private int id;
    private String appName;
    private String packageName;
    private Drawable icon;
    /**
     * Starts false and becomes true only through setSel(true).
     */
    private boolean sel;

    public int getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSel() {
        return sel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
