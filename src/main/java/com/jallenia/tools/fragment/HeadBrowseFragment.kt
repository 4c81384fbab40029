/*
 * Previews one image whose path arrives through the fragment arguments. newInstance stores the
 * path under "INDEX_PATH", initView copies it into indexPath, and initData loads it into the
 * head_image view with Glide. initData therefore relies on initView having run first. An empty
 * path shows a toast in place of the image.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.didichuxing.doraemonkit.util.ToastUtils

/**
 * 预览头像
 */
class HeadBrowseFragment : BaseFragment<BaseViewModel<*>>() {
    /**
     * An empty value means no path was supplied. initData checks for this before it loads
     * anything.
     */
    private var indexPath: String = ""

    companion object {
        fun newInstance(param1: String) = HeadBrowseFragment().apply {
            arguments = Bundle().apply {
                putString("INDEX_PATH", param1)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_head_browse

    override fun initView() {
        arguments?.let {
            // The default of "" makes a missing key behave the same way as an empty path.
            indexPath = it.getString("INDEX_PATH", "")
        }
    }

    override fun initData() {
        if (!TextUtils.isEmpty(indexPath)){
            // The !! throws NullPointerException if the view is gone or the layout has no
            // head_image.
            val imageView = view?.findViewById<ImageView>(R.id.head_image)!!
            // The options are set as defaults on this request manager. RoundedCorners(10) rounds
            // the corners with a radius in pixels, and DiskCacheStrategy.ALL caches both the
            // original and the transformed image.
            Glide.with(imageView)
                .applyDefaultRequestOptions(
                    RequestOptions().centerCrop()
                        .centerInside()
                        .transform(RoundedCorners(10))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                )
                .load(indexPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }else{
            // Shown when no usable path arrived, and the image view is left untouched.
            ToastUtils.showShort("数据传入错误")
        }
    }

}
