/*
 * Holds fixed string keys that name file categories, with getter functions that return some of the
 * same constants.
 */
package unnamed

object FileCategory{
    /**
     * From Java this getter is named appKeyValue, which keeps it apart from the getAppKey function
     * that would otherwise share its JVM name.
     */
    @get:JvmName("appKeyValue")
    val appKey = "APP_KEY"
    val apkKey = "APK_KEY"
    private val imageKey = "IMAGE_KEY"
    val mp3Key = "MP3_KEY"
    val mp4Key = "MP4_KEY"
    val clearKey = "CLEAR_KEY"
    val zipKey = "ZIP_KEY"
    val docKey = "DOC_KEY"
    val pdfKey = "PDF_KEY"
    val pptKey = "PPT_KEY"
    val xlsKey = "XLS_KEY"
    val txtKey = "TXT_KEY"
    private val repetitionKey = "REPETITION_KEY"
    val bigKey = "BIG_KEY"
    private val smsKey = "SMS_KEY"

    private val allKey = "ALL_KEY"

    val Instance: FileCategory get() = this

    fun getAppKey() = appKey
    fun all() = allKey
    fun apk() = apkKey
    fun video() = mp4Key
    fun music() = mp3Key
    fun zip() = zipKey
    fun clearFile() = clearKey
    fun doc() = docKey
    fun pdf() = pdfKey
    fun ppt() = pptKey
    fun xls() = xlsKey
    fun txt() = txtKey
}
