package unnamed

abstract class TreeNode {
    abstract fun getChildNode(): List<TreeNode>
}
