/*
 * Shows today's date and lets the user type a number of days to see the date that many days before
 * or after today. initWatchers fills three text views with today's date and attaches one
 * TextWatcher to each input field. Each watcher turns valid digits into a millisecond timestamp
 * through offsetMillis and formats it with the fragment's pattern; otherwise it falls back to
 * today. The pattern comes from the timePattern argument when that argument is not empty.
 */
package com.jallenia.tools.fragment

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DataCountFragment : BaseFragment<BaseViewModel<*>>() {

    companion object {

        /**
         * Returns the current time minus or plus the given number of days in milliseconds, or null
         * when the text is not a Long or the result would overflow; for example, "3" gives now ±
         * 259,200,000.
         */
        private fun offsetMillis(days: String, before: Boolean): Long? {
            val dayMillis = 1000L * 60 * 60 * 24
            val count = days.toLongOrNull() ?: return null
            // Rejects any count above Long.MAX_VALUE / 86,400,000 (about 106.7 billion days), the
            // largest count whose product still fits in a Long.
            if (count > Long.MAX_VALUE / dayMillis) return null
            val now = System.currentTimeMillis()
            val delta = count * dayMillis
            // Only adding can pass Long.MAX_VALUE; subtracting a delta that fits from a positive
            // current time cannot overflow.
            if (!before && delta > Long.MAX_VALUE - now) return null
            return if (before) now - delta else now + delta
        }
    }

    /**
     * The default pattern; its leading literal text appears in every formatted date.
     */
    private var pattern: String = "公元 yyyy-MM-dd E"
    override fun getLayoutId(): Int = R.layout.fragment_data_count

    override fun initView() {
        arguments?.getString("timePattern")?.let {
            if (it.isNotEmpty()) {
                pattern = it
            }
        }

        initWatchers()
    }

    override fun initData() {

    }

    @SuppressLint("SetTextI18n")
    private fun initWatchers() {
        val first_current_date = view?.findViewById<TextView>(R.id.tv_first_current_date)

        val daysAgo = view?.findViewById<TextView>(R.id.et_days_ago)

        val final_Date = view?.findViewById<TextView>(R.id.tv_final_date)

        val daysAfterToday = view?.findViewById<TextView>(R.id.et_days_after)

        val second_Current_Date = view?.findViewById<TextView>(R.id.tv_second_current_date)


        first_current_date?.let {
            showCurrentDate(it)
        }

        final_Date?.let {
            showCurrentDate(it)
        }

        second_Current_Date?.let {
            showCurrentDate(it)
        }
        // Each watcher writes to its own result view: days-ago updates the final date view and
        // days-after updates the second current-date view, while the first current-date view stays
        // on today.
        daysAgo?.addTextChangedListener(DaysBeforeWatcher(final_Date, this, daysAgo))
        daysAfterToday?.addTextChangedListener(DaysAfterWatcher(second_Current_Date, this, daysAfterToday))
    }

    /**
     * 展示当前
     *
     * @param textView 文本展示处
     */
    @SuppressLint("SetTextI18n")
    private fun showCurrentDate(textView: TextView) {
        val simpleDateFormat: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        // Uses the pattern in effect at the moment of the call, so a timePattern read in initView
        // applies from the first display.
        textView.text = simpleDateFormat.format(System.currentTimeMillis())
    }

    /**
     * Shows in dateView the date that lies N days after today, updating as the input text changes.
     */
    class DaysAfterWatcher(
        private val dateView: TextView?,
        private val fragment: DataCountFragment,
        private val editView: TextView
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            if (null != editable && editable.toString().isNotEmpty() && TextUtils.isDigitsOnly(
                    editable.toString()
                )
            ) {
                val millis =
                    offsetMillis(editable.toString(), false) ?: return fragment.showCurrentDate(dateView ?: TextView(editView.context))
                dateView?.text = SimpleDateFormat(
                    fragment.pattern,
                    Locale.getDefault()
                ).format(Date(millis))
            } else {
                // Empty or non-digit text, such as after the field is cleared, resets the result
                // to today.
                fragment.showCurrentDate(dateView ?: TextView(editView.context))
            }
        }
    }

    /**
     * Works like DaysAfterWatcher but counts backwards from today.
     */
    class DaysBeforeWatcher(
        private val dateView: TextView?,
        private val fragment: DataCountFragment,
        private val editView: TextView
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Digits only, so negative counts cannot be typed; a count too large to represent
            // resets the result view to today.
            if (editable != null && editable.toString().isNotEmpty() && TextUtils.isDigitsOnly(editable)) {
                val millis =
                    offsetMillis(editable.toString(), true) ?: return fragment.showCurrentDate(dateView ?: TextView(editView.context))
                // For example, typing 7 shows the date one week ago in fragment.pattern.
                dateView?.text = SimpleDateFormat(
                    fragment.pattern,
                    Locale.getDefault()
                ).format(Date(millis))
            } else {
                fragment.showCurrentDate(dateView ?: TextView(editView.context))
            }
        }
    }

}
