/*
 * A three-argument function type returning R, callable with call syntax through invoke.
 */
package unnamed

/**
 * 三参数函数
 */
interface TriFunction<in P1, in P2, in P3, out R> : FunctionBase<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
