/*
 * A dialog fragment whose size, gravity, dim level, layout, animation, tag and listeners all come
 * from one Container object instead of from overridden getters. The nested builder fills a
 * Container.Params and create() applies it to the new dialog's container; show() then adds the
 * fragment through the container's FragmentManager. The container is saved as a Parcelable in the
 * instance state and put back in onCreate, and a DialogConfig flag can dismiss a dialog right
 * after restore. Back-key handling is only hooked into the Dialog when a back-pressed listener is
 * configured.
 */
package com.talnovex.androidacts.lib_biz.widget.newdialog;

import listener.BasePresenter;
import listener.DialogCallback;

import config.DialogConfig;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SizeUtils;
import com.talnovex.androidacts.lib_biz.widget.newdialog.base.BaseDialogFragment;
import com.talnovex.androidacts.lib_biz.widget.newdialog.base.BindViewHolder;
import com.talnovex.androidacts.lib_biz.widget.newdialog.base.Container;

public class SimpleDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener
{

    /**
     * Sole holder of this dialog's settings; it is read by every getter and replaced on restore.
     */
    public Container container;

    public static final String CONTAINER_KEY = "key_container";

    /**
     * The no-argument constructor is what the fragment framework uses when it re-creates the
     * dialog; the empty container it starts with is swapped for the saved one in onCreate.
     */
    public SimpleDialog() {
        container = new Container<>();
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return container.isCancelOnTouchOutside();
    }

    @Override
    public void bindView(View view) {
        // Each id in viewIds gets a click listener through the holder; a null or empty array
        // registers none. The bind listener runs afterwards, so it sees those registrations
        // already in place.
        BindViewHolder holder = new BindViewHolder(view, this);
        if (container.getViewIds() != null && container.getViewIds().length > 0) {
            for (int id : container.getViewIds()) {
                holder.addOnClickListener(id);
            }
        }
        if (container.getOnBindViewListener() != null) {
            container.getOnBindViewListener().bindView(holder);
        }
    }

    @Override
    public View getCustomView() {
        return container.getCustomView();
    }

    @Override
    public int getDialogWidth() {
        return container.getWidth();
    }

    @Override
    public String getFragmentTag() {
        return container.getTag();
    }

    public BasePresenter getItemListener() {
        return container.getKeyListener();
    }

    @Override
    public int getLayoutRes() {
        return container.getLayoutRes();
    }

    /**
     * Adds the fragment under the container's tag. commitAllowingStateLoss lets this run even
     * after the host has saved its state, at the cost that the add may be lost if the host is then
     * restored.
     */
    public SimpleDialog show() {
        FragmentTransaction ft = container.getFragmentManager().beginTransaction();
        ft.add(SimpleDialog.this, container.getTag());
        ft.commitAllowingStateLoss();
        return this;
    }

    @Override
    public int getGravity() {
        return container.getGravity();
    }

    @Override
    public float getDimAmount() {
        return container.getDimAmount();
    }

    @Override
    public int getHeight() {
        return container.getHeight();
    }

    /**
     * When no back-pressed listener is set, no key listener is installed, and the dialog keeps its
     * default back handling.
     */
    @Override
    public void configureDialog(Dialog dialog) {
        if (container.getOnBackPressedListener() != null) {
            dialog.setOnKeyListener(this);
        }
    }

    @Override
    public int getAnimationRes() {
        return container.getAnimationRes();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is only replaced when there is saved state; on a first creation the
        // builder's container stays in place.
        if (savedInstanceState != null) {
            container = (Container) savedInstanceState.getParcelable(CONTAINER_KEY);
            // When the flag is set, a re-created dialog is dismissed right after its container is
            // restored, so it does not reappear.
            if (DialogConfig.shouldDismissOnRestore()) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * The parent's dismissal runs before the user's listener, which also fires for dismissals
     * triggered on restore.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogInterface.OnDismissListener listener = container.getOnDismissListener();
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Only the key-down of the back key is handled; the listener's return value decides
        // whether the event is consumed. Every other key, and back key-up, returns false so the
        // dialog handles it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (container.getOnBackPressedListener() != null) {
                return container.getOnBackPressedListener().onBackPressed(dialog);
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The container is stored before the parent saves its state, under the same key onCreate
        // reads back.
        outState.putParcelable(CONTAINER_KEY, container);
        super.onSaveInstanceState(outState);
    }

    public static class SimpleDialogBuilder {
        public Container.Params params;

        public SimpleDialogBuilder(FragmentManager fm) {
            params = new Container.Params<SimpleDialog>();
            params.fragmentManager = fm;
        }

        public SimpleDialogBuilder setTag(String tag) {
            params.tag = tag;
            return this;
        }

        /**
         * Multiplies the screen height from the given context by the fraction and truncates: 1920
         * px with 0.5 gives 960. It shares a field with setHeightDp, so the later call wins.
         */
        public SimpleDialogBuilder setHeightAspect(Context mContext, float height) {
            params.height = (int) (BaseDialogFragment.getScreenHeight(mContext) * height);
            return this;
        }

        /**
         * Converts dp to pixels with the current screen density, so 300 dp at density 2.0 becomes
         * 600 px.
         */
        public SimpleDialogBuilder setHeightDp(int height) {
            params.height = SizeUtils.dp2px(height);
            return this;
        }

        public SimpleDialogBuilder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public SimpleDialogBuilder setLayoutRes(@LayoutRes int layoutRes) {
            params.layoutRes = layoutRes;
            return this;
        }

        public SimpleDialogBuilder setWidthDp(int widthDp) {
            params.width = SizeUtils.dp2px(widthDp);
            return this;
        }

        public SimpleDialogBuilder setWidthAspect(Context mContext, float width) {
            params.width = (int) (BaseDialogFragment.getScreenWidth(mContext) * width);
            return this;
        }

        public SimpleDialogBuilder setDimAmount(float dimAmount) {
            params.dimAmount = dimAmount;
            return this;
        }

        public SimpleDialogBuilder setCallback(DialogCallback callback) {
            params.callback = callback;
            return this;
        }

        public SimpleDialogBuilder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public SimpleDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.onDismissListener = listener;
            return this;
        }

        /**
         * Setting this listener is what makes configureDialog attach the key listener to the
         * Dialog.
         */
        public SimpleDialogBuilder setOnBackPressedListener(Container.OnBackPressedListener listener) {
            params.onBackPressedListener = listener;
            return this;
        }

        public SimpleDialogBuilder setView(View customView) {
            params.customView = customView;
            return this;
        }

        /**
         * These ids are the views that get click listeners when the view is bound.
         */
        public SimpleDialogBuilder setViewIds(int... clickIds) {
            params.viewIds = clickIds;
            return this;
        }

        public SimpleDialogBuilder setKeyListener(BasePresenter keyListener) {
            params.keyListener = keyListener;
            return this;
        }

        /**
         * Params are copied into the dialog's own container; changing the builder afterwards does
         * not affect a dialog that was already created.
         */
        public SimpleDialog create() {
            SimpleDialog dialog = new SimpleDialog();
            params.apply(dialog.container);
            return dialog;
        }

        public SimpleDialogBuilder setAnimation(int animationRes) {
            params.animationRes = animationRes;
            return this;
        }
    }
}
