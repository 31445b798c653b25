/*
 * Holds the widget module's shared constants: request codes, broadcast action strings, provider
 * update actions, style ids, intent extra keys and pixel sizes. Senders and receivers stay in step
 * only because both read the same values from here. The sizes are converted from dp to pixels
 * once, when the WidgetSizes companion is first initialized, and never again. The getters at the
 * bottom of the object forward a few of those sizes so callers can read them straight from
 * WidgetConfig.
 */
package widget.config

import com.blankj.utilcode.util.SizeUtils

/**
 * Widget全局配置类 - 统一管理常量
 */
object WidgetConfig {

    /**
     * 常用请求码常量
     */
    interface WidgetRequestCodes {
        /**
         * These are compile-time constants, so they can be used in when branches and annotations.
         * Each number is distinct, so two requests never share a code, and every name except the
         * navigation code carries its own value.
         */
        companion object {
            /**
             * This is the only code with a descriptive name; the gaps in the numbering (103, 104,
             * 111 and so on) are not assigned here.
             */
            const val REQUEST_CODE_NAVIGATION = 100
            const val REQUEST_CODE_101 = 101
            const val REQUEST_CODE_102 = 102
            const val REQUEST_CODE_105 = 105
            const val REQUEST_CODE_106 = 106
            const val REQUEST_CODE_107 = 107
            const val REQUEST_CODE_108 = 108
            const val REQUEST_CODE_109 = 109
            const val REQUEST_CODE_110 = 110
            const val REQUEST_CODE_114 = 114
            const val REQUEST_CODE_115 = 115
            const val REQUEST_CODE_119 = 119
            const val REQUEST_CODE_120 = 120
            const val REQUEST_CODE_122 = 122
            const val REQUEST_CODE_123 = 123
            const val REQUEST_CODE_124 = 124
            const val REQUEST_CODE_125 = 125
            const val REQUEST_CODE_126 = 126
            const val REQUEST_CODE_128 = 128
            const val REQUEST_CODE_129 = 129
            const val REQUEST_CODE_130 = 130
            const val REQUEST_CODE_132 = 132
            const val REQUEST_CODE_133 = 133
            const val REQUEST_CODE_136 = 136
            const val REQUEST_CODE_137 = 137
            const val REQUEST_CODE_138 = 138
            const val REQUEST_CODE_142 = 142
            const val REQUEST_CODE_143 = 143
            const val REQUEST_CODE_145 = 145
            const val REQUEST_CODE_146 = 146
            const val REQUEST_CODE_149 = 149
            const val REQUEST_CODE_150 = 150
            const val REQUEST_CODE_151 = 151
            const val REQUEST_CODE_152 = 152
            const val REQUEST_CODE_153 = 153
            const val REQUEST_CODE_154 = 154
            const val REQUEST_CODE_155 = 155
            const val REQUEST_CODE_156 = 156
            const val REQUEST_CODE_157 = 157
            const val REQUEST_CODE_158 = 158
            const val REQUEST_CODE_160 = 160
            const val REQUEST_CODE_161 = 161
            const val REQUEST_CODE_172 = 172
            const val REQUEST_CODE_173 = 173
            const val REQUEST_CODE_175 = 175
            const val REQUEST_CODE_176 = 176
            const val REQUEST_CODE_177 = 177
            const val REQUEST_CODE_178 = 178
            const val REQUEST_CODE_179 = 179
        }
    }

    /**
     * 常用Widget动作常量
     */
    interface WidgetActions {
        companion object {
            /**
             * Broadcast receivers match on the exact action string, so one changed character here
             * would silently stop the matching receiver from firing.
             */
            const val ALARM_UPDATE_BY_IMG = "com.example.widget_alarm_update_by_img"
            const val ALARM_UPDATE_BY_IMG_149 = "com.example.widget_alarm_update_by_img_149"
            const val ALARM_UPDATE_BY_IMG_151 = "com.example.widget_alarm_update_by_img_151"
            const val ALARM_UPDATE_BY_DAY = "com.example.widget_alarm_update_by_day"
            const val ALARM_UPDATE_BY_DAY2 = "com.example.widget_alarm_update_by_day2"
            const val ALARM_UPDATE_BY_DAY3 = "com.example.widget_alarm_update_by_day3"
            const val ALARM_UPDATE_BY_ZIXUN = "com.example.widget_alarm_update_by_zixun"
            const val TODO_ALARM_UPDATE = "com.example.widget_todo_alarm_update"
            const val CLICK_CHANGE_DECISION = "com.example.widget_click_change_decision"
            const val CLICK_CHANGE_FAN = "com.example.click_change_fan"
            const val CLICK_CHANGE_WOODEN_FISH = "com.example.click_change_wooden_fish"
            const val CHANGE_WORKER = "com.example.widget_change_worker"
            const val CHANGE_CLOCK = "com.example.widget_change_clock"
            const val CLICK_TODO_UPDATE = "com.example.click_todo_update"
            const val CLICK_QUICK_START = "com.example.click_quick_start"
            const val WIDGET_ADD = "com.example.widget_add"
            const val WIDGET_DELETE = "com.example.widget_delete"
            const val WIDGET_UPDATE = "com.example.widget_update"
            /**
             * This string is the same as the framework's AppWidgetManager.ACTION_APPWIDGET_UPDATE,
             * so a receiver filtering on it also gets the system's own update broadcasts.
             */
            const val APPWIDGET_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE"
            const val CLICK_TODO_ITEM_EXTRA = "com.example.click_todo_item_extra"
            const val VOICE_PLAY_BY_LOCAL = "com.example.widget_voice_play_by_local"
        }
    }

    /**
     * 常用Provider动作常量
     */
    interface ProviderActions {
        companion object {
            /**
             * These are custom actions that sit under the framework's android.appwidget.action
             * prefix. They are matched by exact string like any other action.
             */
            const val PROVIDER_42_UPDATE = "android.appwidget.action.wiWidgetProvider42_Update"
            const val PROVIDER_22_UPDATE = "android.appwidget.action.wiWidgetProvider22_Update"
            const val PROVIDER_44_UPDATE = "android.appwidget.action.wiWidgetProvider44_Update"
        }
    }

    /**
     * 常用样式常量
     */
    interface WidgetStyles {
        companion object {
            /**
             * The style ids are the plain integers 0, 1 and 2.
             */
            const val STYLE_0 = 0
            const val STYLE_1 = 1
            const val STYLE_2 = 2
        }
    }

    /**
     * 常用Intent Extra键
     */
    interface WidgetExtraKeys {
        companion object {
            /**
             * The sender and the reader of an Intent must use the same key; a mismatched key makes
             * the reader get its default value instead of an error.
             */
            const val FROM_TYPE = "fromType"
            const val TYPE_SIZE = "type_size"
            const val WIDGET_TYPE = "widgetType"
            const val TIME_STAMP = "timeStamp"
            const val COMPONENT_ID = "componentId"
        }
    }

    /**
     * 常用尺寸常量
     */
    interface WidgetSizes {
        companion object {
            /**
             * Each value is an Int in pixels from SizeUtils.dp2px, which rounds to the nearest
             * pixel. For example, at density 2.75, 64 dp gives 176 px and 152 dp gives 418 px.
             * Because they are plain vals, they keep the density in effect when the companion was
             * initialized. Fields that share a number, such as dp152, dp152Second and dp152Third,
             * hold equal values.
             */
            val dp152 = SizeUtils.dp2px(152.0f)
            val dp152Second = SizeUtils.dp2px(152.0f)
            val dp325 = SizeUtils.dp2px(325.0f)
            val dp152Third = SizeUtils.dp2px(152.0f)
            val dp325Second = SizeUtils.dp2px(325.0f)
            val dp341 = SizeUtils.dp2px(341.0f)
            val dp138 = SizeUtils.dp2px(138.0f)
            val dp138Second = SizeUtils.dp2px(138.0f)
            val dp295 = SizeUtils.dp2px(295.0f)
            val dp138Third = SizeUtils.dp2px(138.0f)
            val dp191 = SizeUtils.dp2px(191.0f)
            val dp200 = SizeUtils.dp2px(200.0f)
            val dp64 = SizeUtils.dp2px(64.0f)
            val dp64Second = SizeUtils.dp2px(64.0f)
            val dp135 = SizeUtils.dp2px(135.0f)
            val dp64Third = SizeUtils.dp2px(64.0f)
            val dp164 = SizeUtils.dp2px(164.0f)
            val dp172 = SizeUtils.dp2px(172.0f)

            /** The sizes under the names the widget cards read them by: each is the dp of its number. */
            val constants: Companion get() = this
            /**
             * The aliases copy the dp fields above. Companion properties are initialized in the
             * order they are written, so these lines must stay below the fields they read; moved
             * above them, they would capture 0.
             */
            val width = dp295
            val width64Alt = dp64
            val width295Alt = dp295
            val width325Alt = dp325Second
            val height64 = dp64Second
            val height138 = dp138
            val height138Alt = dp138Second
            val height164 = dp164
            val height172 = dp172
            val height191 = dp191
            val height200 = dp200
            val height295 = dp295
            val height325 = dp325
        }
    }


    /**
     * These are getters with no backing field, so each read goes back to WidgetSizes. The first
     * read also triggers that companion's initialization, and with it the dp-to-pixel conversions.
     */
    val height138Alt get() = WidgetSizes.height138Alt
    val height191 get() = WidgetSizes.height191
    val height200 get() = WidgetSizes.height200
    val height325 get() = WidgetSizes.height325
    val width295Alt get() = WidgetSizes.width295Alt
    val width325Alt get() = WidgetSizes.width325Alt
}
