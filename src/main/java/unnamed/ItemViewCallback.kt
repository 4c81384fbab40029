/*
 * Implemented by an item view host to bind rows and dated amounts, and to supply the app name,
 * icon, view type and optional layout values. The nullable getters may return null.
 */
package unnamed

import android.view.View
import java.util.Date

interface ItemViewCallback {
    fun bindItem(view: View, position: Int, isFirst: Boolean, isLast: Boolean)
    fun bindDate(view: View, date: Date, amount: Double)
    fun getAppName(): String
    fun getIconRes(): Int
    fun getViewType(): Int
    fun getWidth(): Int?
    fun getHeight(): Int?
    fun getPadding(): Int?
    fun getMaxCount(): Int?
    fun getMinCount(): Int?
    fun isEnabled(): Boolean?
    fun getStyle(): Int?
    fun getPriority(): Int?
    fun getSpan(): Int?
    fun getOffset(): Int?
}
