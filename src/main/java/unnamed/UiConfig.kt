package unnamed

/** Layouts a host app may give the red-packet dialogs in place of the bundled ones (null or 0: the bundled one). */
object UiConfig {
    class Layouts(
        var leaveLayoutRes: Int? = null,
        var newUserLayoutRes: Int? = null,
        var rewardLayoutRes: Int? = null
    )

    /**
     * One shared instance: layouts() always returns this same object to change.
     */
    private val layouts = Layouts()

    fun layouts(): Layouts = layouts
}
