/*
 * Base class for the widget card holders. It keeps what a card is handed besides its values: the
 * type, an app-info listener, a WidgetItemBinder made on first use and three home-screen extras.
 * initialize runs seven setup steps in a fixed order, and bindData runs twenty-two bind steps in a
 * fixed order. Each sequence sits behind a flag that makes any re-entrant call return at once.
 * bindPayloads runs a group of empty edit hooks for each String payload, then calls bindData. The
 * flags are plain fields with no locking, so each sequence expects to be driven from one thread.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder;
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo;

import java.util.List;

import app.editwidget.AppInfoListener;
import app.editwidget.WidgetItemBinder;

/**
 * A widget card: the preview of one widget type, shown in the editor's pager, in my widgets and,
 * drawn to a bitmap, on the home screen.
 * <p>
 * How it is driven: the type is set first ({@link #setWidgetType}), then
 * {@link #initialize} sets the card up once, then {@link #bindData} binds a widget's values, and
 * an edit (an EditUpPresenter ACTION_* payload, matched here by its value) first runs the hooks named for that edit, then binds
 * everything again. The cards name their steps differently, so the base calls each step under every
 * name a card uses for it; each name not overridden does nothing (or, called from outside, runs the
 * whole setup or bind).
 */
public abstract class WiUpBaseHolder<T> extends WiBaseViewHolder<T> {
    /**
     * Stays 0 until setWidgetType is called. Subclasses read it through getWidgetType, as
     * WiToDoHolder does when building its grid, so set it before the first bind.
     */
    private int type;
    private AppInfoListener listener;
    private WidgetItemBinder binder;
    /**
     * True only while initialize is running its steps. A step that reaches initialize again
     * returns at once instead of recursing without end.
     */
    private boolean settingUp;
    /**
     * The same guard for bindData, true only while the bind sequence runs.
     */
    private boolean binding;
    /**
     * These three values are only stored and returned here; nothing in this class reads them to
     * draw.
     */
    private boolean clicked;
    private String displayText;
    private String imageUrl;

    public WiUpBaseHolder(View view, Context context) {
        super(view, context);
    }

    // ---- the widget type ----

    public int getWidgetType() {
        return type;
    }

    public void setWidgetType(int type) {
        this.type = type;
    }

    // ---- listener and the card binder ----

    public void setListener(AppInfoListener listener) {
        this.listener = listener;
    }

    public AppInfoListener getAppInfoListener() {
        return listener;
    }

    /** One binder per card. */
    public WidgetItemBinder widgetItemBinder() {
        // Created on the first call with the holder's context and kept afterwards, so every later
        // bind reuses the same binder.
        if (binder == null) {
            binder = new WidgetItemBinder(getContext());
        }
        return binder;
    }

    // ---- what a home-screen widget hands the card besides its values ----

    /** The air conditioner blows (its wind shows) while clicked. */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClicked() {
        return clicked;
    }

    /** The option a decision widget drew, shown in place of its title. */
    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getDisplayText() {
        return displayText;
    }

    /** The picture an image carousel shows now. */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Only records the URL through setImageUrl; nothing is redrawn by this call.
     */
    public void bindImage(String imageUrl) {
        setImageUrl(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    // ---- setup: each name runs the whole setup when called from outside ----

    public void initialize() {
        // A call arriving while the sequence runs comes from a step the card did not override (for
        // example setupLayout calling initialize). It is dropped here, so that step adds nothing.
        if (settingUp) {
            return;
        }
        settingUp = true;
        // finally clears the flag even when a step throws; otherwise every later initialize would
        // return without doing anything.
        try {
            // The steps run in this order, so an override of a later step can rely on the earlier
            // steps having already run.
            setupLayout();
            initBinding();
            initViews();
            initView();
            bindViews();
            sizeContainer();
            prepareView();
        } finally {
            settingUp = false;
        }
    }

    /**
     * This and the next six names behave alike when not overridden. Called from outside, one goes
     * through initialize and runs all seven steps. The call it makes from inside that sequence
     * returns at the guard.
     */
    public void setupLayout() {
        initialize();
    }

    public void initBinding() {
        initialize();
    }

    public void initViews() {
        initialize();
    }

    public void initView() {
        initialize();
    }

    public void bindViews() {
        initialize();
    }

    public void sizeContainer() {
        initialize();
    }

    public void prepareView() {
        initialize();
    }

    /** The setup step under the name the to-do widget calls it by. */
    public void bindEmpty() {
        // initialize never calls this name. Called from outside it runs the whole setup, or
        // returns at once if setup is already running.
        initialize();
    }

    // ---- binding: each name binds everything when called from outside ----

    @Override
    public void bind(T data) {
        // Data that is not a WiEditUpInfo, null included, fails the instanceof test, so nothing is
        // bound.
        if (data instanceof WiEditUpInfo) {
            bindData((WiEditUpInfo) data);
        }
    }

    /**
     * The steps that show a card's parts come first, then those that bind all its values (the
     * binder's bindItemByType), so the values decide what is drawn last.
     */
    public void bindData(WiEditUpInfo info) {
        if (binding) {
            return;
        }
        binding = true;
        // As in initialize, finally resets the flag even when a step throws, so later binds are
        // not blocked.
        try {
            hideViews(info);
            bindContent(info);
            bindExtra(info);
            onBindContent(info);
            bindAppList(info);
            // Unlike its neighbours, this is one of the empty edit hooks and does not call
            // bindData. A card's override of it therefore runs on every full bind, as well as on
            // the text-size edit.
            bindMaterialTextColors(info);
            bindInfo(info);
            initInfo(info);
            setEditInfo(info);
            setUpInfo(info);
            bindEditInfo(info);
            // This is the one-argument bind-step overload, which re-enters bindData when not
            // overridden. The no-argument bindEmpty runs setup instead.
            bindEmpty(info);
            bindItem(info);
            bindItemView(info);
            refreshBinding(info);
            bindTabContent(info);
            refreshAll(info);
            bindHotSearch(info);
            updateDate(info);
            bindTime(info);
            onBindExtra(info);
            bindMaterialSwitch(info);
        } finally {
            binding = false;
        }
    }

    /**
     * Each bind-step name below behaves alike when a card does not override it. Called from
     * outside, it performs a full bind. Called from inside a running bind, it stops at the guard
     * and contributes nothing.
     */
    public void hideViews(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindContent(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindExtra(WiEditUpInfo info) {
        bindData(info);
    }

    public void onBindContent(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindAppList(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindInfo(WiEditUpInfo info) {
        bindData(info);
    }

    public void initInfo(WiEditUpInfo info) {
        bindData(info);
    }

    public void setEditInfo(WiEditUpInfo info) {
        bindData(info);
    }

    public void setUpInfo(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindEditInfo(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindEmpty(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindItem(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindItemView(WiEditUpInfo info) {
        bindData(info);
    }

    public void refreshBinding(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindTabContent(WiEditUpInfo info) {
        bindData(info);
    }

    public void refreshAll(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindHotSearch(WiEditUpInfo info) {
        bindData(info);
    }

    public void updateDate(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindTime(WiEditUpInfo info) {
        bindData(info);
    }

    public void onBindExtra(WiEditUpInfo info) {
        bindData(info);
    }

    public void bindMaterialSwitch(WiEditUpInfo info) {
        bindData(info);
    }

    // ---- an edit: the hooks named for it, then everything again ----

    @Override
    public void bindPayloads(T data, List<?> payloads) {
        // Data that is not a WiEditUpInfo gets neither the edit hooks nor a rebind.
        if (!(data instanceof WiEditUpInfo)) {
            return;
        }
        WiEditUpInfo info = (WiEditUpInfo) data;
        // Payloads are applied in list order, and bindData runs once after all of them. For
        // example, ["UPDATE_FONT", 7, "UPDATE_COLOR"] runs the six font hooks, skips 7, runs the
        // five colour hooks, then does one full bind. An empty list goes straight to the full
        // bind.
        for (Object payload : payloads) {
            // The instanceof test also keeps null out of the String switch, which throws a
            // NullPointerException on a null value.
            if (payload instanceof String) {
                applyEdit((String) payload, info);
            }
        }
        // This runs even when no payload matched, so every call with WiEditUpInfo data ends in a
        // full rebind.
        bindData(info);
    }

    private void applyEdit(String action, WiEditUpInfo info) {
        // Actions are matched by exact, case-sensitive string equality. Each case calls its hooks
        // in the listed order, and every hook is empty unless a card overrides it.
        switch (action) {
            case "UPDATE_BG_COLOR": // ACTION_BG_COLOR
                bindAction(info);
                onBindBackground(info);
                bindMaterialAccent(info);
                bindText(info);
                bindSingleView(info);
                break;
            case "UPDATE_BG_IMG": // ACTION_BG_IMG
            // Fall-through: a background image and a picked image run the same six hooks.
            case "UPDATE_SELECT_IMG": // ACTION_SELECT_IMG
                bindView(info);
                onBindCover(info);
                bindMaterialBackground(info);
                bindBadge(info);
                bindValue(info);
                bindTextOnly(info);
                break;
            case "UPDATE_BORDER_COLOR": // ACTION_BORDER_COLOR
                bindSwitchIcons(info);
                onBindTitleAndDesc(info);
                bindMaterialColor(info);
                bindLabelAndBadge(info);
                bindTitleAndHint(info);
                bindIconTexts(info);
                break;
            case "UPDATE_BORDER_IMG": // ACTION_BORDER_IMG
                bindTwoImages(info);
                onBindCoverAndDesc(info);
                bindMaterialAccents(info);
                bindIconAndStatus(info);
                bindLabelAndHint(info);
                bindWordAndIcon(info);
                break;
            case "UPDATE_BORDER_DELETE": // ACTION_BORDER_DELETE
                bindTwoIcons(info);
                onBindCoverAndTitle(info);
                bindMaterialColors(info);
                bindIconAndLabel(info);
                bindTitleAndValue(info);
                bindAllViews(info);
                break;
            case "UPDATE_BG_DELETE": // ACTION_BG_DELETE
                bindBadgeIcon(info);
                bindSize(info);
                onBindTitle(info);
                bindMaterialBadge(info);
                bindCover(info);
                bindLabel(info);
                bindFirstView(info);
                break;
            case "UPDATE_SEEKBAR_ALPHA": // ACTION_ALPHA
                bindStatusIcon(info);
                bindBackground(info);
                onBindDesc(info);
                bindMaterialBadgeColor(info);
                bindLogo(info);
                bindUnit(info);
                bindSecondView(info);
                break;
            case "UPDATE_FONT": // ACTION_FONT
                bindTimeViews(info);
                bindMaterialText(info);
                bindTwoTexts(info);
                applyTitleFont(info);
                setTitleFont(info);
                bindHotSearchView(info);
                break;
            case "UPDATE_COLOR": // ACTION_COLOR
            // Setting and deleting the text colour run the same hooks. The hooks receive only
            // info, not the action, so they cannot tell the two apart by action.
            case "UPDATE_COLOR_DELETE": // ACTION_COLOR_DELETE
                applyTitleColor(info);
                bindMaterialTextColor(info);
                bindHint(info);
                bindExtraHint(info);
                updateTitleColor(info);
                break;
            case "UPDATE_INPUT_TITLE": // ACTION_INPUT_TITLE
                bindMaterialActiveText(info);
                updateTitle(info);
                break;
            case "UPDATE_INPUT_SUB_TITLE": // ACTION_SUB_TITLE
                bindSecondaryValue(info);
                break;
            case "UPDATE_SEEKBAR_TEXT_SIZE": // ACTION_TEXT_SIZE
                // This hook also runs inside bindData, so a text-size edit calls it twice: once
                // here and again in the full bind that follows.
                bindMaterialTextColors(info);
                break;
            case "UPDATE_CONTENT_IMG": // ACTION_CONTENT_IMG
                bindMaterialImage(info);
                break;
            case "UPDATE_STYLE": // ACTION_STYLE
                updateStyleImage(info);
                break;
            case "UPDATE_APP_NAME": // ACTION_APP_NAME
                updateAppInfo(info);
                break;
            case "UPDATE_APP_ICON": // ACTION_APP_ICON
                updatePowerStatus(info);
                break;
            case "UPDATE_ONLINE_TIME": // ACTION_ONLINE_TIME
                updateOnLineTime(info);
                break;
            case "UPDATE_OFFLINE_TIME": // ACTION_OFFLINE_TIME
                updateOffLineTime(info);
                break;
            case "UPDATE_SELECT_WORKDAY": // ACTION_SELECT_WORKDAY
                updateItemSelectList(info);
                break;
            // An unknown action does nothing here but still gets the full bind from bindPayloads.
            default:
                break;
        }
    }

    // ---- the single-edit hooks; a card overrides those it has ----

    public void bindAction(WiEditUpInfo info) {
    }

    public void onBindBackground(WiEditUpInfo info) {
    }

    public void bindMaterialAccent(WiEditUpInfo info) {
    }

    public void bindIcon(WiEditUpInfo info) {
    }

    public void bindStatusIcon(WiEditUpInfo info) {
    }

    public void bindPreview(WiEditUpInfo info) {
    }

    public void bindView(WiEditUpInfo info) {
    }

    public void onBindCover(WiEditUpInfo info) {
    }

    public void bindMaterialBackground(WiEditUpInfo info) {
    }

    public void bindBadge(WiEditUpInfo info) {
    }

    public void bindSwitchIcons(WiEditUpInfo info) {
    }

    public void onBindTitleAndDesc(WiEditUpInfo info) {
    }

    public void bindMaterialColor(WiEditUpInfo info) {
    }

    public void bindLabelAndBadge(WiEditUpInfo info) {
    }

    public void bindTitleAndHint(WiEditUpInfo info) {
    }

    public void bindIconTexts(WiEditUpInfo info) {
    }

    public void bindTwoImages(WiEditUpInfo info) {
    }

    public void onBindCoverAndDesc(WiEditUpInfo info) {
    }

    public void bindMaterialAccents(WiEditUpInfo info) {
    }

    public void bindIconAndStatus(WiEditUpInfo info) {
    }

    public void bindLabelAndHint(WiEditUpInfo info) {
    }

    public void bindWordAndIcon(WiEditUpInfo info) {
    }

    public void bindTwoIcons(WiEditUpInfo info) {
    }

    public void onBindCoverAndTitle(WiEditUpInfo info) {
    }

    public void bindMaterialColors(WiEditUpInfo info) {
    }

    public void bindIconAndLabel(WiEditUpInfo info) {
    }

    public void bindTitleAndValue(WiEditUpInfo info) {
    }

    public void bindAllViews(WiEditUpInfo info) {
    }

    public void bindBadgeIcon(WiEditUpInfo info) {
    }

    public void bindSize(WiEditUpInfo info) {
    }

    public void onBindTitle(WiEditUpInfo info) {
    }

    public void bindMaterialBadge(WiEditUpInfo info) {
    }

    public void bindCover(WiEditUpInfo info) {
    }

    public void bindLabel(WiEditUpInfo info) {
    }

    public void bindFirstView(WiEditUpInfo info) {
    }

    public void bindBackground(WiEditUpInfo info) {
    }

    public void onBindDesc(WiEditUpInfo info) {
    }

    public void bindMaterialBadgeColor(WiEditUpInfo info) {
    }

    public void bindLogo(WiEditUpInfo info) {
    }

    public void bindUnit(WiEditUpInfo info) {
    }

    public void bindSecondView(WiEditUpInfo info) {
    }

    public void bindTimeViews(WiEditUpInfo info) {
    }

    public void bindMaterialText(WiEditUpInfo info) {
    }

    public void bindTwoTexts(WiEditUpInfo info) {
    }

    public void applyTitleFont(WiEditUpInfo info) {
    }

    public void setTitleFont(WiEditUpInfo info) {
    }

    public void bindHotSearchView(WiEditUpInfo info) {
    }

    public void applyTitleColor(WiEditUpInfo info) {
    }

    public void bindMaterialTextColor(WiEditUpInfo info) {
    }

    public void bindHint(WiEditUpInfo info) {
    }

    public void bindExtraHint(WiEditUpInfo info) {
    }

    public void updateTitleColor(WiEditUpInfo info) {
    }

    public void bindMaterialActiveText(WiEditUpInfo info) {
    }

    public void updateTitle(WiEditUpInfo info) {
    }

    public void bindTextOnly(WiEditUpInfo info) {
    }

    public void bindSecondaryValue(WiEditUpInfo info) {
    }

    public void bindMaterialTextColors(WiEditUpInfo info) {
    }

    public void bindValue(WiEditUpInfo info) {
    }

    public void bindText(WiEditUpInfo info) {
    }

    public void bindMaterialImage(WiEditUpInfo info) {
    }

    public void bindSingleView(WiEditUpInfo info) {
    }

    public void updateStyleImage(WiEditUpInfo info) {
    }

    public void updateAppInfo(WiEditUpInfo info) {
    }

    public void updatePowerStatus(WiEditUpInfo info) {
    }

    public void updateOnLineTime(WiEditUpInfo info) {
    }

    public void updateOffLineTime(WiEditUpInfo info) {
    }

    public void updateItemSelectList(WiEditUpInfo info) {
    }

    public void onEmptyInfo(WiEditUpInfo info) {
    }

    /** The fan's attach, detach and release steps: nothing to do by default. */
    public void onAttach(WiEditUpInfo info) {
    }

    public void onDetach(WiEditUpInfo info) {
    }

    public void onRelease(WiEditUpInfo info) {
    }
}
