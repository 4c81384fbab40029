/*
 * Builds one D lazily by reflection, from the class that TypeClassUtil.jClass(this) returns.
 */
package unnamed

/**
 * 缓存泛型实例化对象
 * @property [D] 要实例化的对象，该对象需要持有一个无参的构造函数
 */
open class LazyInstanceHolder<D : Instantiable> {
    @Suppress("UNCHECKED_CAST")
    private val lazyInstance: Lazy<D> = lazy { TypeClassUtil.jClass(this).getDeclaredConstructor().newInstance() as D }
}
