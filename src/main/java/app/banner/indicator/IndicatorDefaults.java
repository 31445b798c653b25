/*
 * Supplies the constant defaults that IndicatorConfig and Margins read when they are constructed:
 * enable flags, durations, pixel sizes converted from dp through SizeUtils, and ARGB colors.
 */
package app.banner.indicator;

import com.blankj.utilcode.util.SizeUtils;

public class IndicatorDefaults {

    // defaults
    public static final boolean DEFAULT_ENABLED = true;
    public static final boolean DEFAULT_INTERACTIVE = true;

    public static final int DEFAULT_SCROLL_DURATION = 600;
    public static final int DEFAULT_ANIMATION_DURATION = 3000;

    /**
     * Pixel sizes are converted from dp once, when this class loads.
     */
    public static final int DEFAULT_NORMAL_WIDTH = SizeUtils.dp2px(5f);
    public static final int DEFAULT_SELECTED_WIDTH = SizeUtils.dp2px(7f);

    public static final int DEFAULT_INDICATOR_SPACE = SizeUtils.dp2px(5f);
    public static final int DEFAULT_MARGIN = SizeUtils.dp2px(5f);
    public static final int DEFAULT_HEIGHT = SizeUtils.dp2px(3f);
    public static final int DEFAULT_RADIUS = SizeUtils.dp2px(3f);

    /**
     * Both colors carry an alpha of 0x88, so the normal color is half-transparent white and the
     * selected color is half-transparent black.
     */
    public static final int DEFAULT_NORMAL_COLOR = 0x88ffffff;
    public static final int DEFAULT_SELECTED_COLOR = 0x88000000;


}
