/*
 * Draws each month-calendar day cell as a centered background image with the day number on top.
 * The image and the text color depend on whether the day is selected, in the current month, or
 * from a neighboring month, and onDrawText produces the whole look.
 */
package com.jallenia.tools.wifi.customview

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.tools.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import unnamed.DimenUtil

class TrafficCalendarItemView(context: Context) : MonthView(context) {
    /**
     * Draws nothing and returns true; the selected look comes from the isSelected branches in
     * onDrawText.
     */
    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        return true
    }

    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int
    ) {

    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        if (canvas == null || calendar == null) {
            return
        }

        //取出 x ， y 轴坐标
        val cx = x + v9
        val cy = y + v9
        val day = calendar.day.toString()

        // TTuCs is shared across cells, so its size and color are set again before each draw.
        TTuCs.textSize = DimenUtil.dp2px(14).toFloat()
        TTuCs.color = when {
            isSelected -> "#FFFFFF".toColor()
            calendar.isCurrentMonth -> "#333333".toColor()
            else -> "#86AFFF".toColor()
        }

        // Selected takes priority over current month, as for the text color, so a selected day
        // from another month still gets the selected image.
        val drawResource = when {
            isSelected -> R.drawable.bg_traffic_day_selected
            calendar.isCurrentMonth -> R.drawable.bg_traffic_day_dark
            else -> R.drawable.bg_traffic_day_light
        }

        val bitmap = BitmapFactory.decodeResource(context.resources, drawResource)
        // Centers the image in the cell: with a cell width of 100 and a bitmap 60 wide, the left
        // edge is x + 20.
        canvas.drawBitmap(
            bitmap,
            (x + (mItemWidth - bitmap.width) / 2F),
            (y + (mItemHeight - bitmap.height) / 2F),
            Paint()
        )

        canvas.drawText(
            day,
            cx,
            cy,
            TTuCs
        )
    }
}
