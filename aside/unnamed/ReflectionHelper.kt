/*
 * Overridable reflection hooks: class and package references wrap the given Java class, the wrap
 * methods return their argument unchanged, and lambdas render as text through renderFunction.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

internal open class ReflectionHelper {
    open fun createClassReference(jClass : Class<*>): KClass<*> {
        return ClassReference(jClass)
    }

    open fun renderLambda(lambda: Lambda<*>): String {
        return renderFunction(lambda)
    }

    open fun renderFunction(function: FunctionBase<*>):String{
        // Only the first generic interface is read, so the class must implement at least one; a
        // name such as kotlin.jvm.functions.Function1<...> comes back as Function1<...>.
        val interfaceType = function.javaClass.genericInterfaces[0].toString()
        return if (interfaceType.startsWith("kotlin.jvm.functions.")) {
            interfaceType.substring("kotlin.jvm.functions.".length)
        } else {
            interfaceType
        }
    }

    open fun wrapKType(wrapper : KTypeWrapper): KFunctionWrapper {
        return wrapper
    }

    open fun wrapKClass(reference: kotlin.jvm.internal.TntlHV): KFunctionLike {
        return reference
    }

    open fun createPackage(jClass : Class<*>, name : String): ReflectionProvider {
        return PackageReference(jClass, name)
    }
}
