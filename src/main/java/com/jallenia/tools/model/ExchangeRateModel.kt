package com.jallenia.tools.model

/** The exchange rate of one currency pair: how many [to] one [from] buys, as the server writes it. */
data class ExchangeRateModel(val from: String, val to: String, val exchange: String?)
