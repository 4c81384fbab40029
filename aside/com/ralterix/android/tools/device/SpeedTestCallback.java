/*
 * Receives speed-test progress from SpeedTestManager as a result object plus an integer event
 * code, and updates the download and upload text views. invoke unboxes the code and hands both
 * values to onSpeedTestEvent, which switches on it. In-progress events show the latest sample,
 * completion events show the average, failure events show failure text, and the remaining codes
 * only log. The screen shows speeds as formatted bytes per second; the Mbps form appears only in
 * the log.
 */
package com.ralterix.android.tools.device;

import android.widget.TextView;

import unnamed.Function2;
import unnamed.Lambda;
import unnamed.Logger;
import unnamed.NetworkMonitor;
import unnamed.SpeedTestResult;
import unnamed.SpeedUnits;
import unnamed.Unit;

final class SpeedTestCallback extends Lambda implements Function2 {
    final TextView val$download;
    final TextView val$upload;

    @Override
    public Object invoke(Object result, Object event) {
        this.onSpeedTestEvent((SpeedTestResult)result, ((Number)event).intValue());
        return Unit.INSTANCE;
    }


    /**
     * Codes 1 and 4 are progress, 2 and 5 completion, and 3 and 6 failure, for download and upload
     * respectively. Codes 7, 8 and 9 log the network type, the ping and the whole result, and
     * unknown codes do nothing.
     */
    public final void onSpeedTestEvent(SpeedTestResult bean, int event) {
        switch (event) {
            case 1: // 下载中...
                // An empty list is skipped, since size() - 1 would be -1; otherwise the last entry
                // is taken as the current sample.
                if(!bean.getDownloadSpeeds().isEmpty()){
                    long downloadSpeed = bean.getDownloadSpeeds().get(bean.getDownloadSpeeds().size() - 1);
                    // Both formatters use two decimals, but only the byte-based string reaches the
                    // screen, with "/s" appended.
                    String mpbsSpeed = NetworkMonitor.INSTANCE.formatMbps(downloadSpeed, 2);
                    String newSpeed = SpeedUnits.formatBytes(downloadSpeed, 2);
                    Logger.INSTANCE.log(">>>当前下载速度: "+ newSpeed +"/s   当前Mbps: "  + mpbsSpeed);
                    val$download.setText(newSpeed+"/s");
                }
                break;

            case 4: // 上传中....
                if(!bean.getUploadSpeeds().isEmpty()) {
                    long uploadSpeed = bean.getUploadSpeeds().get(bean.getUploadSpeeds().size() - 1);
                    String mpbsSpeed = NetworkMonitor.INSTANCE.formatMbps(uploadSpeed, 2);
                    String newSpeed = SpeedUnits.formatBytes(uploadSpeed, 2);
                    Logger.INSTANCE.log(">>>当前上传速度: "+ newSpeed +"/s   当前Mbps: " + mpbsSpeed);
                    val$upload.setText(newSpeed+"/s");
                }
                break;

            case 5: // 上传完成
                {
                    // On completion the average for the phase replaces the last live sample in the
                    // upload view.
                    long avgSpeed = bean.getUploadAverage();
                    String mpbsSpeed = NetworkMonitor.INSTANCE.formatMbps(avgSpeed, 2);
                    String newSpeed = SpeedUnits.formatBytes(avgSpeed, 2);
                    Logger.INSTANCE.log("当前上传完成速度: " + newSpeed +"/s   当前平均Mbps: " + mpbsSpeed);
                    val$upload.setText(newSpeed+"/s");
                }
                break;

            case 2: // 下载完成
                {
                    long avgSpeed = bean.getDownloadAverage();
                    String mpbsSpeed = NetworkMonitor.INSTANCE.formatMbps(avgSpeed, 2);
                    String newSpeed = SpeedUnits.formatBytes(avgSpeed, 2);
                    Logger.INSTANCE.log("当前下载完成速度: " + newSpeed +"/s   当前平均Mbps: " + mpbsSpeed);
                    val$download.setText(newSpeed+"/s");
                }
                break;

            case 3: // 下载失败
                Logger.INSTANCE.log("测试下载速度: 失败");
                val$download.setText("测试失败");
                break;

            case 6: // 上传失败
                Logger.INSTANCE.log("测试上传速度: 失败");
                val$upload.setText("测试失败");
                break;

            case 7: // 网络类型
                String connectType;
                // Only 0, 1 and 9 have labels; any other type is logged with the default label,
                // and no view changes.
                switch (bean.getNetworkType()) {
                    case 0:
                        connectType = "无网";
                        break;

                    case 1:
                        connectType = "WIFI";
                        break;

                    case 9:
                        connectType = "有线";
                        break;

                    default:
                        connectType = "未知";
                        break;
                }
                Logger.INSTANCE.log("网络类型为: " + connectType);
                break;

            case 8:
                Logger.INSTANCE.log("网络延迟为: "+bean.getPingMs()+"ms");
                break;

            case 9:
                Logger.INSTANCE.log("网络测速完成: "+bean);
                break;
        }
    }

    SpeedTestCallback(TextView download, TextView upload) {
        super(2);
        this.val$download = download;
        this.val$upload = upload;
    }
}
