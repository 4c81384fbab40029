package com.jallenia.tools.model

/** Today's meal subsidies, one per meal. */
class LunchBeans : ArrayList<LunchBeans.LunchBean>() {
    /**
     * One meal: type (1..4), its slot key (morning, noon, night, …), window, coins and status
     * (0 missed, 1 claimed, 2 claimable now, 3 still to come).
     */
    data class LunchBean(
        val type: Int = 0,
        val filed: String = "",
        val startTime: String = "",
        val endTime: String = "",
        val point: Int = 0,
        val status: Int = 0,
    )
}
