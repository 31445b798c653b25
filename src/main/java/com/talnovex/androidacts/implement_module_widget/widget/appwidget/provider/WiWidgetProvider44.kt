package com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider

import com.talnovex.androidacts.implement_module_widget.R

/**
 * The 4x4 widgets.
 */
class WiWidgetProvider44 : WiWidgetProvider(R.layout.wi_widget_base_provider_44, 2)
