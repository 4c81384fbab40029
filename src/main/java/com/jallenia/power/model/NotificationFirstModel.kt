/*
 * Tree node holding a package name, icon, name and size, with children read from childList.
 */
package com.jallenia.power.model

import android.graphics.drawable.Drawable
import unnamed.TreeNode

data class NotificationFirstModel(
    var packageName: String? = null,
    var icon: Drawable? = null,
    var name: String? = null,
    var size: String? = null,
    var childList: MutableList<TreeNode>? = null
) : TreeNode(){

    /**
     * Returns the childList reference itself, so it is null while childList is unset.
     */
    override val childNode: MutableList<TreeNode>? get() {
        return childList
    }

}
