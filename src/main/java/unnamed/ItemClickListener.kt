package unnamed

import android.view.View

/**
 * 条目点击事件监听
 */
interface ItemClickListener {
    /**
     * 点击事件
     * @param view 点击的view
     * @param item 点击的item
     * @param position 点击的索引
     */
    fun onItemClick(view: View, item: VideoItemBean, position : Int)
}
