/*
 * Lets the user pick a month and day, then opens the result screen with those values. The picker
 * dialog is created lazily, once per activity. Its listener writes the chosen month and day into
 * this activity's fields and into the date label. The query click reads those same fields, so they
 * are the only state shared between picking and querying. An ad load runs on the first resume
 * only.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.dialog.MonthDayPickerDialog
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdLoader
import unnamed.ToastUtils2
import unnamed.clickDelay as onDebouncedClick

class BirthdayPersonActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * Adds the layout extra only when layoutId is non-null; darkID is passed as given.
         */
        fun startActivity(context: Context, @LayoutRes layoutId:Int?, isDarkID:Boolean?) {
            val intent = Intent(context, BirthdayPersonActivity::class.java)
            if(layoutId!=null) intent.putExtra("layoutResID", layoutId)
            intent.putExtra("darkID", isDarkID)
            context.startActivity(intent)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_birthday_person
    }

    /**
     * Lives in the instance, so a recreated activity triggers the ad load again.
     */
    private var adShown = false

    /**
     * A value of 0 means nothing has been picked yet. The listener always sets month and day
     * together.
     */
    private var selectedMonth = 0
    private var selectedDay = 0

    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(R.id.birthday_title_bar)
            .dTyoHSVH(R.id.birthday_title_bar)
            .statusBarDarkFont(isDarkFont())
            .init()

        findViewById<View>(R.id.must_back_any).onDebouncedClick {
            finish()
        }

        // 打开日期选择器
        findViewById<View>(R.id.must_birth_date_tv).onDebouncedClick {
            pickerDialog.show()
        }

        // 查询
        findViewById<View>(R.id.must_query_any).onDebouncedClick {
            // Checking only the month is enough, since the day is set alongside it. A query before
            // any pick shows a toast and returns.
            if (selectedMonth == 0) {
                ToastUtils2.showToast("请选择生日")
                return@onDebouncedClick
            }

            // Passing null means the result screen receives no layout extra.
            BirthdayPersonResultActivity.startActivity(this, null, selectedMonth,  selectedDay, isDarkFont())
        }
    }

    override fun onResume() {
        super.onResume()
        if (!adShown) {
            // Set before loading, so later resumes skip the ad load.
            adShown = true
            AdLoader.loadAd(this)
        }
    }

    override fun initDataObserver() {
    }

    // 懒加载，只创建一次
    private val pickerDialog by lazy {
        MonthDayPickerDialog(this).apply {
            listener = DatePickedListener(this@BirthdayPersonActivity)
        }
    }

    /**
     * 日期选择回调：记录所选月日并显示
     */
    class DatePickedListener(
        private val activity: BirthdayPersonActivity
    ) : MonthDayPickerDialog.OnDateSelectedListener {

        /**
         * Can assign the activity's private fields because this class is nested inside it. The
         * label is not zero-padded: month 3 and day 7 show as "3-7".
         */
        override fun onDateSelected(month: Int, day: Int) {
            activity.selectedMonth = month
            activity.selectedDay = day
            activity.findViewById<TextView>(R.id.must_birth_date_tv)
                .text = "${activity.selectedMonth}-${activity.selectedDay}"
        }
    }
}
