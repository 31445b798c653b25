/*
 * Adapts a ReloadingView into the error and reload callbacks and runs the same face-change
 * dispatch as the task presenter, starting from onError. onError takes the code and an optional
 * ChangeFaceTaskBean from a throwable and hands them to onChangeFaceTask. That method reports
 * loading or success, or calls recommendIntegral, which either exchanges the material with
 * integral or fetches a recommended offer. Each request result ends in a private handler that
 * forwards to callback. The class also serves as the ReloadView of a lazily created
 * ReloadingContentPresenter, whose result only sets an activity transition animation.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.changeface

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.IntegralInfoBean
import com.elvivan.module.common_new.R
import com.rxjava.rxlife.life
import app.error.map.ErrorMapper
import app.callback.ErrorCallback
import app.callback.ReloadingView
import ui.reload.ReloadView
import toast.ToastUtils2
import api.ext.HttpClient
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 换脸回调实现：
 * 负责生成异常处理、按返回码分发、获取推荐积分与素材兑换。
 * - 持有 UI 视图（ReloadingView），处理换脸相关的异步回调与分发。
 */
class Transformation(private val callback: ReloadingView) : ErrorCallback, ReloadView {

    /**
     * Created on the first read of reloadingPresenter. It takes this object as its view, so its
     * content results come back to showReloading here.
     */
    private val reloadingPresenterLazy = lazy { ReloadingContentPresenter(this) }

    val reloadingPresenter: ReloadingContentPresenter
        get() = reloadingPresenterLazy.value

    /**
     * Every request's lifecycle binding goes through this method, so callback's activity must be a
     * LifecycleOwner.
     */
    override fun getActivity(): Activity = callback.getActivity()

    override fun onError(throwable: Throwable, functionId: Long, reloadingBean: ReloadingBean?) {
        val code: Int
        // The payload is kept only when it is a ChangeFaceTaskBean. Any other or missing payload
        // becomes null, which later stops the integral path with a toast.
        val obj = if (ErrorMapper.errorData(throwable) is ChangeFaceTaskBean) ErrorMapper.errorData(throwable) as ChangeFaceTaskBean else null
        code = ErrorMapper.errorCode(throwable)
        onChangeFaceTask(obj, code, functionId, reloadingBean)
    }

    private fun onExchangeError(throwable: Throwable) {
        callback.onReloadFinished()
    }

    private fun onMakeError(functionId: Long, reloadingBean: ReloadingBean?, throwable: Throwable) {
        callback.onReloadError(functionId, reloadingBean)
    }

    private fun onIntegralRecommended(
        functionId: Long,
        reloadingBean: ReloadingBean?,
        integralInfoBean: IntegralInfoBean
    ) {
        callback.onIntegralLoaded(functionId, integralInfoBean, reloadingBean)
    }

    private fun onExchangeDone(functionId: Long, str: String?) {
        callback.onReloadStart(functionId)
    }

    /**
     * 换脸任务处理结果：按返回码分发。
     */
    override fun onChangeFaceTask(
        changeFaceTaskBean: ChangeFaceTaskBean?,
        code: Int,
        functionId: Long,
        reloadingBean: ReloadingBean?
    ) {
        // Code 0 gives onLoading, the listed code goes to recommendIntegral, and all other codes
        // give onReloadSuccess.
        when (code) {
            0 -> callback.onLoading(functionId, reloadingBean)
            // 该返回码走积分兑换流程
            1010600008 -> recommendIntegral(
                functionId,
                changeFaceTaskBean,
                reloadingBean
            )
            else -> callback.onReloadSuccess(functionId, reloadingBean)
        }
    }

    /** 积分可用且足够时用积分兑换，否则获取推荐积分信息 */
    fun recommendIntegral(
        functionId: Long,
        changeFaceTaskBean: ChangeFaceTaskBean?,
        reloadingBean: ReloadingBean?
    ) {
        if (changeFaceTaskBean == null) {
            ToastUtils2.show("获取积分信息失败")
            return
        }
        // Usable and sufficient integral exchanges directly with useType "integral", which needs
        // reloadingBean for the material id and category. With a null bean the call ends without
        // any callback.
        if (changeFaceTaskBean.useIntegral && changeFaceTaskBean.integralEnough) {
            if (reloadingBean != null) {
                exchangeMaterial(
                    functionId,
                    "integral",
                    reloadingBean.materialId,
                    reloadingBean.materialCategoryType.toString()
                )
            }
            return
        }
        // When integral is unused or not enough, this asks for a recommendation sized by
        // integralAmount. A failure reaches callback as onReloadError through onMakeError.
        HttpClient.get("/open/common/integral/get/recommend")
            .add("num", changeFaceTaskBean.integralAmount)
            .toObservableResponse<IntegralInfoBean>(typeOf<IntegralInfoBean>().javaType)
            .life(callback.getActivity() as LifecycleOwner)
            .subscribe({ integralInfoBean: IntegralInfoBean ->
                onIntegralRecommended(
                    functionId,
                    reloadingBean,
                    integralInfoBean
                )
            }) { throwable: Throwable ->
                onMakeError(
                    functionId,
                    reloadingBean,
                    throwable
                )
            }
    }

    /** 兑换素材 */
    fun exchangeMaterial(
        functionId: Long,
        useType: String,
        materialId: Long,
        materialCategory: String?
    ) {
        // Only the outcome matters here: success starts reloading for functionId and failure
        // finishes it, while the returned string is not read.
        HttpClient.postJson("/open/common/exchange/material")
            .add("materialId", materialId)
            .add("useType", useType)
            .add("functionId", functionId)
            .add("materialCategory", materialCategory)
            .toObservableResponse<String>(typeOf<String>().javaType)
            .life(callback.getActivity() as LifecycleOwner)
            .subscribe({ templateContent: String? ->
                onExchangeDone(functionId, templateContent)
            }) { throwable: Throwable -> onExchangeError(throwable) }
    }

    override fun showReloading(reloadingBean: ReloadingBean?) {
        // The bean is ignored, so a found item and a null both just set the enter and exit
        // animations for the activity's next transition.
        getActivity().overridePendingTransition(
            R.anim.activity_anim_up_in,
            R.anim.activity_anim_silent
        )
    }
}
