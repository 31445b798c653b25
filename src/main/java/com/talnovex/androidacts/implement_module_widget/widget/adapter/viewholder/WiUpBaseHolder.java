package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder;

import java.util.List;

import app.editwidget.AppInfoListener;
import app.editwidget.WidgetItemBinder;

/**
 * A widget's preview card (the wi_item_*_tab layouts): the editor's preview list shows it, and
 * the home-screen renderers in app/widget draw it into a bitmap. The card's type code (100 wooden
 * fish ... 179) chooses its layout and sizes; each card binds a WiEditUpInfo through the
 * subclass's hooks below, by the names each subclass gives them, and through one
 * WidgetItemBinder (reached by several names).
 */
public abstract class WiUpBaseHolder<T> extends WiBaseViewHolder<T> {
    private int viewType;
    private final WidgetItemBinder binder;
    private AppInfoListener appInfoListener;

    public WiUpBaseHolder(@NonNull View view, @NonNull Context context) {
        super(view, context);
        binder = new WidgetItemBinder(context);
    }

    // The card's type code, set before the card is set up
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getWidgetType() {
        return viewType;
    }

    public void setWidgetType(int widgetType) {
        this.viewType = widgetType;
    }

    public int getLayoutType() {
        return viewType;
    }

    public void setLayoutType(int layoutType) {
        this.viewType = layoutType;
    }

    public void setPosition(int type) {
        this.viewType = type;
    }

    public int getItemPosition() {
        return viewType;
    }

    public int itemType() {
        return viewType;
    }

    public int dimensionType() {
        return viewType;
    }

    // The context the card's views were made with
    public Context getContext2() {
        return getContext();
    }

    public Context holderContext() {
        return getContext();
    }

    public Context getHolderContext() {
        return getContext();
    }

    // The binder of the cards' common views
    public WidgetItemBinder getItemHelper() {
        return binder;
    }

    public WidgetItemBinder getItemBinder() {
        return binder;
    }

    public WidgetItemBinder itemBinder() {
        return binder;
    }

    public WidgetItemBinder widgetItemBinder() {
        return binder;
    }

    public WidgetItemBinder getWidgetItemBinder() {
        return binder;
    }

    public WidgetItemBinder getTypeInfo() {
        return binder;
    }

    public WidgetItemBinder getTabContentBinder() {
        return binder;
    }

    public WidgetItemBinder getViewStyler() {
        return binder;
    }

    public WidgetItemBinder appListBinder() {
        return binder;
    }

    public WidgetItemBinder widgetExtraBinder() {
        return binder;
    }

    public WidgetItemBinder getContentBinder() {
        return binder;
    }

    public WidgetItemBinder editCallback() {
        return binder;
    }

    // Who hears of an app picked on the card (the quick-start cards)
    public void setListener(AppInfoListener listener) {
        this.appInfoListener = listener;
    }

    public AppInfoListener getAppInfoListener() {
        return appInfoListener;
    }

    @Override
    public void bind(T data) {
        bindData(data);
    }

    @Override
    public void bindPayloads(T data, @NonNull List<?> payloads) {
        bindData(data);
    }

    // Setting the card up
    public void initViews() {
        bindViews();
    }

    public void initBinding() {
    }

    public void initView() {
    }

    public void setupLayout() {
    }

    public void sizeContainer() {
    }

    public void bindViews() {
    }

    public void prepareView() {
    }

    public void initialize() {
    }

    public void bindEmpty() {
    }

    // Binding a WiEditUpInfo
    public void bindTabContent(T info) {
        bindContent(info);
    }

    public void bindEditInfo(T info) {
        bindItem(info);
    }

    public void bindItemView(T info) {
    }

    public void bindTitleAndValue(T info) {
    }

    public void bindTitleAndHint(T info) {
    }

    public void bindHint(T info) {
    }

    public void bindExtraHint(T info) {
    }

    public void bindSecondaryValue(T info) {
    }

    public void bindLabel(T info) {
    }

    public void bindUnit(T info) {
    }

    public void refreshBinding(T info) {
    }

    public void bindLabelAndHint(T info) {
    }

    public void bindText(T info) {
    }

    public void bindTwoTexts(T info) {
    }

    public void bindValue(T info) {
    }

    public void bindContent(T info) {
    }

    public void bindView(T info) {
    }

    public void bindIcon(T info) {
    }

    public void bindPreview(T info) {
    }

    public void bindTimeViews(T info) {
    }

    public void hideViews(T info) {
    }

    public void bindExtra(T info) {
    }

    public void bindSize(T info) {
    }

    public void bindBackground(T info) {
    }

    public void updateDate(T info) {
    }

    public void applyTitleColor(T info) {
    }

    public void applyTitleFont(T info) {
    }

    public void refreshAll(T info) {
    }

    public void bindAllViews(T info) {
    }

    public void bindSingleView(T info) {
    }

    public void bindIconTexts(T info) {
    }

    public void bindWordAndIcon(T info) {
    }

    public void bindTextOnly(T info) {
    }

    public void bindHotSearchView(T info) {
    }

    public void bindFirstView(T info) {
    }

    public void bindSecondView(T info) {
    }

    public void bindHotSearch(T info) {
    }

    public void bindMaterialColors(T info) {
    }

    public void bindMaterialBackground(T info) {
    }

    public void bindMaterialAccents(T info) {
    }

    public void bindMaterialAccent(T info) {
    }

    public void bindMaterialText(T info) {
    }

    public void bindMaterialImage(T info) {
    }

    public void bindMaterialColor(T info) {
    }

    public void bindMaterialActiveText(T info) {
    }

    public void bindMaterialBadge(T info) {
    }

    public void bindMaterialTextColors(T info) {
    }

    public void bindMaterialBadgeColor(T info) {
    }

    public void bindMaterialSwitch(T info) {
    }

    public void bindMaterialTextColor(T info) {
    }

    public void bindData(T info) {
    }

    public void bindAppList(T info) {
    }

    public void bindLogo(T info) {
    }

    public void bindCover(T info) {
    }

    public void bindLabelAndBadge(T info) {
    }

    public void bindBadge(T info) {
    }

    public void bindIconAndLabel(T info) {
    }

    public void bindStatusIcon(T info) {
    }

    public void bindIconAndStatus(T info) {
    }

    public void onEmptyInfo(T info) {
    }

    public void updateAppInfo(T info) {
    }

    public void updateTitle(T info) {
    }

    public void updatePowerStatus(T info) {
    }

    public void updateTitleColor(T info) {
    }

    public void setTitleFont(T info) {
    }

    public void bindAction(T info) {
    }

    public void bindTwoIcons(T info) {
    }

    public void bindTwoImages(T info) {
    }

    public void bindBadgeIcon(T info) {
    }

    public void bindSwitchIcons(T info) {
    }

    public void updateOnLineTime(T info) {
    }

    public void updateOffLineTime(T info) {
    }

    public void updateItemSelectList(T info) {
    }

    public void updateStyleImage(T info) {
    }

    public void bindItem(T info) {
    }

    public void bindTime(T info) {
    }

    public void onDetach(T info) {
    }

    public void onAttach(T info) {
    }

    public void onRelease(T info) {
    }

    public void onBindContent(T info) {
    }

    public void onBindBackground(T info) {
    }

    public void onBindCover(T info) {
    }

    public void onBindCoverAndTitle(T info) {
    }

    public void onBindCoverAndDesc(T info) {
    }

    public void onBindDesc(T info) {
    }

    public void onBindTitle(T info) {
    }

    public void onBindTitleAndDesc(T info) {
    }

    public void onBindExtra(T info) {
    }

    public void bindInfo(T info) {
    }

    public void setEditInfo(T info) {
    }

    public void setUpInfo(T info) {
    }

    public void initInfo(T info) {
    }

    // The renderers' own calls
    public void setDisplayText(String text) {
    }

    public void setImageUrl(String url) {
    }

    public void bindImage(String path) {
    }

    public void setClicked(boolean clicked) {
    }
}
