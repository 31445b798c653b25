/*
 * A common contract for showing or hiding either kind of skeleton.
 */
package skeleton

interface SkeletonScreen {

    /** 显示骨架屏 */
    fun show()

    /** 隐藏骨架屏 */
    fun hide()
}
