package com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider

import com.talnovex.androidacts.implement_module_widget.R

/**
 * The 4x2 widgets.
 */
class WiWidgetProvider42 : WiWidgetProvider(R.layout.wi_widget_base_provider_42, 1)
