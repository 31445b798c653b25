/*
 * Stand-in for hjq TitleBar (com.github.getActivity:TitleBar, not served): a back icon on the
 * left, the title in the middle, a right item and a bottom line, each click reported to the
 * listener; the called members only.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;
    private int leftIconWidth;
    private int leftIconHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The left item starts with no icon here until setLeftIcon is called, while the library's
        // TitleBar shows a back arrow by default.
        leftView = item(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = item(Gravity.CENTER);
        rightView = item(Gravity.END | Gravity.CENTER_VERTICAL);
        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#ECECEC"));
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(this);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(this);
        });
        // The layout's app:rightTitle, as TitleBar reads it (the app declares the attr)
        int rightTitle = getResources().getIdentifier("rightTitle", "attr", context.getPackageName());
        // Only app:rightTitle is read from the layout in this stub; the library's TitleBar also
        // reads its other layout attributes, such as app:title and app:leftIcon, which are ignored
        // here.
        if (attrs != null && rightTitle != 0) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{rightTitle});
            rightView.setText(array.getText(0));
            array.recycle();
        }
    }

    private TextView item(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public TitleBar setTitleSize(int unit, float size) {
        titleView.setTextSize(unit, size);
        return this;
    }

    /** A Typeface style: Typeface.BOLD, ITALIC, ... */
    public TitleBar setTitleStyle(int style) {
        titleView.setTypeface(Typeface.defaultFromStyle(style));
        return this;
    }

    public TitleBar setLeftIcon(int id) {
        Drawable icon = id == 0 ? null : getContext().getDrawable(id);
        if (icon != null) {
            icon.setBounds(0, 0, leftIconWidth > 0 ? leftIconWidth : icon.getIntrinsicWidth(),
                    leftIconHeight > 0 ? leftIconHeight : icon.getIntrinsicHeight());
        }
        leftView.setCompoundDrawables(icon, null, null, null);
        return this;
    }

    public TitleBar setLeftIconSize(int width, int height) {
        leftIconWidth = width;
        leftIconHeight = height;
        Drawable icon = leftView.getCompoundDrawables()[0];
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
            leftView.setCompoundDrawables(icon, null, null, null);
        }
        return this;
    }

    public TitleBar setRightTitle(CharSequence title) {
        rightView.setText(title);
        return this;
    }

    public TitleBar setRightTitleColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public TitleBar setLineVisible(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }
}
