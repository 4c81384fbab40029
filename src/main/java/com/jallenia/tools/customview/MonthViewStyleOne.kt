/*
 * Draws each day cell of a month calendar: a filled rounded badge with scheme text in the cell's
 * top-right corner, the day number with its lunar text, and a rounded background behind the
 * selected day. The base MonthView calls the three draw hooks for each cell, passing the cell's
 * top-left x and y. The hooks share textPaint, schemePaint and the base view's paints.
 * onDrawScheme copies its colours from the base scheme paints on every call, and onDrawText
 * recolours the shared current-month paints for each cell.
 */
package com.jallenia.tools.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.jallenia.tools.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import unnamed.DimenUtil

/**
 * 带圆角标记和圆角选中背景的月视图
 */
class MonthViewStyleOne(context: Context) : MonthView(context) {
    //标记文本画笔
    private val textPaint = Paint()

    //标记画笔
    private val schemePaint = Paint()

    //边距
    private val schemePadding: Float
    private val schemeMargin: Int
    private val schemeTextBaseline: Float

    /**
     * Read once in init, before onDrawText recolours that paint, so non-weekend cells can get the
     * original colour back.
     */
    private var defaultTextColor = 0

    /**
     * The weekend colour is resolved from resources on first use and then reused for every later
     * cell.
     */
    private val weekendColorHolder = lazy {
        val weekendColor = ContextCompat.getColor(context,R.color.colorResource4)
        weekendColor
    }

    private val weekendColor by weekendColorHolder

    init {
        textPaint.textSize = DimenUtil.dp(8f)
        textPaint.color = mSchemeTextPaint.color
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = true
        schemePaint.isAntiAlias = true
        schemePaint.style = Paint.Style.FILL
        schemePaint.textAlign = Paint.Align.CENTER
        schemePaint.isFakeBoldText = true
        schemePadding = DimenUtil.dp(7f)
        schemeMargin = DimenUtil.dp(4)

        val metrics = schemePaint.fontMetrics
        this.schemeTextBaseline = schemePadding - metrics.descent + (metrics.bottom - metrics.top) / 2
        // This must run before any onDrawText call, because onDrawText overwrites
        // mCurMonthTextPaint's colour.
        defaultTextColor = mCurMonthTextPaint.color
    }

    /**
     * The badge is a square 2*schemePadding on a side, inset schemeMargin from the cell's top and
     * right edges. With 7dp and 4dp, it is 14dp square and starts 4dp in. The text is centred on
     * the badge's horizontal middle by subtracting half of its measured width, with its baseline
     * 10dp below the cell top plus the margin.
     */
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        //标记背景和文本的颜色取自日历控件的标记画笔
        schemePaint.setColor(mSchemePaint.color)
        textPaint.color = mSchemeTextPaint.color

        //绘制标记背景
        canvas.drawRoundRect((x + mItemWidth - schemeMargin - 2 * schemePadding).toFloat(), (y + schemeMargin).toFloat(),
            (x + mItemWidth - schemeMargin + schemePadding - schemePadding).toFloat(), (y + schemeMargin + 2 * schemePadding).toFloat(),
            resources.getDimension(R.dimen.dimenResource3), resources.getDimension(R.dimen.dimenResource3), schemePaint)
        //绘制标记文本
        canvas.drawText(calendar.scheme,
            (x + mItemWidth - schemeMargin - schemePadding).toFloat() - measureText(calendar.scheme) / 2,
            y + schemeMargin + DimenUtil.dp(10f),
            textPaint)
    }

    private fun measureText(s: String): Float {
        return textPaint.measureText(s)
    }

    /**
     * cx is the cell's horizontal centre. The day number is raised by a sixth of the cell height,
     * and the lunar text is lowered by a tenth.
     */
    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2
        val cy = y - mItemHeight / 6

        if (calendar.isWeekend && calendar.isCurrentMonth) { //当月的周末日期和农历使用周末颜色
            // Both branches must assign a colour, because these paints are shared by all cells;
            // otherwise a weekend colour would carry over into later cells.
            mCurMonthTextPaint.color = weekendColor
            mCurMonthLunarTextPaint.color = weekendColor
        } else {
            mCurMonthTextPaint.color = defaultTextColor
            mCurMonthLunarTextPaint.color = defaultTextColor
        }
        // A selected cell always uses the select paints, whether or not the day is today, a
        // weekend or in the current month.
        if (isSelected) {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine + cy, mSelectTextPaint)
            canvas.drawText(calendar.lunar, cx.toFloat(), mTextBaseLine + (y + mItemHeight / 10).toFloat(), mSelectedLunarTextPaint)
        } else {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine + cy,
                if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint) //今天、当月或非当月日期
            canvas.drawText(calendar.lunar, cx.toFloat(), mTextBaseLine + (y + mItemHeight / 10).toFloat(),
                if (calendar.isCurrentDay) mCurDayLunarTextPaint else if (calendar.isCurrentMonth) mCurMonthLunarTextPaint else mOtherMonthLunarTextPaint) //对应的农历
        }
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        // The selection background is a filled rounded rectangle inset by schemeMargin on all four
        // sides of the cell.
        mSelectedPaint.style = Paint.Style.FILL
        //绘制圆角矩形背景
        canvas.drawRoundRect((x + schemeMargin).toFloat(), (y + schemeMargin).toFloat(),
            (x + mItemWidth - schemeMargin).toFloat(), (y + mItemHeight - schemeMargin).toFloat(),
            resources.getDimension(R.dimen.dimenResource7), resources.getDimension(
                R.dimen.dimenResource7), mSelectedPaint)
        return true
    }
}
