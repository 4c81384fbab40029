/*
 * Redeclares vararg call returning V, in both outer and nested interfaces.
 */
package unnamed

interface VarargsCallable<out V> : CallableRef<V> {
    override fun call(vararg args: Any?): V

    interface VarargsCallableSub<out V> : CallableAccessor<V> {
        override fun call(vararg args: Any?): V
    }
}
