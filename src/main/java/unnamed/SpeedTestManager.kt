package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.jallenia.power.App
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

/**
 * The network speed test: the network type (event 7), the delay to the test server (8), a download from [testUrl]
 * (samples 1, average 2, failure 3), an upload to it (samples 4, average 5, failure 6), then done (9). Events reach the
 * listener on the main thread. The test server is a setting, never a fixed address.
 */
class SpeedTestManager private constructor() {

    companion object {
        private val shared by lazy { SpeedTestManager() }

        fun getInstance(): SpeedTestManager = shared

        /** The test server's URL; unset, the system property "speedtest.url"; without either the download fails. */
        @Volatile
        var testUrl: String? = null
            get() = field ?: System.getProperty("speedtest.url")

        private const val SAMPLE_MS = 200L
        private const val PHASE_MS = 8000L
        private const val UPLOAD_BYTES = 4 * 1024 * 1024
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: ((SpeedTestResult, Int) -> Unit)? = null

    @Volatile
    private var worker: Thread? = null

    fun setListener(listener: (SpeedTestResult, Int) -> Unit) {
        this.listener = listener
    }

    /** Starts a test reporting to listener; a running test is stopped first. */
    fun startTest(listener: (SpeedTestResult, Int) -> Unit) {
        stop()
        this.listener = listener
        val thread = Thread { run(Thread.currentThread()) }
        worker = thread
        thread.start()
    }

    fun stop() {
        worker?.interrupt()
        worker = null
    }

    private fun post(thread: Thread, result: SpeedTestResult, event: Int) {
        mainHandler.post { if (worker === thread) listener?.invoke(result, event) }
    }

    private fun run(thread: Thread) {
        val result = SpeedTestResult()
        result.netType = networkType()
        post(thread, result, 7)
        val url = testUrl?.let { runCatching { URL(it) }.getOrNull() }
        if (url == null) {
            post(thread, result, 3)
            return
        }
        result.netDelay = runCatching { delayTo(url) }.getOrDefault(-1)
        post(thread, result, 8)
        if (!runCatching { download(thread, url, result) }.getOrDefault(false)) {
            post(thread, result, 3)
            return
        }
        post(thread, result, 2)
        if (!runCatching { upload(thread, url, result) }.getOrDefault(false)) {
            post(thread, result, 6)
            return
        }
        post(thread, result, 5)
        post(thread, result, 9)
    }

    private fun networkType(): Int {
        val cm = App.globalContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val caps = cm?.getNetworkCapabilities(cm.activeNetwork) ?: return 0
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 9
            else -> 2
        }
    }

    private fun delayTo(url: URL): Int {
        val start = System.nanoTime()
        Socket().use { it.connect(InetSocketAddress(url.host, if (url.port > 0) url.port else url.defaultPort), 3000) }
        return ((System.nanoTime() - start) / 1_000_000).toInt()
    }

    /** Reads the URL for at most PHASE_MS; true when bytes came. */
    private fun download(thread: Thread, url: URL, result: SpeedTestResult): Boolean {
        val conn = url.openConnection() as HttpURLConnection
        conn.connectTimeout = 5000
        conn.readTimeout = 5000
        try {
            if (conn.responseCode !in 200..299) return false
            val buffer = ByteArray(16 * 1024)
            val start = System.currentTimeMillis()
            var total = 0L
            var sampleStart = start
            var sampleBytes = 0L
            conn.inputStream.use { input ->
                while (!thread.isInterrupted && System.currentTimeMillis() - start < PHASE_MS) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    total += n
                    sampleBytes += n
                    val now = System.currentTimeMillis()
                    if (now - sampleStart >= SAMPLE_MS) {
                        result.listDownloadingSpeed.add(sampleBytes * 1000 / (now - sampleStart))
                        post(thread, result, 1)
                        sampleStart = now
                        sampleBytes = 0
                    }
                }
            }
            if (total == 0L || thread.isInterrupted) return false
            result.downloading = total * 1000 / maxOf(1L, System.currentTimeMillis() - start)
            return true
        } finally {
            conn.disconnect()
        }
    }

    /** Posts up to UPLOAD_BYTES to the URL, for at most PHASE_MS; true when the server took them. */
    private fun upload(thread: Thread, url: URL, result: SpeedTestResult): Boolean {
        val conn = url.openConnection() as HttpURLConnection
        conn.connectTimeout = 5000
        conn.readTimeout = 5000
        conn.doOutput = true
        conn.requestMethod = "POST"
        conn.setChunkedStreamingMode(16 * 1024)
        try {
            val buffer = ByteArray(16 * 1024)
            val start = System.currentTimeMillis()
            var total = 0L
            var sampleStart = start
            var sampleBytes = 0L
            conn.outputStream.use { output ->
                while (total < UPLOAD_BYTES && !thread.isInterrupted) {
                    val n = minOf(buffer.size.toLong(), UPLOAD_BYTES - total).toInt()
                    output.write(buffer, 0, n)
                    total += n
                    sampleBytes += n
                    val now = System.currentTimeMillis()
                    if (now - sampleStart >= SAMPLE_MS) {
                        result.listUploadSpeed.add(sampleBytes * 1000 / (now - sampleStart))
                        post(thread, result, 4)
                        sampleStart = now
                        sampleBytes = 0
                    }
                    if (now - start >= PHASE_MS) break
                }
            }
            if (conn.responseCode !in 200..299 || thread.isInterrupted) return false
            result.upload = total * 1000 / maxOf(1L, System.currentTimeMillis() - start)
            return true
        } finally {
            conn.disconnect()
        }
    }
}
