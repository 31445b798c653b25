/*
 * Extension helpers that produce a ViewBinding from a view holder's itemView or from any View. The
 * view holder variants all go through viewBinding, which caches the binding in an itemView tag so
 * a recycled holder reuses it. The View variants all delegate to ViewBindingHelper.bind with the
 * binding class.
 */
package binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.charity.core.R

/**
 * 获取缓存在itemView标签中的ViewBinding，没有时用bind创建并缓存
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> BaseViewHolder.viewBinding(
    bind: (View) -> VB
): VB {
    // If the tag holds something that is not a ViewBinding, the as? check yields null, so bind
    // runs again and its result overwrites the tag.
    val binding = itemView.getTag(R.id.tag_view_binding) as? ViewBinding ?: bind(itemView).apply {
        itemView.setTag(R.id.tag_view_binding, this)
    }
    return binding as VB
}

fun <VB : ViewBinding> BaseViewHolder.binding(bind: (View) -> VB): VB = viewBinding(bind)

fun <VB : ViewBinding> BaseViewHolder.getBinding(bind: (View) -> VB): VB = viewBinding(bind)

fun <VB : ViewBinding> View.getBinding(cls: Class<VB>): VB = ViewBindingHelper.bind(this, cls)

fun <VB : ViewBinding> View.toBinding(cls: Class<VB>): VB = ViewBindingHelper.bind(this, cls)

fun <VB : ViewBinding> View.bind(cls: Class<VB>): VB = ViewBindingHelper.bind(this, cls)

inline fun <reified VB : ViewBinding> View.viewBinding(): VB = ViewBindingHelper.bind(this, VB::class.java)

fun <VB : ViewBinding> createBinding(view: View, cls: Class<VB>): VB = ViewBindingHelper.bind(view, cls)
