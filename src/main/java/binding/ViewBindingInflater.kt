/*
 * Finds the ViewBinding class among the generic type arguments of a screen's class hierarchy and
 * calls that class's static inflate through reflection. It can inflate with or without a parent.
 */
package binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding a screen names as its type argument (the first ViewBinding class found
 * on its class and superclasses), through the binding's static inflate.
 */
@Suppress("UNCHECKED_CAST")
object ViewBindingInflater {
    @JvmStatic
    fun <VB : ViewBinding> inflate(screen: Any, inflater: LayoutInflater): VB =
        bindingClass(screen.javaClass).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB

    /**
     * The lookup uses the primitive boolean type, as generated bindings declare it; the boxed
     * Boolean class would not match.
     */
    @JvmStatic
    fun <VB : ViewBinding> inflate(screen: Any, inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB =
        bindingClass(screen.javaClass)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, attachToParent) as VB

    private fun bindingClass(screen: Class<*>): Class<*> {
        var cls: Class<*>? = screen
        // Walks up from the screen's own class, so a screen whose direct superclass has no type
        // arguments still finds a binding named higher up. The match nearest the screen wins.
        while (cls != null) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                // Only concrete Class arguments count; a type variable or a parameterized type is
                // skipped.
                type.actualTypeArguments.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
                    ?.let { return it as Class<*> }
            }
            cls = cls.superclass
        }
        // Reached when no class up to the top of the hierarchy names a binding class.
        throw IllegalArgumentException("${screen.name} names no ViewBinding class")
    }
}
