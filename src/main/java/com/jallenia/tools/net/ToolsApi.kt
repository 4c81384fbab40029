/*
 * Declares the Retrofit calls of the tools server, each a suspend POST whose HashMap is sent as
 * the JSON body and whose reply Gson turns into a BaseResponse wrapping one model. Callers get the
 * service from apiLib or getApiLib and pass each call to execute, which turns code 200 into
 * Success and anything else into Failure or Error. Every call except text2audio returns a
 * BaseResponse, so text2audio's String cannot go through execute. The weather calls take values of
 * any type, while all the others take only string values.
 */
package com.jallenia.tools.net

import com.jallenia.tools.model.Article
import com.jallenia.tools.model.BirthPersonalModel
import com.jallenia.tools.model.BloodMatchModel
import com.jallenia.tools.model.CharacterAnalysis
import com.jallenia.tools.model.CharacterQuestion
import com.jallenia.tools.model.ExchangeRateModel
import com.jallenia.tools.model.LotteryStatusModel
import com.jallenia.tools.model.LunchBeans
import com.jallenia.tools.model.LunchRewardBean
import com.jallenia.tools.model.PostCodeModel
import com.jallenia.tools.model.PrizeInfoModel
import com.jallenia.tools.model.RedPacketCoinData
import com.jallenia.tools.model.RedPacketRainTimes
import com.jallenia.tools.model.RewardBeans
import com.jallenia.tools.model.SleepRewardBean
import com.jallenia.tools.model.StarInfo
import com.jallenia.tools.model.StarTips
import com.jallenia.tools.model.TodayInHistoryBean
import com.jallenia.tools.model.WeatherDailyBeanV2
import com.jallenia.tools.model.WeatherHomeBean
import com.jallenia.tools.model.YearHolidayData
import com.jallenia.tools.model.ZodiacMatchModel
import com.jallenia.tools.model.ZodiacQueryModel
import retrofit2.http.Body
import retrofit2.http.POST

/** The tools server's API: every request posts its parameters as a JSON object. */
interface ToolsApi {
    /**
     * Returns the current conditions, the daily list and the four chart bounds (maxTop, minTop,
     * maxBottom, minBottom) in one reply.
     */
    @POST("v2/weather/getHomeWeatherInfo")
    suspend fun getHomeWeatherInfo(@Body params: HashMap<String, Any>): BaseResponse<WeatherHomeBean>

    /**
     * Returns one day's detail on its own, not the WeatherDailyBeanV2 wrapper, so callers that
     * build the 15-day strip must add each result to weatherDailyList themselves.
     */
    @POST("v2/weather/getDailyDetail")
    suspend fun getDailyDetail(@Body params: HashMap<String, Any>): BaseResponse<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>

    /** The spoken text as a data URL ("data:audio/…;base64," then the audio). */
    @POST("v2/weather/text2audio")
    suspend fun text2audio(@Body params: HashMap<String, Any>): String

    /**
     * Days arrive as yyyy-MM-dd strings, while the cached SwitchAfterHoliday keeps startTime and
     * endTime as milliseconds, so the two forms are not interchangeable.
     */
    @POST("v2/calendar/getYearHoliday")
    suspend fun getYearHoliday(@Body params: HashMap<String, String>): BaseResponse<YearHolidayData>

    /**
     * Returns a bare list of events; TodayInHistoryData, which pairs a list with its day label, is
     * not the reply type.
     */
    @POST("v2/calendar/todayInHistory")
    suspend fun todayInHistory(@Body params: HashMap<String, String>): BaseResponse<MutableList<TodayInHistoryBean>>

    @POST("v2/zodiac/zodiacQuery")
    suspend fun zodiacQuery(@Body params: HashMap<String, String>): BaseResponse<ZodiacQueryModel>

    @POST("v2/zodiac/matchZodiac")
    suspend fun matchZodiac(@Body params: HashMap<String, String>): BaseResponse<ZodiacMatchModel>

    @POST("v2/zodiac/matchBlood")
    suspend fun matchBlood(@Body params: HashMap<String, String>): BaseResponse<BloodMatchModel>

    @POST("v2/zodiac/queryBirthPersonal")
    suspend fun queryBirthPersonal(@Body params: HashMap<String, String>): BaseResponse<BirthPersonalModel>

    @POST("v2/character/getCharacter")
    suspend fun getCharacter(@Body params: HashMap<String, String>): BaseResponse<MutableList<CharacterQuestion>>

    @POST("v2/character/characterAnalysis")
    suspend fun characterAnalysis(@Body params: HashMap<String, String>): BaseResponse<CharacterAnalysis>

    /**
     * Each StarInfo in the list carries its own chatList and readList, which default to empty when
     * the server leaves them out.
     */
    @POST("v2/star/getStarList")
    suspend fun getStarList(@Body params: HashMap<String, String>): BaseResponse<MutableList<StarInfo>>

    @POST("v2/star/getStarTips")
    suspend fun getStarTips(@Body params: HashMap<String, String>): BaseResponse<StarTips>

    @POST("v2/star/getArticleList")
    suspend fun getArticleList(@Body params: HashMap<String, String>): BaseResponse<MutableList<Article>>

    /**
     * PostCodeModel.list is nullable and defaults to null, so an answer with no places must be
     * handled as null as well as empty.
     */
    @POST("v2/postcode/postCodeQuery")
    suspend fun postCodeQuery(@Body params: HashMap<String, String>): BaseResponse<PostCodeModel>

    @POST("v2/coin/getLotteryPacketStatus")
    suspend fun getLotteryPacketStatus(@Body params: HashMap<String, String>): BaseResponse<LotteryStatusModel>

    @POST("v2/coin/getLotteryPacketCoin")
    suspend fun getLotteryPacketCoin(@Body params: HashMap<String, String>): BaseResponse<RedPacketCoinData>

    @POST("v2/coin/getRedPacketRainTimes")
    suspend fun getRedPacketRainTimes(@Body params: HashMap<String, String>): BaseResponse<RedPacketRainTimes>

    /**
     * Returns the same RedPacketRainTimes shape as getRedPacketRainTimes, with the counts as they
     * stand after the video.
     */
    @POST("v2/coin/playRewardVideoIncreaseTimes")
    suspend fun playRewardVideoIncreaseTimes(@Body params: HashMap<String, String>): BaseResponse<RedPacketRainTimes>

    @POST("v2/coin/getPrizeInfo")
    suspend fun getPrizeInfo(@Body params: HashMap<String, String>): BaseResponse<PrizeInfoModel>

    /**
     * The RewardBeans reply carries doublePointSecret along with the coins.
     */
    @POST("v2/coin/getFlipCoin")
    suspend fun getFlipCoin(@Body params: HashMap<String, String>): BaseResponse<RewardBeans>

    /**
     * Shares PrizeInfoModel with getPrizeInfo, so the reply carries the updated flips and video
     * counts.
     */
    @POST("v2/coin/addDailyTaskCount")
    suspend fun addDailyTaskCount(@Body params: HashMap<String, String>): BaseResponse<PrizeInfoModel>

    /**
     * Returns RedPacketCoinData, which has no secret field, so a doubled reward cannot itself be
     * doubled through this reply.
     */
    @POST("v2/coin/getDoubleCoin")
    suspend fun getDoubleCoin(@Body params: HashMap<String, String>): BaseResponse<RedPacketCoinData>

    @POST("v2/coin/getEatList")
    suspend fun getEatList(@Body params: HashMap<String, String>): BaseResponse<LunchBeans>

    @POST("v2/coin/getEatSing")
    suspend fun getEatSing(@Body params: HashMap<String, String>): BaseResponse<LunchRewardBean>

    @POST("v2/coin/addEatInfo")
    suspend fun addEatInfo(@Body params: HashMap<String, String>): BaseResponse<RewardBeans>

    /**
     * SleepRewardBean.status reads 0 not yet, 1 claimed and 2 claimable, with systemTime as the
     * server's clock.
     */
    @POST("v2/coin/getSleepSing")
    suspend fun getSleepSing(@Body params: HashMap<String, String>): BaseResponse<SleepRewardBean>

    /** One round of the red-packet rain: "count" packets caught. */
    @POST("v2/coin/getRedPacketRainCoin")
    suspend fun getRedPacketRainCoin(@Body params: HashMap<String, String>): BaseResponse<RewardBeans>

    /** The rate of one pair: params "from" and "to" (currency codes such as CNY, USD). */
    @POST("v2/exchange/getExchangeRate")
    suspend fun getExchangeRate(@Body params: HashMap<String, String>): BaseResponse<ExchangeRateModel>
}

/** The same API as [apiLib], for the callers that ask for it by function. */
fun getApiLib(): ToolsApi = apiLib
