/*
 * Abstract base that fixes TypedHolder's type argument to TreeNode.
 */
package unnamed

abstract class RequestHolderBase : TypedHolder<TreeNode>()
