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
 * The network speed test against the server at [testUrl] (a setting, never a fixed address): the network type (event
 * 7), the delay to the server (8), a download of what the URL serves (speed samples 1, average 2, failure 3), an
 * upload posted to it (samples 4, average 5, failure 6), then done (9). A speed is bytes per second: a sample is the
 * bytes moved so far over the time so far, so the last sample equals the average. Events reach the listener on the
 * main thread.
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

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    private var listener: ((SpeedTestResult, Int) -> Unit)? = null

    @Volatile
    private var worker: Thread? = null

    /** Replaces the listener of the running (or next) test. */
    fun setListener(listener: (SpeedTestResult, Int) -> Unit) {
        this.listener = listener
    }

    /** Starts a test that reports to listener; a running test is stopped first. */
    fun startTest(listener: (SpeedTestResult, Int) -> Unit) {
        // Stopping first means the old thread's pending events fail the worker check and are
        // dropped.
        stop()
        this.listener = listener
        // Thread.currentThread() inside the lambda is the new thread; it is passed so its events
        // can be tagged.
        val thread = Thread { run(Thread.currentThread()) }
        // Set before start, so none of this thread's events can fail the check.
        worker = thread
        thread.start()
    }

    /** Stops the running test; it reports nothing more. */
    fun stop() {
        worker?.interrupt()
        worker = null
    }

    private fun post(thread: Thread, result: SpeedTestResult, event: Int) {
        // Checked at delivery, so events queued before stop are dropped. Every event carries the
        // same result object, which the worker keeps filling.
        mainHandler.post { if (worker === thread) listener?.invoke(result, event) }
    }

    private fun run(thread: Thread) {
        val result = SpeedTestResult()
        result.netType = networkType()
        post(thread, result, 7)
        // A missing or malformed URL gives event 3 right after event 7, with no delay event.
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
        // Events 5 and 9 come only after both phases succeed; a failure ends on 3 or 6.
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
        // A URL without a port reports -1, so the scheme's default port is used.
        val address = InetSocketAddress(url.host, if (url.port > 0) url.port else url.defaultPort)
        // The address was resolved at construction, so DNS time stays out of the delay.
        val start = System.nanoTime()
        Socket().use { it.connect(address, 3000) }
        return ((System.nanoTime() - start) / 1_000_000).toInt()
    }

    /** Bytes so far over the time since start, per second. */
    private fun speed(bytes: Long, start: Long): Long = bytes * 1000 / maxOf(1L, System.currentTimeMillis() - start)

    /** Reads what the URL serves, for at most PHASE_MS; true when bytes came. */
    private fun download(thread: Thread, url: URL, result: SpeedTestResult): Boolean {
        val conn = url.openConnection() as HttpURLConnection
        conn.connectTimeout = 5000
        conn.readTimeout = 5000
        conn.useCaches = false
        try {
            // Taken before responseCode, so connecting and the server's first reply count in the
            // speed.
            val start = System.currentTimeMillis()
            if (conn.responseCode !in 200..299) return false
            val buffer = ByteArray(16 * 1024)
            var total = 0L
            var lastSample = start
            conn.inputStream.use { input ->
                while (!thread.isInterrupted && System.currentTimeMillis() - start < PHASE_MS) {
                    // Each read may block up to the 5 s read timeout; a timeout throws, which run
                    // counts as a failure.
                    val n = input.read(buffer)
                    if (n < 0) break
                    total += n
                    if (System.currentTimeMillis() - lastSample >= SAMPLE_MS) {
                        lastSample = System.currentTimeMillis()
                        result.listDownloadingSpeed.add(speed(total, start))
                        post(thread, result, 1)
                    }
                }
            }
            // An empty body fails. A stopped run fails too, but its events are dropped.
            if (total == 0L || thread.isInterrupted) return false
            // For example, 2,000,000 bytes in 500 ms gives 4,000,000 B/s.
            result.downloading = speed(total, start)
            result.listDownloadingSpeed.add(result.downloading)
            post(thread, result, 1)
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
        // Without a streaming mode, HttpURLConnection buffers the whole body first, and the timing
        // would measure only memory copies.
        conn.setChunkedStreamingMode(16 * 1024)
        try {
            val buffer = ByteArray(16 * 1024)
            val start = System.currentTimeMillis()
            var total = 0L
            var lastSample = start
            conn.outputStream.use { output ->
                while (total < UPLOAD_BYTES && !thread.isInterrupted && System.currentTimeMillis() - start < PHASE_MS) {
                    val n = minOf(buffer.size.toLong(), UPLOAD_BYTES - total).toInt()
                    output.write(buffer, 0, n)
                    total += n
                    if (System.currentTimeMillis() - lastSample >= SAMPLE_MS) {
                        lastSample = System.currentTimeMillis()
                        result.listUploadSpeed.add(speed(total, start))
                        post(thread, result, 4)
                    }
                }
            }
            // The response is read after the body, so the server's reply time counts in the upload
            // speed.
            if (conn.responseCode !in 200..299 || thread.isInterrupted) return false
            result.upload = speed(total, start)
            result.listUploadSpeed.add(result.upload)
            post(thread, result, 4)
            return true
        } finally {
            conn.disconnect()
        }
    }
}
