/*
 * Opens the PictureSelector gallery in single-select mode so the user can pick one video or image,
 * from an Activity or a Fragment, with or without a camera tile. Every entry point builds the same
 * option chain and differs only in the host, the media type and whether the camera is shown. On a
 * result, the first LocalMedia is resolved to a local file path through getPath and passed to the
 * caller's block, with duration, width and height added for video. Any result that yields no
 * usable file shows a toast instead, and cancelling does nothing. Each entry point is annotated
 * with PermissionRequest, naming the storage permissions plus CAMERA where the camera tile is
 * shown.
 */
package app.switchconfig

import android.Manifest
import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import aop.PermissionRequest
import app.picker.ImageEngineProvider
import toast.ToastUtils2

/**
 * 图片选择库
 */
object PictureSelectorUtil {

    /**
     * 选择相册-视频
     */
    @PermissionRequest(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun startVideoGallery(activity: Activity, resultBlock: (String, Long, Int, Int) -> Unit) {
        // Video-only gallery with single selection, direct return, four columns, preview enabled
        // and no camera tile.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(ImageEngineProvider.createImageEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The result may be null or empty, and only the first item is ever used.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null && result.isNotEmpty()) {
                        // Gives a filesystem path, converted from a content URI if needed, or null
                        // when no file exists there.
                        val path = getPath(result[0])
                        if (FileUtils.isFileExists(path)) {
                            val videoDuration = result[0].duration
                            val imageWidth = result[0].width
                            val imageHeight = result[0].height
                            // A video whose reported duration is zero or negative counts as a
                            // failure and falls through to the toast, even when its file exists.
                            if (videoDuration > 0) {
                                // The block receives path, duration, width and height in that
                                // order. The non-null assertion relies on getPath returning null
                                // unless the file exists.
                                resultBlock(path!!, videoDuration, imageWidth, imageHeight)
                                // Returning here is what skips the failure toast, since every
                                // other route through onResult reaches it.
                                return
                            }
                        }
                    }

                    // Reached for a null or empty result, an unresolved or missing file, or a
                    // non-positive duration.
                    ToastUtils2.show("视频获取失败")
                }

                // Dismissing the picker calls neither the block nor the toast.
                override fun onCancel() {
                }

            })
    }

    /**
     * 选择相册-图片
     */
    @PermissionRequest(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun startGallery(activity: Activity, resultBlock: (String) -> Unit) {
        // Same chain as the video picker, but for images only, and the block receives just the
        // path.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.createImageEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null && result.isNotEmpty()) {
                        val path = getPath(result[0])
                        if (FileUtils.isFileExists(path)) {
                            resultBlock(path!!)

                            // Without this return, a successful pick would also show the failure
                            // toast.
                            return
                        }
                    }

                    // Shown for a null or empty result or a path that resolves to no existing
                    // file.
                    ToastUtils2.show("图片获取失败")
                }

                // Cancelling leaves the caller's block uncalled.
                override fun onCancel() {
                }

            })
    }

    /**
     * 选择相册/相机-图片
     */
    @PermissionRequest(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun startCameraGallery(activity: Activity, resultBlock: (String) -> Unit) {
        // Activity variant that shows the camera tile, so a newly taken photo comes back through
        // the same onResult path.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.createImageEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null && result.isNotEmpty()) {
                        val path = getPath(result[0])
                        if (FileUtils.isFileExists(path)) {
                            resultBlock(path!!)

                            return
                        }
                    }

                    ToastUtils2.show("图片获取失败")
                }

                // Cancelling leaves the caller's block uncalled.
                override fun onCancel() {
                }

            })
    }

    /**
     * 选择相册/相机-图片
     */
    @PermissionRequest(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun startCameraGallery(fragment: Fragment, resultBlock: (String) -> Unit) {
        // Fragment overload with the same configuration as the Activity camera variant, so the
        // picker is launched from the fragment.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.createImageEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null && result.isNotEmpty()) {
                        val path = getPath(result[0])
                        if (FileUtils.isFileExists(path)) {
                            resultBlock(path!!)

                            return
                        }
                    }

                    ToastUtils2.show("图片获取失败")
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * 选择相册-图片
     */
    @PermissionRequest(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun startGallery(fragment: Fragment, resultBlock: (String) -> Unit) {
        // Fragment overload of the plain image gallery, with no camera tile.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.createImageEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null && result.isNotEmpty()) {
                        val path = getPath(result[0])
                        if (FileUtils.isFileExists(path)) {
                            resultBlock(path!!)

                            return
                        }
                    }

                    // Same failure handling as the other image pickers.
                    ToastUtils2.show("图片获取失败")
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * Resolves the media's usable file path, converting content URIs to files; null if no existing file.
     */
    fun getPath(localMedia: LocalMedia): String? {
        // The reported path may be a plain file path or a content URI string, and isContent tells
        // these apart.
        var path = localMedia.availablePath
        if (PictureMimeType.isContent(path)) {
            // If the URI cannot be turned into a File, the method returns null at once, without
            // the existence check.
            path = UriUtils.uri2File(Uri.parse(path))?.absolutePath ?: return null
        }

        // Callers therefore get either the path of an existing file or null, never a dangling
        // path.
        return if (FileUtils.isFileExists(path)) path else null
    }
}
