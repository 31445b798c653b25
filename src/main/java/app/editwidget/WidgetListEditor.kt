/*
 * Builds preview holders for stored widget types and handles the user's actions in the widget
 * list, as an EditHolderFactory. createHolder maps a type code to a layout and a holder, sets the
 * holder up, and has the root view scale the inflated container. The list callbacks save and pin,
 * remove after a confirm dialog, close the screen on selection, or open the edit screen. bindData
 * supplies the list and adapter that onRemove changes, and attachPresenter supplies the presenter
 * that deletes the stored record, so both must be called before removal does anything.
 */
package app.editwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.date.WidgetPendingIntents
import app.date.WidgetPinner
import util.ListUtils
import app.widget.edit.WidgetManagePresenter
import app.widget.edit2.WidgetDbHelper
import app.widget.edit2.WidgetListFactory
import callback.ResultCallback
import app.ui.extensions.dispatchActivityEvent
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiMyAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiAirMHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiAmuletHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiClock1Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiClock2Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiClock3Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemoration2Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemoration3Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemorationHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDecisionHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiFanHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImg149Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImg151Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImgHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLuPaiMHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLuPaiSHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiMuYuHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiNoteHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiQuickStartHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiQuickStartMidHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiToDoHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiUpBaseHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiWorkersMHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiZiXunHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.WiScaleLayout
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.widget.dialog.ConfirmDialogFragment
import com.talnovex.androidacts.lib_biz.widget.roundview.RRelativeLayout
import me.charity.core.bean.EventBusMessageEvent

class WidgetListEditor(

	var mContext: Context, var activity: AppCompatActivity,
) : EditHolderFactory {
	/**
	 * Set only by bindData; onRemove reads it when it checks the position and again when the
	 * confirm button is pressed.
	 */
	private var itemList: MutableList<WiMyListInfo>? = null
	/**
	 * Used only by onRemove to delete the stored record; if it was never attached, the safe call
	 * skips the database step.
	 */
	private var presenter: WidgetManagePresenter? = null
	private var adapter: WiMyAdapter? = null


	fun attachPresenter(mPresenter: WidgetManagePresenter) {
		presenter = mPresenter
	}

	/**
	 * Until this runs, itemList is null and every onRemove call returns before the dialog is
	 * shown.
	 */
	fun bindData(data: MutableList<WiMyListInfo>, adp: WiMyAdapter) {
		itemList = data
		adapter = adp
	}


	/**
	 * Several type codes share one holder, so the branch is chosen by code: type 107 inflates the
	 * fan layout and builds WiFanHolder, the same as 106. Notes 142, 143 and 145 use the same
	 * holder class with three different layouts, while the amulet codes reuse the image layout
	 * with their own holder. A null editUpInfo falls back to type 0 and size 0, which match no
	 * branch.
	 */
	override fun createHolder(
		rootView: WiScaleLayout?,
		editUpInfo: WiEditUpInfo?,
		scaleValue: Float,
	): WiUpBaseHolder<*>? {

		val type = editUpInfo?.type ?: 0
		val widgetSize = editUpInfo?.size ?: 0

		var upBaseHolder: WiUpBaseHolder<*>? = null
		var contentView: View? = null

		// Each layout is inflated with a null parent, so the content view gets no layout params
		// from a parent here; sizing is left to setupScale on the root view.
		when (type) {
			101  -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_lupai_small_tab, null)
				upBaseHolder = WiLuPaiSHolder(contentView, mContext)
			}

			102 -> {
				contentView = LayoutInflater.from(mContext).inflate(R.layout.wi_item_lupai_mid_tab, null)
				upBaseHolder = WiLuPaiMHolder(contentView, mContext)
			}

			106,
			107 -> {
				contentView = LayoutInflater.from(mContext).inflate(R.layout.wi_item_fan_tab, null)
				upBaseHolder = WiFanHolder(contentView, mContext)
			}

			105 -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_air_mid_tab, null)
				upBaseHolder = WiAirMHolder(contentView, mContext)
			}


			108,
			109,
			110 -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_decision_tab, null)
				upBaseHolder = WiDecisionHolder(contentView, mContext)
			}

			114,
			115,
			146 -> {
				contentView = LayoutInflater.from(mContext).inflate(R.layout.wi_item_img_tab, null)
				upBaseHolder = WiImgHolder(contentView, mContext)
			}

			119,
			120 -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_clock_1_tab, null)
				upBaseHolder = WiClock1Holder(contentView, mContext)
			}

			122,
			123,
			124,
			179 -> {
				contentView = LayoutInflater.from(mContext).inflate(R.layout.wi_item_todo_tab, null)
				upBaseHolder = WiToDoHolder(contentView, mContext)
			}

			125,
			126   -> {
				contentView =
					LayoutInflater.from(mContext)
						.inflate(R.layout.wi_item_day_commemoration_tab, null)
				upBaseHolder = WiDayCommemorationHolder(contentView, mContext)
			}

			128       -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_quick_start_tab, null)
				upBaseHolder = WiQuickStartHolder(contentView, mContext)
			}

			129,
			130   -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_quick_start_mid_tab, null)
				upBaseHolder = WiQuickStartMidHolder(contentView, mContext)
			}


			132,
			133   -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_zixun_msg_tab, null)
				upBaseHolder = WiZiXunHolder(contentView, mContext)
			}

			136,
			137 -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_clock_2_tab, null)
				upBaseHolder = WiClock2Holder(contentView, mContext)
			}

			138 -> {
				contentView =
					LayoutInflater.from(mContext)
						.inflate(R.layout.wi_item_migrant_workers_tab, null)
				upBaseHolder = WiWorkersMHolder(contentView, mContext)
			}

			142 -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_note_1_tab, null)
				upBaseHolder = WiNoteHolder(contentView, mContext)
			}
			143 -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_note_2_tab, null)
				upBaseHolder = WiNoteHolder(contentView, mContext)
			}
			145 -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_note_3_tab, null)
				upBaseHolder = WiNoteHolder(contentView, mContext)
			}

			100 -> { //木鱼
				contentView = LayoutInflater.from(mContext).inflate(R.layout.wi_item_muyu_tab, null)
				upBaseHolder = WiMuYuHolder(contentView, mContext)
			}


			149,
			150 -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_img_tab_149, null)
				upBaseHolder = WiImg149Holder(contentView, mContext)
			}


			151 -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_img_tab_151, null)
				upBaseHolder = WiImg151Holder(contentView, mContext)
			}

			152,
			153,
			154   -> {
				contentView =
					LayoutInflater.from(mContext)
						.inflate(R.layout.wi_item_day_commemoration_2_tab, null)
				upBaseHolder = WiDayCommemoration2Holder(contentView, mContext)
			}


			155,
			156,
			157   -> {
				contentView =
					LayoutInflater.from(mContext)
						.inflate(R.layout.wi_item_day_commemoration_3_tab, null)
				upBaseHolder = WiDayCommemoration3Holder(contentView, mContext)
			}

			//护身符
			158,
			172,
			173,
			175,
			176,
			177,
			178 -> {
				contentView = LayoutInflater.from(mContext).inflate(R.layout.wi_item_img_tab, null)
				upBaseHolder = WiAmuletHolder(contentView, mContext)
			}


			160,
			161 -> {
				contentView =
					LayoutInflater.from(mContext).inflate(R.layout.wi_item_clock_3_tab, null)
				upBaseHolder = WiClock3Holder(contentView, mContext)
			}


		}

		// The type code is stored on the holder before initViews runs, so it is already there if
		// initialisation reads it, which matters for holders shared by several codes.
		upBaseHolder?.setWidgetType(type)
		upBaseHolder?.initViews()

		// The view with id container inside the inflated layout is what rootView scales, using
		// scaleValue and the widget size taken from editUpInfo.
		var container: RRelativeLayout? = null
		if (contentView != null) {
			container = contentView.findViewById(R.id.container)
		}
		rootView?.setupScale(container!!, scaleValue, widgetSize)

		return upBaseHolder
	}


	/**
	 * The type and position arguments are not used. The appWidgetId is reset to -1 before the
	 * record is written, so it is saved with no bound app widget id. Pinning starts only in
	 * onSuccess, after the insert has finished.
	 */
	override fun onStatusChanged(type: Int, position: Int, info: WiEditUpInfo?) {
		info?.appWidgetId = -1
		//保存到数据库
		val dbHelper = WidgetDbHelper.createHelper(mContext)
		dbHelper.insertWidget(info!!, object : ResultCallback<Any> {
			override fun onSuccess() {
				//保存完成后开始绑定
				WidgetPinner
					.pinWidget(activity, info)
			}
		})
	}

	/**
	 * These guards reject an empty or unbound list, position -1 and a position equal to the list
	 * size; for example, with 3 items, position 3 returns at once. Nothing is removed here: the
	 * change happens only when the dialog's positive button is pressed.
	 */
	override fun onRemove(position: Int, info: WiEditUpInfo?) {
		if (itemList == null || (itemList?.isEmpty() == true)) return
		if (position == -1) return
		if (itemList != null && position == itemList?.size) return
		val fm = activity.supportFragmentManager
		val dialogFragment = ConfirmDialogFragment.newInstance()
		dialogFragment.setTitle("删除提示")
		dialogFragment.setMessage("删除组件后，有可能会造成桌面上显示问题，确定要删除改组件吗？")
		dialogFragment.setPositiveButton(
			"确定",
			{
				// The item is read when the button is pressed, not when the dialog opens.
				val wiMyListInfo = itemList!![position]
				//删除后，需要添加一个空(添加小组件)的item，方便继续配置
				val itemType = wiMyListInfo.itemType

				// Only item types 0, 1 and 2 are removed; for any other type the confirm button
				// leaves the list and the database unchanged.
				if (0 == itemType || 1 == itemType
					|| 2 == itemType
				) {
					adapter?.removeAt(position)
					itemList!!.removeAt(position)
					adapter?.notifyItemRemoved(position)
					adapter?.notifyDataSetChanged()
					// Gathers the items that remain with the same itemType as the removed one, by
					// filtering each item on its own.
					val subList = ArrayList<WiMyListInfo?>()
					for (info1 in itemList!!) {
						val infoList = listOf(info1).filter { it.itemType == itemType }
						ListUtils.addAll(subList, infoList)
					}

					//当插入一个空item
					if (subList.isEmpty()) {
						val emptyItem = WidgetListFactory
							.createEmptyListInfo(dialogFragment.requireContext())
						itemList!!.add(emptyItem)
						adapter?.addData(emptyItem)
						adapter?.notifyItemChanged(position) //有change

					}


					//从数据库中删除
					presenter?.deleteWidget(info?.componentId, info?.timeStamp)
				}
			})
		// Cancel closes the dialog without changing anything.
		dialogFragment.setNegativeButton("取消", {})
		dialogFragment.show(fm, "dialog")


	}

	/**
	 * A fromType of 4 finishes the screen and relaunches this app by its own package name. Any
	 * other value, including null, sends EventBusMessageEvent(1003, 0) through
	 * dispatchActivityEvent and only then finishes, so the event goes out while the activity is
	 * still alive.
	 */
	override fun onListItemSelected(item: WiMyListInfo) {
		val fromType = item.fromType
		//来源类型为4时关闭页面并按包名启动本应用
		if (fromType != null && 4 == fromType) {
			activity.finish()
			val packageName = Utils.getApp().packageName
			AppUtils.launchApp(packageName)
		} else {
			val event = EventBusMessageEvent(1003, 0)
			activity.dispatchActivityEvent(event)
			activity.finish()
		}
	}

	/**
	 * The position is not used; the edit screen is opened from the info's timeStamp and
	 * componentId, with the fixed argument 2, and a null info passes nulls for both.
	 */
	override fun onEdit(position: Int, info: WiEditUpInfo?) {
		WidgetPendingIntents.instance
			.startEditActivity(mContext, info?.timeStamp, info?.componentId, 2)

	}

	companion object {
		const val TYPE_UPDATE = "TYPE_UPDATE"
		const val TYPE_DELETE = "TYPE_DELETE"
	}

}
