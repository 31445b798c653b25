/*
 * Holds one row of WIDGET_TABLE for Room and carries the same data between components as a
 * Parcelable. Room reads and writes the private fields through the plain getters and setters, and
 * builds rows with the no-argument constructor. The Parcel constructor and writeToParcel copy
 * every field in one fixed order that both must share. WidgetService looks rows up by time stamp
 * or appWidgetId, writes the launcher id and a missing type back, and picks the layout and
 * renderer from size and type. Boxed fields may be null and keep that null through a parcel.
 */
package com.talnovex.androidacts.lib_biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

/**
 * One home-screen widget as saved in WIDGET.db: the design the user edited (copied from
 * WiEditUpInfo by WidgetDbHelper.copyToBean) and the launcher's appWidgetId once it is placed.
 * Lists are stored through StringConverters, the to-do, hot-search and app lists as Gson JSON.
 */
@Entity(tableName = "WIDGET_TABLE")
@TypeConverters(StringConverters.class)
public class WidgetDBBean implements Parcelable {

    /**
     * Room fills this in on insert while it is 0; WidgetService treats the highest id among the
     * rows of one time stamp as the newest design.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * WidgetService.addWidget sets the launcher's id here once a design is placed; addWidget
     * counts a row whose id is -1 as not placed yet, and a new bean starts at 0.
     */
    @ColumnInfo(name = "appwidget_id")
    private int appWidgetId;

    private long componentId;

    private String componentName;

    /**
     * WidgetService maps this widget kind to a renderer, and null gets no renderer; addWidget
     * fills a null from the start intent's WIDGET_TYPE when that value is not -1.
     */
    private Integer type;

    /**
     * Links a saved design to the service start intent's INSTALL_TIME_STAMP; several rows may
     * share one time stamp, and addWidget chooses among them.
     */
    @ColumnInfo(name = "time_stamp")
    private Long timeStamp;

    /**
     * WidgetService uses this as the index of the root layout: null counts as 0 and anything
     * outside 0 to 2 is clamped, so 5 picks the third layout and -1 the first.
     */
    @ColumnInfo(name = "size")
    private Integer size;

    private String title;

    private String subTitle;

    private String titleColor;

    private String titleFont;

    private String content;

    private String bgColor;

    private String borderColor;

    private String borderImage;

    private String bgImage;

    private String music;

    /**
     * Starts at 100 for a new bean; Room overwrites it with the stored value, which may be null.
     */
    private Integer alpha = 100;

    private String contentLocalImage;

    private String styleLocalImage;

    private String selected;

    private int knockCount;

    private String screenShot;

    private Integer temperture;

    /**
     * A new bean starts as "0", which isClicked reads as off.
     */
    private String isClick = "0";

    private Long loopTime;

    private List<String> imgList;

    private List<String> optionList;

    private String ziXunJson;

    private String onLineTime;

    private String offLineTime;

    private List<String> itemSelectList;

    private int timeRepeatIndex;

    private long dateMillis;

    private String toDoJson;

    private String appName;

    private String packageName;

    private String openUrl;

    /**
     * The column's schema default and the field's start value are both 1, so the table and a new
     * bean agree.
     */
    @ColumnInfo(defaultValue = "1")
    private int powerStatus = 1;

    private String appList;

    @NonNull
    @ColumnInfo(defaultValue = "9")
    private Integer autoSize = 9;

    public WidgetDBBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitleFont() {
        return titleFont;
    }

    public void setTitleFont(String titleFont) {
        this.titleFont = titleFont;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getBorderImage() {
        return borderImage;
    }

    public void setBorderImage(String borderImage) {
        this.borderImage = borderImage;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public Integer getAlpha() {
        return alpha;
    }

    public void setAlpha(Integer alpha) {
        this.alpha = alpha;
    }

    public String getContentLocalImage() {
        return contentLocalImage;
    }

    public void setContentLocalImage(String contentLocalImage) {
        this.contentLocalImage = contentLocalImage;
    }

    public String getStyleLocalImage() {
        return styleLocalImage;
    }

    public void setStyleLocalImage(String styleLocalImage) {
        this.styleLocalImage = styleLocalImage;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public int getKnockCount() {
        return knockCount;
    }

    public void setKnockCount(int knockCount) {
        this.knockCount = knockCount;
    }

    public String getScreenShot() {
        return screenShot;
    }

    public void setScreenShot(String screenShot) {
        this.screenShot = screenShot;
    }

    public Integer getTemperture() {
        return temperture;
    }

    public void setTemperture(Integer temperture) {
        this.temperture = temperture;
    }

    public String getIsClick() {
        return isClick;
    }

    public void setIsClick(String isClick) {
        this.isClick = isClick;
    }

    public Long getLoopTime() {
        return loopTime;
    }

    public void setLoopTime(Long loopTime) {
        this.loopTime = loopTime;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }

    public String getZiXunJson() {
        return ziXunJson;
    }

    public void setZiXunJson(String ziXunJson) {
        this.ziXunJson = ziXunJson;
    }

    public String getOnLineTime() {
        return onLineTime;
    }

    public void setOnLineTime(String onLineTime) {
        this.onLineTime = onLineTime;
    }

    public String getOffLineTime() {
        return offLineTime;
    }

    public void setOffLineTime(String offLineTime) {
        this.offLineTime = offLineTime;
    }

    public List<String> getItemSelectList() {
        return itemSelectList;
    }

    public void setItemSelectList(List<String> itemSelectList) {
        this.itemSelectList = itemSelectList;
    }

    public int getTimeRepeatIndex() {
        return timeRepeatIndex;
    }

    public void setTimeRepeatIndex(int timeRepeatIndex) {
        this.timeRepeatIndex = timeRepeatIndex;
    }

    public long getDateMillis() {
        return dateMillis;
    }

    public void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    public String getToDoJson() {
        return toDoJson;
    }

    public void setToDoJson(String toDoJson) {
        this.toDoJson = toDoJson;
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

    public int getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public String getAppList() {
        return appList;
    }

    public void setAppList(String appList) {
        this.appList = appList;
    }

    public Integer getAutoSize() {
        return autoSize;
    }

    /** Null keeps the stored default, as a new row's column would. */
    public void setAutoSize(Integer autoSize) {
        this.autoSize = autoSize == null ? 9 : autoSize;
    }

    /** The air-con widget's switch: "1" is on. */
    @Ignore
    public boolean isClicked() {
        // A null isClick reads as off, as does any string other than "1".
        return "1".equals(isClick);
    }

    /**
     * Writes the same field as setIsClick, with no check of the value.
     */
    @Ignore
    public void setClick(String click) {
        this.isClick = click;
    }

    @Ignore
    protected WidgetDBBean(Parcel in) {
        id = in.readLong();
        appWidgetId = in.readInt();
        componentId = in.readLong();
        componentName = in.readString();
        // readValue gives back the null or boxed value that writeValue wrote, so a missing type,
        // time stamp or size stays null.
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        timeStamp = (Long) in.readValue(Long.class.getClassLoader());
        size = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        subTitle = in.readString();
        titleColor = in.readString();
        titleFont = in.readString();
        content = in.readString();
        bgColor = in.readString();
        borderColor = in.readString();
        borderImage = in.readString();
        bgImage = in.readString();
        music = in.readString();
        alpha = (Integer) in.readValue(Integer.class.getClassLoader());
        contentLocalImage = in.readString();
        styleLocalImage = in.readString();
        selected = in.readString();
        knockCount = in.readInt();
        screenShot = in.readString();
        temperture = (Integer) in.readValue(Integer.class.getClassLoader());
        isClick = in.readString();
        loopTime = (Long) in.readValue(Long.class.getClassLoader());
        // createStringArrayList returns null for a list that was written as null, so an unset list
        // stays unset rather than becoming empty.
        imgList = in.createStringArrayList();
        optionList = in.createStringArrayList();
        ziXunJson = in.readString();
        onLineTime = in.readString();
        offLineTime = in.readString();
        itemSelectList = in.createStringArrayList();
        timeRepeatIndex = in.readInt();
        dateMillis = in.readLong();
        toDoJson = in.readString();
        appName = in.readString();
        packageName = in.readString();
        openUrl = in.readString();
        powerStatus = in.readInt();
        appList = in.readString();
        // autoSize is assigned directly, not through the setter, so it takes whatever value was
        // written.
        autoSize = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field: ints and longs go raw,
        // boxed numbers through writeValue, and lists through writeStringList.
        dest.writeLong(id);
        dest.writeInt(appWidgetId);
        dest.writeLong(componentId);
        dest.writeString(componentName);
        // writeValue writes a type tag before the value, which lets readValue tell a null apart
        // from a number.
        dest.writeValue(type);
        dest.writeValue(timeStamp);
        dest.writeValue(size);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(titleColor);
        dest.writeString(titleFont);
        dest.writeString(content);
        dest.writeString(bgColor);
        dest.writeString(borderColor);
        dest.writeString(borderImage);
        dest.writeString(bgImage);
        dest.writeString(music);
        dest.writeValue(alpha);
        dest.writeString(contentLocalImage);
        dest.writeString(styleLocalImage);
        dest.writeString(selected);
        dest.writeInt(knockCount);
        dest.writeString(screenShot);
        dest.writeValue(temperture);
        dest.writeString(isClick);
        dest.writeValue(loopTime);
        // A null list is written as length -1, which createStringArrayList turns back into null.
        dest.writeStringList(imgList);
        dest.writeStringList(optionList);
        dest.writeString(ziXunJson);
        dest.writeString(onLineTime);
        dest.writeString(offLineTime);
        dest.writeStringList(itemSelectList);
        dest.writeInt(timeRepeatIndex);
        dest.writeLong(dateMillis);
        dest.writeString(toDoJson);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(openUrl);
        dest.writeInt(powerStatus);
        dest.writeString(appList);
        dest.writeValue(autoSize);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name, both to rebuild a bean from a parcel
     * and to make an array of beans.
     */
    public static final Creator<WidgetDBBean> CREATOR = new Creator<WidgetDBBean>() {
        @Override
        public WidgetDBBean createFromParcel(Parcel in) {
            return new WidgetDBBean(in);
        }

        @Override
        public WidgetDBBean[] newArray(int size) {
            // The array's slots start as null; callers fill them.
            return new WidgetDBBean[size];
        }
    };
}
