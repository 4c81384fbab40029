package unnamed

/** The build's channel code under the name the agreement dialog uses. */
typealias ChannelConfig = VariantConfig
