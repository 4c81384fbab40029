/*
 * Binds the first-level rows (view type 0) of a node-based list. Each NotificationFirstModel
 * supplies an icon, a name and a size text. The status image is marked selected when the node has
 * at least one child.
 */
package com.jallenia.power.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.power.R
import com.jallenia.power.model.NotificationFirstModel

class NotificationFirstProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_notification_first
    override val itemViewType: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast assumes only NotificationFirstModel items reach this provider; any other node
        // type throws.
        val notificationFirstModel = item as NotificationFirstModel
        helper.setImageDrawable(R.id.iv_app_icon, notificationFirstModel.icon)
        helper.setText(R.id.tv_app_name, notificationFirstModel.name)
        helper.setText(R.id.tv_size, notificationFirstModel.size)
        // The !! throws if childList is null, so the model must always carry a list, even an empty
        // one.
        helper.itemView.findViewById<ImageView>(R.id.iv_status).isSelected =
            (notificationFirstModel.childList!!.size) > 0
    }
}
