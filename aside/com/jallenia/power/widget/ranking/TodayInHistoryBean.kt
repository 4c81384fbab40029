/*
 * Serializable holder of a date text and a title text, both starting empty.
 */
package com.jallenia.power.widget.ranking

import java.io.Serializable

class TodayInHistoryBean:Serializable {
    var date = ""
    var title=""
}
