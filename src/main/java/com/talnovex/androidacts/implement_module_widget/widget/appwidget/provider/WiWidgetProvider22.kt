package com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider

import com.talnovex.androidacts.implement_module_widget.R

/**
 * The 2x2 widgets.
 */
class WiWidgetProvider22 : WiWidgetProvider(R.layout.wi_widget_base_provider_22, 0)
