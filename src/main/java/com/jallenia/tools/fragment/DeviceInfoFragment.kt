/*
 * Fills four text views, once when the view is set up, with the device brand, the Android release
 * version, and the name and detail strings from DeviceInfo.
 */
package com.jallenia.tools.fragment

import android.os.Build
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import unnamed.DeviceInfo

class DeviceInfoFragment : BaseFragment<BaseViewModel<*>>() {


    companion object {

    }

    override fun getLayoutId(): Int = R.layout.fragment_device_info
    
    /**
     * The safe calls skip any view that is missing, so a layout without one of these ids still
     * shows the rest.
     */
    override fun initView() {
        view?.findViewById<TextView>(R.id.tv_brand)?.text = Build.BRAND
        view?.findViewById<TextView>(R.id.tv_system_version)?.text = Build.VERSION.RELEASE
        view?.findViewById<TextView>(R.id.tv_device_name)?.text = DeviceInfo.getDeviceName()
        view?.findViewById<TextView>(R.id.tv_device_detail)?.text = DeviceInfo.getDeviceDetail()
    }

    override fun initData() {

    }
}
