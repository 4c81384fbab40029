/*
 * Shows a day-by-day weather screen with a horizontal strip of days, a detail panel for the chosen
 * day and a horizontal list of future readings. onLazyLoad asks the view model for weather at the
 * stored coordinates, then tries to get the device location, which replaces those coordinates and
 * asks again. The weatherData observer rebuilds the day strip and requests detail for day 2. The
 * getDailyDetail observer fills the panel and the list. Tapping a day marks it selected and
 * requests detail for it, so every load shares the longitude and latitude fields.
 */
package com.jallenia.tools.weather

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.model.WeatherDailyBeanV2
import com.jallenia.tools.model.WeatherDailyBeanV2.ItemWeatherDailyBeanV2
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdLoader
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.TimeLabels

class WeatherLineFragment: BaseFragment<NewWeatherViewModel>() {
    companion object

    private lateinit var tvPosition: TextView
    private lateinit var recycleDate: RecyclerView
    private lateinit var tvStatus: TextView
    private lateinit var tvTemperature: TextView
    private lateinit var tvAirStatus: TextView
    private lateinit var tvAir: TextView
    private lateinit var tvWind: TextView
    private lateinit var tvWindLevel: TextView
    private lateinit var tvWet: TextView
    private lateinit var tvLight: TextView
    private lateinit var tvPressure: TextView
    private lateinit var tvVisibility: TextView
    private lateinit var tvSun: TextView
    private lateinit var recycleLineweather: RecyclerView
    private lateinit var ivWeatherIcon: ImageView
    private lateinit var llFuture: View

    /**
     * Starts empty; initData replaces its list with setNewInstance on each weatherData emission.
     */
    private val weatherAdapter by lazy {
        Recent15WeatherAdapter(arrayListOf())
    }

    /**
     * Sent with every load. These defaults stay in use until requestLocation succeeds and
     * overwrites both fields.
     */
    private var longitude = "113"

    private var latitude = "28"
    override fun getLayoutId(): Int {
        return R.layout.fragment_weather_line
    }

    /**
     * Binds the lateinit widgets; reading any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initView() {
        tvPosition = requireView().findViewById(R.id.must_position_tv)
        /*沉浸式状态栏*/
        ImmersionBar.with(this).titleBar(tvPosition).init()
        recycleDate = requireView().findViewById(R.id.must_recycle_date_rv)
        tvStatus = requireView().findViewById(R.id.must_status_tv)
        tvTemperature = requireView().findViewById(R.id.must_temperature_tv)
        tvAirStatus = requireView().findViewById(R.id.must_air_status_tv)
        tvAir = requireView().findViewById(R.id.must_air_tv)
        tvWind = requireView().findViewById(R.id.must_wind_tv)
        tvWindLevel = requireView().findViewById(R.id.must_wind_level_tv)
        tvWet = requireView().findViewById(R.id.must_wet_tv)
        tvLight = requireView().findViewById(R.id.must_light_tv)
        tvPressure = requireView().findViewById(R.id.must_pressure_tv)
        tvVisibility = requireView().findViewById(R.id.must_visibility_tv)
        tvSun = requireView().findViewById(R.id.must_sun_tv)
        recycleLineweather = requireView().findViewById(R.id.must_recycle_line_weather_rv)
        ivWeatherIcon = requireView().findViewById(R.id.must_weather_icon_iv)
        llFuture = requireView().findViewById(R.id.must_ll_future_any)

        recycleDate.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        recycleDate.adapter = weatherAdapter

        weatherAdapter.setOnItemClickListener { _, _, position ->
            fun onDayItemClick(currentDay: Int) {
                // Clears every item's flag and sets it only at the tapped position, so one day
                // stays selected; notifyDataSetChanged then rebinds all rows. The day sent is
                // position + 1: tapping position 1 requests day 2, the same day initData requests
                // after each reload.
                weatherAdapter.data.forEachIndexed { index, itemWeatherDailyBeanV2 ->
                    itemWeatherDailyBeanV2.isSelect = false
                    if (position == index) {
                        itemWeatherDailyBeanV2.isSelect = true
                    }
                }
                weatherAdapter.notifyDataSetChanged()
                viewModel.loadForecast(longitude, latitude, currentDay + 1)
            }

            onDayItemClick(position)
        }
    }

    override fun initData() {
        viewModel.apply {
            weatherData().observe(this@WeatherLineFragment) {
                val weatherDaily = WeatherDailyBeanV2()
                val list = arrayListOf<ItemWeatherDailyBeanV2>()
                // Copies only morningSkyconNum from each daily entry. The item whose TimeLabels
                // label for index - 1 equals the fixed current-day label starts selected, so every
                // reload resets the selection.
                it.weatherHomeBean.weatherDailyList.forEachIndexed { index, itemDailyBean ->
                    val bean = ItemWeatherDailyBeanV2()
                    bean.morningSkyconNum = itemDailyBean.morningSkyconNum
                    if (TimeLabels.getLabel(index - 1) == "今天") {
                        bean.isSelect = true
                    }
                    list.add(bean)
                }
                weatherDaily.weatherDailyList = list
                // The same list is kept on the view model as well as in the adapter.
                viewModel.weatherDaily = weatherDaily
                weatherAdapter.setNewInstance(list)
                viewModel.loadForecast(longitude, latitude, 2)


            }
            getDailyDetail().observe(this@WeatherLineFragment) {
                // Observed with the fragment itself as owner, so an emission can arrive while no
                // view exists; this guard skips it then.
                if (view != null) {
                    /*云图标状态*/
                    tvStatus.text =
                        WeatherInfo.getSkyDescriptionForCode(it.morningSkyconNum)
                    tvTemperature.text = "${it.minTemperature}~${it.maxTemperature}°"
                    // The icon comes from afternoonSkyconNum, while the status text above uses
                    // morningSkyconNum.
                    val image =
                        WeatherInfo.getSkyState(it.afternoonSkyconNum).status
                    WeatherInfo.setSkyIcon(ivWeatherIcon,image)
                    tvAir.text = "空气质量： ${it.airQualityNum}"
                    tvAirStatus.text = WeatherInfo.getAirQualityName(it.airQuality).toString()
                    // The wind force text after the direction compares each bound's string form
                    // with "0". Both zero gives the fixed calm text, min 3 with max 0 gives "3级",
                    // and min 2 with max 4 gives "2~4级".
                    tvWind.text = WeatherInfo.getWindDirectionText(it.windDescNum).toString()

                    /*风力*/
                    tvWindLevel.text = if("0"==it.maxWind.toString()&&"0"==it.minWind.toString()){
                        "微风"
                    }else if("0"==it.maxWind.toString()&&"0"!=it.minWind.toString()){
                        "${it.minWind}级"
                    }else if("0"!=it.maxWind.toString()&&"0"==it.minWind.toString()){
                        "${it.maxWind}级"
                    }else{
                        "${it.minWind}~${it.maxWind}级"
                    }
                    tvWet.text = "${it.humidity}%"
                    tvLight.text = it.ultraviolet
                    tvPressure.text = "${it.pressure}hPa"
                    tvVisibility.text = "${it.visibility}km"
                    tvSun.text = "${it.sunRise}～${it.sunSet}"
                    // Builds a new adapter and layout manager on each emission. maxTop and minTop
                    // are handed over before the adapter is attached.
                    val adapter = FutureWeatherLineAdapter(it.futureWeatherList,false)
                    recycleLineweather.layoutManager =
                        LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                    adapter.setLineStyle(it.maxTop)
                    adapter.setTopOffset(it.minTop)
                    recycleLineweather.adapter = adapter

                    // Hides the future section when the list is empty.
                    if (it.futureWeatherList.size>0){
                        llFuture.visibility = View.VISIBLE
                    }else{
                        llFuture.visibility = View.GONE
                    }

                }
            }
        }
    }

    override fun onLazyLoad() {
        // Loads at once with the current coordinates, so the screen fills even if location is
        // never granted; a later successful location fix loads again.
        viewModel.loadWeather(longitude, latitude)
        if (PermissionHelper.hasLocationPermission(requireActivity())) {
            requestLocation()
        } else {

            // The location request runs once the permission is granted. A refusal does nothing.
            PermissionRequester.requestPermission(this, onDenied = {

            }, onGranted = {
                requestLocation()
            })
        }

        // The ad container is optional in the layout; showAd runs only when fl_ad is found.
        view?.let {
            val flAd = it.findViewById<FrameLayout>(R.id.fl_ad)
            flAd?.let {
                AdLoader.showAd(this, flAd)
            }
        }
    }

    /**
     * On success, replaces the city text and the coordinates that later taps and reloads use, then
     * reloads. A failure leaves the previous coordinates in place.
     */
    private fun requestLocation() {
        PermissionHelper.requestLocationPermission(
            requireActivity(),
            onSuccess = { _, city, lon, lat ->
                 tvPosition.text = city
                longitude = lon
                latitude = lat
                viewModel.loadWeather(lon,lat)
            },
            onFailure = { }
        )
    }

}
