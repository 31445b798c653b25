/*
 * Opens the PictureSelector gallery with mostly fixed options, and checks a byte size against a
 * limit. Both start functions pack their arguments into a SelectConfig through its Builder and
 * hand it to openPicker. openPicker reads the config fields into the library's builder chain and
 * ends with forResult, so the picked media reach the caller's listener. These starters always pass
 * selection mode 1 and never set the filter or limit-tips listeners, so those stay null.
 */
package app.picker

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.utils.ValueOf
import java.util.Locale

/**
 * 启动相册.
 */
fun startGallery(context: Context, pointX: Int, pointY: Int, maxSelect: Int, listener: OnResultCallbackListener<LocalMedia>) {

    // pointX and pointY go only to the crop engine, and maxSelect becomes the picker's maximum
    // selection count.
    val config = SelectConfig.Builder(context).withPointX(pointX).withPointY(pointY).withMaxSelect(maxSelect)
        .withResultCallbackListener(listener).withSelectMode(1).build()

    openPicker(config)

}

/////////////////////////////////////////////////////////////////////////////

/**
 * 资源文件限制大小在范围内
 */
fun isWithinSizeLimit(byteSize: Long, maxSize: Long): Boolean {

    // A negative size always counts as within the limit.
    if (byteSize < 0) {
        return true
    }

    if (byteSize < 1024) {
        return ValueOf.toDouble(String.format(Locale.US, "%.2f", byteSize.toDouble())) < maxSize
    } else if (byteSize < 1024 * 1024) {
        return ValueOf.toDouble(String.format(Locale.US, "%.2f", byteSize / 1024.0)) < maxSize / 1024.0
    } else if (byteSize < 1024 * 1024 * 1024) {
        return ValueOf.toDouble(String.format(Locale.US, "%.2f", byteSize / 1048576.0)) < maxSize / 1048576.0
    }

    // Sizes of 1073741824 bytes and above reach this line and are compared in GB.
    return ValueOf.toDouble(String.format(Locale.US, "%.2f", byteSize / 1073741824.0)) < maxSize / 1073741824.0

}

/////////////////////////////////////////////////////////////////////////////

/**
 * 选择器.
 */
fun openPicker(builder: SelectConfig): Unit = builder.let {

    // The config's context creates the selector, and every setter below runs in chain order.
    // forResult must stay last because it launches the picker with all the options set before it.
    PictureSelector.create(it.context)

        // 相册
        .openGallery(it.selectMode)

        // 样式
        .setSelectorUIStyle(PictureSelectorStyle())

        // 图片获取
        .setImageEngine(ImageEngineProvider.createImageEngine())
        // 视频播放
        .setVideoPlayerEngine(VideoPlayerEngineImpl())
        // 裁剪
        .setCropEngine(CropEngineImpl(it.pointX, it.pointY))
        // 压缩
        .setCompressEngine(CompressEngineImpl())

        // 选择过滤回调
        .setSelectFilterListener(it.selectFilterListener)
        // 选择限制提示回调
        .setSelectLimitTipsListener(it.selectLimitTipsListener)

        // 视频播放方式
        .isUseSystemVideoPlayer(false)
        // 多选
        .setSelectionMode(2)
        // 多语言
        .setLanguage(-1)
        // 视频图片
        .isWithSelectVideoImage(true)
        // 全屏预览
        .isPreviewFullScreenMode(true)
        // 预览图片
        .isPreviewImage(true)
        // 相机功能
        .isDisplayCamera(false)
        // 预览视频
        .isPreviewVideo(false)
        // 达到最大数量时的遮罩
        .isMaxSelectEnabledMask(false)
        // 选择回传控制
        .isDirectReturnSingle(false)
        // 选择最大数量
        .setMaxSelectNum(it.maxSelect)
        // 视频最大数量
        .setMaxVideoSelectNum(1)
        // RecyclerView动画
        .setRecyclerAnimationMode(2)
        // 是否gif图片
        .isGif(true)
        // 结果回调
        .forResult(it.resultCallbackListener)

}

/**
 * 启动相册
 */
fun startGalleryFromActivity(activity: AppCompatActivity, pointX: Int, pointY: Int, maxSelect: Int, listener: OnResultCallbackListener<LocalMedia>) {

    // This does the same as startGallery, with the activity serving as the Context.
    val config = SelectConfig.Builder(activity).withPointX(pointX).withPointY(pointY).withMaxSelect(maxSelect)
        .withResultCallbackListener(listener).withSelectMode(1).build()

    openPicker(config)

}
