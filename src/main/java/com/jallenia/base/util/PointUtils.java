/*
 * Scales a point amount by a rate picked from a bracket table of its first argument, with a
 * minimum result of 1, or 2 for type 1. Two independent battery helpers read the capacity through
 * reflection on an internal class and turn the charge counter into minutes.
 */
package com.jallenia.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.BatteryManager;

public class PointUtils {
    static String TAG = "TAG";

    /**
     * Example: value 850000 first satisfies value <= arr[3], so i is 2 and the rate is 0.6. With
     * 100 points this gives 60, or 120 for type 1. Values at or below 0, or above 100000000, keep
     * i at 0 and a rate of 1.0.
     */
    public static Long filterPoint(long batteryChargeTimeRemaining, int type, long point_number) {
        if (point_number==0){
            return 0L;
        }

        // 值落在 (arr[i], arr[i+1]] 区间时使用 arr_point_rate[i] 作为比率
        Long[] arr = {0L, 800000L, 830000L, 850000L, 870000L, 890000L, 900000L, 910000L,915000L,920000L,925000L,930000L,933000L,936000L,939000L,941000L,943000L,945000L,946000L,100000000L};
        // 比率
        Double d;
        Double[] arr_point_rate = {1.0, 0.8, 0.6, 0.45, 0.3, 0.2, 0.15, 0.1,0.07,0.04,0.025, 0.015,0.01,0.005,0.002,0.001,0.0005,0.0003,0.0001,0.0};

        // 未命中任何区间时使用第一个比率
        int i = 0 ;
        if (batteryChargeTimeRemaining>0){
            //如果值大于0  循环查找一个区间
            for (int j=0;j<arr.length;j++){
                // 如果值小于等于某区间的上限，那么区间减一是我们需要的
                if (batteryChargeTimeRemaining <= arr[j]) {
                    // Since value > 0 never matches arr[0] = 0, j is at least 1 here, so i never
                    // drops below 0.
                    i = j - 1;
                    break;
                }
            }
        }
        //获取该区间的比率
        d = arr_point_rate[i];
       long point_get;
        if (type ==1){
           // 类型1按双倍计算
           point_get =  (long) (point_number * d *2);
        }else{
           point_get = (long) (point_number * d );
        }
        //如果是0
        if (point_get<=0){
            if (type ==1){
                point_get = 2L;
            }else{
                point_get = 1L;
            }
        }

        return point_get;
    }




    @SuppressLint("PrivateApi")
    public static String getBatteryCapacity(Context context) {
        Object mPowerProfile_ = null;
        double batteryCapacity = 0;
        try {
            // Any failure, such as a missing class or a blocked hidden API, is printed and the
            // method returns "0.0".
            mPowerProfile_ = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);

            batteryCapacity = (Double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity")
                    .invoke(mPowerProfile_);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(batteryCapacity);
    }



    public static long getBatteryRemainingMinutes(Context context) {
        BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);

        mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // BatteryManager reports this in microampere-hours; for example 3600000 / 180 gives 20000,
        // and integer division truncates any remainder.
        int remaining = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER);
        mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
        mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);

        // 剩余电量按固定系数换算为分钟
        return remaining / 180;
    }

}
