/*
 * Carries one app slot as a Gson-mapped bean that is also Parcelable, so the same object can be
 * read from JSON and passed between screens. The Parcel constructor reads back, in the same order,
 * what writeToParcel writes: six strings and then powerStatus as an int. isChecked and
 * isPowerStatus work out their flags from the raw selected and powerStatus values rather than
 * storing flags of their own.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** One app slot of the app-shortcut widgets (129/130): its app, its title and its state. */
public class WiAppItemInfo implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("appName")
    private String appName;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("openUrl")
    private String openUrl;
    @SerializedName("titleColor")
    private String titleColor;
    /** "1" while this slot is the one being edited. */
    @SerializedName("selected")
    private String selected;
    /**
     * Starts at 1, and Gson uses the no-arg constructor. So JSON without powerStatus keeps 1, and
     * isPowerStatus then returns false.
     */
    @SerializedName("powerStatus")
    private int powerStatus = 1;

    public WiAppItemInfo() {
    }

    /**
     * Must mirror writeToParcel step for step. Moving one read shifts every value after it; for
     * example, appName would land in title.
     */
    protected WiAppItemInfo(Parcel in) {
        title = in.readString();
        appName = in.readString();
        packageName = in.readString();
        openUrl = in.readString();
        titleColor = in.readString();
        selected = in.readString();
        powerStatus = in.readInt();
    }

    public static final Creator<WiAppItemInfo> CREATOR = new Creator<WiAppItemInfo>() {
        @Override
        public WiAppItemInfo createFromParcel(Parcel in) {
            return new WiAppItemInfo(in);
        }

        @Override
        public WiAppItemInfo[] newArray(int size) {
            return new WiAppItemInfo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    /** The app's lock icon shows while the power status is 0. */
    public boolean isPowerStatus() {
        return powerStatus == 0;
    }

    /**
     * Null-safe: a null selected, "0", or any value other than exactly "1" counts as unchecked.
     */
    public boolean isChecked() {
        return "1".equals(selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written as null and read back as null, so unset fields survive the round
     * trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(openUrl);
        dest.writeString(titleColor);
        dest.writeString(selected);
        dest.writeInt(powerStatus);
    }
}
