/*
 * Draws a commemoration-day tab view to a bitmap, shows it in the widget, and keeps it fresh with
 * a one-shot exact alarm that is re-armed on every redraw. onUpdate hands off to updateWidget.
 * updateWidget first schedules the alarm for the next GMT+8 midnight, then rebuilds the holder
 * from the bean, snapshots it and pushes RemoteViews with an edit click intent. The alarm targets
 * WiAlarmService with the root layout and bean as extras and uses the widget id as its request
 * code. onWidgetDeleted rebuilds that intent to cancel the alarm. The remaining lifecycle
 * callbacks do nothing.
 */
package app.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import app.date.WidgetPendingIntents;
import base.BaseWidget;
import binding.ViewBindingHelper;
import app.widget.edit2.WidgetDbHelper;
import app.widget.style.WidgetStyleHelper;
import com.blankj.utilcode.util.ImageUtils;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemoration2TabBinding;
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemoration2Holder;
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo;
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService;
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

public final class DayCommemorationWidget2 extends
        BaseWidget {


    public WiItemDayCommemoration2TabBinding binding;
    public WiEditUpInfo editUpInfo;

    public WiDayCommemoration2Holder holder;
    /**
     * Recycled on deletion; updateWidget keeps its snapshot in a local variable, not in this
     * field.
     */
    public Bitmap bitmap;

    public static final long HOUR_MILLIS = 3600 * 1000;

    public DayCommemorationWidget2(int appWidgetId, Context context, int rootLayout, int type, WidgetDbHelper mDBHelper) {
        super(appWidgetId, context, rootLayout, type, mDBHelper);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wi_widget_img;
    }

    @Override
    public void onWidgetDeleted(Context context, Integer appWidgetId) {
        if (bitmap != null) {
            bitmap.recycle();
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // must match the intent used in setDailyAlarm so the scheduled alarm is found
        Intent serviceIntent = new Intent(context, WiAlarmService.class);
        serviceIntent.setAction("com.talnovex.widget_alarm_update_by_day2");
        // The request code is the widget id, as in setDailyAlarm. Extras take no part in
        // PendingIntent matching, so leaving out ROOT_LAYOUT and DB_DATA still finds the scheduled
        // alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, appWidgetId, serviceIntent, WidgetPendingIntents.INSTANCE.getPendingIntentFlags());
        am.cancel(pendingIntent);
    }


    @Override
    public void initTabView(WidgetDBBean dbData) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.wi_item_day_commemoration_2_tab, null);
        holder = new WiDayCommemoration2Holder(view, getContext());
        binding = ViewBindingHelper.bind(holder.itemView, WiItemDayCommemoration2TabBinding.class);
        holder.setWidgetType(getWidgetType());
        holder.initView();
        // The info is passed to setUpInfo before bindData, and a copy is kept in editUpInfo.
        editUpInfo = toEditUpInfo(dbData);
        holder.setUpInfo(editUpInfo);
        holder.bindData(editUpInfo);

    }

    @Override
    public int getExtraLayoutId() {
        return 0;
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, WidgetDBBean data, int rootLayout) {
        updateWidget(data, rootLayout);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {

    }

    @Override
    public void onOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {

    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onReceiveAction(Context context, Intent intent, Integer appWidgetId) {
    }


    // Schedules the next refresh one day after today's midnight (GMT+8).
    public final void scheduleDailyUpdate(WidgetDBBean dbData, int mRootLayout) {
        // Made in GMT+8, so the zeroing below gives GMT+8 midnight whatever the device zone is.
        // At 15:30 GMT+8 it gives 00:00 GMT+8 of the same day.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTimeMillis = calendar.getTimeInMillis();
        setDailyAlarm(getContext(), mRootLayout, dbData, startTimeMillis);
    }


    public final void updateWidget(WidgetDBBean data, int mRootLayout) {
        if (data == null) {
            return;
        }
        // Runs on every update. Setting an alarm with an equal PendingIntent replaces the earlier
        // one, so repeated updates leave one pending alarm per widget.
        scheduleDailyUpdate(data, mRootLayout);
        // The holder is re-inflated and rebound on each call, so the snapshot below reflects this
        // bean.
        initTabView(data);

        Bitmap tabBitmap = ImageUtils.view2Bitmap(holder != null ? holder.itemView : null);
        Context context = getContext();
        RemoteViews remoteViews = new RemoteViews(context != null ? context.getPackageName() : null, mRootLayout);
        // Clearing first keeps default_main down to the single container added below.
        remoteViews.removeAllViews(R.id.default_main);
        Context containerContext = getContext();
        RemoteViews container = new RemoteViews(containerContext != null ? containerContext.getPackageName() : null, getLayoutId());
        container.setImageViewBitmap(R.id.image, tabBitmap);
        WidgetStyleHelper.applyStyle(getWidgetType(), remoteViews);
        remoteViews.addView(R.id.default_main, container);
        // A random request code keeps this edit click intent from matching an earlier one.
        int clickReqCode = UUID.randomUUID().hashCode();
        WidgetPendingIntents.INSTANCE.setEditClickIntent(getContext(), remoteViews, clickReqCode, data.getTimeStamp(), data.getComponentId());
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getContext());
        if (appWidgetManager != null) {
            // The views go to the id stored in the bean, while the alarm is keyed by
            // getAppWidgetId().
            appWidgetManager.updateAppWidget(data.getAppWidgetId(), remoteViews);
        }

    }

    public final void setDailyAlarm(Context context, int mRootLayout, WidgetDBBean data, long startTimeMillis) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent serviceIntent = new Intent(context, WiAlarmService.class);
        // ROOT_LAYOUT and DB_DATA ride along so WiAlarmService receives the layout and bean that
        // this alarm was set for.
        serviceIntent.putExtra("ROOT_LAYOUT", mRootLayout);
        serviceIntent.putExtra("DB_DATA", data);
        serviceIntent.setAction("com.talnovex.widget_alarm_update_by_day2");
        PendingIntent pendingIntent =
                PendingIntent.getService(context,
                        getAppWidgetId(),
                        serviceIntent,
                        WidgetPendingIntents.INSTANCE.getPendingIntentFlags());
        // Example: a start of 00:00 GMT+8 on one day plus INTERVAL_DAY (86,400,000 ms) fires at
        // 00:00 GMT+8 the next day, which is 16:00 UTC. RTC_WAKEUP with AllowWhileIdle lets it
        // fire while the device sleeps or idles. It fires once only, so the next alarm comes from
        // the next scheduleDailyUpdate.
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                startTimeMillis + AlarmManager.INTERVAL_DAY, pendingIntent);
    }


}
