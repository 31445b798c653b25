/*
 * Runs one item of a wallpaper list in a RecyclerView. It shows the item's thumbnail and type
 * badge, moves the item's layers between a preview state and a normal state, and shows or hides an
 * ad layout from the title bar. onRecycle has to run first, because it creates binding and
 * rewardAdHelper, points every click listener at this holder and asks the adapter to rebind. Three
 * buttons each lead to showAdForImage, showFragmentAd or showDialog once VipGate decides whether
 * that action runs directly or through a reward ad and a member page. The preview state comes from
 * callback.isReady(), and a toggle on one item reaches every item through an "IS_PREVIEW" payload.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder

import callback.ActivityCallback
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemWallpaperVideoBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiWallPaperBaseHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import app.battery.ExportFacade
import java.util.Locale
import callback.DialogCallback
import ad.rewardbanner.RewardAdHelper
import com.hjq.bar.OnTitleBarListener
import binding.ViewBindingHelper
import app.vip.gate.VipGate

/**
 * Handles its own view clicks and title bar clicks; binding is null until onRecycle runs, and
 * every method that reads the binding field checks it for null first.
 */
class WiVideoHolder(view: View, context: Context) :
    WiWallPaperBaseHolder<WiChildItemInfo?>(view, context), View.OnClickListener, OnTitleBarListener {
    /**
     * Holds the last non-null item given to bindItem; the three actions read its imagePic and the
     * VIP checks read its wallpaperType.
     */
    var itemInfo: WiChildItemInfo? = null
    var binding: WiItemWallpaperVideoBinding? = null
    /**
     * Created in onRecycle; its reward callback maps a position back to one of the three actions.
     */
    var rewardAdHelper: RewardAdHelper? = null
    /**
     * When callback.isReady() is true the main layer goes to its end state and the top motion
     * layer to its start, otherwise the reverse; a null callback counts as not ready.
     */
    fun setPreview(binding: WiItemWallpaperVideoBinding) {
        val callback = callback
        if (callback != null && callback.isReady()) {
            binding.clMainLayer.transitionToEnd()
            binding.topLayer.motionLayer.transitionToStart()
        } else {
            binding.clMainLayer.transitionToStart()
            binding.topLayer.motionLayer.transitionToEnd()
        }
    }

    /**
     * Returns true only when it has just hidden a visible ad layout, so onLeftClick and onClick
     * treat the tap as used up and skip their own action; a null binding or an already hidden
     * layout returns false.
     */
    fun hidePreviewView(): Boolean {
        val layoutAd = if (binding == null) null else binding!!.layoutAd
        if (layoutAd != null && layoutAd.visibility == View.VISIBLE) {
            layoutAd.visibility = View.INVISIBLE
            return true
        }
        return false
    }

    /**
     * showDialog and showFragmentAd pass the item's imagePic, which may be null, to callback and
     * do nothing when callback is null.
     */
    fun showDialog() {
        if (callback != null) {
            callback!!.showDialog(context, activity?.supportFragmentManager, itemInfo?.imagePic)
        }
    }

    fun showFragmentAd() {
        if (callback != null) {
            callback!!.showFragment(itemInfo?.imagePic, fragmentManager)
        }
    }

    /**
     * A null or blank imagePic falls through to type 1. For example, "Clip.MP4" lowercases to
     * "clip.mp4" and sends type 0, while "a.jpg" sends type 1.
     */
    fun showAdForImage() {
        if (!itemInfo?.imagePic.isNullOrBlank()) {
            val imagePic = itemInfo?.imagePic
            // Video wallpapers are handled with type 0, everything else with type 1
            if (imagePic!!.lowercase(Locale.getDefault()).endsWith(".mp4")) {
                if (callback != null) {
                    callback!!.dismissAd(itemInfo?.imagePic, 0)
                }
                return
            }
        }
        if (callback != null) {
            callback!!.dismissAd(itemInfo?.imagePic, 1)
        }
    }

    /**
     * Only the first payload is read, so the list must not be empty; "IS_PREVIEW" reapplies the
     * preview state from callback, and any other payload leaves the item as it is.
     */
    override fun bindWithPayloads(item: WiChildItemInfo?, payloads: List<Any>) {
        val payload = payloads[0]
        if ("IS_PREVIEW" == payload) {
            if (binding != null) setPreview(binding!!)
        }
    }

    /**
     * Shows the ad layout, which hidePreviewView hides again on the next left click or view click.
     */
    override fun onRightClick(titleBar: TitleBar?) {
        val binding = binding
        val layoutAd = if (binding == null) null else binding.layoutAd
        layoutAd?.visibility = View.VISIBLE
    }

    /**
     * A left click first closes a visible ad layout; callback.reset() runs only when no ad layout
     * was showing.
     */
    override fun onLeftClick(titleBar: TitleBar?) {
        if (hidePreviewView()) return
        if (callback != null) {
            callback!!.reset()
        }
    }

    /**
     * The binding and the reward helper are both made here, and the reward helper needs a non-null
     * activity at this point.
     */
    override fun onRecycle() {
        val itemView = itemView
        binding = ViewBindingHelper.bind(itemView, WiItemWallpaperVideoBinding::class.java)
        rewardAdHelper = RewardAdHelper(context, activity!!, object : RewardAdHelper.RewardCallback {
            // Positions match the values passed to showRewardAd in onClick
            override fun onReward(position: Int) {
                when (position) {
                    0 -> showAdForImage()
                    1 -> showFragmentAd()
                    2 -> showDialog()
                }
            }
        })
        if (binding != null) {
            binding!!.clMainLayer.setOnClickListener(this)
            binding!!.llIcon.setOnClickListener(this)
            binding!!.llAdLayer.btnPreview.setOnClickListener(this)
            binding!!.llAdLayer.btnDialog.setOnClickListener(this)
            binding!!.llAdLayer.clAdLayer.setOnClickListener(this)
            binding!!.titleBar.setOnTitleBarListener(this)
            // Asks the adapter to rebind its items, so bindItem can fill the views of the binding
            // created above.
            if (bindingAdapter != null) {
                bindingAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * A null item is ignored and the previous itemInfo is kept; with no binding, only itemInfo is
     * stored.
     */
    override fun bindItem(item: WiChildItemInfo?) {
        if (item == null) return
        itemInfo = item
        if (binding != null) {
            setPreview(binding!!)
            val imagePic = item.imagePic
            if (!imagePic.isNullOrBlank()) {
                // An .mp4 imagePic uses firstFrameImage when that is not blank, otherwise the
                // video path itself; any other non-blank imagePic is used as it is, and a null or
                // blank one gives an empty string. For example, "v.mp4" with firstFrameImage
                // "f.jpg" gives thumb "f.jpg", and with a blank firstFrameImage it gives "v.mp4".
                if (item.imagePic!!.lowercase(Locale.getDefault()).endsWith(".mp4")) {
                    val firstFrameImage = item.firstFrameImage
                    if (!firstFrameImage.isNullOrBlank()) {
                        binding!!.videoView.setThumb(firstFrameImage)
                    } else {
                        val videoPath = item.imagePic
                        if (!videoPath.isNullOrBlank()) {
                            binding!!.videoView.setThumb(videoPath)
                        } else {
                            binding!!.videoView.setThumb("")
                        }
                    }
                } else {
                    val videoPath = item.imagePic
                    if (!videoPath.isNullOrBlank()) {
                        binding!!.videoView.setThumb(videoPath)
                    } else {
                        binding!!.videoView.setThumb("")
                    }
                }
            } else {
                binding!!.videoView.setThumb("")
            }
            // wallpaperType "2" and "3" each get a leading icon on tvType; any other value, null
            // included, clears the drawables so the view does not keep an icon from an earlier
            // bind.
            val type = item.wallpaperType
            if ("2" == type) {
                val icon = ContextCompat.getDrawable(context, R.mipmap.wi_ic_advertis_detail)
                // setCompoundDrawables draws each drawable within its own bounds, so the bounds
                // are set to the intrinsic size first; left unset, the icon would have empty
                // bounds and not show.
                icon!!.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                binding!!.tvType.setCompoundDrawables(icon, null, null, null)
            } else if ("3" == type) {
                val icon = ContextCompat.getDrawable(context, R.mipmap.wi_ic_vip)
                icon!!.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                binding!!.tvType.setCompoundDrawables(icon, null, null, null)
            } else {
                binding!!.tvType.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    /**
     * super.onClick runs for every click before the ad layout check; if the ad layout was visible,
     * the click only hides it.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (hidePreviewView()) return
        if (binding != null) {
            if (v == binding!!.clMainLayer || v == binding!!.llAdLayer.btnPreview) {
                // A null callback counts as not ready, so the toggle then enters preview. The
                // branches mirror setPreview: isPreview true gives the layout that setPreview
                // draws for a ready callback.
                val isPreview = callback?.isReady() != true
                if (isPreview) {
                    binding!!.clMainLayer.transitionToEnd()
                    binding!!.topLayer.motionLayer.transitionToStart()
                } else {
                    binding!!.clMainLayer.transitionToStart()
                    binding!!.topLayer.motionLayer.transitionToEnd()
                }
                // The "IS_PREVIEW" payload makes every item run bindWithPayloads and reapply
                // setPreview instead of a full bind; RecyclerView rebinds on a later layout pass,
                // after callback.setPreview below has run.
                if (bindingAdapter != null) bindingAdapter!!.notifyItemRangeChanged(
                    0,
                    bindingAdapter?.itemCount!!,
                    "IS_PREVIEW"
                )
                if (callback != null) {
                    callback!!.setPreview(isPreview)
                }
            } else if (v == binding!!.llAdLayer.clAdLayer) {
                // Each of the three buttons follows the same flow with its own action and reward
                // position. onGranted runs the action directly, and onChecked(false) does the
                // same. onChecked(true) shows a reward ad, whose reward is routed through
                // onReward; confirming its dialog opens the member page, which runs the action
                // only on a successful result. Here the action is showAdForImage with position 0.
                VipGate.check(host!!, activity!!, itemInfo?.wallpaperType, lifecycleHelper!!,
                    object : VipGate.Listener {
                        override fun onGranted() {
                            showAdForImage()
                        }

                        override fun onChecked(isGranted: Boolean) {
                            // When rewardAdHelper is null, a granted check does nothing at all.
                            if (isGranted) {
                                if (rewardAdHelper != null) {
                                    rewardAdHelper!!.showRewardAd(
                                        activity!!,
                                        rewardAdHelper!!.getCountTime(),
                                        object : DialogCallback {
                                            override fun onConfirm() {
                                                ExportFacade.openMemberPageForResult(
                                                    activity!!,
                                                    lifecycleHelper!!,
                                                    object : ActivityCallback {
                                                        override fun onResult(isSuccess: Boolean) {
                                                            if (isSuccess) {
                                                                showAdForImage()
                                                            }
                                                        }
                                                    },
                                                    "壁纸详情页",
                                                    "壁纸详情页"
                                                )
                                            }
                                        },
                                        0
                                    )
                                }
                            } else {
                                showAdForImage()
                            }
                        }
                    },
                    "壁纸详情页",
                    "壁纸详情页"
                )
            } else if (v == binding!!.llIcon) {
                // The same flow as the ad layer button, with showFragmentAd and reward position 1.
                VipGate.check(host!!, activity!!, itemInfo?.wallpaperType, lifecycleHelper!!,
                    object : VipGate.Listener {
                        override fun onGranted() {
                            showFragmentAd()
                        }

                        override fun onChecked(isGranted: Boolean) {
                            if (isGranted) {
                                if (rewardAdHelper != null) {
                                    rewardAdHelper!!.showRewardAd(
                                        activity!!,
                                        rewardAdHelper!!.getCountTime(),
                                        object : DialogCallback {
                                            override fun onConfirm() {
                                                ExportFacade.openMemberPageForResult(
                                                    activity!!,
                                                    lifecycleHelper!!,
                                                    object : ActivityCallback {
                                                        override fun onResult(isSuccess: Boolean) {
                                                            if (isSuccess) {
                                                                showFragmentAd()
                                                            }
                                                        }
                                                    },
                                                    "壁纸详情页",
                                                    "壁纸详情页"
                                                )
                                            }
                                        },
                                        1
                                    )
                                }
                            } else {
                                showFragmentAd()
                            }
                        }
                    },
                    "壁纸详情页",
                    "壁纸详情页"
                )
            } else if (v == binding!!.llAdLayer.btnDialog) {
                // The same flow again, with showDialog and reward position 2.
                VipGate.check(host!!, activity!!, itemInfo?.wallpaperType, lifecycleHelper!!,
                    object : VipGate.Listener {
                        override fun onGranted() {
                            showDialog()
                        }

                        override fun onChecked(isGranted: Boolean) {
                            if (isGranted) {
                                if (rewardAdHelper != null) {
                                    rewardAdHelper!!.showRewardAd(
                                        activity!!,
                                        rewardAdHelper!!.getCountTime(),
                                        object : DialogCallback {
                                            override fun onConfirm() {
                                                ExportFacade.openMemberPageForResult(
                                                    activity!!,
                                                    lifecycleHelper!!,
                                                    object : ActivityCallback {
                                                        override fun onResult(isSuccess: Boolean) {
                                                            if (isSuccess) {
                                                                showDialog()
                                                            }
                                                        }
                                                    },
                                                    "壁纸详情页",
                                                    "壁纸详情页"
                                                )
                                            }
                                        },
                                        2
                                    )
                                }
                            } else {
                                showDialog()
                            }
                        }
                    },
                    "壁纸详情页",
                    "壁纸详情页"
                )
            }
        }
    }
}
