/*
 * Builds a bottom tab bar by inflating a fixed layout and registering each tab child as an
 * observer, then drives every tab through broadcast calls. Clicks, programmatic selection, model
 * data, badges and red dots all go to every registered observer, which takes the index or model
 * and updates itself. The current index is shared state: onClick passes the old value to the click
 * listener and only then stores the new one. Observers are registered during construction, so the
 * notify methods only reach tabs found in the inflated layout or added later through addObserver.
 */
package com.talnovex.androidacts.implement_module_widget.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.implement_module_widget.navigation.model.WiTabModel;

import java.util.ArrayList;
import java.util.List;

import tabbar.TabObserver;
import tabbar.TabBadgeListener;
import tabbar.OnTabItemClickListener;

/**
 * des 首页底部底部切换控件
 */
public class WiSmartNavigationLayout extends LinearLayout implements
        View.OnClickListener {
    /**
     * 观察者们
     */
    public List<TabObserver> observers = new ArrayList<>();
    /**
     * 当前选定的tab index
     */
    public int currentIndex = 0;
    /**
     * 底部切换事件监听
     */
    public OnTabItemClickListener onTabItemClickListener;

    public WiSmartNavigationLayout(Context context) {
        super(context);
        initAttributes(null, context);
    }

    public WiSmartNavigationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, context);
    }

    /**
     * Both constructors call this, so it runs once per instance. The colors and default index come
     * from XML attributes or the fallbacks here. Each tab's tag is its child position in the
     * inflated row, counting non-tab children too, and that tag is the index later read by
     * onClick.
     */
    public final void initAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.wi_smartNavigationLayout);
        int textColorNormal = typedArray.getColor(
                R.styleable.wi_smartNavigationLayout_wi_text_color_normal,
                ContextCompat.getColor(context, R.color.wi_color_666666));
        int textColorSelected = typedArray.getColor(
                R.styleable.wi_smartNavigationLayout_wi_text_color_selected,
                ContextCompat.getColor(context, R.color.wi_color_333333));
        //默认index，默认是0，即首页默认选中
        int defaultIndex = typedArray.getInt(R.styleable.wi_smartNavigationLayout_wi_default_index, 0);
        // The TypedArray must be recycled only after all three values have been read from it.
        typedArray.recycle();
        currentIndex = defaultIndex;
        // With this as the parent, inflate attaches the layout to this view and returns this, so
        // the first child is the inflated row of tabs.
        LinearLayout rootView = (LinearLayout) View.inflate(context,
                R.layout.wi_smart_navigation_layout, this);
        LinearLayout linearLayout = (LinearLayout) rootView.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (linearLayout.getChildAt(i) instanceof WiTabItemView) {
                WiTabItemView wiTabItemView = (WiTabItemView) linearLayout
                        .getChildAt(i);
                // A width of zero with a weight of 1 splits the row's width equally among the tab
                // children.
                wiTabItemView.setLayoutParams(new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                wiTabItemView.setTag(i);
                wiTabItemView.setTextColors(textColorNormal,
                        textColorSelected);
                wiTabItemView.setOnClickListener(this);
                // Only the child whose position equals the default index starts selected, matching
                // currentIndex.
                wiTabItemView.setSelected(defaultIndex == i);
                this.addObserver(wiTabItemView);
            } else if (linearLayout.getChildAt(i) instanceof WiCenterTabItemView) {
                WiCenterTabItemView wiTabItemView = (WiCenterTabItemView) linearLayout
                        .getChildAt(i);
                wiTabItemView.setLayoutParams(new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                wiTabItemView.setTag(i);
                wiTabItemView.setTextColors(textColorNormal,
                        textColorSelected);
                wiTabItemView.setOnClickListener(this);
                wiTabItemView.setSelected(defaultIndex == i);
                this.addObserver(wiTabItemView);
            }
        }
    }

    /**
     * Every model gets both colors and is then sent to every observer. For example, three models
     * and five tabs give fifteen bindModel calls.
     */
    public void setModelsWithColors(List<WiTabModel> models, int textColorNormal,
                                    int textColorSelected) {
        if (models != null && models.size() > 0) {
            if (models.size() == 1) {
                WiTabModel model = models.get(0);
                model.setTextColorSelected(textColorSelected);
                model.setTextColorNormal(textColorNormal);
                notifyModelChanged(model);
            } else {
                for (WiTabModel model : models) {
                    model.setTextColorSelected(textColorSelected);
                    model.setTextColorNormal(textColorNormal);
                    notifyModelChanged(model);
                }
            }
        }
    }

    /**
     * 赋值数据
     */
    public void setModels(List<WiTabModel> models) {
        // A null or empty list is ignored. Otherwise each model is broadcast to all observers.
        if (models != null && models.size() > 0) {
            if (models.size() == 1) {
                WiTabModel model = models.get(0);
                notifyModelChanged(model);
            } else {
                for (WiTabModel model : models) {
                    notifyModelChanged(model);
                }
            }
        }
    }

    public void refreshModel(WiTabModel model) {
        notifyModelChanged(model);
    }

    public final void notifyModelChanged(WiTabModel model) {
        for (TabObserver observer : observers) {
            observer.bindModel(model);
        }
    }

    public void setItemVisibility(int pos, int visible) {
        // Only VISIBLE and GONE are applied. INVISIBLE returns early, leaving the tab unchanged.
        if (visible == View.INVISIBLE) {
            return;
        }
        // The position indexes the observers list in registration order, which can differ from a
        // tab's tag when the row has non-tab children.
        if (observers != null && observers.size() > pos) {
            WiTabItemView wiTabItemView = (WiTabItemView) observers.get(pos);
            wiTabItemView.setVisibility(visible);
        }
    }

    public final void notifyIndexChanged(int index) {
        for (TabObserver observer : observers) {
            observer.update(index);
        }
    }

    public WiSmartNavigationLayout setBadge(int type, int index, int number, TabBadgeListener tabBadgeListener) {
        // Any negative argument throws before observers are told anything. Returning this allows
        // chained calls.
        if (type < 0 || index < 0 || number < 0) {
            throw new IllegalArgumentException();
        }
        notifyBadgeChanged(type, index, number, tabBadgeListener);
        return this;
    }

    /**
     * 切换选择的tab
     */
    public void selectTab(int index) {
        // A throwaway view carrying the index as its tag sends programmatic selection through the
        // same path as a real click, so the click listener also fires.
        View view = new View(getContext());
        view.setTag(index);
        onClick(view);
    }

    /**
     * 增加红点
     *
     * @param index 底部位置下标
     * @param isRed true为添加红点，false为删除红点
     * @param size  红点大小设置
     */
    public void setTabState(int index, boolean isRed, int size) {
        notifyTabState(index, isRed, size);
    }

    public final void addObserver(TabObserver tabObserver) {
        // Duplicates are detected with equals, so re-adding a tab does not make it receive each
        // broadcast twice.
        if (observers.contains(tabObserver)) {
            return;
        }
        observers.add(tabObserver);
    }

    public final void notifyTabState(int index, boolean isRed, int size) {
        for (TabObserver observer : observers) {
            observer.onRedPointChanged(index, isRed, size);
        }
    }

    public final void notifyBadgeChanged(int type, int index, int number, TabBadgeListener tabBadgeListener) {
        for (TabObserver observer : observers) {
            observer.updateRemind(type, index, number, tabBadgeListener);
        }
    }

    /**
     * tabItem点击响应
     */
    @Override
    public void onClick(View v) {
        // The tag must be an Integer, as set in initAttributes or selectTab.
        int tag = (int) v.getTag();
        this.notifyIndexChanged(tag);
        if (onTabItemClickListener != null) {
            // The listener sees the previous index because currentIndex changes only afterwards.
            // If tab 0 is current and tab 2 is clicked, it receives (2, 0, false). Clicking tab 2
            // again gives (2, 2, true).
            onTabItemClickListener.onTabItemClick(tag, currentIndex, currentIndex == tag);
        }
        currentIndex = tag;
    }

    /**
     * 设置初始选中页
     */
    public void setCurrentSelected(int index) {
        // Unlike selectTab, this updates the observers without calling the click listener.
        currentIndex = index;
        notifyIndexChanged(index);
    }

    /**
     * 设置底部tab切换监听器
     */
    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }

    /**
     * @return 当前选中index
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<TabObserver> getObservers() {
        // The live list is returned, so changes made by callers affect later broadcasts.
        return observers;
    }
}
