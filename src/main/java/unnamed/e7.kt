package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** BRVAH's BaseQuickAdapter under its scrambled name (layout id and data list; subclasses fill convert). */
typealias e7<T, VH> = BaseQuickAdapter<T, VH>
