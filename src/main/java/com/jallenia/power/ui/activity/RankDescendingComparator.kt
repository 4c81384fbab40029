/*
 * Orders PowerRankModel items by rank, largest first, for the usage ranking list.
 */
package com.jallenia.power.ui.activity

import com.jallenia.power.model.PowerRankModel

class RankDescendingComparator : Comparator<PowerRankModel> {
    override fun compare(o1: PowerRankModel, o2: PowerRankModel): Int {
        // 按 rank 降序
        return compareValues(o2.rank, o1.rank)
    }
}
