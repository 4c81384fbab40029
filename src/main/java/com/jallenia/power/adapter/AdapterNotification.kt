package com.jallenia.power.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.jallenia.power.model.NotificationFirstModel
import unnamed.TreeNode

/** The notification clean's list: a row per app (NotificationFirstProvider) with its notifications under it (NotificationSecondProvider). */
class AdapterNotification(groups: MutableList<TreeNode>) : BaseNodeAdapter(groups) {
    init {
        addNodeProvider(NotificationFirstProvider())
        addNodeProvider(NotificationSecondProvider())
    }

    /**
     * Type 0 is an app row and 1 is anything else. Each type must match the itemType of a provider
     * added in init.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        if (data[position] is NotificationFirstModel) 0 else 1
}
