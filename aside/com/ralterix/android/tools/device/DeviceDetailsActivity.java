/*
 * Shows a device details screen with the title from the launching intent, one-off network, battery
 * and hardware readings, live battery updates and a delayed network speed test. setupViews fills
 * the one-off fields and queues handler message 1 for 500 ms later. handleMessage then calls
 * setupNetworkViews, which starts latency observation and the speed test, whose callbacks write
 * into the download and upload views. The battery receiver is registered in onCreate and feeds
 * updateBatteryInfo. onDestroy unregisters it, drops any pending message 1 and stops the shared
 * speed test.
 */
package com.ralterix.android.tools.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.gyf.immersionbar.ImmersionBar;
import com.ralterix.android.tools.base.BaseLibActivity;
import com.ralterix.android.tools.base.BaseViewModel;
import com.ralterix.android.tools.netlib.SpeedTestManager;

import java.util.Arrays;

import unnamed.DefaultConstructorMarker;
import unnamed.DeviceInfo;
import unnamed.NetworkMonitor;

public class DeviceDetailsActivity extends BaseLibActivity<BaseViewModel<?>> {

    /**
     * Forwards each battery-changed broadcast to updateBatteryInfo for as long as it is
     * registered, from onCreate to onDestroy; a null intent is ignored.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) updateBatteryInfo(intent);
    }
    };

    /**
     * Static holder for the launch helper; the null marker argument only routes to the private
     * constructor.
     */
    public static final Companion companion = new Companion(null);

    @Override
    protected Class getViewModelClass() {
        // Returns the generic base view model class; this screen uses no model of its own.
        return BaseViewModel.class;
    }

    @Override
    protected void initView() {

    }

    /**
     * Reads the level, voltage and temperature extras, each defaulting to 0 when absent, and
     * renders them with units, then maps the health and status codes to fixed labels. Example:
     * level 87, temperature 325 and voltage 3850 show as "87%", "32.5°" and "3.85V".
     */
    protected final void updateBatteryInfo(Intent intent) {
        int level = intent.getIntExtra("level", 0);
        int voltage = intent.getIntExtra("voltage", 0);
        int temperature = intent.getIntExtra("temperature", 0);
        TextView levelText = (TextView)this.findViewById(R.id.tv_battery_level);
        TextView temperatureText = (TextView)this.findViewById(R.id.tv_battery_temperature);
        TextView voltageText = (TextView)this.findViewById(R.id.tv_battery_voltage);
        TextView healthIndicator = (TextView)this.findViewById(R.id.tv_battery_health);
        TextView batteryStatus = (TextView)this.findViewById(R.id.tv_battery_status);
        String levelLabel = level + "%";
        levelText.setText(levelLabel);
        StringBuilder builder = new StringBuilder();
        Object[] args = new Object[1];
        // temperature is reported in tenths of a degree
        args[0] = temperature * 0.1;
        // %.1f rounds to one decimal, so 325 becomes 32.5 and a missing extra shows as 0.0.
        String formatted = String.format("%.1f", Arrays.copyOf(args, 1));
        temperatureText.setText(builder.append(formatted).append('°').toString());
        builder = new StringBuilder();
        args = new Object[1];
        // voltage is reported in millivolts
        args[0] = voltage * 0.001;
        formatted = String.format("%.2f", Arrays.copyOf(args, 1));
        voltageText.setText(builder.append(formatted).append('V').toString());
        // Codes follow the BatteryManager health constants: 1 unknown, 2 good, 3 overheat, 4 dead,
        // 5 over voltage. Other codes leave the view's previous text in place, and a missing extra
        // falls back to 1.
        int code = intent.getIntExtra("health", 1);
        switch (code) {
            case 1:
                healthIndicator.setText("未知错误");
                break;
            case 2:
                healthIndicator.setText("电池状态良好");
                break;
            case 3:
                healthIndicator.setText("电池过热");
                break;
            case 4:
                healthIndicator.setText("电池没有电");
                break;
            case 5:
                healthIndicator.setText("电池电压过高");
        }

        // Status codes follow BatteryManager: 2 charging, 3 discharging, 4 not charging, 5 full.
        // The default 1 has no case, so the text stays as it was.
        code = intent.getIntExtra("status", 1);
        switch (code) {
            case 2:
                batteryStatus.setText("充电状态");
                break;
            case 3:
                batteryStatus.setText("放电状态");
                break;
            case 4:
                batteryStatus.setText("未充电状态");
                break;
            case 5:
                batteryStatus.setText("充满电");
        }

    }

    @Override
    protected void setupViews() {
        // Status bar icons turn dark when the base class reports a dark theme.
        ImmersionBar.with(this).statusBarDarkFont(isDarkTheme()).init();

        ((TextView) findViewById(com.ralterix.android.tools.base.R.id.tv_title)).setText(getIntent().getStringExtra("title"));

        ((ImageView)findViewById(com.ralterix.android.tools.base.R.id.iv_back)).setOnClickListener((view) -> {
            onBackClick(DeviceDetailsActivity.this, view);
        });
        // These readings are taken once; afterwards only the views written by updateBatteryInfo
        // change, through the receiver.
        showNetworkInfo();
        showBatteryInfo();
        showDeviceInfo();
        // Defers the network section by 500 ms; handleMessage picks it up, and onDestroy removes
        // it if the screen closes first.
        getHandler().sendEmptyMessageDelayed(1, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_details;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Every message reaching this handler starts the network views and the speed test; this
        // class queues only what=1, once per setupViews call.
        setupNetworkViews();
        return super.handleMessage(msg);
    }


    /**
     * Back arrow closes the screen.
     */
    private static final void onBackClick(DeviceDetailsActivity this$0, View view) {
        this$0.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current battery
        // state and the detail views fill without waiting for a change.
        this.registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must pair with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(this.batteryReceiver);
        // Removes a still-pending delayed message, so setupNetworkViews cannot run after
        // destruction.
        getHandler().removeMessages(1);
        SpeedTestManager.Companion.getInstance().stopSpeedTest();
    }

    /**
     * @describe 设备信息
     */
    protected final void showDeviceInfo() {
        // Hardware and memory values come from the DeviceInfo singleton; brand, model,
        // manufacturer and release come straight from android.os.Build.
        TextView cpuCores = (TextView)this.findViewById(R.id.tv_cpu_cores);
        TextView memory = (TextView)this.findViewById(R.id.tv_memory);
        TextView brand = (TextView)this.findViewById(R.id.tv_brand);
        TextView model = (TextView)this.findViewById(R.id.tv_model);
        TextView androidVersion = (TextView)this.findViewById(R.id.tv_android_version);
        TextView cpu = (TextView)this.findViewById(R.id.tv_cpu);
        TextView kernel = (TextView)this.findViewById(R.id.tv_kernel);
        TextView manufacturer = (TextView)this.findViewById(R.id.tv_manufacturer);
        DeviceInfo info= DeviceInfo.INSTANCE;

        // String.valueOf shows the returned values as they are, so any unit or formatting comes
        // from DeviceInfo.
        cpuCores.setText(String.valueOf(info.getCpuCores(this)));
        memory.setText(String.valueOf(info.getMemorySize(this)));
        brand.setText(Build.BRAND);
        model.setText(Build.MODEL);
        androidVersion.setText(Build.VERSION.RELEASE);
        cpu.setText(info.getCpuModel());
        kernel.setText(info.getKernelVersion());
        manufacturer.setText(Build.MANUFACTURER);
    }

    /**
     * @describe 获取网络信息
     */
    protected final void showNetworkInfo() {
        // IP, gateway, DNS and MAC are read once from DeviceInfo; nothing in this class refreshes
        // them.
        TextView ip = (TextView)this.findViewById(R.id.tv_ip);
        TextView dnsServer = (TextView)this.findViewById(R.id.tv_dns);
        TextView gateway = (TextView)this.findViewById(R.id.tv_gateway);
        TextView macAddress = (TextView)this.findViewById(R.id.tv_mac);
        DeviceInfo info = DeviceInfo.INSTANCE;

        ip.setText(info.getIpAddress());
        gateway.setText(info.getGateway());
        dnsServer.setText(info.getDnsServer());
        macAddress.setText(info.getMacAddress());
    }
    /**
     * @describe 电池信息
     */
    protected final void showBatteryInfo() {
        // Snapshot from the battery info provider, separate from the receiver-driven views; the
        // view with the overview status id receives the provider's temperature string.
        TextView battery = (TextView)this.findViewById(R.id.tv_battery_overview);
        TextView batteryStatus = (TextView)this.findViewById(R.id.tv_battery_overview_status);
        TextView batteryHealth = (TextView)this.findViewById(R.id.tv_battery_overview_health);

        DeviceInfoHolder.BatteryInfoProvider provider = DeviceInfoHolder.INSTANCE;
        // A percent sign is appended here, so a level of 87 shows as "87%".
        battery.setText(provider.getBatteryInfo().getLevel(this) + "%");
        batteryStatus.setText(provider.getBatteryInfo().getTemperature(this));
        batteryHealth.setText(provider.getBatteryInfo().getHealth(this));


    }

    /**
     * @describe 网络测速实时回调
     */
    private final void setupNetworkViews() {
        // Runs from handleMessage rather than during setup, so the speed test begins half a second
        // after the screen is built.
        TextView networkType = (TextView)this.findViewById(R.id.tv_network_type);
        TextView latency = (TextView)this.findViewById(R.id.tv_latency);
        TextView download = (TextView)this.findViewById(R.id.tv_download_speed);
        TextView upload = (TextView)this.findViewById(R.id.tv_upload_speed);
        networkType.setText(DeviceInfo.INSTANCE.getNetworkName(this));

        // ResultCallback updates the latency view only for results that report success.
        NetworkMonitor.INSTANCE.observe(this,
                new ResultCallback(latency)
        );

        // SpeedTestCallback writes live, average or failure text into the download and upload
        // views; onDestroy stops this test.
        SpeedTestManager.Companion.getInstance().startSpeedTest(new SpeedTestCallback(download, upload));
    }

    public static final class Companion {
        /**
         * Builds the launch intent: the title and darkID are always put, and layoutResID only when
         * it is non-null. The activity is then started from the given context.
         */
        public final void startActivity(Context context, String title, @LayoutRes Integer layoutResID, boolean darkID) {
            Intent intent = new Intent(context, DeviceDetailsActivity.class);
            intent.putExtra("title", title);
            intent.addFlags(0);
            if (layoutResID != null) {
                intent.putExtra("layoutResID", layoutResID.intValue());
            }

            intent.putExtra("darkID", darkID);
            context.startActivity(intent);
        }

        private Companion() {
        }

        /**
         * Public entry used by the static field; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

    }
}
