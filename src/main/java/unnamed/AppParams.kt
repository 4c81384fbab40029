package unnamed

/** The tools pages' project id and client code under the name NetworkOptimizationFragment uses. */
typealias AppParams = ProjectConfig
