/*
 * Shows each characteristic of a test result as a title and content row. The list given to the
 * constructor is passed as the adapter's data.
 */
package com.jallenia.tools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.Characteristic

class CharacterTestResultAdapter(private val items: ArrayList<Characteristic>):
    BaseQuickAdapter<Characteristic, BaseViewHolder>(R.layout.item_character_test_result, items) {
    override fun convert(holder: BaseViewHolder, item: Characteristic) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
    }

}
