package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date and time as "yyyy-MM-dd HH:mm:ss" (the pattern of [DateFormatter.getCurrentDateTime]). */
fun Date.format(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(this)
