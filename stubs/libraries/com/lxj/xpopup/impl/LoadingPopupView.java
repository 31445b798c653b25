/*
 * Stand-in for XPopup's LoadingPopupView (com.github.li-xiaojun:XPopup, not served): a centred
 * popup on the layout it is given, whose TextView tv_title shows the title.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public enum Style { Spinner, ProgressBar }

    private final int bindLayoutId;

    public LoadingPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        int id = getResources().getIdentifier("tv_title", "id", getContext().getPackageName());
        TextView titleView = getPopupImplView().findViewById(id);
        if (titleView != null) titleView.setText(title);
        return this;
    }
}
