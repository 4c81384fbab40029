package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Finds the class that an object's class names as the first type argument of its generic superclass. */
object TypeUtil {
    fun genericClass(owner: Any): Class<*> {
        var type: Type? = owner.javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType) {
                // Only the first type argument is looked at; an argument like List<Foo> yields
                // List.
                val argument = type.actualTypeArguments[0]
                val raw = (argument as? ParameterizedType)?.rawType ?: argument
                if (raw is Class<*>) return raw
                // An argument that is a type variable moves the search one superclass up.
                type = (type.rawType as Class<*>).genericSuperclass
            } else {
                type = (type as Class<*>).genericSuperclass
            }
        }
        // Reached once Object is passed without a concrete class argument.
        throw IllegalArgumentException("${owner.javaClass.name} names no type argument")
    }
}

/** The class of the first type argument this object's class gives its generic superclass. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.findTypeArgument(): Class<T> = TypeUtil.genericClass(this) as Class<T>
