package unnamed

/**
 * The project id and client code that the tools pages' H5 addresses carry (projectId=…&appClient=…). The defaults are
 * the values the tools pages write into their own addresses (projectId=3, appClient=10003); a host app sets its own.
 */
object ProjectConfig {
    /**
     * Volatile so a value set by the host app is seen on every thread.
     */
    @Volatile
    var projectId: String = "3"

    @Volatile
    var appClient: String = "10003"
}
