/*
 * An androidx.startup initializer with no dependencies. At app start it initializes MMKV,
 * registers MyBroadReceiver and subscribes to battery status changes. Each status update is
 * recorded, stored on BatteryBroadCastReceiver's shared battery info and posted through
 * EventDispatcher. At exactly 100 or 20 percent it may append a full-charge or low-battery message
 * to App's shared message list and persist that list under the key App reads at launch.
 */
package com.jallenia.power

import android.content.Context
import androidx.startup.Initializer
import com.jallenia.power.model.MessageModel
import com.jallenia.power.receiver.BatteryBroadCastReceiver
import com.jallenia.power.util.MyBroadReceiver
import com.didichuxing.doraemonkit.util.BatteryUtils
import com.tencent.mmkv.MMKV
import unnamed.BatteryRecorder
import unnamed.DateFormatter
import unnamed.EventDispatcher
import unnamed.GsonUtils
import unnamed.KeyValueStore

/**
 * 应用启动时初始化 mmkv、广播接收器，并监听电池状态变化
 */
class AppInitializer :Initializer<Unit> {
    companion object {
        private fun onBatteryChanged(batteryInfo: BatteryUtils.Status) {
            //记录手机电量
            BatteryRecorder.getInstance().record(batteryInfo)
            BatteryBroadCastReceiver.getBatteryInfo().statusBattery = batteryInfo
            // The screens that show the battery (home tab, battery tab) subscribe to this status.
            EventDispatcher.getDefault().post(batteryInfo)
            //电池充满 或电池将用完
            if (batteryInfo.level == 100 || batteryInfo.level == 20){
                App.getMessageList().let {
                    // An empty list skips the whole block, so these alerts are added only once the
                    // list already holds an entry.
                    if(it.isNotEmpty()){
                        val lastMessage = if(App.getMessageList().size > 0) App.getMessageList()[App.getMessageList().size - 1] else null
                        val state =
                         when(lastMessage){
                            null -> {
                                if(batteryInfo.level == 100) 1
                                else if(batteryInfo.level == 20) 2
                                else 0
                            }
                            else -> {
                                // State 1 or 2 is chosen only when the last message is not already
                                // the same alert. For example, at level 100 with the last title
                                // "手机电量已充满" the state is 0, so repeated updates at 100 add one
                                // message only.
                                if(batteryInfo.level == 100 && lastMessage.title != "手机电量已充满") 1
                                else if(batteryInfo.level == 20 && lastMessage.title != "手机电量过低") 2
                                else 0
                            }
                        }

                        // 计算新的 MessageModel
                        val newMessage: MessageModel? = when (state) {
                            2 -> {
                                MessageModel(
                                    "手机电量过低",
                                    "手机电量过低,请及时连接充电器,延长电池使用寿命",
                                    DateFormatter.getCurrentTime(),
                                    DateFormatter.getCurrentDate(),
                                    "确定",
                                    false
                                )
                            }

                            1 -> {
                                MessageModel(
                                    "手机电量已充满",
                                    "手机电量已充满,请及时拔出充电器,延长电池使用寿命",
                                    DateFormatter.getCurrentTime(),
                                    DateFormatter.getCurrentDateTime(),
                                    "确定",
                                    false
                                )
                            }

                            else -> null
                        }


                        //只添加一次
                        newMessage?.also { message ->
                            App.getMessageList().add(message)
                            // The list is saved under the key App reads in onCreate, so the new
                            // alert survives a restart.
                            KeyValueStore.put("MessageList", GsonUtils.toJson(App.getMessageList()))
                        }

                    }
                }
            }
        }
    }
    /**
     *  初始化 mmkv
     *  注册广播接收器
     *  监听电池状态
     */
    fun initializeComponents(context: Context) {
        MMKV.initialize(context)
        MyBroadReceiver.register(context)
        // Every battery status change runs onBatteryChanged with the new status.
        BatteryUtils.registerBatteryStatusChangedListener {
            onBatteryChanged(it)
        }
    }

    /**
     * androidx.startup calls this at app start; the Unit result means no component is exposed to
     * other initializers.
     */
    override fun create(context: Context) {
        initializeComponents(context)
    }

    /**
     * The empty list means no other initializer must run first.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
