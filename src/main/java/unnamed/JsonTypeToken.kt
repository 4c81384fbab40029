package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Captures the generic type a subclass gives, as in `class X : JsonTypeToken<List<Y>>()`, for Gson. */
abstract class JsonTypeToken<T> {
    /**
     * A subclass that leaves T unbound makes this cast throw ClassCastException.
     */
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
