package unnamed

/** Tests of the build's channel code. */
object ChannelUtils {
    /**
     * Exact string match, so codes like "1" or "01" match none.
     */
    fun isChannel001() = VariantConfig.getChannel() == "001"
    fun isChannel002() = VariantConfig.getChannel() == "002"
    fun isChannel003() = VariantConfig.getChannel() == "003"
    fun isChannel004() = VariantConfig.getChannel() == "004"
}
