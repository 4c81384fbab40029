package com.jallenia.tools.weather

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import com.jallenia.tools.net.getApiLib
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.AppContextHolder
import com.jallenia.tools.ToolServerRule
import org.junit.Rule
import com.jallenia.power.waitOnMainLooper

@RunWith(AppTestRunner::class)
class WeatherFragmentsTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    /** Hosts the fragment in an activity, as a host screen of the library does. */
    private fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun waitFor(condition: () -> Boolean) = waitOnMainLooper(condition = condition)

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun viewModelOf(fragment: Fragment) = ViewModelProvider(fragment)[NewWeatherViewModel::class.java]

    @Test
    fun theWeatherScreenShowsTheDefaultPlaceAndSpeaksItsForecast() {
        // Fetched directly for lon 113 and lat 28. The screen's default place is expected to get
        // this same reply.
        val now = runBlocking { getApiLib().getHomeWeatherInfo(hashMapOf("lon" to "113", "lat" to "28")) }.data.realtimeData
        val fragment = host(NewWeatherFragment())
        waitFor { fragment.text(R.id.must_temperature_tv).isNotEmpty() }

        assertEquals(now.temperature, fragment.text(R.id.must_temperature_tv))
        // Only these two sky codes are mapped. Any other code gives null, and the assertion fails.
        assertEquals(mapOf("CLEAR_DAY" to "晴", "PARTLY_CLOUDY_DAY" to "多云")[now.skycon], fragment.text(R.id.must_skycon_tv))
        assertEquals("22/30°C", fragment.text(R.id.must_today_temperature_tv))
        assertEquals("23/27°C", fragment.text(R.id.must_tomorrow_temperature_tv))
        assertEquals("小雨转中雨", fragment.text(R.id.must_tomorrow_weather_tv))
        assertEquals("良", fragment.text(R.id.must_tomorrow_air_quality_tv))
        // The chart bounds: the highest maximum and the lowest minimum of the days, 2 degrees apart.
        val bean = viewModelOf(fragment).weatherData().value!!.weatherHomeBean
        // 32 and 18 mean a highest maximum of 30 and a lowest minimum of 20.
        assertEquals(32 to 18, bean.maxTop to bean.minTop)

        // Tapping the forecast notice has the server speak it; the audio is written where the player reads it.
        val audio = File(AppContextHolder.context.getExternalFilesDir("/Download/")?.path + "/audio/weatherforecast.mp3")
        // Registers the file with ShadowMediaPlayer so the player can prepare that path: 3000 ms
        // long, prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        val notice = fragment.requireView().findViewById<View>(R.id.must_rain_notice_any)
        assertEquals(View.VISIBLE, notice.visibility)
        notice.performClick()
        waitFor { audio.length() > 0 }
        // The saved audio must start with the RIFF header the server sends.
        assertEquals("RIFF", String(audio.readBytes().copyOf(4)))
        assertTrue(server.requests().contains("v2/weather/text2audio"))
    }

    @Test
    fun theLineScreenListsTheDaysInOrderAndShowsTheChosenDay() {
        val fragment = host(WeatherLineFragment())
        waitFor { fragment.text(R.id.must_temperature_tv).isNotEmpty() }
        val strip = fragment.requireView().findViewById<RecyclerView>(R.id.must_recycle_date_rv)
        fun day(position: Int) = strip.findViewHolderForAdapterPosition(position)!!.itemView

        val format = SimpleDateFormat("MM/dd")
        // Offsets -1 to 2 give yesterday through the day after tomorrow, so position 1 is today,
        // the day selected at first.
        val dates = (0..3).map { format.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, it - 1) }.time) }
        assertEquals(dates, (0..3).map { (day(it).findViewById<TextView>(R.id.tv_day)).text.toString() })
        assertEquals(listOf("多云", "晴", "小雨", "阴"), (0..3).map { day(it).findViewById<TextView>(R.id.tv_weather).text.toString() })
        assertTrue(day(1).isSelected)
        assertEquals("晴" to "22~30°", fragment.text(R.id.must_status_tv) to fragment.text(R.id.must_temperature_tv))

        day(3).performClick()
        waitFor { fragment.text(R.id.must_temperature_tv) == "20~26°" }
        assertEquals("阴", fragment.text(R.id.must_status_tv))
        assertTrue(day(3).isSelected && !day(1).isSelected)
        // The hourly line's bounds: its highest and lowest hour, 2 degrees apart.
        val detail = viewModelOf(fragment).getDailyDetail().value!!
        // 28 and 18 mean a highest hour of 26 and a lowest hour of 20.
        assertEquals(28 to 18, detail.maxTop to detail.minTop)
        // Eight hourly points for the chosen day.
        assertEquals(8, fragment.requireView().findViewById<RecyclerView>(R.id.must_recycle_line_weather_rv).adapter!!.itemCount)
    }
}
