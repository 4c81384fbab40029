/*
 * Binds each PermissionModel to a permission row, showing its description and how many apps its
 * appList holds.
 */
package com.jallenia.power.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.power.model.PermissionModel

class PermissionAdapter(list: MutableList<PermissionModel>): BaseQuickAdapter<PermissionModel, BaseViewHolder>(R.layout.item_permission_management,list) {

    override fun convert(holder: BaseViewHolder, item: PermissionModel) {
        holder.setText(R.id.tv_permission_name,item.permissionDescribe)
        // The count is turned into a String first, because an Int passed to setText is taken as a
        // string resource id.
        holder.setText(R.id.tv_app_num,item.appList.size.toString())
    }

}
