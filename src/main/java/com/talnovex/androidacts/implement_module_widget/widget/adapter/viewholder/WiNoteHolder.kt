/*
 * Builds the preview item for note widgets of type codes 142, 143 and 145, each backed by its own
 * tab layout binding. bindViews looks up the binding that matches widgetType, copies its title,
 * clock, background and border views into the shared fields, and sizes the container. The
 * bindMaterial* and bindContent overrides then pass the model and those fields to
 * widgetItemBinder(), switching on widgetType again where a whole binding is needed. bindViews
 * must run before any method that reads the lateinit fields, and a type code outside the three
 * leaves them unassigned.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextClock
import android.widget.TextView

import app.ui.extensions.setVisibleOrInvisible

import com.talnovex.androidacts.implement_module_widget.databinding.WiItemNote1TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemNote2TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemNote3TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView

import com.blankj.utilcode.util.StringUtils

import binding.getBinding

import widget.config.WidgetConfig

/**
 * Every override branches only on the three note codes, so another widgetType skips the per-type
 * binding work.
 */
class WiNoteHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    lateinit var inputTitle: TextView
    /**
     * Holds the layout's tvContent view, which is a TextClock, so it shows time rather than note
     * text.
     */
    lateinit var inputSubTitle: TextClock
    lateinit var bgImgView: RImageView
    lateinit var contentImgView: RImageView
    /**
     * For 142 and 145 this and the other fields come from the same-named views in each layout, so
     * binder calls can treat the three layouts alike.
     */
    lateinit var borderView: RImageView

    override fun bindMaterialColors(model: WiEditUpInfo?) {
        widgetItemBinder().bindTwoIcons(widgetType, model, bgImgView, borderView)
    }

    override fun bindMaterialBackground(model: WiEditUpInfo?) {
        widgetItemBinder().bindPreview(widgetType, model, bgImgView)
    }

    override fun bindMaterialAccents(model: WiEditUpInfo?) {
        widgetItemBinder().bindTwoImages(widgetType, model, bgImgView, borderView)
    }

    override fun bindMaterialAccent(model: WiEditUpInfo?) {
        widgetItemBinder().bindAction(widgetType, model, bgImgView)
    }

    override fun bindMaterialText(model: WiEditUpInfo?) {
        widgetItemBinder().bindLabel(widgetType, model, inputTitle)
    }

    override fun bindViews() {
        // 142, 143 and 145 select the three note tab layouts
        when (widgetType) {
            142 -> {
                itemView.getBinding(WiItemNote1TabBinding::class.java).apply {
                    inputTitle = tvTitle
                    inputSubTitle = tvContent
                    bgImgView = ivBg
                    borderView = bgborderView
                    container.layoutParams.apply {
                        // The 142 and 143 layouts get the same container size, and only 145 swaps
                        // its width for width295Alt; all three share height191.
                        width = WidgetConfig.height325
                        container.layoutParams.height = WidgetConfig.height191
                    }
                }
            }
            143 -> {
                itemView.getBinding(WiItemNote2TabBinding::class.java).apply {
                    inputTitle = tvTitle
                    inputSubTitle = tvContent
                    bgImgView = ivBg
                    borderView = bgborderView
                    // contentImgView is assigned only in this branch, so it stays uninitialized
                    // for 142 and 145.
                    contentImgView = contentImg
                    container.layoutParams.apply {
                        width = WidgetConfig.height325
                        container.layoutParams.height = WidgetConfig.height191
                    }
                }
            }
            145 -> {
                itemView.getBinding(WiItemNote3TabBinding::class.java).apply {
                    inputTitle = tvTitle
                    inputSubTitle = tvContent
                    bgImgView = ivBg
                    borderView = bgborderView
                    container.layoutParams.apply {
                        width = WidgetConfig.width295Alt
                        container.layoutParams.height = WidgetConfig.height191
                    }
                }
            }
        }
    }


    override fun bindContent(model: WiEditUpInfo?) {


        // Set invisible rather than gone, so the clock keeps its layout space before the binder
        // fills the tab content.
        inputSubTitle.setVisibleOrInvisible(false)

        when (widgetType) {
            142 -> {
                itemView.getBinding(WiItemNote1TabBinding::class.java).let {
                    widgetItemBinder().bindTabContent(
                        widgetType,
                        model,
                        it
                    )
                }
            }
            143 -> {
                itemView.getBinding(WiItemNote2TabBinding::class.java)
                    .let {
                        widgetItemBinder().bindTabContent(widgetType, model, it)
                    }
            }
            145 -> {
                itemView.getBinding(WiItemNote3TabBinding::class.java).let {
                    widgetItemBinder().bindTabContent(
                        widgetType,
                        model,
                        it
                    )
                }
            }
        }
    }

    override fun bindMaterialImage(model: WiEditUpInfo?) {
        // Reads contentImgView, so it only works once bindViews has taken the 143 branch.
        widgetItemBinder().bindIcon(widgetType, model, contentImgView)
    }

    override fun bindMaterialColor(model: WiEditUpInfo?) {
        widgetItemBinder().bindSwitchIcons(widgetType, model, bgImgView, borderView)
    }

    override fun bindMaterialActiveText(model: WiEditUpInfo?) {
        widgetItemBinder().bindSubtitle(widgetType, model, inputTitle)
    }

    override fun bindMaterialBadge(model: WiEditUpInfo?) {
        widgetItemBinder().bindBadgeIcon(widgetType, model, bgImgView)
    }

    override fun bindMaterialTextColors(model: WiEditUpInfo?) {
        // bindExtra runs for every type first, and the per-type block below may then change the
        // title's line count.
        widgetItemBinder().bindExtra(widgetType, model, inputTitle)

        when (widgetType) {
            142 -> {
                val notebinder =
                    itemView.getBinding(WiItemNote1TabBinding::class.java)

            }
            143 -> {
                val notebinder =
                    itemView.getBinding(WiItemNote2TabBinding::class.java)
                // model and autoSize must both be non-null, or the !! throws a
                // NullPointerException. Above 14 the title gets one line, so 15 gives 1 line and
                // 14 gives 2.
                if (model?.autoSize!! > 14) {
                    notebinder.tvTitle.setMaxLines(1)
                } else {
                    notebinder.tvTitle.setMaxLines(2)
                }


            }
            145 -> {
                val notebinder =
                    itemView.getBinding(WiItemNote3TabBinding::class.java)
            }
        }
    }

    override fun bindMaterialBadgeColor(model: WiEditUpInfo?) {
        widgetItemBinder().bindStatusIcon(widgetType, model, bgImgView)

    }

    override fun bindMaterialSwitch(model: WiEditUpInfo?) {
        // Returns early on a null model, so bindItemByType only ever gets a non-null model, unlike
        // the other binder calls that take the nullable value.
        if (model == null) return

        when (widgetType) {
            142 -> {
                itemView.getBinding(WiItemNote1TabBinding::class.java)
                    .let { widgetItemBinder().bindItemByType(widgetType, model, it) }
            }
            143 -> {
                itemView.getBinding(WiItemNote2TabBinding::class.java)
                    .let { widgetItemBinder().bindItemByType(widgetType, model, it) }
            }
            145 -> {
                itemView.getBinding(WiItemNote3TabBinding::class.java)
                    .let { widgetItemBinder().bindItemByType(widgetType, model, it) }
            }
        }
    }

    override fun bindMaterialTextColor(model: WiEditUpInfo?) {
        // Skips null or whitespace-only colors and leaves the current text colors as they are.
        if (model?.titleColor != null && !StringUtils.isSpace(model.titleColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it can't parse, such
            // as a name it doesn't know. A value like "#FF0000" gives red on both the title and
            // the clock.
            inputTitle.setTextColor(Color.parseColor(model.titleColor))
            inputSubTitle.setTextColor(Color.parseColor(model.titleColor))
        }
    }
}
