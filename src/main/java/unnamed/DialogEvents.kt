package unnamed

/** Run when the user closes a coin-reward dialog (by either of its buttons); nothing in the tools library acts on it. */
object DialogEvents {
    /**
     * Does nothing, so it may be called after either button without effect.
     */
    fun onDialogClosed() {
    }
}
