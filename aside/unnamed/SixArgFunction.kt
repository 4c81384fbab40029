package unnamed

/**
 * 6参数函数
 */
interface SixArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, out R> : FunctionBase<R>
