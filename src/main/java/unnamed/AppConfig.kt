package unnamed

/** Layout flags of the home screen. */
object AppConfig {
    /** Large screens (tablets, open foldables) list the home functions vertically; phones scroll them sideways. */
    fun isVerticalLayout(): Boolean = LayoutModes.isPad() || LayoutModes.isFold()
}
