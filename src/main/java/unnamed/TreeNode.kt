package unnamed

import com.chad.library.adapter.base.entity.node.BaseNode

/** A row of a tree list (BRVAH's node list): the notification groups and their notifications. */
typealias TreeNode = BaseNode
