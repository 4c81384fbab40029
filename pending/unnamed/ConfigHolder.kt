package unnamed

object ConfigHolder {
    /**
     * Must be assigned before the first read, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var config: Config
}
