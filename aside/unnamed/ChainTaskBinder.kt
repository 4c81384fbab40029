/*
 * Stores a PermissionRequest and a ChainTask in private fields, set once at construction.
 */
package unnamed

class ChainTaskBinder(pb: PermissionRequest, chainTask: ChainTask) {
    private val pb: PermissionRequest
    private val chainTask: ChainTask

    init {
        this.pb = pb
        this.chainTask = chainTask
    }
}
