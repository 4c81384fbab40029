/*
 * Attaches one throwable to another as suppressed. It calls addSuppressed when the SDK level is at
 * least 19 or cannot be read; otherwise it defers to the superclass.
 */
package unnamed

public open class ThrowableSuppressor : PlatformSupport() {

    private fun isSdkAtLeast(major: Int): Boolean =
        SdkVersionHolder.sdkInt.let { it == null || it >= major }

    private object SdkVersionHolder {
        val sdkInt = runCatching {
            val build = Class.forName("android.os.Build\$VERSION")
            val field = build.getField("SDK_INT")
            field.get(null) as? Int?
        }.getOrNull().let { if (it == null || it <= 0) null else it }
    }

    override fun suppress(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }

}
