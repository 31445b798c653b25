package binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.R

/**
 * 获取缓存在itemView标签中的ViewBinding，没有时用bind创建并缓存
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> BaseViewHolder.viewBinding(
    bind: (View) -> VB
): VB {
    // Keeping the binding in a tag lets a recycled holder reuse it instead of binding the item
    // view again.
    val binding = itemView.getTag(R.id.tag_view_binding) as? ViewBinding ?: bind(itemView).apply {
        itemView.setTag(R.id.tag_view_binding, this)
    }
    return binding as VB
}
