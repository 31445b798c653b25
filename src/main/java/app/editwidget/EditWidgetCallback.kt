/*
 * Callback through which an edit-layer holder hands off filling each of its views. Each bind
 * method receives the view index, the item data and the target view or views, all nullable. So
 * implementations must cope with missing data or views.
 */
package app.editwidget

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView

/**
 * 编辑层回调。
 */
interface EditWidgetCallback {
    fun bindTitleText(viewIndex: Int, data: WiEditUpInfo?, tv: TextView?)
    fun bindTwoIcons(viewIndex: Int, data: WiEditUpInfo?, iv1: RImageView?, iv2: RImageView?)
    fun bindIcon(viewIndex: Int, data: WiEditUpInfo?, iv: RImageView?)
    fun bindLabel(viewIndex: Int, data: WiEditUpInfo?, tvLabel: TextView?)
    fun bindSubtitle(viewIndex: Int, data: WiEditUpInfo?, tvSubtitle: TextView?)
    fun bindPreview(viewIndex: Int, data: WiEditUpInfo?, ivPreview: RImageView?)
    /**
     * Unlike the other image binders, both targets here are AppCompatImageView rather than
     * RImageView.
     */
    fun bindAppIcons(viewIndex: Int, data: WiEditUpInfo?, myAppIcon: AppCompatImageView?, appIcon: AppCompatImageView?)
    fun bindBadgeIcon(viewIndex: Int, data: WiEditUpInfo?, iceIvSign: RImageView?)
    fun bindTwoImages(viewIndex: Int, data: WiEditUpInfo?, iv1: RImageView?, iv2: RImageView?)
    fun bindSwitchIcons(viewIndex: Int, data: WiEditUpInfo?, ivEdgeInHead: RImageView?, ivEdgeDown: RImageView?)
    fun bindStatusIcon(viewIndex: Int, data: WiEditUpInfo?, ivComSignal: RImageView?)
    fun bindHint(viewIndex: Int, data: WiEditUpInfo?, tvHint: TextView?)
    fun bindDescription(viewIndex: Int, data: WiEditUpInfo?, tvDescription: TextView?)
    fun bindName(viewIndex: Int, data: WiEditUpInfo?, tvAppName: TextView?)
    fun bindValue(viewIndex: Int, data: WiEditUpInfo?, tvAppNote: TextView?)
    /**
     * The only member that gets no view. It reports a click on the item at viewIndex with its
     * data.
     */
    fun onItemClick(viewIndex: Int, data: WiEditUpInfo?)
    fun bindExtra(viewIndex: Int, data: WiEditUpInfo?, view: TextView?)
    fun bindAction(viewIndex: Int, data: WiEditUpInfo?, ivAction: RImageView?)
}
