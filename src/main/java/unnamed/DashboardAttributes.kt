/*
 * Reads a dashboard view's styled attributes once, at construction, into read-only fields, and
 * falls back to built-in defaults for anything the layout or theme leaves unset. Default sizes are
 * given in dp or sp and converted at the context's display density.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import com.jallenia.tools.R

/** MyDashboardView's look and scale as its layout sets them (attributes dashboard* of R.styleable.MyDashboardView). */
class DashboardAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    val arcPadding: Int
    val centerColor: Int
    val startColor: Int
    val endColor: Int
    val progressColor: Int
    val trackColor: Int
    val progressStroke: Int
    val scaleLabels: Array<CharSequence>?
    val scaleTextColor: Int
    val scaleTextSize: Int
    val startNum: Float
    val maxNum: Float
    val text: String
    val textColor: Int
    val textSize: Int
    val unit: String

    init {
        val dm = context.resources.displayMetrics
        // These local helpers turn default sizes into pixels, and toInt truncates the result: 10dp
        // at density 2.75 gives 27 px, not 28.
        fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, dm).toInt()
        fun sp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, dm).toInt()
        // defStyleAttr lets a theme supply values the layout omits; the style resource 0 adds no
        // further fallback style.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MyDashboardView, defStyleAttr, 0)
        arcPadding = a.getDimensionPixelSize(R.styleable.MyDashboardView_dashboardArcPadding, 0)
        // The centre, start and end colours default to 0, the fully transparent colour value.
        centerColor = a.getColor(R.styleable.MyDashboardView_dashboardCenterColor, 0)
        startColor = a.getColor(R.styleable.MyDashboardView_dashboardStartColor, 0)
        endColor = a.getColor(R.styleable.MyDashboardView_dashboardEndColor, 0)
        progressColor = a.getColor(R.styleable.MyDashboardView_dashboardProgressColor, Color.parseColor("#2BA1FF"))
        trackColor = a.getColor(R.styleable.MyDashboardView_dashboardTrackColor, Color.parseColor("#E6EAF5"))
        progressStroke = a.getDimensionPixelSize(R.styleable.MyDashboardView_dashboardProgressStroke, dp(10f))
        // This has no default, so it is null when the layout gives no label array.
        scaleLabels = a.getTextArray(R.styleable.MyDashboardView_dashboardScaleLabels)
        scaleTextColor = a.getColor(R.styleable.MyDashboardView_dashboardScaleTextColor, Color.parseColor("#888888"))
        scaleTextSize = a.getDimensionPixelSize(R.styleable.MyDashboardView_dashboardScaleTextSize, sp(10f))
        startNum = a.getFloat(R.styleable.MyDashboardView_dashboardStartNum, 0f)
        // The scale runs from startNum to maxNum, which is 0 to 100 unless the layout sets other
        // values.
        maxNum = a.getFloat(R.styleable.MyDashboardView_dashboardMaxNum, 100f)
        text = a.getString(R.styleable.MyDashboardView_dashboardText) ?: ""
        textColor = a.getColor(R.styleable.MyDashboardView_dashboardTextColor, Color.parseColor("#222222"))
        textSize = a.getDimensionPixelSize(R.styleable.MyDashboardView_dashboardTextSize, sp(14f))
        unit = a.getString(R.styleable.MyDashboardView_dashboardUnit) ?: ""
        // Recycling hands the TypedArray back to the system, so it must come after the last read.
        a.recycle()
    }
}
