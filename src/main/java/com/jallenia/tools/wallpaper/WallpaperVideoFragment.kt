package com.jallenia.tools.wallpaper

import android.os.Bundle
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.ImageItem
import unnamed.RetrofitClient

/**
 * One wallpaper class's page of WallpaperFragment: loads the class's pictures from the server and shows them in a
 * BaseWallpaperFragment grid, whose pictures preview as wallpapers of the given type. (Video wallpapers are not
 * served, so a class shows its pictures either way.)
 */
class WallpaperVideoFragment : BaseLazyFragment<BaseViewModel<*>>() {

    companion object {
        private const val SPAN_COUNT = 3

        fun newInstance(classId: Int, isVideo: Boolean, type: Int) = WallpaperVideoFragment().apply {
            arguments = Bundle().apply {
                putInt("classId", classId)
                putBoolean("isVideo", isVideo)
                putInt("type", type)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_video

    override fun initView() {
    }

    override fun initData() {
    }

    override fun lazyLoad() {
        val classId = arguments?.getInt("classId") ?: 0
        // Type falls back to 2 when the argument or the arguments bundle is missing.
        val type = arguments?.getInt("type", 2) ?: 2
        launch {
            // Any failure, non-200 code or missing list gives an empty grid instead of an error.
            val items = runCatching {
                // Only the first page is loaded.
                RetrofitClient.classListApi.getWallpaperList(hashMapOf("classId" to classId.toString(), "page" to "1"))
            }.getOrNull()?.takeIf { it.code == 200 }?.data?.list.orEmpty()
                .map { ImageItem(it.id.toString(), it.url, it.title) }
            // The request may outlive the fragment; using childFragmentManager once it is detached
            // would throw.
            if (isAdded) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.wallpaper_video_grid, BaseWallpaperFragment.newInstance(type, SPAN_COUNT, items))
                    .commitAllowingStateLoss()
            }
        }
    }
}
