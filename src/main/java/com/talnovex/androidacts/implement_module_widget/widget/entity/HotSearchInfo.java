/*
 * Data object for one hot-search entry. Gson fills it from the JSON keys named in @SerializedName,
 * and it is passed between components as a Parcelable. The no-argument constructor lets Gson build
 * it. The Parcel constructor and writeToParcel must handle the same four fields in the same order.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** One entry of a hot-search list (open/widget/life/weiboInfo, hot_search[]). */
public class HotSearchInfo implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("word")
    private String word;
    @SerializedName("iconDesc")
    private String iconDesc;
    @SerializedName("iconDescColor")
    private String iconDescColor;

    public HotSearchInfo() {
    }

    /**
     * Fields are read as id, word, iconDesc, iconDescColor, the order writeToParcel writes them. A
     * new field must go at the same place in both, or every later field is read from the wrong
     * position.
     */
    protected HotSearchInfo(Parcel in) {
        id = in.readInt();
        word = in.readString();
        iconDesc = in.readString();
        iconDescColor = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild the object, and arrays of it, from a Parcel.
     */
    public static final Creator<HotSearchInfo> CREATOR = new Creator<HotSearchInfo>() {
        @Override
        public HotSearchInfo createFromParcel(Parcel in) {
            return new HotSearchInfo(in);
        }

        @Override
        public HotSearchInfo[] newArray(int size) {
            return new HotSearchInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getIconDesc() {
        return iconDesc;
    }

    public void setIconDesc(String iconDesc) {
        this.iconDesc = iconDesc;
    }

    public String getIconDescColor() {
        return iconDescColor;
    }

    public void setIconDescColor(String iconDescColor) {
        this.iconDescColor = iconDescColor;
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(word);
        dest.writeString(iconDesc);
        dest.writeString(iconDescColor);
    }
}
