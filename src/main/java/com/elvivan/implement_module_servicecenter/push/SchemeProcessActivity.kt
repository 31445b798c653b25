/*
 * A pass-through activity that turns an incoming scheme URI into a navigation call and finishes at
 * once, so it never stays on screen. The URI's query parameters and the full URI string are copied
 * into a SchemeInfoBean. That bean is passed in a bundle under "schemeInfoBean". When there is no
 * intent or no URI, navigation still happens, but without a bundle. Both branches use the service
 * center's token as the destination.
 */
package com.elvivan.implement_module_servicecenter.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.elvivan.lib_common_new.bean.SchemeInfoBean
import app.ui.extensions.navigateTo
import servicecenter.ServiceCenterManager.getServiceCenter

/**
 * 处理Scheme的中间页面，用户跳转到不同的activity或fragment
 */
class SchemeProcessActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleSchemeIntent(intent)
        // Finishing right after the hand-off means this activity is never left behind on the back
        // stack.
        finish()
    }


    fun handleSchemeIntent(intent: Intent?) {
        val uri = intent?.data
        // A query parameter that is absent comes back as null and is stored as null in the bean.
        // Only a missing intent or a missing URI leads to the else branch.
        if (intent != null && uri != null) {
            val pushChannel = uri.getQueryParameter("pushChannel")
            val pushType = uri.getQueryParameter("pushType")
            val routePath = uri.getQueryParameter("routePath")
            val pushValue = uri.getQueryParameter("pushValue")
            val pushExtraParam = uri.getQueryParameter("pushExtraParam")
            val pushExtraParam1 = uri.getQueryParameter("pushExtraParam1")
            val imageUrl = uri.getQueryParameter("imageUrl")
            val goodsId = uri.getQueryParameter("goodsId")
            val bundle = bundleOf(
                "schemeInfoBean" to SchemeInfoBean(
                    intent.data.toString(),
                    pushChannel, pushType, routePath, pushValue,
                    pushExtraParam, pushExtraParam1, imageUrl, goodsId
                )
            )
            // The service center must be available here, because a null result throws a
            // NullPointerException.
            val serviceProvider = getServiceCenter(this)!!
            navigateTo(serviceProvider.getServiceToken(), bundle)
        } else {
            val serviceProvider = getServiceCenter(this@SchemeProcessActivity)!!
            navigateTo(serviceProvider.getServiceToken())
        }
    }
}
