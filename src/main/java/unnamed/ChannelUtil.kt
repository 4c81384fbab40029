package unnamed

/** The build's channel code under the name the result screens use. */
typealias ChannelUtil = VariantConfig
