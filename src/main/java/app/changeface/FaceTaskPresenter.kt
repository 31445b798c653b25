/*
 * Drives the face-change task over HTTP and turns each server answer into a call on the held
 * ReloadingView. makeAuthAfter posts the make request and passes its success (as code 0) or its
 * mapped error code to dispatchTaskResult. dispatchTaskResult then reports loading, reports
 * success, or moves on to requestLockInfo. requestLockInfo either exchanges the material with
 * integral through onTaskStarted or fetches a recommended integral offer for the view. Every
 * request is bound to faceView's activity, which must be a LifecycleOwner or the cast throws.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.changeface

import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.IntegralInfoBean
import com.rxjava.rxlife.life
import app.error.map.ErrorMapper
import app.callback.ReloadingView
import app.callback.TaskCallback
import toast.ToastUtils2
import api.ext.HttpClient
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 换脸任务流程的实现：
 * 负责请求制作结果、获取推荐积分与素材兑换的异步回调与视图分发。
 * - 负责：制作结果按返回码分发、获取推荐积分、素材兑换
 * - 交互：持有 UI 视图（ReloadingView）并实现 TaskCallback
 */
class FaceTaskPresenter(internal val faceView: ReloadingView) : TaskCallback {

    /** 兑换素材：成功后通知视图 */
    override fun onTaskStarted(
        functionId: Long,
        useType: String,
        materialId: Long,
        materialCategory: String?
    ) {
        // Posts the exchange but never reads the response body: success only tells the view to
        // start reloading for functionId, and any failure only calls onReloadFinished.
        HttpClient.postJson("/open/common/exchange/material")
            .add("materialId", materialId)
            .add("useType", useType)
            .add("functionId", functionId)
            .add("materialCategory", materialCategory)
            .toObservableResponse<String>(typeOf<String>().javaType)
            .life(faceView.getActivity() as LifecycleOwner)
            .subscribe({ templateContent: String? ->
                faceView.onReloadStart(functionId)
            }) { throwable: Throwable? ->
                faceView.onReloadFinished()
            }
    }

    /** 请求制作结果：按返回码分发给 View */
    override fun makeAuthAfter(
        functionId: Long,
        reloadingBean: ReloadingBean?
    ) {
        // functionId is always sent, but the material fields are added only when a reloadingBean
        // is given, so a null bean sends functionId alone.
        val builder = HttpClient.postJson("/open/face/material/make/after")
            .add("functionId", functionId)
        if (reloadingBean != null) {
            builder.add("materialId", reloadingBean.materialId)
                .add("materialTags", reloadingBean.tags)
                .add("templateId", reloadingBean.templateId)
        }
        // A successful response is dispatched with code 0 whatever its body holds. On failure
        // ErrorMapper supplies the code, and the error payload is passed on only if it is a
        // ChangeFaceTaskBean, otherwise null.
        builder.toObservableResponse<ChangeFaceTaskBean>(typeOf<ChangeFaceTaskBean>().javaType)
            .life(faceView.getActivity() as LifecycleOwner)
            .subscribe({ changeFaceTaskBean: ChangeFaceTaskBean? ->
                dispatchTaskResult(
                    changeFaceTaskBean,
                    0,
                    functionId,
                    reloadingBean
                )
            }) { throwable: Throwable ->
                dispatchTaskResult(
                    (if (ErrorMapper.errorData(throwable) is ChangeFaceTaskBean) ErrorMapper.errorData(throwable) as ChangeFaceTaskBean else null),
                    ErrorMapper.errorCode(
                        throwable
                    ),
                    functionId,
                    reloadingBean
                )
            }
    }

    /** 任务成功/失败统一分发 */
    fun dispatchTaskResult(
        changeFaceTaskBean: ChangeFaceTaskBean?,
        code: Int,
        functionId: Long,
        reloadingBean: ReloadingBean?
    ) {
        // Code 0 reports loading and the one listed code enters the integral path. Every other
        // code ends in onReloadSuccess, including error codes that reach here from makeAuthAfter.
        when (code) {
            0 -> faceView.onLoading(functionId, reloadingBean)
            // 该返回码走积分兑换流程
            1010600008 -> requestLockInfo(
                functionId,
                changeFaceTaskBean,
                reloadingBean
            )
            else -> faceView.onReloadSuccess(functionId, reloadingBean)
        }
    }

    /** 积分可用且足够时用积分兑换，否则获取推荐积分信息 */
    override fun requestLockInfo(
        functionId: Long,
        changeFaceTaskBean: ChangeFaceTaskBean?,
        reloadingBean: ReloadingBean?
    ) {
        // Without the task bean there is no integral data to act on, so a toast is shown and no
        // view callback fires.
        if (changeFaceTaskBean == null) {
            ToastUtils2.show("获取积分信息失败")
            return
        }
        // With integral usable and enough, the material is exchanged with useType "integral". If
        // reloadingBean is null nothing is sent, and in both cases the recommend request is
        // skipped.
        if (changeFaceTaskBean.useIntegral && changeFaceTaskBean.integralEnough) {
            if (reloadingBean != null) {
                onTaskStarted(
                    functionId,
                    "integral",
                    reloadingBean.materialId,
                    reloadingBean.materialCategoryType.toString()
                )
            }
            return
        }
        // Otherwise the task's integralAmount is sent as num (for example, 30 sends num=30), and
        // the offer reaches the view with the same functionId and reloadingBean.
        HttpClient.get("/open/common/integral/get/recommend")
            .add("num", changeFaceTaskBean.integralAmount)
            .toObservableResponse<IntegralInfoBean>(typeOf<IntegralInfoBean>().javaType)
            .life(faceView.getActivity() as LifecycleOwner)
            .subscribe({ integralInfoBean: IntegralInfoBean ->
                faceView.onIntegralLoaded(
                    functionId,
                    integralInfoBean,
                    reloadingBean
                )
            }) { throwable: Throwable ->
                onSaveError(
                    functionId,
                    reloadingBean,
                    throwable
                )
            }
    }

    /** 获取推荐积分失败 */
    private fun onSaveError(functionId: Long, reloadingBean: ReloadingBean?, throwable: Throwable) {
        // A failed recommend request is reported to the view as a reload error; the throwable is
        // not used.
        faceView.onReloadError(functionId, reloadingBean)
    }
}
