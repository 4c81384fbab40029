/*
 * Runs a two-way currency converter in which two amount fields are tied by one exchange rate.
 * Picking a currency in either dialog updates its labels. If both currencies are the same, the
 * dialog sets the rate to 1.0 and copies the amount; otherwise it asks the view model for a new
 * rate. The rate observer stores each rate and recomputes whichever field isForward marks as
 * derived. Each field has its watcher attached only while it has focus, so the text written into
 * the other field never triggers the reverse watcher.
 */
package com.jallenia.power.widget.conversion

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout

import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityCurrencyBinding
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.CommonUtil
import com.jallenia.tools.adapter.CurrencyAdapter

class CurrencyActivity:AdBaseActivity<CurrencyActivityViewModel,ActivityCurrencyBinding>(){

    /**
     * Assigned in initDataObserver and read by both currency dialogs, so that method must run
     * before a currency row is tapped.
     */
    private lateinit var mAdapter:CurrencyAdapter
    /**
     * Rate used for the default pair until the observer delivers the first fetched rate.
     */
    private var exchangeRate: Double = 0.1425
    private var fromCurrency:String ="CNY"
    private var toCurrency:String ="USD"
    // true after the source currency was picked: a new rate then recomputes the first field from the second, which
    // keeps its amount; false after the target was picked, the other way round
    private var isForward = true


    override fun getLayoutId()=R.layout.activity_currency

    override fun initDataObserver() {
        mAdapter = CurrencyAdapter(viewModel.getMoneyList())

        viewModel.getRateData().observe(this){
            // A response with no exchange value becomes a rate of 0.0, and that rate is shown as
            // is.
            exchangeRate = it.exchange?.toDouble()?:0.0
            mDataBinding.tvRate.setText(exchangeRate.toString())
            // Both fields must hold text, because toFloat throws on an empty string. The derived
            // field's watcher is detached while it lacks focus, so this setText does not bounce
            // back.
            if (mDataBinding.crEtTwo.text.isNotEmpty() &&
                mDataBinding.crEtOne.text.isNotEmpty()){
                if (isForward){
                    // Example: the second field holds "100" and the rate is 0.5, so the first
                    // field becomes "200.00".
                    mDataBinding.crEtOne.setText(String.format("%.2f",mDataBinding.crEtTwo.text.toString().toFloat() / exchangeRate))
                }else{
                    mDataBinding.crEtTwo.setText(String.format("%.2f",mDataBinding.crEtOne.text.toString().toFloat() * exchangeRate))
                }

            }

        }
    }

    override fun initView() {
        val titleBar: RelativeLayout = mDataBinding.rlTitle
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.tvTitle.text = "汇率换算"

        mDataBinding.llFromCurrency.setOnClickListener {
            CommonUtil.showMoneyDialog(this,mAdapter){moneyPhoto,moneyName,okCode->
                mDataBinding.tvRateLabel.text = "1 $moneyName 约等于"
                mDataBinding.ivFromFlag.setImageResource(moneyPhoto)
                mDataBinding.tvFromName.text = moneyName
                mDataBinding.crEtOne.hint = okCode
                fromCurrency = okCode
                // Picking the source currency makes the first field the derived one; picking the
                // target sets false below.
                isForward = true
                // Same code on both sides skips the request: the rate becomes 1.0 and the first
                // field takes the second field's text unchanged.
                if (fromCurrency == toCurrency){
                    exchangeRate = 1.0
                    mDataBinding.tvRate.setText(exchangeRate.toString())
                    mDataBinding.crEtOne.setText(mDataBinding.crEtTwo.text)
                }else{
                    viewModel.getExchangeRate(fromCurrency,toCurrency)
                }

            }
        }

        mDataBinding.llToCurrency.setOnClickListener {
            CommonUtil.showMoneyDialog(this,mAdapter){moneyPhoto,moneyName,okCode->
                mDataBinding.tvRateUnit.text = moneyName
                mDataBinding.ivToFlag.setImageResource(moneyPhoto)
                mDataBinding.tvToName.text = moneyName
                mDataBinding.crEtTwo.hint = okCode
                toCurrency = okCode
                isForward = false
                // Mirror of the source case: the second field copies the first field's text.
                if (fromCurrency == toCurrency){
                    exchangeRate = 1.0
                    mDataBinding.tvRate.setText(exchangeRate.toString())
                    mDataBinding.crEtTwo.setText(mDataBinding.crEtOne.text)
                }else{
                    viewModel.getExchangeRate(fromCurrency,toCurrency)
                }
            }
        }

        // Focus decides direction: the focused field is the typed one, and only its watcher is
        // live.
        mDataBinding.crEtOne.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    mDataBinding.crEtOne.addTextChangedListener(forwardWatcher)
                    // The typed field is capped at 9 characters and the derived one at 15, leaving
                    // room for converted amounts with more digits.
                    mDataBinding.crEtOne.filters = arrayOf(InputFilter.LengthFilter(9))
                    mDataBinding.crEtTwo.filters = arrayOf(InputFilter.LengthFilter(15))
                } else {
                    mDataBinding.crEtOne.removeTextChangedListener(forwardWatcher)
                }
            }
        mDataBinding.crEtTwo.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    mDataBinding.crEtTwo.addTextChangedListener(reverseWatcher)
                    mDataBinding.crEtOne.filters = arrayOf(InputFilter.LengthFilter(15))
                    mDataBinding.crEtTwo.filters = arrayOf(InputFilter.LengthFilter(9))
                } else {
                    mDataBinding.crEtTwo.removeTextChangedListener(reverseWatcher)
                }
            }
    }

    /**
     * Writes first amount × rate into the second field, rounded to two decimals.
     */
    private val forwardWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {}
        @SuppressLint("SetTextI18n")
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Null, empty, unparsable or zero input clears the second field instead of writing
            // 0.00. Example: "12.5" at 0.1425 gives 1.78125, which is shown as "1.78".
            if (s != null && s.isNotEmpty() && (s.toString().toFloatOrNull() ?: 0.0f) != 0.0f) {
                val result = s.toString().toFloat() * exchangeRate
                    mDataBinding.crEtTwo.setText(java.lang.String.format("%.2f", result))
            } else {
                mDataBinding.crEtTwo.setText("")
            }
        }


    }

    /**
     * Inverse of forwardWatcher: writes second amount ÷ rate into the first field.
     */
    private val reverseWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Same guard as the forward watcher, which also keeps a zero amount out of the
            // division.
            if (s != null && s.isNotEmpty() && (s.toString().toFloatOrNull() ?: 0.0f) != 0.0f) {
                // Example: "100" at a rate of 0.5 gives "200.00" in the first field.
                val result = s.toString().toFloat() / exchangeRate
                    mDataBinding.crEtOne.setText(java.lang.String.format("%.2f", result))
            } else {
                mDataBinding.crEtOne.setText("")
            }
        }


    }

    override fun loadData() {
        super.loadData()
        // Requests the initial data after the base class has loaded; any rate it yields arrives
        // through the observer registered in initDataObserver.
        viewModel.requestData()
    }

}

// The binding's views under the names this screen reads them by.
private val ActivityCurrencyBinding.rlTitle get() = headerLayout
private val ActivityCurrencyBinding.ivBack get() = refreshImage
private val ActivityCurrencyBinding.tvTitle get() = titleText
private val ActivityCurrencyBinding.llFromCurrency get() = contentLayout
private val ActivityCurrencyBinding.llToCurrency get() = conversionLayout
private val ActivityCurrencyBinding.tvRateLabel get() = sourceCodeText
private val ActivityCurrencyBinding.tvRateUnit get() = targetCodeText
private val ActivityCurrencyBinding.ivFromFlag get() = sourceFlagImage
private val ActivityCurrencyBinding.ivToFlag get() = targetFlagImage
private val ActivityCurrencyBinding.tvFromName get() = sourceNameText
private val ActivityCurrencyBinding.tvToName get() = targetNameText
private val ActivityCurrencyBinding.crEtOne get() = sourceAmountInput
private val ActivityCurrencyBinding.crEtTwo get() = targetAmountInput
private val ActivityCurrencyBinding.tvRate get() = rateText
