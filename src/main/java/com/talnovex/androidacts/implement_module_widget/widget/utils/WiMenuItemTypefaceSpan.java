package com.talnovex.androidacts.implement_module_widget.widget.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

/**
 * A span that draws its text in the given typeface (a menu item's title has no typeface setter).
 */
public class WiMenuItemTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;

    public WiMenuItemTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        applyTypeface(ds, newType);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        applyTypeface(paint, newType);
    }

    private static void applyTypeface(Paint paint, Typeface typeface) {
        int oldStyle = paint.getTypeface() == null ? 0 : paint.getTypeface().getStyle();
        // Bold or italic that the typeface lacks is faked, as TextView does.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
