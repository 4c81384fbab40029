/*
 * Function type that also reports how many parameters it takes.
 */
package unnamed

interface FunctionBase2<out R> : Function<R> {
    /**
     * 此函数类型的参数计数。
     */
    public val arity: Int
}
