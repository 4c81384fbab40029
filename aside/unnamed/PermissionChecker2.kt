/*
 * Abstract contract answering, for each F, a granted flag and a request array.
 */
package unnamed

abstract class PermissionChecker2<F> {
    abstract fun isGranted(fragment: F): Boolean

    abstract fun getRequests(fragment: F): Array<ContinuationParam<Unit?>?>?
}
