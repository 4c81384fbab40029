package com.jallenia.tools.model

/**
 * A constellation: its name and its date range; its element (attr) and ruling planet (manager); its fortune for the
 * range asked for: ratings 1–5 (all, love, work, money), health, best match, lucky colour and number, summary and
 * the texts on overall, work and wealth luck; the articles shown with it (chatList ranked, readList with images).
 */
data class StarInfo(
    val name: String = "",
    val date: String = "",
    val attr: String = "",
    val manager: String = "",
    val all: Int = 0,
    val love: Int = 0,
    val work: Int = 0,
    val money: Int = 0,
    val health: String = "",
    val match: String = "",
    val color: String = "",
    val number: String = "",
    val summary: String = "",
    val allDesc: String = "",
    val workDesc: String = "",
    val moneyDesc: String = "",
    val chatList: List<Article> = emptyList(),
    val readList: List<Article> = emptyList(),
)
