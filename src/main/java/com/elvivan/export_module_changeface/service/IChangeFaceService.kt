/*
 * Declares the routable service contract for the face-change flow. Callers start, reset and query
 * the flow, store a wallpaper path, and apply the wallpaper through an ActivityLauncher with an
 * optional result callback. The UI is hosted inside a Fragment container.
 */
package com.elvivan.export_module_changeface.service

import launcher.ActivityLauncher
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import callback.ResultCallback

interface IChangeFaceService : IProvider {

    // 开始换脸过程
    fun startFaceChange()

    // 获取是否完成了换脸
    fun isFaceChangeEnabled(): Boolean

    // 设置换脸是否已完成
    fun setFaceChangeEnabled(enable:Boolean)

    // 设置墙纸路径
    fun setWallPaperPath(absPath:String)

    // 设置壁纸
    fun setFaceWallPaper(launcher: ActivityLauncher,callback: ResultCallback<Unit>? = null)

    // 获取换脸图片路径
    fun getFacePath():String?


    // 显示 换脸界面
    fun showFaceFragment(faceFragment: Fragment, containerId: Int)

    // 重置换脸流程
    fun resetFace()

}
