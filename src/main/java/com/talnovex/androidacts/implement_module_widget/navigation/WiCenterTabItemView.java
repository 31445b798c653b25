package com.talnovex.androidacts.implement_module_widget.navigation;

import android.content.Context;
import android.util.AttributeSet;

/** A middle tab of the bottom bar, set apart from the others only by its own layout in the bar. */
public class WiCenterTabItemView extends WiTabItemView {
    public WiCenterTabItemView(Context context) {
        this(context, null);
    }

    public WiCenterTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
