package unnamed

/** Holds the listener of the running TaskChain, through which the task dialogs report back (TaskChain.complete). */
object DialogListenerRegistry {
    var listener: TaskDialogListener? = null
        private set

    /**
     * Replaces any earlier listener; only the last registered one hears back.
     */
    fun register(listener: TaskDialogListener) {
        this.listener = listener
    }
}
