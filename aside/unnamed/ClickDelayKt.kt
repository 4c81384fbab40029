/*
 * Installs click listeners that drop repeated clicks on the same view within a time window, using
 * one shared last-click record for all views.
 */
package unnamed

import android.view.View

/**
 * 防抖点击
 * @param delayTime 点击间隔时长，默认2000毫秒
 */
fun View.clickDelay(delayTime: Long = 2000, clickAction: (View) -> Unit) {
    this.setOnClickListener {
        handleDelayedClick(this, clickAction, delayTime, it)
    }
}

/**
 * 处理防抖点击逻辑
 */
private fun handleDelayedClick(
    view: View,
    clickAction: (View) -> Unit,
    delayTime: Long,
    clickedView: View
) {
    // Views are told apart by hashCode, so a click on a different view always runs at once and
    // restarts the window.
    if (view.hashCode() != LastClickRecord.lastViewHash) {
        // 第一次点击或点击了不同的视图
        LastClickRecord.lastViewHash = view.hashCode()
        LastClickRecord.lastClickTime = System.currentTimeMillis()
        clickAction(clickedView)
    } else {
        // 检查时间间隔是否足够
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - LastClickRecord.lastClickTime > delayTime) {
            LastClickRecord.lastClickTime = System.currentTimeMillis()
            clickAction(clickedView)
        }
    }
}
