/*
 * Holds two date formatters and a private restriction-rules LiveData with a read-only alias. No
 * member shown here reads or writes any of them.
 */
package com.jallenia.tools.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.RestrictionRulesModel
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.PageState

class RestrictionRulesViewModel : BaseViewModel<PageState<*>>() {

    /**
     * The pattern yields a four-digit year, month and day separated by dots.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
    private val chineseDateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
    private val restrictionRules: MutableLiveData<RestrictionRulesModel> = MutableLiveData()
    /**
     * This is the same object as restrictionRules, typed so it cannot be written through.
     */
    private val restrictionRulesLiveData: LiveData<RestrictionRulesModel> = restrictionRules
}
