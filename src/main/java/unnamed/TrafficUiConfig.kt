package unnamed

import android.graphics.Color
import com.jallenia.tools.R

/** How the data-usage calendar looks: its date format, the colours of a rise and a fall, and the classroom's title, subtitle and tab colour. */
data class TrafficUiConfig(
    val datePattern: String = "yyyy.MM.dd",
    val increaseColor: Int = Color.parseColor("#FF5A5A"),
    val increaseBackground: Int = R.drawable.bg_traffic_increase,
    val decreaseColor: Int = Color.parseColor("#2BB673"),
    val decreaseBackground: Int = R.drawable.bg_traffic_decrease,
    val tabTitle: String = "流量课堂",
    val tabSubtitle: String = "了解流量，合理使用",
    val tabStyle: Int = Color.parseColor("#2BA1FF"),
)
