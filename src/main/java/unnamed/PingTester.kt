package unnamed

import android.os.Handler
import android.os.Looper
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Pings a host: the time in ms a TCP connection to it takes (an app may not send ICMP), or -1 when it cannot be
 * reached. The host is "name" or "name:port" (port 80 when none is given).
 */
object PingTester {
    /**
     * Connect timeout: a host that never answers gives -1 after about 3 s.
     */
    private const val TIMEOUT_MS = 3000

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Sends count pings one after another on a worker thread; each result reaches callback on the main thread. */
    fun ping(host: String, count: Int, callback: (Long) -> Unit) {
        // One new thread per call, and the pings run one after another. Zero or a negative count
        // sends nothing.
        Thread {
            repeat(count) {
                val time = pingOnce(host)
                // Posted in sequence, so callback sees the times in the order the pings ran.
                mainHandler.post { callback(time) }
            }
        }.start()
    }

    /** One ping, on the calling thread. */
    fun pingOnce(host: String): Long {
        val name = host.substringBefore(':').trim()
        // "example.com:443" gives port 443. A port that is not a number falls back to 80.
        val port = host.substringAfter(':', "80").toIntOrNull() ?: 80
        return try {
            // The name is resolved here, before the clock starts. An unknown host ends in the
            // catch and gives -1.
            val address = InetSocketAddress(name, port)
            val start = System.nanoTime()
            // use closes the socket right after connecting, so only the connection handshake is
            // timed.
            Socket().use { it.connect(address, TIMEOUT_MS) }
            (System.nanoTime() - start) / 1_000_000
        } catch (e: Exception) {
            -1L
        }
    }
}
