/*
 * Plain holder for an app or shortcut entry, built either by Gson from JSON or through the
 * four-argument constructor. Gson fills the five @SerializedName fields. The icon is transient, so
 * it never comes from or goes into JSON and has to be set in code.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

/**
 * An app the user can pick: a launcher app (type 1, with its icon) or a shortcut tool read from
 * the shortcut list asset (type 3, with an icon key and an open URL).
 */
public class WiAppInfo {
    @SerializedName("appName")
    private String appName;
    /**
     * Gson skips transient fields in both directions, so an entry read from JSON has a null icon
     * until setAppIcon is called.
     */
    private transient Drawable appIcon;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("type")
    private int type;
    @SerializedName("iconLaunch")
    private String iconLaunch;
    @SerializedName("openUrl")
    private String openUrl;

    /**
     * Used by Gson, which then sets the fields from the matching JSON keys.
     */
    public WiAppInfo() {
    }

    /**
     * Leaves iconLaunch and openUrl null; they come only from JSON or from their setters.
     */
    public WiAppInfo(String appName, Drawable appIcon, String packageName, int type) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.packageName = packageName;
        this.type = type;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIconLaunch() {
        return iconLaunch;
    }

    public void setIconLaunch(String iconLaunch) {
        this.iconLaunch = iconLaunch;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
}
