package com.jallenia.tools.model

/** The tools server's emoticon classes (v2/emots/getClassList). */
data class MemeClassModel(val records: List<Record> = emptyList()) {
    /** One class: id and name. */
    data class Record(val id: Int = 0, val name: String = "")
}
