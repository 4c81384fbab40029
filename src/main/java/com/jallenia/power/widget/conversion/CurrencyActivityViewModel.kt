package com.jallenia.power.widget.conversion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.tools.model.ExchangeRateModel
import com.jallenia.tools.model.MoneyModel
import com.jallenia.tools.net.ToolsResult
import com.jallenia.tools.net.execute
import com.jallenia.tools.net.getApiLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The currency screen's data: the currencies to pick from, and the rate of a pair from the tools server. */
class CurrencyActivityViewModel : BaseViewModel<ExchangeRateModel>() {

    private val rateData = MutableLiveData<ExchangeRateModel>()
    private var lastPair: Pair<String, String>? = null

    fun getMoneyList(): MutableList<MoneyModel> = mutableListOf(
        MoneyModel(R.drawable.ic_currency_cny, "人民币", "CNY"),
        MoneyModel(R.drawable.ic_currency_usd, "美元", "USD"),
        MoneyModel(R.drawable.ic_currency_eur, "欧元", "EUR"),
        MoneyModel(R.drawable.ic_currency_jpy, "日元", "JPY"),
        MoneyModel(R.drawable.ic_currency_gbp, "英镑", "GBP"),
        MoneyModel(R.drawable.ic_currency_hkd, "港币", "HKD"),
    )

    fun getRateData(): LiveData<ExchangeRateModel> = rateData

    /** The rate of the pair the screen starts with, CNY to USD. */
    fun requestData() = getExchangeRate("CNY", "USD")

    /** Asks for the rate of from → to; a rate that does not come keeps the last one. */
    fun getExchangeRate(from: String, to: String) {
        lastPair = from to to
        viewModelScope.launch {
            val params = hashMapOf("from" to from, "to" to to)
            val result = withContext(Dispatchers.IO) { execute { getApiLib().getExchangeRate(params) } }
            // The rate of a pair asked for before the last one comes too late and is dropped.
            if (result is ToolsResult.Success && lastPair == (from to to)) rateData.value = result.data
        }
    }
}
