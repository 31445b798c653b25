/*
 * Maps one editor row from JSON and passes it between screens as a Parcelable. getItemType parses
 * the code string to get the row's numeric type. writeToParcel and the Parcel constructor share
 * one order: code, name, childCode, then an int flag followed by the property list when the flag
 * is non-zero, then defaultTime and timeRepeatIndex. Each property entry is rebuilt through
 * WiEditItemProPertyInfo.CREATOR.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import entity.ItemInfo;

/**
 * One editor row of a widget template (controlContent[] of open/widget/component/getDetail): its
 * control code picks the row holder, childCode the variant, propertyList the choices.
 */
public class WiEditDataListInfo extends ItemInfo implements Parcelable {
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("childCode")
    private String childCode;
    @SerializedName("propertyList")
    private List<WiEditItemProPertyInfo> propertyList;
    @SerializedName("defaultTime")
    private String defaultTime;
    /**
     * A primitive, so a JSON object without timeRepeatIndex leaves it at 0.
     */
    @SerializedName("timeRepeatIndex")
    private int timeRepeatIndex;

    public WiEditDataListInfo() {
    }

    protected WiEditDataListInfo(Parcel in) {
        code = in.readString();
        name = in.readString();
        childCode = in.readString();
        // A zero flag means writeToParcel saw a null list, so propertyList stays null rather than
        // becoming an empty list. A non-zero flag means the typed list follows.
        if (in.readInt() != 0) {
            propertyList = in.createTypedArrayList(WiEditItemProPertyInfo.CREATOR);
        }
        defaultTime = in.readString();
        timeRepeatIndex = in.readInt();
    }

    public static final Creator<WiEditDataListInfo> CREATOR = new Creator<WiEditDataListInfo>() {
        @Override
        public WiEditDataListInfo createFromParcel(Parcel in) {
            return new WiEditDataListInfo(in);
        }

        @Override
        public WiEditDataListInfo[] newArray(int size) {
            return new WiEditDataListInfo[size];
        }
    };

    /** The control code is the row type; a missing or non-numeric code gives 0. */
    @Override
    public int getItemType() {
        try {
            // Trimming lets a padded code such as " 12 " give row type 12. An empty code or "12a"
            // throws, and the catch turns that into 0.
            return code == null ? 0 : Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChildCode() {
        return childCode;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    public List<WiEditItemProPertyInfo> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<WiEditItemProPertyInfo> propertyList) {
        this.propertyList = propertyList;
    }

    public String getDefaultTime() {
        return defaultTime;
    }

    public void setDefaultTime(String defaultTime) {
        this.defaultTime = defaultTime;
    }

    public int getTimeRepeatIndex() {
        return timeRepeatIndex;
    }

    public void setTimeRepeatIndex(int timeRepeatIndex) {
        this.timeRepeatIndex = timeRepeatIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(childCode);
        // The presence flag goes first so the reader knows whether a list follows. Without it, the
        // reader would take the data for defaultTime as the start of a list.
        if (propertyList == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // Each element is written through its own writeToParcel, so its reading side must stay
            // in step with it.
            dest.writeTypedList(new ArrayList<>(propertyList));
        }
        dest.writeString(defaultTime);
        dest.writeInt(timeRepeatIndex);
    }
}
