/*
 * Fills a device information fragment with the brand, Android release, hardware info and boot time
 * when the base class calls initView. Each field is looked up in the fragment's root view and is
 * skipped when either the root or that text view is missing. Nothing appears unless the layout
 * from getLayoutId has already been inflated.
 */
package com.ralterix.android.tools.device;

import android.os.Build;
import android.widget.TextView;

import com.ralterix.android.tools.base.BaseFragment;
import com.ralterix.android.tools.base.BaseViewModel;

import unnamed.DefaultConstructorMarker;
import unnamed.SystemInfo;

public final class DeviceInfoFragment extends BaseFragment<BaseViewModel<?>> {

    @Override
    protected void initView() {
        // One local is reused for every lookup and is reset to null whenever getView() is null.
        TextView tv = null;
        if (getView() != null) {
            tv = getView().findViewById(R.id.tv_info_brand);
        } else {
            tv = null;
        }
        if (tv != null) {
            tv.setText(Build.BRAND);
        }
        if (getView() != null) {
            tv = getView().findViewById(R.id.tv_info_android_version);
        } else {
            tv = null;
        }
        if (tv != null) {
            tv.setText(Build.VERSION.RELEASE);
        }

        if (getView() != null) {
            tv = getView().findViewById(R.id.tv_info_hardware);
        } else {
            tv = null;
        }
        if (tv != null) {
            // Hardware and boot time strings come unchanged from the SystemInfo singleton.
            tv.setText(SystemInfo.INSTANCE.getHardwareInfo());
        }
        if (getView() != null) {
            tv = getView().findViewById(R.id.tv_info_boot_time);
        } else {
            tv = null;
        }

        if (tv != null) {
            tv.setText(SystemInfo.INSTANCE.getBootTime());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_info;
    }
    public static final Companion companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

    }
}
