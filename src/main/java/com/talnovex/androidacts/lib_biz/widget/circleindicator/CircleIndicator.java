/*
 * Draws a row or column of page dots as plain child Views inside a LinearLayout and moves a
 * highlight between them with animators. Each constructor runs init: readAttributes turns the XML
 * attributes into a config, and applyConfig turns that config into pixel sizes, drawable ids,
 * orientation, gravity and four animators. configureIndicators must run before selectPosition has
 * any dots to work on. It sets the dot count and snaps the selection into place with zero-duration
 * animators. selectPosition then animates from the dot at currentPosition to the new one. The
 * color and drawable setters only repaint dots that already exist, through refreshIndicators.
 */
package com.talnovex.androidacts.lib_biz.widget.circleindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.talnovex.androidacts.lib_biz.R;

/**
 * <p>基础圆点指示器</p>
 */
public class CircleIndicator extends LinearLayout {
    /**
     * 默认页点尺寸和间距5dp
     */
    public static final int DEFAULT_MARGIN_DP = 5;
    /**
     * 页点间距，单位：px
     */
    public int indicatorMargin = -1;
    /**
     * 页点宽度，单位：px
     */
    public int indicatorWidth = -1;
    /**
     * 页点高度，单位：px
     */
    public int indicatorHeight = -1;
    /**
     * 当前被选中的点
     */
    public int currentPosition = -1;
    /**
     * 被选中点资源id
     */
    public int selectedResId;
    /**
     * 未被选中点资源id
     */
    public int unselectedResId;
    /**
     * 点颜色池
     * 被选中点颜色状态列表
     */
    public ColorStateList selectedTint;
    /**
     * 未被选中点颜色状态列表
     */
    public ColorStateList unselectedTint;
    /**
     * 未被选中点渐出动画
     * 反向创建
     */
    public Animator unselectedOutAnimator;
    /**
     * 未被选中点瞬时动画
     * 反向创建
     */
    public Animator unselectedInstantAnimator;
    /**
     * 被选中点渐入动画
     */
    public Animator selectedInAnimator;
    /**
     * 被选中点瞬时动画
     */
    public Animator selectedInstantAnimator;
    /**
     * 监听被创建的指示器
     */
    @Nullable public IndicatorCreatedListener indicatorCreatedListener;

    public CircleIndicator(Context context) {
        super(context);
        // The one-argument constructor passes null attributes, so readAttributes returns its
        // config without reading any XML values.
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the target
     * annotation.
     */
    @TargetApi(21)
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * 设置指示器点资源
     *
     * @param indicatorResId 指示器点资源id
     */
    public void setIndicatorResource(@DrawableRes int indicatorResId) {
        // The same drawable is used for both states, so only tint and animation tell the selected
        // dot apart.
        setIndicatorResources(indicatorResId, indicatorResId);
    }

    /**
     * 设置指示器点资源
     *
     * @param indicatorSelectedResId   指示器当前被选中点资源id
     * @param indicatorUnselectedResId 指示器未被选中点资源id
     */
    public void setIndicatorResources(@DrawableRes int indicatorSelectedResId,
                                      @DrawableRes int indicatorUnselectedResId) {
        selectedResId = indicatorSelectedResId;
        unselectedResId = indicatorUnselectedResId;
        // Repaints existing dots at once; dots added later by configureIndicators also read these
        // ids.
        refreshIndicators();
    }

    /**
     * 设置指示器点颜色
     *
     * @param indicatorColor 指示器所有点颜色
     */
    public void setIndicatorColor(@ColorInt int indicatorColor) {
        setIndicatorColors(indicatorColor, indicatorColor);
    }

    /**
     * 设置指示器点颜色
     *
     * @param indicatorSelectedColor   指示器当前被选中点颜色
     * @param indicatorUnselectedColor 指示器未被选中点颜色
     */
    public void setIndicatorColors(@ColorInt int indicatorSelectedColor, @ColorInt int indicatorUnselectedColor) {
        // valueOf gives one color for every state. A non-null tint makes setIndicatorDrawable tint
        // a mutated copy instead of setting the resource directly.
        selectedTint = ColorStateList.valueOf(indicatorSelectedColor);
        unselectedTint = ColorStateList.valueOf(indicatorUnselectedColor);
        refreshIndicators();
    }

    /**
     * 设置指示器点监听
     *
     * @param indicatorCreatedListener 指示器点监听实例
     */
    public void setIndicatorCreatedListener(@Nullable IndicatorCreatedListener indicatorCreatedListener) {
        // The listener is only invoked from configureIndicators, so it has no effect until the
        // next call to that method.
        this.indicatorCreatedListener = indicatorCreatedListener;
    }

    /**
     * 配置指示器点数量和当前被选中点
     *
     * @param childCount 指示器点数量
     * @param currentPos 当前被选中点位置
     */
    public void configureIndicators(int childCount, int currentPos) {
        // A still-running instant animator is ended before it is retargeted below, so its previous
        // dot is left at the final values rather than half-applied.
        if (selectedInstantAnimator.isRunning()) {
            selectedInstantAnimator.end();
            selectedInstantAnimator.cancel();
        }
        if (unselectedInstantAnimator.isRunning()) {
            unselectedInstantAnimator.end();
            unselectedInstantAnimator.cancel();
        }

        final int childrenCount = getChildCount();

        int i;
        // Extra dots are removed from the end. For example, 5 children and childCount 3 removes
        // the views at indices 3 and 4 and keeps the first three untouched.
        if (childCount < childrenCount) {
            removeViews(childCount, childrenCount - childCount);
        } else if (childCount > childrenCount) {
            final int addNeeded = childCount - childrenCount;
            // New dots get margins for the current orientation only; dots that already exist keep
            // the margins they were given.
            final int orientation = getOrientation();
            for (i = 0; i < addNeeded; ++i) {
                addIndicatorView(orientation);
            }
        }

        View indicator;
        for (i = 0; i < childCount; ++i) {
            indicator = getChildAt(i);

            // A currentPos outside 0..childCount-1 leaves every dot unselected, yet it is still
            // stored in currentPosition.
            if (currentPos == i) {
                setIndicatorDrawable(indicator, selectedResId, selectedTint);
                selectedInstantAnimator.setTarget(indicator);
                // start followed at once by end applies the animator's final values immediately,
                // giving the selected dot the end state of the forward animation.
                selectedInstantAnimator.start();
                selectedInstantAnimator.end();
            } else {
                setIndicatorDrawable(indicator, unselectedResId, unselectedTint);
                // Unselected dots get the end state of the reverse animator. For a derived
                // reverse, that is the forward animator's start state.
                unselectedInstantAnimator.setTarget(indicator);
                unselectedInstantAnimator.start();
                unselectedInstantAnimator.end();
            }

            // Runs for every dot on each call, not only for new ones, after the dot's drawable and
            // instant state are set, so the listener can override them.
            if (indicatorCreatedListener != null) {
                indicatorCreatedListener.onIndicatorCreated(indicator, i);
            }
        }
        currentPosition = currentPos;
    }

    /**
     * 初始化
     */
    public final void init(Context context, AttributeSet attrs) {
        CircleIndicatorConfig.IndicatorConfig config = readAttributes(context, attrs);
        applyConfig(config);
        // The layout editor preview shows three dots with index 1 selected.
        if (isInEditMode()) {
            configureIndicators(3, 1);
        }
    }

    /**
     * 读取指示器属性
     */
    public final CircleIndicatorConfig.IndicatorConfig readAttributes(Context context, AttributeSet attrs) {
        CircleIndicatorConfig.IndicatorConfig config = new CircleIndicatorConfig.IndicatorConfig();
        if (attrs == null) {
            return config;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
        // -1 marks a missing dimension; applyConfig replaces any negative value with the 5dp
        // default.
        config.width = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_width, -1);
        config.height = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_height, -1);
        config.margin = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_margin, -1);
        config.animatorRes = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator, R.animator.biz_scale_with_alpha);
        // 0 means no reverse animator was given, so createReverseAnimator reverses the forward
        // one.
        config.animatorReverseRes = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator_reverse, 0);
        config.drawableRes = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable, R.drawable.co_white_radius);
        // The unselected drawable falls back to the selected drawable when it is not set.
        config.drawableUnselectedRes = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable_unselected,
                config.drawableRes);
        // -1 marks a missing orientation or gravity; applyConfig maps these to HORIZONTAL and
        // Gravity.CENTER.
        config.orientation = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_orientation, -1);
        config.gravity = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_gravity, -1);
        // The TypedArray is recycled only after every read, since values cannot be read from it
        // afterwards.
        typedArray.recycle();
        return config;
    }

    /**
     * 应用指示器属性
     */
    public void applyConfig(CircleIndicatorConfig.IndicatorConfig config) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 5dp is converted to px and rounded to nearest by adding 0.5 before truncation. Density
        // 3.0 gives 15.5, which becomes 15; density 1.5 gives 8.0, which becomes 8.
        int defaultIndicatorSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_MARGIN_DP, displayMetrics) + 0.5f);
        indicatorWidth = (config.width < 0) ? defaultIndicatorSize : config.width;
        indicatorHeight = (config.height < 0) ? defaultIndicatorSize : config.height;
        indicatorMargin = (config.margin < 0) ? defaultIndicatorSize : config.margin;
        // Each of the four animators is inflated separately, so the animated pair and the instant
        // pair can hold different targets and durations at the same time.
        selectedInAnimator = createAnimator(config);
        selectedInstantAnimator = createAnimator(config);
        // Duration 0 lets configureIndicators snap dots to the animation's final state with no
        // visible motion.
        selectedInstantAnimator.setDuration(0);
        unselectedOutAnimator = createReverseAnimator(config);
        unselectedInstantAnimator = createReverseAnimator(config);
        unselectedInstantAnimator.setDuration(0);

        // A zero drawable id falls back to the default dot drawable. A zero unselected id falls
        // back to config.drawableRes.
        selectedResId = (config.drawableRes == 0) ? R.drawable.co_white_radius : config.drawableRes;
        unselectedResId = (config.drawableUnselectedRes == 0) ? config.drawableRes : config.drawableUnselectedRes;

        // Any value other than VERTICAL, including the -1 for a missing attribute, yields
        // HORIZONTAL.
        setOrientation(config.orientation == VERTICAL ? VERTICAL : HORIZONTAL);
        setGravity(config.gravity >= 0 ? config.gravity : Gravity.CENTER);
    }

    /**
     * 创建指示器动画
     * 该方法用于被选中点动画
     */
    public Animator createAnimator(CircleIndicatorConfig.IndicatorConfig config) {
        return AnimatorInflater.loadAnimator(getContext(), config.animatorRes);
    }

    /**
     * 创建指示器反向动画
     * 该方法用于未被选中点动画，未配置反向动画时使用反向插值的正向动画
     */
    public Animator createReverseAnimator(CircleIndicatorConfig.IndicatorConfig config) {
        Animator animator;
        // ReverseInterpolator maps progress t to |1 - t|, so the inflated forward animation runs
        // from its end values back to its start values.
        if (config.animatorReverseRes == 0) {
            animator = AnimatorInflater.loadAnimator(getContext(), config.animatorRes);
            animator.setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(getContext(), config.animatorReverseRes);
        }
        return animator;
    }

    /**
     * 配置并添加指示器
     */
    public void addIndicatorView(int orientation) {
        // A plain View whose whole look comes from the background set by setIndicatorDrawable and
        // from animator properties.
        View indicator = new View(getContext());
        LayoutParams params = generateDefaultLayoutParams();
        params.width = indicatorWidth;
        params.height = indicatorHeight;

        // Margins go on both sides along the main axis, so neighbouring dots are 2 ×
        // indicatorMargin apart. A 15px margin gives a 30px gap, plus 15px at each outer edge.
        if (orientation == HORIZONTAL) {
            params.leftMargin = params.rightMargin = indicatorMargin;
        } else {
            params.topMargin = params.bottomMargin = indicatorMargin;
        }

        addView(indicator, params);
    }

    /**
     * 设置指定位置指示器点的背景和填充颜色
     */
    public final void setIndicatorDrawable(View indicatorView, @DrawableRes int drawableRes,
                                           @Nullable ColorStateList tintColor) {
        if (tintColor != null) {
            // mutate gives this dot its own drawable state, so tinting it does not change other
            // drawables loaded from the same resource; wrap lets DrawableCompat apply the tint
            // list.
            Drawable wrapDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), drawableRes)
                    .mutate());
            DrawableCompat.setTintList(wrapDrawable, tintColor);
            ViewCompat.setBackground(indicatorView, wrapDrawable);
        } else {
            // With no tint list, the resource is used exactly as defined.
            indicatorView.setBackgroundResource(drawableRes);
        }
    }

    /**
     * 被选中点位置
     *
     * @param selectedPosition 需要被选中点位置
     */
    public void selectPosition(int selectedPosition) {
        // Selecting the dot that is already current does nothing, so no animation restarts.
        if (currentPosition == selectedPosition) return;

        // Running transition animators are ended first, so the previous transition reaches its
        // final values before the animators are retargeted.
        if (unselectedOutAnimator.isRunning()) {
            unselectedOutAnimator.end();
            unselectedOutAnimator.cancel();
        }
        if (selectedInAnimator.isRunning()) {
            selectedInAnimator.end();
            selectedInAnimator.cancel();
        }

        final View previousIndicator;
        // A currentPosition of -1 (nothing selected yet), or an index beyond the child count,
        // skips the fade-out.
        if (currentPosition >= 0 && (previousIndicator = getChildAt(currentPosition)) != null) {
            setIndicatorDrawable(previousIndicator, unselectedResId, unselectedTint);
            unselectedOutAnimator.setTarget(previousIndicator);
            unselectedOutAnimator.start();
        }

        // getChildAt returns null for an out-of-range position. In that case no dot is
        // highlighted, but currentPosition is still updated.
        final View selectedIndicator = getChildAt(selectedPosition);
        if (selectedIndicator != null) {
            setIndicatorDrawable(selectedIndicator, selectedResId, selectedTint);
            selectedInAnimator.setTarget(selectedIndicator);
            selectedInAnimator.start();
        }
        currentPosition = selectedPosition;
    }

    /**
     * 刷新所有指示器为预定颜色
     */
    public void refreshIndicators() {
        final int indicatorCount = getChildCount();
        // With no dots there is nothing to repaint. Otherwise only backgrounds are reapplied, and
        // properties set by the animators stay as they are.
        if (indicatorCount <= 0) return;

        View indicator;
        for (int i = 0; i < indicatorCount; ++i) {
            indicator = getChildAt(i);
            if (i == this.currentPosition) {
                setIndicatorDrawable(indicator, selectedResId, selectedTint);
            } else {
                setIndicatorDrawable(indicator, unselectedResId, unselectedTint);
            }
        }
    }

    /**
     * Called from configureIndicators once per dot, with the dot's index.
     */
    public interface IndicatorCreatedListener {
        /**
         * 当指示器被创建时被调用
         *
         * @param indicator 指示器实例
         * @param position  指示器所在位置
         */
        void onIndicatorCreated(View indicator, int position);
    }

    /**
     * For example, input 0 gives 1, 0.25 gives 0.75 and 1 gives 0; Math.abs keeps the result
     * non-negative for inputs above 1.
     */
    public static class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }
}
