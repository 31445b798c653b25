/*
 * Holds the mutable settings for a page indicator: sizes, spacing, colors, corner radius, gravity,
 * current position, margins and whether it attaches to the banner. The no-argument constructor
 * fills most fields from IndicatorDefaults, and every setter returns this so that calls can be
 * chained. The fields are also public, so they can be read or written directly without going
 * through the setters. getMargins is the only accessor that does more than read or write a field:
 * it creates default margins the first time they are read.
 */
package app.banner.indicator;

import androidx.annotation.ColorInt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IndicatorConfig {

    /**
     * Source-retained, so these style constants leave no annotation in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IndicatorStyle {
        int STYLE_NONE = 0;
        int STYLE_SCALE = 1;
        int STYLE_COLOR = 2;
    }

    public int height;
    public int indicatorSpace;

    /**
     * The constructor does not set this, so it stays 0 until setIndicatorSize is called.
     */
    public int indicatorSize;

    public int normalWidth, selectedWidth;

    /**
     * These are packed ARGB ints, as the ColorInt annotation marks.
     */
    @ColorInt
    public int normalColor, selectedColor;

    public int radius;

    public int gravity;

    /**
     * The constructor does not set this either, so it starts at 0 until setCurrentPosition is
     * called.
     */
    public int currentPosition;

    /**
     * This is null until setMargins or getMargins assigns it, so read it through getMargins to
     * avoid a null.
     */
    public Margins margins;

    public boolean attachToBanner;

    /**
     * Four pixel offsets. The shorter constructors delegate downward, so new Margins() gives
     * DEFAULT_MARGIN on all four sides and new Margins(4) gives 4, 4, 4, 4.
     */
    public static class Margins {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public Margins() {
            this(IndicatorDefaults.DEFAULT_MARGIN);
        }

        public Margins(int size) {
            this(size, size, size, size);
        }

        public Margins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * indicatorSize, currentPosition and margins are left at their Java defaults of 0, 0 and null,
     * and gravity starts at 1.
     */
    public IndicatorConfig() {
        this.gravity = 1;
        this.indicatorSpace = IndicatorDefaults.DEFAULT_INDICATOR_SPACE;
        this.normalWidth = IndicatorDefaults.DEFAULT_NORMAL_WIDTH;
        this.selectedWidth = IndicatorDefaults.DEFAULT_SELECTED_WIDTH;
        this.normalColor = IndicatorDefaults.DEFAULT_NORMAL_COLOR;
        this.selectedColor = IndicatorDefaults.DEFAULT_SELECTED_COLOR;
        this.radius = IndicatorDefaults.DEFAULT_RADIUS;
        this.height = IndicatorDefaults.DEFAULT_HEIGHT;
        this.attachToBanner = true;
    }

    /**
     * The setters store values exactly as given, with no range checks, so zero or negative sizes
     * pass through unchanged.
     */
    public IndicatorConfig setIndicatorSpace(int indicatorSpace) {
        this.indicatorSpace = indicatorSpace;
        return this;
    }

    public int getIndicatorSpace() {
        return indicatorSpace;
    }

    public IndicatorConfig setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
        return this;
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    public IndicatorConfig setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        return this;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public IndicatorConfig setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public IndicatorConfig setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public IndicatorConfig setHeight(int height) {
        this.height = height;
        return this;
    }


    /**
     * @return {@link #height}
     */
    public int getHeight() {
        return height;
    }

    public IndicatorConfig setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    public IndicatorConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public IndicatorConfig setCurrentPosition(int position) {
        this.currentPosition = position;
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public IndicatorConfig setIndicatorSize(int size) {
        indicatorSize = size;
        return this;
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public IndicatorConfig setMargins(Margins margins) {
        this.margins = margins;
        return this;
    }

    /**
     * Creates default margins on the first call and stores them, so later reads return the same
     * instance and edits to it persist in this config. If setMargins(null) is called, the next
     * read creates a fresh default instance.
     */
    public Margins getMargins() {
        if (margins == null) {
            setMargins(new Margins());
        }
        return margins;
    }

    public IndicatorConfig setAttachToBanner(boolean yes) {
        this.attachToBanner = yes;
        return this;
    }

    public boolean isAttachToBanner() {
        return attachToBanner;
    }
}
