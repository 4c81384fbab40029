/*
 * Climbs a screen's class hierarchy through its generic superclasses and returns the first type
 * argument that is a ViewModel subclass, so the view model can be created by reflection.
 */
package unnamed

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Finds the view-model class a screen names as a type argument of its base class. */
object GenericTypeUtils {
    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> getViewModelClass(owner: Any): Class<VM> {
        var type: Type? = owner.javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType) {
                for (argument in type.actualTypeArguments) {
                    // A parameterized argument, such as a generic view model, is reduced to its
                    // raw class before the ViewModel check.
                    val raw = (argument as? ParameterizedType)?.rawType ?: argument
                    if (raw is Class<*> && ViewModel::class.java.isAssignableFrom(raw)) return raw as Class<VM>
                }
                type = (type.rawType as Class<*>).genericSuperclass
            } else {
                type = (type as Class<*>).genericSuperclass
            }
        }
        // This is reached when no superclass, up to the top of the hierarchy, names a ViewModel
        // type argument.
        throw IllegalArgumentException("${owner.javaClass.name} names no ViewModel type")
    }
}
