package unnamed

/** The fixed web pages WebViewLibActivity opens by name: air-quality rank, temperature rank, typhoon track. */
enum class WebViewEnum {
    AIR, TEMPERATURE, TYPHOON,
}
