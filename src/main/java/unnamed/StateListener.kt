/*
 * Callback contract with four connection lifecycle notifications.
 */
package unnamed

interface StateListener {
    fun onConnected()

    fun onError()

    fun onDisconnected()

    fun onReset()
}
