/*
 * Lists speed-test entries, setting icon, name and speed text in a layout chosen by the caller;
 * any of the three views missing from that layout is skipped.
 */
package com.jallenia.tools.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.TestSpeedModel

/**
 * Description: 测速列表，显示图标、名称和速度
 */
class TestSpeedAdapter(data: MutableList<TestSpeedModel>, layoutResId: Int) : BaseQuickAdapter<TestSpeedModel, BaseViewHolder>(layoutResId, data){
    override fun convert(holder: BaseViewHolder, item: TestSpeedModel) {
        val ivIcon: ImageView? = holder.getViewOrNull(R.id.iv_icon)
        val tvTitle: TextView? = holder.getViewOrNull(R.id.tv_name)
        val tvSpeed: TextView? = holder.getViewOrNull(R.id.tv_speed)
        ivIcon?.setImageResource(item.icon)
        tvTitle?.text = item.name
        // Speed is shown as given, so any unit or formatting must already be in the model.
        tvSpeed?.text = item.speed
    }

}
