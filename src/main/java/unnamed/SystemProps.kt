/*
 * Caches the processor count; property reads return null when absent or refused by a
 * SecurityManager.
 */
package unnamed

internal object SystemProps {
    val processors = Runtime.getRuntime().availableProcessors()
    fun getSystemProperty(prop: String): String? = try {
        System.getProperty(prop)
    } catch (se: SecurityException) {
        null
    }
}
