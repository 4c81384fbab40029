/*
 * Member-less interface extending FunctionBase with eleven parameter types and result R.
 */
package unnamed

interface Function112<out P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, in P10, in P11, out R> : FunctionBase<R>
