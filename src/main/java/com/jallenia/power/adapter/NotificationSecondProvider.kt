/*
 * Binds the second-level rows (view type 1) of the same node list, copying a
 * NotificationSecondModel's title, tips and time into three text views; the first-level provider
 * uses view type 0.
 */
package com.jallenia.power.adapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.power.R
import com.jallenia.power.model.NotificationSecondModel

class NotificationSecondProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_notification_second
    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Despite the variable name, the item is cast to NotificationSecondModel, and other node
        // types throw.
        val notificationFirstModel = item as NotificationSecondModel
        helper.setText(R.id.tv_title, notificationFirstModel.title)
        helper.setText(R.id.tv_tips, notificationFirstModel.tips)
        helper.setText(R.id.tv_time, notificationFirstModel.time)
    }
}
