/*
 * Shows a bottom dialog with two snapping wheels, one for months 1 to 12 and one for days, and
 * hands the chosen pair to a listener on confirm. Each wheel is a RecyclerView driven by its own
 * PickerLayoutManager. When a wheel stops scrolling, its manager reports the centered position,
 * which is stored one-based as the month or day. A month change refills the day list to that
 * month's length and clamps the stored day to it. show must be called to display the dialog, and
 * either button dismisses it.
 */
package com.jallenia.tools.dialog

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.PickerAdapter
import unnamed.clickDelay as click

class MonthDayPickerDialog(val context: Context) {

    private lateinit var mDialog: CustomBaseDialog
    private var monthList: RecyclerView? = null
    private var dayList: RecyclerView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null

    private val monthLayoutManager by lazy {
        PickerLayoutManager.Builder(context)
            .setVisibleItemCount(5)
            .build()
    }

    private val dayLayoutManager by lazy {
        PickerLayoutManager.Builder(context)
            .setVisibleItemCount(5)
            .build()
    }

    private val monthAdapter by lazy {
        val monthList = mutableListOf<Int>()
        // The range excludes 13, so the wheel holds months 1 to 12 and a position p stands for
        // month p + 1.
        for (i in 1 until 13) monthList.add(i)
        PickerAdapter(monthList, true)
    }

    private val dayAdapter by lazy {
        val dayList = mutableListOf<Int>()
        // Starts with 31 days, which matches the initial month of 1 until a month change refills
        // it.
        for (i in 1 until 32) dayList.add(i)
        PickerAdapter(dayList, false)
    }

    private var selectedMonth = 0
    private var selectedDay = 0

    interface OnDateSelectedListener {
        fun onDateSelected(month: Int, day: Int)
    }

    var listener: OnDateSelectedListener? = null

    init {
        initDialog()
        // Both start at 1, which matches the first row of each wheel, so confirming without
        // scrolling reports month 1, day 1.
        selectedMonth = 1
        selectedDay = 1
    }

    private fun initDialog() {
        val dialog = CustomBottomDialog(context)
        dialog.setContentLayout(R.layout.XzsK3q)
        val dialogView = dialog.getContainer()
        monthList = dialogView?.findViewById(R.id.PPujNnIy)
        dayList = dialogView?.findViewById(R.id.fq)
        cancelButton = dialogView?.findViewById(R.id.fy)
        confirmButton = dialogView?.findViewById(R.id.DE0WhnG)

        monthList?.layoutManager = monthLayoutManager
        dayList?.layoutManager = dayLayoutManager
        monthList?.adapter = monthAdapter
        dayList?.adapter = dayAdapter

        monthLayoutManager.setOnItemSelectedListener(object : PickerLayoutManager.OnItemSelectedListener {
            override fun onItemSelected(recyclerView: RecyclerView, position: Int) {
                // Positions are zero-based, so position 3 stores month 4.
                selectedMonth = position + 1
                populateDays(selectedMonth)
                // Keeps the stored day within the refilled list; for example, day 31 with a switch
                // to month 4 gives a 30-item list and a day of 30.
                selectedDay = minOf(selectedDay, dayAdapter.dataList.size)
            }
        })

        dayLayoutManager.setOnItemSelectedListener(object : PickerLayoutManager.OnItemSelectedListener {
            override fun onItemSelected(recyclerView: RecyclerView, position: Int) {
                selectedDay = position + 1
            }
        })

        cancelButton?.click {
            mDialog.dismiss()
        }

        confirmButton?.click {
            listener?.onDateSelected(selectedMonth, selectedDay)
            mDialog.dismiss()
        }

        dialog.setCancelable(true)
        // Assigned last, but the button lambdas read mDialog only when clicked, which is after
        // initDialog has finished.
        mDialog = dialog
    }

    // Refills the day list with the number of days of the given month.
    private fun populateDays(month: Int) {
        // Month 2 gets 29 days, since 1 until 30 stops at 29. A month outside 1 to 12 matches no
        // branch and leaves the list as it was.
        when (month) {
            4, 6, 9, 11 -> {
                dayAdapter.dataList.clear()
                for (day in 1 until 31) {
                    dayAdapter.dataList.add(day)
                    dayAdapter.notifyDataSetChanged()
                }
            }
            2 -> {
                dayAdapter.dataList.clear()
                for (day in 1 until 30) {
                    dayAdapter.dataList.add(day)
                    dayAdapter.notifyDataSetChanged()
                }
            }
            1, 3, 5, 7, 8, 10, 12 -> {
                dayAdapter.dataList.clear()
                for (day in 1 until 32) {
                    dayAdapter.dataList.add(day)
                    dayAdapter.notifyDataSetChanged()
                }
            }
        }
    }
    fun show() {
        mDialog.show()
    }

}
