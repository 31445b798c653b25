package binding

import android.view.View
import androidx.viewbinding.ViewBinding
import me.charity.core.R

/**
 * The binding of a view: the one kept in the view's tag when it is of the class asked for,
 * otherwise a new one from the class's static bind(View), then kept. Every name binds the same way.
 */
object ViewBindingHelper {
    @JvmStatic
    fun <VB : ViewBinding> bind(view: View, cls: Class<VB>): VB {
        val kept = view.getTag(R.id.tag_view_binding)
        if (cls.isInstance(kept)) return cls.cast(kept)!!
        return cls.cast(cls.getMethod("bind", View::class.java).invoke(null, view))!!.also {
            view.setTag(R.id.tag_view_binding, it)
        }
    }

    @JvmStatic
    fun <VB : ViewBinding> getBinding(view: View, cls: Class<VB>) = bind(view, cls)

    @JvmStatic
    fun <VB : ViewBinding> findBinding(view: View, cls: Class<VB>) = bind(view, cls)

    @JvmStatic
    fun <VB : ViewBinding> bindView(view: View, cls: Class<VB>) = bind(view, cls)

    @JvmStatic
    fun <VB : ViewBinding> bindingOf(view: View, cls: Class<VB>) = bind(view, cls)

    @JvmStatic
    fun <VB : ViewBinding> inflate(view: View, cls: Class<VB>) = bind(view, cls)
}
