package com.jallenia.base.util

import com.jallenia.base.event.StartUseEvent
import org.greenrobot.eventbus.EventBus

object UserTimeUtil {

    private var appCurrentStartTime: Long = 0
    private const val TOTAL_USE_TIME = "total_use_time"
    private const val HAS_START = "has_start"

    //正常使用时间到8分钟
    private fun getLimitTime() = 8*60 * 1000L

    /**
     * 开始使用
     */
    fun startUse() {
        // Zero means no session in this process; repeated calls keep the first start time and only
        // re-post the event.
        if(appCurrentStartTime == 0L){
            appCurrentStartTime = System.currentTimeMillis()
            CacheUtil.updateSharedPreferencesBoolean(Utils.app, HAS_START, true)
        }
        EventBus.getDefault().post(StartUseEvent())
    }

    /**
     * 恢复使用
     */
    fun recoveryUse(){
        if(appCurrentStartTime != 0L){
            //代表前台退后台，再退前台
            appCurrentStartTime = System.currentTimeMillis()
        }else{
            //代表退出app，再进入
            if(getLastRunTime() > 0L){
                // A fresh process resumes timing only if earlier use was saved, so a never-started
                // user stays untimed.
                appCurrentStartTime = System.currentTimeMillis()
            }
        }
    }

    private fun getCurrentRunTime():Long{
        // No session in this process (zero start) has run no time yet.
        return if(appCurrentStartTime == 0L) 0L else (System.currentTimeMillis() - appCurrentStartTime)
    }

    /**
     * 获取上一次运行时长，针对退出app，然后进入app
     */
    private fun getLastRunTime():Long{
        return CacheUtil.getSharedPreferencesLong(Utils.app, TOTAL_USE_TIME)
    }


    fun hasStart():Boolean{
        return CacheUtil.getSharedPreferencesBoolean(Utils.app, HAS_START)
    }

    /**
     * 获取总使用时长
     * 当前运行时长 + 上次运行时长
     */
    private fun getTotalRunTime():Long{
        // With no session started, only the saved use counts.
        return getCurrentRunTime() + getLastRunTime()
    }

    /**
     * 结束使用
     */
    fun endUse(){
        // Without a started session there is no new use to save.
        if(appCurrentStartTime != 0L){
            saveTotalTime()
        }
    }

    /**
     * 保存使用时长，时间单位，毫秒
     */
    private fun saveTotalTime(){
        CacheUtil.updateSharedPreferencesLong(Utils.app, TOTAL_USE_TIME, getTotalRunTime())
    }

    /**
     * 剩余多少可用
     * 单位   毫秒
     */
    fun getLeftTime():Long{
       // Goes negative once total use passes the 8-minute limit.
       return getLimitTime() - getTotalRunTime()
    }

    fun canWithDraw():Boolean{
        return getTotalRunTime() >= getLimitTime()
    }
}
