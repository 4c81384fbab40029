/*
 * On first access, lazily creates one D through findTypeArgument and D's no-argument constructor.
 */
package unnamed

open class PageState<D : EmptyBase> {
    private val lazyValue by lazy { findTypeArgument<D>().getDeclaredConstructor().newInstance() }
}
