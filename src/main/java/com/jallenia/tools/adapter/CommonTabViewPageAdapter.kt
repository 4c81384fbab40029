/*
 * Loads each ImageItem's URL into the page's image view with Glide. The request lists a
 * rounded-corner transform, automatic disk caching and center crop, and uses one fallback image
 * for both loading and failure.
 */
package com.jallenia.tools.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.tools.R
import com.jallenia.tools.databinding.ItemCommonTabViewpageLayoutBinding
import unnamed.ImageItem

/**
 * ViewPage 图片适配器
 */
class CommonTabViewPageAdapter :
    BaseQuickAdapter<ImageItem, BaseDataBindingHolder<ItemCommonTabViewpageLayoutBinding>>
        (R.layout.item_common_tab_viewpage_layout) {
    override fun convert(holder: BaseDataBindingHolder<ItemCommonTabViewpageLayoutBinding>, item: ImageItem) {
        // Nothing is bound when the holder has no data binding.
        holder.dataBinding?.apply {
            val options = RequestOptions()
                .transform(RoundedCorners(25)) // 添加圆角变换，半径为25像素
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // 自动选择磁盘缓存策略
                .centerCrop() // 居中裁剪

            // The image view in the binding is nullable, so the load is skipped when it is absent.
            ivImage?.let {
                // Glide.with(view) ties the request to that view's lifecycle. into() replaces any
                // earlier load on the same recycled view.
                Glide.with(it)
                    .applyDefaultRequestOptions(
                        options
                            .error(R.mipmap.he_icon_null_data)
                            .placeholder(R.mipmap.he_icon_null_data)
                    )
                    .load(item.getImageUrl())
                    .into(it)
            }
        }
    }
}
