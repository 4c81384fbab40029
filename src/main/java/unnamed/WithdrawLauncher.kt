package unnamed

/** Opens the host app's withdrawal page from the coin dialogs: the host sets [onLaunch]; unset, nothing opens. */
object WithdrawLauncher {
    var onLaunch: (() -> Unit)? = null

    fun launch() {
        // onLaunch is read at call time, so an assignment made later still takes effect.
        onLaunch?.invoke()
    }
}
