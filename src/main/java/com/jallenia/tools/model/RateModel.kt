package com.jallenia.tools.model

/** One row of an exchange-rate table: its three cells. */
data class RateModel(val str1: String, val str2: String, val str3: String)
