/*
 * Holds one shared listener; reading it before assignment throws.
 */
package unnamed

/**
 *    desc   : 监听器持有者
 */
object ListenerHolder {
    lateinit var listener: TaskDialogListener
}
