/*
 * Shows a month calendar of charging history. On start it fills in the total record count and the
 * current year-month title, then marks the current month's charging days. Later month changes,
 * from swiping or from the prev/next buttons, go through the calendar's month-change listener.
 * That listener refreshes the title and the marks together, so the button handlers only move the
 * calendar.
 */
package com.jallenia.power.ui.activity

import android.view.View
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityChargingRecordBinding
import unnamed.ChargingRecordStore
import com.gyf.immersionbar.ktx.immersionBar
import com.haibin.calendarview.Calendar
import unnamed.clickDelay

class ChargingRecordActivity : BaseActivity<BaseViewModel<*>, ActivityChargingRecordBinding>() {
    
    companion object {}
    
    override fun getLayoutId(): Int = R.layout.activity_charging_record
    
    override fun initView() {
        immersionBar {
            statusBarDarkFont(false)
        }
        
        // 启动信息流广告
        getAdBridge().startFeed(this, mDataBinding.rootLayout)
        
        // 设置充电记录总次数
        mDataBinding.yearText.text = ChargingRecordStore.getRecords().size.toString()
        
        // 初始化年月显示
        mDataBinding.monthText.text = "${mDataBinding.calendarView.curYear}年${mDataBinding.calendarView.curMonth}月"
        
        // The month-change listener reacts only to later changes, so the opening month is marked
        // here.
        markChargingDays(mDataBinding.calendarView.curYear, mDataBinding.calendarView.curMonth)

        // 设置日历月份变化监听器
        mDataBinding.calendarView.setOnMonthChangeListener { year, month ->
            updateYearMonthTitle(year, month)
            markChargingDays(year, month)
        }
        
        mDataBinding.backImage.clickDelay {
            finish()
        }
        
        // 上个月按钮
        mDataBinding.prevButton.setOnClickListener {
            onPreviousMonthClick(it)
        }
        
        // 下个月按钮
        mDataBinding.nextButton.setOnClickListener {
            onNextMonthClick(it)
        }
    }
    
    override fun initDataObserver() {
    }
    
    /**
     * 封装-上个月按钮点击事件
     */
    private fun onPreviousMonthClick(view: View) {
        mDataBinding.calendarView.previousMonth(true)
    }
    
    /**
     * 封装-下个月按钮点击事件
     */
    private fun onNextMonthClick(view: View) {
        mDataBinding.calendarView.nextMonth(true)
    }
    
    /**
     * Marks the days of the month shown on which the phone charged (ChargingRecordStore's records of that month).
     */
    private fun markChargingDays(year: Int, month: Int) {
        // Builds the map the calendar expects, keyed by each day's string form. associate keeps
        // only the last entry for a repeated key, so several records with equal keys leave a
        // single mark. Each call builds the map from the given month's records alone.
        mDataBinding.calendarView.setSchemeDate(ChargingRecordStore.getRecordsForMonth(year, month).associate { record ->
            val day = Calendar().apply { this.year = record.year; this.month = record.month; this.day = record.day; scheme = "充电" }
            day.toString() to day
        })
    }

    /**
     * 更新年月标题
     */
    private fun updateYearMonthTitle(year: Int, month: Int) {
        mDataBinding.monthText.text = "${year}年${month}月"
    }
}
