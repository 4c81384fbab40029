/*
 * Feeds a RecyclerView with video thumbnails mixed with ad slots. updateItems turns VideoItemBean
 * lists into listAdData by inserting AdPlaceholder markers, then refreshes everything.
 * getItemViewType maps markers to type 1 and all else to 2, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then loads a cover with Glide or hands the ad container to the
 * fragment's loadAd. Clicks on video rows go to the listener set through setOnItemClickListener.
 */
package com.jallenia.tools.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import unnamed.ItemClickListener
import unnamed.VideoItemBean
import unnamed.clickDelay as setOnSafeClickListener

class VideoAdAdapter(
    private val fragment: BaseFragment<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 数据列表，包含内容项和广告占位符
    val listAdData = ArrayList<Any>()
    // 广告占位符标记类
    private inner class AdPlaceholder

    // 点击事件监听器
    private var itemClickListener: ItemClickListener? = null

    /**
     * Returns the fragment given to the constructor.
     */
    val activity: BaseFragment<*>
        get() = fragment

    fun setOnItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }


    /**
     * 更新适配器的数据。
     *
     * @param itemList 新的item列表。
     * @param isLoadMore 是否是加载更多的操作。
     */
    fun updateItems(itemList: ArrayList<VideoItemBean>, isLoadMore: Boolean) {
        // A fresh load replaces everything; with the counter starting at 2, placeholders go before
        // items 2, 6, 10 and so on: 0, 1, AD, 2, 3, 4, 5, AD, 6.
        if (!isLoadMore) {
            listAdData.clear()
            var i = 2
            itemList.forEachIndexed { index, item ->
                if (i % 4 == 0) {
                    listAdData.add(AdPlaceholder())
                }
                i++
                item.position = index
                // position is the index in itemList, not in listAdData, which also counts
                // placeholders.
                listAdData.add(item)
            }
        } else {
            // An empty page changes nothing and skips the refresh.
            if (itemList.size == 0) return
            // 最后一个广告占位符的位置
            var lastIndex = 0
            // Keeps the index of the last placeholder, or 0 if there is none.
            listAdData.forEachIndexed { index, any ->
                if (any is AdPlaceholder) {
                    lastIndex = index
                }
            }
            // Starts the counter at the number of entries after that placeholder plus 2, e.g. size
            // 10 with the last placeholder at 7 gives 4, so a placeholder goes before the first
            // new item.
            var i = listAdData.size - lastIndex + 1 // 继续从 lastIndex 开始计数
            itemList.forEachIndexed { index, item ->
                if (i % 4 == 0) {
                    listAdData.add(AdPlaceholder())
                }
                i++
                item.position = index
                // On load more, the stored position restarts at 0 for each batch.
                listAdData.add(item)
            }
        }
        // Rebinds the visible rows, including ad rows, which calls loadAd again for them.
        this.notifyDataSetChanged()
    }


    override fun getItemCount() = listAdData.size

    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer: FrameLayout = itemView.findViewById(R.id.item_wallpaper_ad)
    }

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoThumbnail: ImageView = itemView.findViewById(R.id.item_wallpaper_video)
    }

    override fun getItemViewType(position: Int): Int {
        // The type numbers must match the cases in onCreateViewHolder.
        return if (listAdData[position] is AdPlaceholder) {
            1 // 如果列表项是一个广告占位符，则返回类型1（广告项）
        } else {
            2 // 否则返回类型2（普通内容项）
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContentViewHolder -> {
                val item = listAdData[position]
                // Any other object in a content row gets the static placeholder image and no click
                // handler.
                if (item is VideoItemBean) {
                    // 使用Glide加载视频缩略图
                    Glide.with(holder.videoThumbnail)
                        .applyDefaultRequestOptions(
                            RequestOptions()
                            .centerCrop()
                            .centerInside()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .error(R.mipmap.placeholder)
                            .placeholder(R.mipmap.placeholder))
                        .load(item.coverUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.videoThumbnail)
                    // 设置点击事件监听器
                    holder.itemView.setOnSafeClickListener {
                        // position is the listAdData index captured at bind time, so it counts
                        // placeholders.
                        itemClickListener?.onItemClick(holder.itemView, item, position)
                    }
                } else {
                    // 显示占位图
                    holder.videoThumbnail.setImageResource(R.mipmap.placeholder_img)
                    // 清除点击事件监听器
                    holder.itemView.setOnClickListener(null)
                }
            }

            is AdViewHolder -> {
                // Runs on every bind of an ad row, so a container can reach loadAd again when the
                // row scrolls back into view.
                fragment.loadAd(holder.adContainer)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than 1 falls through to the video layout.
            1 -> {
                // 广告容器的布局文件
                val adView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wallpaper_ad_layout, parent, false)
                AdViewHolder(adView)
            }

            else -> {
                val contentView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wallpaper_video_layout, parent, false)
                ContentViewHolder(contentView)
            }
        }
    }


    // 获取特定位置的数据项（可以是实际数据或占位符）
    fun getItem(position: Int): Any {
        // May return an AdPlaceholder, so callers must check the type before using the result as a
        // VideoItemBean.
        return listAdData[position]  // 直接返回listAdData中的对象
    }
}
