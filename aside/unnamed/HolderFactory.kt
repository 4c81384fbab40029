/*
 * Builds an AdapterHolder for a given BaseQuickAdapter through one factory method.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

interface HolderFactory {

    fun create(adapter: BaseQuickAdapter<*, *>): AdapterHolder
}
