/*
 * Stand-in for XPopup (not served): the input-confirm popup, a title, a message, one text field
 * (pre-filled, with a hint) and cancel/confirm buttons; confirming hands the text on and closes.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence inputContent;
    private final CharSequence hint;
    private final OnInputConfirmListener listener;
    private LinearLayout implView;
    private EditText editText;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content,
                                 CharSequence inputContent, CharSequence hint, OnInputConfirmListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.inputContent = inputContent;
        this.hint = hint;
        this.listener = listener;
    }

    public EditText getEditText() {
        getPopupImplView();
        return editText;
    }

    @Override
    public View getPopupImplView() {
        if (implView == null) {
            Context context = getContext();
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            implView = new LinearLayout(context);
            implView.setOrientation(LinearLayout.VERTICAL);
            implView.setPadding(padding, padding, padding, padding);
            implView.setBackgroundColor(0xFFFFFFFF);
            // The title view is added even when the title is null or empty, while XPopup's confirm
            // popup hides an empty title.
            TextView titleView = new TextView(context);
            titleView.setText(title);
            implView.addView(titleView);
            if (content != null && content.length() > 0) {
                TextView contentView = new TextView(context);
                contentView.setText(content);
                implView.addView(contentView);
            }
            editText = new EditText(context);
            editText.setText(inputContent);
            editText.setHint(hint);
            implView.addView(editText);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dismiss());
            implView.addView(cancel);
            Button confirm = new Button(context);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> {
                if (listener != null) listener.onConfirm(editText.getText().toString());
                dismiss();
            });
            implView.addView(confirm);
            addView(implView);
        }
        return implView;
    }
}
