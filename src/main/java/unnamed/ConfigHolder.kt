package unnamed

object ConfigHolder {
    /**
     * A host app may assign its own; until then the bundled layouts are used.
     */
    var config: Config = Config()
}
