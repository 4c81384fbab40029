/*
 * Gives views a debounced click listener. All views share one global record of the last click, so
 * only repeat clicks on the same view within the delay are dropped.
 */
package unnamed

import android.view.View

private fun handleClick(
    clickedView: View,
    clickAction: (View) -> Unit,
    delayMillis: Long,
    view: View
) {
    // Views are told apart by hashCode; a click on a different view runs at once and becomes the
    // new record.
    if (clickedView.hashCode() != TimestampPriorityState.priority) {
        TimestampPriorityState.priority = clickedView.hashCode()
        TimestampPriorityState.timestamp = System.currentTimeMillis()
        clickAction(view)
    } else {
        // For the same view with the default 2000 ms, a click 1500 ms after the last accepted one
        // is ignored, and one at 2100 ms runs.
        if (System.currentTimeMillis() - TimestampPriorityState.timestamp > delayMillis) {
            TimestampPriorityState.timestamp = System.currentTimeMillis()
            clickAction(view)
        }
    }
}

/**
 * 控件添加防抖动点击
 * @param delayMillis 时间间隔 默认2000毫秒
 * @param clickAction 需要执行的事件
 */
fun View.clickDelay(
    delayMillis: Long = 2000,
    clickAction: (View) -> Unit
) {
    setOnClickListener {
        // this is the view the listener was set on, and it is also the listener's argument.
        handleClick(this, clickAction, delayMillis, it)
    }
}
