/*
 * Shows a list of image items as a lazily built grid and, on tap, either opens the item's link or
 * hands the items to ImagePreviewer. newInstance stores the type, column count and items. The
 * first lazyLoad builds the RecyclerView with the nested adapter, and from then on every initView
 * rebuilds it, so a recreated view gets its grid back. The adapter sizes each cell from the screen
 * size and column count, loads a URL or a drawable resource with Glide, and in its ad mode turns
 * some cells into ad slots. An empty-state panel appears when the list is empty, with its picture
 * and text chosen by network state.
 */
package com.jallenia.tools.wallpaper

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import unnamed.AdHelper
import unnamed.AdLoader
import unnamed.DensityUtils
import unnamed.ImageItem
import unnamed.ImagePreviewer
import unnamed.Logger
import unnamed.NetworkUtils
import unnamed.ScreenUtils

class BaseWallpaperFragment : BaseLazyFragment<BaseViewModel<*>>(){

    /**
     * Passed to ImagePreviewer as the preview type; stays -1 until newInstance sets it.
     */
    private var wallpaperType:Int = -1
    private var wallpapers = mutableListOf<ImageItem>()
    /**
     * Column count; it must be set to at least 1 through newInstance before setup, because
     * GridLayoutManager rejects smaller counts and the adapter divides screen sizes by it.
     */
    private var spanCount = -1
    private var cardStyle = false
    private var previewLocked = false
    /**
     * Set by the first setupRecyclerView; after that, initView rebuilds the grid.
     */
    private var needsSetup = false
    private var recyclerReady = false
    private var singleImagePreview = false //是否预览单张图片

    companion object {
        /** A grid of items in spanCount columns, whose pictures preview as wallpapers of type. */
        fun newInstance(type: Int, spanCount: Int, items: List<ImageItem>) = BaseWallpaperFragment().apply {
            wallpaperType = type
            this.spanCount = spanCount
            // Copies the given items into the fragment's own list, so later changes to the
            // caller's list are not seen here.
            wallpapers.addAll(items)
        }
    }


    override fun getLayoutId() = R.layout.NKC6AnIEm

    override fun initView() {
        if (needsSetup) setupRecyclerView()
    }

    override fun initData() {

    }

    /**
     * Creates a new layout manager and adapter and attaches them to the RecyclerView; the view
     * lookups are null-safe, so a call made before the view exists attaches nothing but still sets
     * needsSetup.
     */
    private fun setupRecyclerView() {
        if (!recyclerReady ) {
            val layoutManager = GridLayoutManager(requireContext(),spanCount)
            val adapter = BaseWallpaperAdapter(wallpapers,spanCount,cardStyle,mActivity = requireActivity())


            view?.findViewById<RecyclerView>(R.id.TDeXRQkkh8)?.layoutManager=layoutManager


            view?.findViewById<RecyclerView>(R.id.TDeXRQkkh8)?.adapter= adapter

            // The empty state reflects the list at setup time and is not rechecked anywhere else
            // in this class.
            updateEmptyView(wallpapers.isEmpty())

            adapter.setOnItemClickListener { _, _, i ->
                if (!ImagePreviewer.isNotFastClick()) return@setOnItemClickListener
                // Card mode for type 3 opens the tapped item's link instead of a preview, and
                // previewLocked blocks it.
                if (cardStyle && wallpaperType == 3) {
                    Logger.d("点击了$cardStyle")
                    if (previewLocked.not()){
                        val images = ArrayList<PreviewImageModel>()
                        for (image in wallpapers) {
                            // ID parsing: "42" gives 42, while an empty or non-numeric ID such as
                            // "a1" gives 0 and the exception is only printed.
                            val id = if (!TextUtils.isEmpty(image.getId())) {
                                try {
                                    Integer.parseInt(image.getId())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0
                                }
                            } else {
                                0
                            }
                            images.add(PreviewImageModel(id, wallpaperType, image.getImageUrl()))
                        }
                        // An empty link means the tap does nothing further.
                        if (wallpapers[i].getLink().isNotEmpty()) {
                            ImagePreviewer.openLink(requireActivity(), wallpapers[i].getTitle(), wallpapers[i].getLink())
                        }
                    }
                } else {
                    val targetItem = wallpapers[i]
                    val id = if (!TextUtils.isEmpty(targetItem.getId())) {
                        try {
                            Integer.parseInt(targetItem.getId())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                    } else {
                        0
                    }
                    // Single mode previews only the tapped image, with model type 1 and true as
                    // the third argument; otherwise every item is previewed, starting at the
                    // tapped index i.
                    if (singleImagePreview) {
                        ImagePreviewer.startPreview(
                            requireActivity(),
                            mutableListOf(PreviewImageModel(id, 1, targetItem.getImageUrl())),
                            true,
                            type = wallpaperType,
                            isLocal = false
                        )
                    } else {
                        val images = ArrayList<PreviewImageModel>()
                        for (image in wallpapers) {
                            // Uses the same 0 fallback as above, through toIntOrNull and without a
                            // printed stack trace.
                            images.add(PreviewImageModel(image.getId().toIntOrNull() ?: 0, 1, image.getImageUrl()))
                        }
                        ImagePreviewer.startPreview(
                            requireActivity(),
                            images,
                            position = i,
                            type = wallpaperType,
                            isLocal = false
                        )
                    }
                }
            }
        }
        needsSetup = true
    }

    /**
     * Grid adapter; fixedSize defaults to true and is8gg to false, and the fragment passes only
     * spanCount and cardStyle as centerCrop, so the fragment's cells use fixed size and have no ad
     * slots.
     */
    class BaseWallpaperAdapter(
        list: MutableList<ImageItem>,
        private val spanCount: Int,
        private val centerCrop: Boolean,
        private val fixedSize: Boolean = true,
        private val is8gg: Boolean = false,
        private val mActivity: FragmentActivity
    ) : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.xATdBj,list) {

        override fun convert(holder: BaseViewHolder, item: ImageItem) {
            // Ad mode: indices 3, 11, 19 and so on (index % 8 == 3) become ad slots; the index
            // comes from data.indexOf, so an item equal to an earlier one takes that earlier
            // index.
            if (is8gg && data.indexOf(item) !=0 && data.indexOf(item)%8 == 3) {
                // If the item three places back (index 0, 8, 16 …) is marked "ad", the cell is
                // left unbound.
                if ((data[data.indexOf(item)-3]).getType() == "ad") return
                item.setType("ad")
                // The item stays marked "ad", and the ad is loaded into the cell's root view
                // through the fragment that hosts recyclerView.
                AdLoader.loadAd(FragmentManager.findFragment<BaseFragment<*>>(recyclerView),holder.itemView as ViewGroup)
            } else {
                val wallpaper: ImageView = holder.itemView.findViewById(R.id.VpT)

                val params = wallpaper.layoutParams

                // Example: a 1080×2400 screen with spanCount 3 gives a width of 1080/3-10 = 350
                // and a height of 2400/5-10 = 470 pixels.
                params.width = ScreenUtils.getScreenWidth() / spanCount -10
                params.height = ScreenUtils.getScreenHeight() / (spanCount+2)-10


                wallpaper.layoutParams = params
                // The badge is only ever made visible, never hidden; this relies on
                // getItemViewType keeping each holder on a single position.
                if (item.hasBadge()) {
                    holder.setVisible(R.id.Y5vV5X8YY, true)
                }

                // The title is hidden unless the item has a label; with bracket style, a label
                // "New" shows as "(New)".
                holder.setGone(R.id.N2, true)
                if (item.getLabel().isNotEmpty()) {
                    holder.setVisible(R.id.RL1g6K, true)
                    holder.setText(R.id.RL1g6K, if (AdHelper.isBracketStyle(context)) "(${item.getLabel()})" else item.getLabel())
                    holder.setVisible(R.id.N2, true)
                    holder.setText(R.id.N2, item.getTitle())
                }
                // Either this adapter flag or the item's own flag below switches to CENTER_CROP
                // with the same cell size as above.
                if (centerCrop) {
                    wallpaper.scaleType = ImageView.ScaleType.CENTER_CROP
                    wallpaper.layoutParams = wallpaper.layoutParams.apply {
                        height = ScreenUtils.getScreenHeight() / (spanCount+2)-10
                        width = ScreenUtils.getScreenWidth() / spanCount -10
                    }
                }
            if (item.isCenterCrop()) {
                wallpaper.scaleType = ImageView.ScaleType.CENTER_CROP
                wallpaper.layoutParams = wallpaper.layoutParams.apply {
                    height = ScreenUtils.getScreenHeight() / (spanCount+2)-10
                    width = ScreenUtils.getScreenWidth() / spanCount -10
                }
            }
                // For non-fixed cells, params and sizeParams are the same LayoutParams object the
                // view holds, so writes on either apply; the height equals the width in square
                // style and is a raw 220 pixels otherwise.
                if (!fixedSize) {
                    wallpaper.scaleType = ImageView.ScaleType.CENTER_CROP
                    val sizeParams = wallpaper.layoutParams
                    params.width =ScreenUtils.getScreenWidth() / spanCount -10
                    if (AdHelper.isSquareStyle(context)) {
                        params.height  =ScreenUtils.getScreenWidth() / spanCount -10
                    } else {
                        sizeParams.height = 220
                    }
                    wallpaper.layoutParams = sizeParams
                }
                // URL images are cropped to the cell with 10-pixel rounded corners, and one mipmap
                // serves as both placeholder and error image.
                if (item.getImageUrl().isNotEmpty()) {
                    Glide.with(wallpaper).applyDefaultRequestOptions(RequestOptions()
                        .transform(RoundedCorners(10))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .centerCrop()
                        .error(R.mipmap.wRppgg)
                        .placeholder(R.mipmap.wRppgg))
                        .load(item.getImageUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(wallpaper)
                }
                // A resource ID other than -1 loads that drawable with 25-pixel corners; as the
                // later into() on the same view, it replaces any URL request started above.
                if (item.getResId()!=-1 ) {
                    wallpaper.scaleType = ImageView.ScaleType.FIT_XY
                    wallpaper.adjustViewBounds = true
                    wallpaper.layoutParams = wallpaper.layoutParams.apply {
                        // Example for a 1080-pixel width and spanCount 3: (360-10)/1.655 ≈ 211
                        // pixels high and 340 wide, unless fixed-height style gives 142 dp.
                        height = if (AdHelper.isFixedHeightStyle(context)) DensityUtils.dpToPx(142f)
                        else ((ScreenUtils.getScreenWidth()/spanCount - 10) / 1.655).toInt()
                        width =
                            ScreenUtils.getScreenWidth() / spanCount-20
                    }

                    Glide.with(wallpaper).applyDefaultRequestOptions(RequestOptions()
                        .transform(RoundedCorners(25))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .error(R.mipmap.wRppgg)
                        .placeholder(R.mipmap.wRppgg))
                        .load(item.getResId())
                        .into(wallpaper)
                }
            }
        }



        /**
         * One view type per position means a holder is only ever rebound to its own position, so
         * views made visible for one item never carry over to another.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }


    /**
     * Shows the empty panel when isEmpty, with a picture and text that depend on whether a network
     * is connected, and hides it otherwise; the visibility checks skip writes that are already in
     * effect.
     */
    private fun updateEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            if (view?.findViewById<View>(R.id.I85tqv7)?.visibility != View.VISIBLE) {
                view?.findViewById<View>(R.id.I85tqv7)?.visibility = View.VISIBLE
            }

            if (NetworkUtils.isNetworkConnected(requireContext())) {
                view?.findViewById<View>(R.id.I85tqv7)?.findViewById<ImageView>(R.id.hXsvfHdJ)?.setImageResource(R.mipmap.XHdSNWd5)
                view?.findViewById<View>(R.id.I85tqv7)?.findViewById<TextView>(R.id.quZ)?.text =
                    view?.findViewById<View>(R.id.I85tqv7)?.context?.getText(R.string.avephSA)
            } else {
                view?.findViewById<View>(R.id.I85tqv7)?.findViewById<ImageView>(R.id.hXsvfHdJ)?.setImageResource(R.mipmap.kuVAtQMWl)
                view?.findViewById<View>(R.id.I85tqv7)?.findViewById<TextView>(R.id.quZ)?.text =
                    view?.findViewById<View>(R.id.I85tqv7)?.context?.getText(R.string.sO)
            }

        } else {
            if (view?.findViewById<View>(R.id.I85tqv7)?.visibility != View.GONE){
                view?.findViewById<View>(R.id.I85tqv7)?.visibility = View.GONE
            }
        }
    }

    /**
     * The first lazy load builds the grid and sets needsSetup, so later initView calls rebuild it.
     */
    override fun lazyLoad() {
        setupRecyclerView()
    }
}
