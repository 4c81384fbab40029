/*
 * Lists devices found by a network scan, showing icon, IP and device type, plus the name and tip
 * in one of two styles chosen by mode. Colors passed to the constructor replace the built-in
 * defaults, and mode 1 uses them to tint the device type.
 */
package com.jallenia.tools.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.tools.R
import com.jallenia.tools.model.ScanningInternetModel

/**
 * Description: 扫描网络的适配器，显示 图标 ip 设备类型，按 mode 显示名称和 tip
 * @mode 0 名称和 tip 拼接显示，1 分别显示名称和 tip
 */
class ScanningInternetAdapter(data: MutableList<ScanningInternetModel>,
                              @LayoutRes layoutRes: Int,
                              private var mode: Int = 0,
                              activeColor : Int,
                              inactiveColor : Int
) : BaseQuickAdapter<ScanningInternetModel, BaseViewHolder>(layoutRes, data){

    companion object

    /**
     * The init block overwrites these defaults, so the constructor arguments are the colors
     * convert actually uses.
     */
    private var activeColor : Int = "#365EEC".toColor()
    private var inactiveColor : Int = "#36383E".toColor()

    init {
        this.activeColor = activeColor
        this.inactiveColor = inactiveColor
    }

    override fun convert(holder: BaseViewHolder, item: ScanningInternetModel) {
        // Every lookup is nullable because the caller supplies the layout; a view missing from it
        // is skipped.
        val ivIcon: ImageView? = holder.getViewOrNull(R.id.iv_icon)
        val tvName: TextView? = holder.getViewOrNull(R.id.tv_name) //主机名 或 设备
        val tvMagnification: TextView? = holder.getViewOrNull(R.id.tv_tip)
        val tvIp: TextView? = holder.getViewOrNull(R.id.tv_ip)
        val tvDevicesType: TextView? = holder.getViewOrNull(R.id.tv_devices_type) //设备类型
        ivIcon?.setImageResource(item.icon)
        tvIp?.text = item.ip
        tvDevicesType?.text = item.devicesType
        // Modes other than 0 and 1 set only the icon, IP and device type.
        when(mode){
            //0 名称和 tip 拼接显示
            0 ->{
                // Name and tip are joined with no separator, so "Router" and "(gateway)" give
                // "Router(gateway)".
                tvName?.text = item.name + item.tip
            }
            //1 分别显示名称和 tip
            1 ->{
                tvName?.text = item.name
                tvMagnification?.text = item.tip
                // Both branches set visibility and color, so a recycled row never keeps the
                // previous item's state.
                if(item.tip.isNotEmpty()){
                    tvMagnification?.visibility = View.VISIBLE
                    //有 tip 时使用 activeColor
                    tvDevicesType?.setTextColor(activeColor)
                }else{
                    tvMagnification?.visibility = View.GONE
                    //否则使用 inactiveColor
                    tvDevicesType?.setTextColor(inactiveColor)
                }
            }
        }
    }
}
