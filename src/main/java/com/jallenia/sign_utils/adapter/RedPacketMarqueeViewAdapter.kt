/*
 * Feeds RedPacketMarqueeModel items into an XMarqueeView. For each slot it inflates
 * item_red_packet_marquee, fills in the name and time texts, and loads the icon resource with
 * Glide as a rounded image.
 */
package com.jallenia.sign_utils.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jallenia.sign_utils.R
import com.jallenia.sign_utils.bean.RedPacketMarqueeModel
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter

class RedPacketMarqueeViewAdapter(context: Context, mutableList: MutableList<RedPacketMarqueeModel>) :
    XMarqueeViewAdapter<RedPacketMarqueeModel>(mutableList) {

    val mContext = context

    val mList = mutableList

    /**
     * 在 onCreateView 方法中，使用 LayoutInflater 实例化你的自定义布局
     */
    override fun onCreateView(rootView: XMarqueeView?): View {
        // Because no parent is passed, the layout_* attributes on the item layout's root are not
        // applied at inflation.
        return LayoutInflater.from(mContext).inflate(R.layout.item_red_packet_marquee, null)
    }

    /**
     * 在 onBindView 方法中，将数据绑定到指定的 View 上。
     */
    override fun onBindView(rootView: View?, mView: View?, position: Int) {
        // position indexes mList directly, so it must be below the size of the list.
        mView?.findViewById<TextView>(R.id.iv_tips)?.text = mList[position].name
        mView?.findViewById<TextView>(R.id.iv_time)?.text = mList[position].time

        // These options are rebuilt on every bind. Corners are rounded with a radius of 360
        // pixels, and img_empty is shown if the load fails.
        val options: RequestOptions =
            RequestOptions.bitmapTransform(RoundedCorners(360))
                .error(R.mipmap.img_empty)
        Glide.with(mContext)
            .load(mList[position].icon)
            .apply(options)
            .into(mView?.findViewById<ImageView>(R.id.iv_head)!!)
    }
}
