package unnamed

/** What a banner reports back, under the name the network-safety page uses. */
typealias BannerAdCallback = AdCallback
