/*
 * A shared zero-length array typed to hold nullable ContinuationParam<Unit> values.
 */
package unnamed

@JvmField
val empty = arrayOfNulls<ContinuationParam<Unit>?>(0)
