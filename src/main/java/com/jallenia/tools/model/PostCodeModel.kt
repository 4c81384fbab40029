package com.jallenia.tools.model

/** The places a postcode belongs to. */
data class PostCodeModel(val list: List<Item>? = null) {
    /** One place: the postcode, province, city, district and address. */
    data class Item(
        val postNumber: String = "",
        val province: String = "",
        val city: String = "",
        val district: String = "",
        val address: String = "",
    )
}
