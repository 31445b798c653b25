/*
 * A list-style dialog fragment that shows a RecyclerView driven by an adapter from its
 * configuration, on top of the simple dialog's click and bind handling. The nested builder
 * collects settings into a Container.Params, and create() copies them into a fresh dialog's
 * container. When the view is bound, the adapter is linked back to the dialog, given a linear
 * layout manager in the configured orientation, and told to refresh.
 */
package com.talnovex.androidacts.lib_biz.widget.newdialog;

import listener.BasePresenter;
import listener.DialogCallback;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnovex.androidacts.lib_biz.R;
import com.talnovex.androidacts.lib_biz.widget.newdialog.base.BaseAdapter;
import com.talnovex.androidacts.lib_biz.widget.newdialog.base.BaseDialogFragment;
import com.talnovex.androidacts.lib_biz.widget.newdialog.base.Container;

public class ListDialog extends SimpleDialog {
    /**
     * Runs the parent's binding first, so click ids and the bind listener are wired before the
     * list. The list part is skipped entirely when no adapter was configured.
     */
    @Override
    public void bindView(View view) {
        super.bindView(view);

        if (container.getAdapter() != null) {
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            // A layout that holds an adapter must contain a view with id recycler_view; otherwise
            // binding fails with IllegalArgumentException rather than silently showing an empty
            // dialog.
            if (recyclerView == null) {
                throw new IllegalArgumentException("自定义列表xml布局, 请设置RecyclerView的控件id为recycler_view");
            }
            // Gives the adapter a reference to this dialog before it is attached, so it is set by
            // the time rows are bound.
            container.getAdapter().setDialog(ListDialog.this);
            // The third argument is false, so items are not laid out in reverse; orientation comes
            // straight from the container.
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), container.getOrientation(), false));
            recyclerView.setAdapter(container.getAdapter());
            container.getAdapter().notifyDataSetChanged();
            // A null item listener leaves whatever listener the adapter already has in place.
            if (container.getOnItemClickListener() != null) {
                container.getAdapter().setOnItemClickListener(container.getOnItemClickListener());
            }
        }
    }

    /**
     * Every setter writes one field of params and returns the builder for chaining; nothing
     * reaches a dialog until create().
     */
    public static class ListDialogBuilder {
        public Container.Params params;

        public ListDialogBuilder(FragmentManager fm) {
            params = new Container.Params<>();
            params.fragmentManager = fm;
        }

        public ListDialogBuilder setTag(String tag) {
            params.tag = tag;
            return this;
        }

        /**
         * Scales the screen height and truncates to whole pixels: a 2000 px screen with value 0.6
         * gives 1200. It writes the same field as setHeight, so whichever is called last wins.
         */
        public ListDialogBuilder setHeightAspect(Activity activity, float value) {
            params.height = (int) (BaseDialogFragment.getScreenHeight(activity) * value);
            return this;
        }

        public ListDialogBuilder setLayoutRes(@LayoutRes int res) {
            params.layoutRes = res;
            return this;
        }

        public ListDialogBuilder setHeight(int px) {
            params.height = px;
            return this;
        }

        /**
         * Stores the list layout in listLayoutRes, a separate field from the one setLayoutRes
         * writes, together with the orientation used for the RecyclerView's layout manager.
         */
        public ListDialogBuilder setLayoutWithOrientation(@LayoutRes int layoutRes, int orientation) {
            params.listLayoutRes = layoutRes;
            params.orientation = orientation;
            return this;
        }

        public ListDialogBuilder setWidth(int px) {
            params.width = px;
            return this;
        }

        public ListDialogBuilder setWidthAspect(Activity activity, float value) {
            params.width = (int) (BaseDialogFragment.getScreenWidth(activity) * value);
            return this;
        }

        public ListDialogBuilder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public ListDialogBuilder setCallback(DialogCallback listener) {
            params.callback = listener;
            return this;
        }

        public <A extends BaseAdapter> ListDialogBuilder setAdapter(A adapter) {
            params.adapter = adapter;
            return this;
        }

        public ListDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.onDismissListener = listener;
            return this;
        }

        public ListDialogBuilder setItemListener(BaseAdapter.OnItemClickListener listener) {
            params.itemClickListener = listener;
            return this;
        }

        public ListDialogBuilder setDimAmount(float value) {
            params.dimAmount = value;
            return this;
        }

        public ListDialogBuilder setViewIds(int... clickIds) {
            params.viewIds = clickIds;
            return this;
        }

        public ListDialogBuilder setKeyListener(BasePresenter listener) {
            params.keyListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current params, so one builder can produce
         * several dialogs with the same settings.
         */
        public ListDialog create() {
            ListDialog dialog = new ListDialog();
            params.apply(dialog.container);
            return dialog;
        }

        public ListDialogBuilder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }
    }
}
