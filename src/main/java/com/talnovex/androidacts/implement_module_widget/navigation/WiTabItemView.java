/*
 * The bar drives each tab through the observer calls. update selects the tab whose tag matches the
 * chosen index, while bindModel, onRedPointChanged and updateRemind act only when their index
 * matches the tag. The children are looked up in onFinishInflate, so those calls assume the view
 * was inflated from a layout holding them. Text colours are kept in fields so that setSelected can
 * switch the title's colour later.
 */
package com.talnovex.androidacts.implement_module_widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.implement_module_widget.navigation.model.WiTabModel;

import tabbar.TabBadgeListener;
import tabbar.TabObserver;

/**
 * A tab of the bottom bar: its icon, its title and a red point, laid out inside it in the bar's
 * layout; selected while its index (its tag) is the bar's.
 */
public class WiTabItemView extends FrameLayout implements TabObserver {
    protected ImageView icon;
    protected TextView title;
    protected View redPoint;
    private int textColorNormal;
    private int textColorSelected;

    public WiTabItemView(Context context) {
        this(context, null);
    }

    public WiTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = findViewById(R.id.iv_tab_indicator);
        title = findViewById(R.id.tv_tab_indicator);
        redPoint = findViewById(R.id.v_red_point);
    }

    /**
     * A tag that is not an Integer, including no tag at all, gives -1, so such a tab matches only
     * index -1.
     */
    private int index() {
        Object tag = getTag();
        return tag instanceof Integer ? (Integer) tag : -1;
    }

    /**
     * The colours are stored even while no title exists yet, so a later setSelected still applies
     * them.
     */
    public void setTextColors(int normal, int selected) {
        textColorNormal = normal;
        textColorSelected = selected;
        if (title != null) {
            title.setTextColor(isSelected() ? selected : normal);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (title != null) {
            title.setTextColor(selected ? textColorSelected : textColorNormal);
        }
    }

    @Override
    public void bindModel(WiTabModel model) {
        if (model.getIndex() != index()) {
            return;
        }
        if (model.getTitle() != null) {
            title.setText(model.getTitle());
        }
        if (model.getIconRes() != 0) {
            icon.setImageResource(model.getIconRes());
        }
        // Zero in both colours keeps the old ones; if only one is set, the other is applied as 0,
        // which is transparent.
        if (model.getTextColorNormal() != 0 || model.getTextColorSelected() != 0) {
            setTextColors(model.getTextColorNormal(), model.getTextColorSelected());
        }
    }

    @Override
    public void update(int index) {
        // With tabs tagged 0 to 3 and index 2, only the tab tagged 2 is selected and the other
        // three are cleared.
        setSelected(index == index());
    }

    @Override
    public void onRedPointChanged(int index, boolean isRed, int size) {
        if (index != index()) {
            return;
        }
        redPoint.setVisibility(isRed ? VISIBLE : GONE);
        // A size of 0 or less keeps the point's current size, while a positive size makes it a
        // square of that many pixels.
        if (isRed && size > 0) {
            redPoint.getLayoutParams().width = size;
            redPoint.getLayoutParams().height = size;
            redPoint.requestLayout();
        }
    }

    @Override
    public void updateRemind(int type, int index, int number, TabBadgeListener tabBadgeListener) {
        if (index != index()) {
            return;
        }
        // Any positive count shows only the point, not the number; the listener hears the count,
        // zero included.
        redPoint.setVisibility(number > 0 ? VISIBLE : GONE);
        if (tabBadgeListener != null) {
            tabBadgeListener.onBadgeChanged(index, number);
        }
    }
}
