/*
 * Holds the report server's base address as a compile-time constant.
 */
package com.jallenia.ad.net

object API {
    /**
     * 域名地址
     */
    const val BASE_URL = "https://report-api.example/"
}
