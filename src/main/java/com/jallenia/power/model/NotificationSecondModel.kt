/*
 * Leaf tree node holding title, tips, package name and time.
 */
package com.jallenia.power.model

import unnamed.TreeNode

data class NotificationSecondModel(
    var title: String? = null,
    var tips: String? = null,
    var packageName: String? = null,
    var time: String? = null
) :TreeNode(){
    /**
     * Always null, so this node reports no children.
     */
    override val childNode: MutableList<TreeNode>? get() {
       return null
    }

}
