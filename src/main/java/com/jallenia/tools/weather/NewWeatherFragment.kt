/*
 * Shows current and next-day weather for a location and reads a spoken summary aloud on demand. A
 * lazy load first requests weather for a fixed default position, then goes through the location
 * permission flow and reloads with the device's coordinates. The weatherData observer fills the
 * screen and makes the rain-notice view call playBroadcast. playBroadcast toggles playback: it
 * either stops the streams, or builds a sentence and then replays the stored audio file or asks
 * the view model to synthesize new audio. The imageData observer writes the decoded audio to
 * audioPath and plays it while the loading flag is still set, and stopAudioRunnable clears that
 * flag once the clip's duration has passed.
 */
package com.jallenia.tools.weather

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.model.WeatherHomeBean
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import java.io.FileOutputStream
import unnamed.AdLoader
import unnamed.AppContextHolder
import unnamed.AudioHelper
import unnamed.FileUtils
import unnamed.Logger
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.clickDelay as setDebouncedClickListener

class NewWeatherFragment : BaseFragment<NewWeatherViewModel>() {
    /**
     * Rebuilt on every playAudio call, and the previous instance is released first.
     */
    private var soundPool: SoundPool? = null
    private var animationView: LottieAnimationView? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stream ids that SoundPool.play returned for the prompt and the synthesized clip;
     * playBroadcast uses them to stop both sounds.
     */
    private var firstStreamId: Int? = null
    private var secondStreamId: Int? = null
    private lateinit var tvPosition: TextView

    /**
     * The imageData observer writes here and playAudio reads from here, so the last synthesized
     * clip stays on disk for replays of an unchanged sentence.
     */
    private val audioPath: String = AppContextHolder.context.getExternalFilesDir("/Download/")?.path + "/audio/weatherforecast.mp3"

    /**
     * 播报完成后执行清除操作的 Runnable
     */
    @SuppressLint("Range")
    private val stopAudioRunnable = Runnable {
        // 播放结束时的logic
        animationView = view?.findViewById(R.id.must_play_lav)
        animationView?.cancelAnimation()
        animationView?.progress = 3F
        // With the flag cleared, the next tap on the rain notice starts a new broadcast instead of
        // stopping one.
        viewModel.isLoading().value = false
    }

    /**
     * Default coordinates for the first load; requestLocation overwrites them once a location
     * arrives.
     */
    private var longitude:String = "113"
    private var latitude:String = "28"

    private fun requestLocation() {
        // The success callback's first argument is ignored, and the failure callback does nothing,
        // so the default coordinates stay in use.
        PermissionHelper.requestLocationPermission(requireActivity(), { _, city, lon, lat ->
            tvPosition.text = city
            longitude = lon
            latitude = lat
            viewModel.loadWeather(longitude,latitude)
        }, {})
    }

    override fun initView() {
        tvPosition = requireView().findViewById(R.id.must_position_tv)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).titleBar(tvPosition).init()
        initEmptyHook()
    }

    private fun initEmptyHook() {}

    override fun initData() {
        // Every view lookup here is null-safe, so an emission that arrives while there is no view
        // changes nothing on screen.
        viewModel.weatherData().observe(this){ it ->
            val weatherHomeBean = it.weatherHomeBean
            val realtimeData = weatherHomeBean.realtimeData
            view?.findViewById<TextView>(R.id.must_temperature_tv)?.text = realtimeData.temperature
            val skyIdDesc = WeatherInfo.getSkyDescription(realtimeData.skycon)
            view?.findViewById<TextView>(R.id.must_skycon_tv)?.text = skyIdDesc
            view?.findViewById<TextView>(R.id.must_aqi_tv)?.text =
                WeatherInfo.getAirQualityName(realtimeData.aqiEnum)
            view?.findViewById<TextView>(R.id.must_skycon_desc_tv)?.text =
                WeatherInfo.getSkyDescription(realtimeData.skycon)
            view?.findViewById<ImageView>(R.id.must_weather_iv)?.let { img ->
                WeatherInfo.setSkyIcon(img,realtimeData.skycon)
            }

            val level = realtimeData.windSpeed
            // A positive speed is shown as a level, e.g. 3 gives "3级"; zero or below shows 微风.
            val windDesc = if (level > 0) {
                "${realtimeData.windSpeed}级"
            } else {
                "微风"
            }
            view?.findViewById<TextView>(R.id.must_wind_direction_tv)?.text = realtimeData.windDirection
            view?.findViewById<TextView>(R.id.must_wind_level_tv)?.text = windDesc
            view?.findViewById<TextView>(R.id.must_humidity_tv)?.text = realtimeData.humidity

            // The alert label is hidden whenever the short title is empty.
            if (realtimeData.alertShortTitle.isEmpty()) {
                view?.findViewById<View>(R.id.must_alert_tv)?.visibility = View.GONE
            } else {
                view?.findViewById<View>(R.id.must_alert_tv)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.must_alert_tv)?.text =
                    realtimeData.alertShortTitle
            }

            if (TextUtils.isEmpty(realtimeData.skyconDescription)) {
                view?.findViewById<View>(R.id.must_rain_notice_any)?.visibility = View.GONE
            } else {
                view?.findViewById<View>(R.id.must_rain_notice_any)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.must_rain_notice_tv)?.text =
                    realtimeData.skyconDescription
            }

            val weatherDailyList = weatherHomeBean.weatherDailyList
            // Needs at least three entries: index 1 is used as today and index 2 as tomorrow, and
            // index 0 is skipped. With fewer entries the forecast rows are left as they were and
            // no click listener is set.
            if (weatherDailyList.size > 2) {
                val weatherDailyBean1 = weatherDailyList[1]
                val weatherDailyBean2 = weatherDailyList[2]
                val st1 = WeatherInfo.getSkyDescriptionForCode(weatherDailyBean2.morningSkyconNum)
                val st2 =
                    WeatherInfo.getSkyDescriptionForCode(weatherDailyBean2.afternoonSkyconNum)
                // Matching morning and afternoon descriptions are shown once; otherwise they are
                // joined, e.g. morning A and afternoon B give "A转B".
                val tv3 = if (st1.equals(st2)) {
                    st1
                } else {
                    st1 + "转" + st2
                }
                // Equal bounds collapse to one value, e.g. 20 and 20 give "20°C", while 15 and 22
                // give "15/22°C".
                val tv1 = if (weatherDailyBean1.minTemperature == weatherDailyBean1.maxTemperature) {
                    "${weatherDailyBean1.maxTemperature}°C"
                } else {
                    "${weatherDailyBean1.minTemperature}/${weatherDailyBean1.maxTemperature}°C"
                }
                view?.findViewById<TextView>(R.id.must_today_temperature_tv)?.text = tv1
                view?.findViewById<TextView>(R.id.must_tomorrow_weather_tv)?.text = tv3
                val tv2 = if (weatherDailyBean2.minTemperature == weatherDailyBean2.maxTemperature) {
                    "${weatherDailyBean2.maxTemperature}°C"
                } else {
                    "${weatherDailyBean2.minTemperature}/${weatherDailyBean2.maxTemperature}°C"
                }
                view?.findViewById<TextView>(R.id.must_tomorrow_temperature_tv)?.text = tv2

                view?.findViewById<TextView>(R.id.must_today_air_quality_tv)?.text =
                        WeatherInfo.getAirQualityName(weatherDailyBean1.airQuality)
                view?.findViewById<TextView>(R.id.must_tomorrow_air_quality_tv)?.text =
                        WeatherInfo.getAirQualityName(weatherDailyBean2.airQuality)

                view?.findViewById<TextView>(R.id.must_today_air_quality_tv)?.setBackgroundResource(
                        WeatherInfo.getAirQualityBackgroundRes(weatherDailyBean1.airQuality))
                view?.findViewById<TextView>(R.id.must_tomorrow_air_quality_tv)?.setBackgroundResource(
                        WeatherInfo.getAirQualityBackgroundRes(weatherDailyBean2.airQuality))
                // Today's icon comes from the realtime sky code; tomorrow's icon uses only the
                // morning code of the day at index 2.
                view?.findViewById<ImageView>(R.id.must_today_icon_iv)?.let {
                    WeatherInfo.setSkyImageLevel(it,realtimeData.skycon)
                }
                val skyState = WeatherInfo.getSkyState(weatherDailyBean2.morningSkyconNum)
                view?.findViewById<ImageView>(R.id.must_tomorrow_icon_iv)?.setImageResource(skyState.iconRes)
                // Each emission sets a new listener that captures the latest bean, so a tap always
                // broadcasts the newest data.
                view?.findViewById<View>(R.id.must_rain_notice_any)?.setDebouncedClickListener {
                    playBroadcast(weatherHomeBean)
                }
            }
        }

        // The emitted value is decoded as Base64 into the audio clip; the MIME decoder ignores
        // line separators in the text.
        viewModel.imageData().observe(this){
            var fos: FileOutputStream? = null
            animationView = view?.findViewById(R.id.must_play_lav)
            // If a broadcast is still pending, the play icon loops while the file is written.
            if (viewModel.isLoading().value == true) {
                animationView?.cancelAnimation()
                animationView?.setAnimation("weather_play_icon.json")
                animationView?.repeatCount = LottieDrawable.INFINITE
                animationView?.playAnimation()
            }
            // When the file can't be created, fos stays null and the write and close are skipped,
            // but decoding and the playAudio call still go ahead.
            if (FileUtils.canCreate(audioPath)) {
                fos = FileOutputStream(audioPath)
            } else {
                Logger.error("create ${audioPath} failed!")
            }
            val byteArrs = java.util.Base64.getMimeDecoder().decode(it)
            fos?.write(byteArrs)
            fos?.close()

            // A false flag means the user stopped during synthesis, so the clip is saved but not
            // played.
            if (viewModel.isLoading().value == true) {
                playAudio()
            }
        }

    }

    override fun onLazyLoad() {
        // Weather is loaded with the default coordinates at once, so the screen fills before any
        // location result arrives.
        viewModel.loadWeather(longitude,latitude)
        if (PermissionHelper.hasLocationPermission(requireActivity())) {
            requestLocation()
        } else {
            // The trailing lambda runs requestLocation; the other lambda does nothing.
            PermissionRequester.requestPermission(this, {}) {
                requestLocation()
            }
        }
        getView()?.findViewById<FrameLayout>(R.id.must_ad_container_fl)?.let {
            AdLoader.showAd(this, it)
        }
    }

    /**
     * 播报实时天气 & 天气预报
     */
    private fun playBroadcast(bean: WeatherHomeBean) {
        // A true flag means a broadcast is playing or waiting for synthesis, so this tap stops it.
        if (viewModel.isLoading().value == true) {

            viewModel.isLoading().value = false

            // 停止播放
            firstStreamId?.let {
                soundPool?.stop(it)
            }
            secondStreamId?.let {
                soundPool?.stop(it)
            }

            // Drops the pending stopAudioRunnable, and anything else posted to this handler, so
            // the stopped broadcast doesn't reset state later.
            handler.removeCallbacksAndMessages(null)

            animationView = view?.findViewById(R.id.must_play_lav)
            animationView?.cancelAnimation()
            animationView?.progress = 1F
            return
        } else {
            // The flag is set before synthesis is requested, so the imageData observer plays the
            // clip when it arrives.
            viewModel.isLoading().value = true

            val weatherDailyList = bean.weatherDailyList
            val realtimeData = bean.realtimeData
            if (weatherDailyList.size > 2) {
                val weatherDailyBean1 = weatherDailyList[1]
                val weatherDailyBean2 = weatherDailyList[2]
                val tempDesc1 = if (weatherDailyBean1.minTemperature == weatherDailyBean1.maxTemperature) {
                    "${weatherDailyBean1.maxTemperature}度"
                } else {
                    "${weatherDailyBean1.minTemperature}到${weatherDailyBean1.maxTemperature}度"
                }
                val tempDesc2 = if (weatherDailyBean2.minTemperature == weatherDailyBean2.maxTemperature) {
                    "${weatherDailyBean2.maxTemperature}度"
                } else {
                    "${weatherDailyBean2.minTemperature}到${weatherDailyBean2.maxTemperature}度"
                }
                val skyDesc1 = WeatherInfo.getSkyDescriptionForCode(weatherDailyBean2.morningSkyconNum)
                val skyDesc2 = WeatherInfo.getSkyDescriptionForCode(weatherDailyBean2.afternoonSkyconNum)
                val finalSkyDesc = if (skyDesc1.equals(skyDesc2)) {
                    skyDesc1
                } else {
                    skyDesc1 + "转" + skyDesc2
                }
                // The sentence gives the intro, then today's sky from the realtime code,
                // temperature (e.g. "15到22度") and air quality, then the same three for tomorrow.
                val textList =
                    getString(R.string.broadcast_intro) + "，为您播报，今天天气" + WeatherInfo.getSkyDescription(
                        realtimeData.skycon) + "，温度" + tempDesc1 + "，空气质量" + WeatherInfo.getAirQualityName(
                        weatherDailyBean1.airQuality) + "，明天天气，" + finalSkyDesc + "，温度" + tempDesc2 + "，空气质量" + WeatherInfo.getAirQualityName(
                        weatherDailyBean2.airQuality)

                // inputText serves as the key for the stored file: an unchanged sentence replays
                // audioPath and skips synthesis.
                if (viewModel.inputText == textList) {
                    playAudio()
                } else {
                    viewModel.inputText = textList
                    // A notice sound plays while the new audio is being synthesized.
                    AudioHelper.playNotice(requireContext())

                    // 播放语音合成
                    viewModel.text2audio(textList)
                }
            }
        }

    }

    /**
     * 播放文件里面的天气预报
     */
    private fun playAudio() {
        animationView = view?.findViewById(R.id.must_play_lav)
        animationView?.cancelAnimation()
        animationView?.setAnimation("weather_play_icon.json")
        animationView?.repeatCount = LottieDrawable.INFINITE
        animationView?.playAnimation()
        soundPool?.release()
        // Two streams allow the prompt and the clip to sound at the same time.
        soundPool = SoundPool.Builder()
            .setMaxStreams(2)
            .build()
        val beep = soundPool?.load(requireContext(),
            R.raw.broadcast_prompt,
            1)
        // 播放语音合成
        val fileSoundId = soundPool?.load(audioPath, 1)

        // Without the file no listener is set, so nothing plays.
        if (!File(audioPath).exists()) {
            return
        }
        // MediaPlayer is used only to read the clip's length; it is prepared synchronously and
        // released right away.
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setDataSource(audioPath)
        mediaPlayer.prepare()
        val milliseconds = mediaPlayer.duration.toLong()
        mediaPlayer.release()
        // The listener fires once per sample, and count rises only on successful loads, so both
        // sounds start only after the second one succeeds.
        var count = 0
        soundPool?.setOnLoadCompleteListener { pool, sampleId, status ->
            AudioHelper.stopAll()
            if (status == 0) {
                // 两个声音都加载完成后才开始播放
                if (++count == 2) {
                    if (beep != null) {
                        firstStreamId = pool.play(beep, 0.6f, 0.6f, 1, 0, 1f)
                    }
                    if (fileSoundId != null) {
                        secondStreamId = pool.play(fileSoundId, 1f, 1f, 1, 0, 1f)
                        // Scheduled from the clip's start, so the reset runs about when the clip
                        // ends, e.g. a 12000 ms file resets after 12 seconds.
                        handler.postDelayed(stopAudioRunnable, milliseconds)
                    }
                }
            } else {
                // A failed load doesn't raise count, so neither sound plays in this pool.
                Toast.makeText(requireContext(), "播放失败，请重试", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_weather
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // 如果 savedInstanceState 非空，则说明该 Fragment 是被恢复的
        if (savedInstanceState != null) {
            AudioHelper.stopAll()
        }
    }

    companion object
}
