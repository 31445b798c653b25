/*
 * Holds one placed widget's id, context, root layout, type code and database helper, and declares
 * empty hooks for a renderer to override. The service drives a widget through the five final
 * dispatch methods. Each dispatch method calls every alias of its hook in a fixed order, so a
 * renderer that overrides any one alias is reached. A renderer that overrides two aliases of the
 * same hook has both of them run. Every int getter returns 0 unless a renderer overrides it.
 */
package base;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.widget.edit2.WidgetDbHelper;
import app.widget.edit2.WidgetListFactory;

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo;
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean;

/**
 * One home-screen widget that WidgetService keeps in WiBaseService.widgetMap under its
 * appWidgetId. The renderers in app/widget override the hooks below under their own names; the
 * service reaches them through the dispatch methods at the bottom, which call every name of a
 * hook (a renderer overrides one of each).
 */
public abstract class BaseWidget {
    /**
     * Fixed for the object's life; each dispatch method instead takes the id it uses as an
     * argument.
     */
    private final int appWidgetId;
    private final Context context;
    /**
     * Boxed, but it is only ever assigned from an int in the constructor, so it is never null.
     */
    private final Integer rootLayout;
    private final Integer widgetType;
    private final WidgetDbHelper dbHelper;

    /**
     * Only stores its arguments; it neither loads the saved row nor draws anything.
     */
    public BaseWidget(int appWidgetId, Context context, int rootLayout, int widgetType, WidgetDbHelper dbHelper) {
        this.appWidgetId = appWidgetId;
        this.context = context;
        this.rootLayout = rootLayout;
        this.widgetType = widgetType;
        this.dbHelper = dbHelper;
    }

    // The widget's context
    public Context getContext() {
        return context;
    }

    /**
     * Returns the same object as getContext, not the application context, so holding it keeps that
     * exact context alive.
     */
    public Context getAppContext() {
        return context;
    }

    // The launcher's widget id, also each widget's request code
    public int getAppWidgetId() {
        return appWidgetId;
    }

    // The widget's type code (100 wooden fish ... 179 to-do)
    public Integer getWidgetType() {
        return widgetType;
    }

    // The size's root layout (wi_widget_base_provider_22/42/44)
    public Integer getRootLayout() {
        return rootLayout;
    }

    /**
     * The helper handed in at construction; nothing in this class queries it.
     */
    public WidgetDbHelper dbHelper() {
        return dbHelper;
    }

    // The saved row as the item views bind it
    public WiEditUpInfo toEditUpInfo(WidgetDBBean bean) {
        // Does not depend on this widget's fields: it passes the row and false to
        // WidgetListFactory, so every renderer gets the same mapping.
        return WidgetListFactory.INSTANCE.convertToEditUpInfo(bean, false);
    }

    // The content layout
    public int getLayoutId() {
        // Returns 0 unless overridden; this getter and the next three are alternative names for
        // the content layout, so a caller may need to check each of them.
        return 0;
    }

    public int getLayoutRes() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public int getContentLayout() {
        return 0;
    }

    // A second value of the renderer's own (click or extra layout, refresh kind)
    public int getExtraLayoutId() {
        return 0;
    }

    public int getClickLayout() {
        return 0;
    }

    public int getRefreshType() {
        return 0;
    }

    /**
     * Like every int getter here, returns 0 when the renderer does not override it.
     */
    public int getUpdateInterval() {
        return 0;
    }

    public int getExtraFlags() {
        return 0;
    }

    public int getMinHeight() {
        return 0;
    }

    public int getDefaultState() {
        return 0;
    }

    public int getCategory() {
        return 0;
    }

    // Binds the saved row into the renderer's item view
    public void initTabView(WidgetDBBean bean) {
    }

    public void setupItem(WidgetDBBean bean) {
    }

    public void fillView(WidgetDBBean bean) {
    }

    public void bindData(WidgetDBBean bean) {
    }

    public void bindView(WidgetDBBean bean) {
    }

    public void bindItem(WidgetDBBean bean) {
    }

    public void renderContent(WidgetDBBean bean) {
    }

    public void renderPreview(WidgetDBBean bean) {
    }

    public void inflateTodoItem(WidgetDBBean bean) {
    }

    /**
     * Each bind alias is empty here, so a renderer that overrides none of them makes dispatchBind
     * do nothing.
     */
    public void bindWidgetData(WidgetDBBean bean) {
    }

    // Pushes the widget's RemoteViews (rootLayout is the size's root layout)
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, WidgetDBBean bean, int rootLayout) {
    }

    public void updateWidget(Context context, AppWidgetManager appWidgetManager, WidgetDBBean bean, int rootLayout) {
    }

    public void updateWidgetView(Context context, AppWidgetManager appWidgetManager, WidgetDBBean bean, int rootLayout) {
    }

    // The widget was removed from the home screen
    public void onWidgetDeleted(Context context, Integer appWidgetId) {
    }

    public void releaseResources(Context context, Integer appWidgetId) {
    }

    public void onDeleted(Context context, Integer appWidgetId) {
    }

    public void cancelAlarm(Context context, Integer appWidgetId) {
    }

    public void onWidgetRemoved(Context context, Integer appWidgetId) {
    }

    // A broadcast for this widget (its clicks)
    public void onReceiveAction(Context context, Intent intent, Integer appWidgetId) {
    }

    public void onIntentReceived(Context context, Intent intent, Integer appWidgetId) {
    }

    public void onReceive(Context context, Intent intent, Integer appWidgetId) {
    }

    public void onReceiveIntent(Context context, Intent intent, Integer appWidgetId) {
    }

    public void onIntent(Context context, Intent intent, Integer appWidgetId) {
    }

    public void onClickTodo(Context context, Intent intent, Integer appWidgetId) {
    }

    public void onWidgetAction(Context context, Intent intent, Integer appWidgetId) {
    }

    public void onEnabled(Context context) {
    }

    public void onEnable(Context context) {
    }

    public void onWidgetEnabled(Context context) {
    }

    public void onDisabled(Context context) {
    }

    public void onWidgetDisabled(Context context) {
    }

    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
    }

    public void onWidgetsUpdated(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
    }

    public void onIdsChanged(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
    }

    public void onAppWidgetsChanged(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
    }

    /**
     * Overloads onDeleted with the two id arrays; dispatchDeleted calls the Integer form, not this
     * one.
     */
    public void onDeleted(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
    }

    public void onOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
    }

    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
    }

    // What WidgetService calls

    public final void dispatchBind(WidgetDBBean bean) {
        // Runs the ten aliases on the same row in this order. A renderer that overrides two of
        // them gets both calls, so it must not bind the same views twice unless that is harmless.
        initTabView(bean);
        setupItem(bean);
        fillView(bean);
        bindData(bean);
        bindView(bean);
        bindItem(bean);
        renderContent(bean);
        renderPreview(bean);
        inflateTodoItem(bean);
        bindWidgetData(bean);
    }

    public final void dispatchUpdate(Context context, AppWidgetManager manager, WidgetDBBean bean, int rootLayout) {
        // Uses the rootLayout argument rather than the field, so the caller may pass a layout
        // other than getRootLayout().
        onUpdate(context, manager, bean, rootLayout);
        updateWidget(context, manager, bean, rootLayout);
        updateWidgetView(context, manager, bean, rootLayout);
    }

    public final void dispatchDeleted(Context context, Integer appWidgetId) {
        // The aliases run one after another. An exception in any of them skips the rest, so
        // cancelAlarm and onWidgetRemoved are not reached if an earlier hook throws.
        onWidgetDeleted(context, appWidgetId);
        releaseResources(context, appWidgetId);
        // Because appWidgetId is an Integer, this resolves to the Integer overload, not the one
        // taking id arrays.
        onDeleted(context, appWidgetId);
        cancelAlarm(context, appWidgetId);
        onWidgetRemoved(context, appWidgetId);
    }

    public final void dispatchReceive(Context context, Intent intent, Integer appWidgetId) {
        // Every receive alias sees each intent, and this class filters neither by action nor by
        // widget id. An overriding renderer must check the intent's action itself.
        onReceiveAction(context, intent, appWidgetId);
        onIntentReceived(context, intent, appWidgetId);
        onReceive(context, intent, appWidgetId);
        onReceiveIntent(context, intent, appWidgetId);
        onIntent(context, intent, appWidgetId);
        onClickTodo(context, intent, appWidgetId);
        onWidgetAction(context, intent, appWidgetId);
    }

    public final void dispatchOptionsChanged(Context context, AppWidgetManager manager, int appWidgetId, Bundle newOptions) {
        // Both aliases get the same bundle, including null when null is passed in.
        onOptionsChanged(context, manager, appWidgetId, newOptions);
        onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions);
    }
}
