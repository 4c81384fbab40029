package unnamed

/** One speed test's readings, in bytes per second and milliseconds, as SpeedTestManager reports them. */
class SpeedTestResult {
    /** Download speed samples, newest last. */
    val listDownloadingSpeed: MutableList<Long> = mutableListOf()

    /** Average download speed. */
    var downloading: Long = 0

    /** Upload speed samples, newest last. */
    val listUploadSpeed: MutableList<Long> = mutableListOf()

    /** Average upload speed. */
    var upload: Long = 0

    /** 0 no network, 1 Wi-Fi, 9 wired, other codes for other networks. */
    var netType: Int = 0

    /** Time to connect to the test server. */
    var netDelay: Int = 0

    /**
     * Leaves out the sample lists, which hold up to about 40 entries each; netDelay is -1 when
     * connecting failed.
     */
    override fun toString(): String =
        "SpeedTestResult(download=$downloading, upload=$upload, netType=$netType, netDelay=$netDelay)"
}
