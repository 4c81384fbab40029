/*
 * Lets the user pick a date from a wheel dialog and shows, relative to today, the age in whole
 * years, the zodiac animal of the picked year, the age after DateConverter conversion, and plain
 * year, month and day differences. initView binds the result TextViews and hooks select_date to
 * DatePickerClickListener, which builds the DatePicker once and calls updateDisplay on each pick.
 * updateDisplay writes the pick into selectedDate and selectedCalendar, then derives every figure
 * from them and todayCalendar. todayCalendar is captured when the activity object is created and
 * never changed.
 */
package com.ralterix.android.tools.date;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.github.gzuliyujiang.dialog.BaseDialog;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralterix.android.tools.base.BaseLibActivity;
import com.ralterix.android.tools.base.BaseViewModel;

import java.util.Calendar;
import java.util.Date;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.DateConverter;
import unnamed.ViewClickDelayKtKt;

/**
 * 时间间隔计算
 */
public final class DurationCalculationActivity extends BaseLibActivity<BaseViewModel<?>> {

    public static final Companion companion = new Companion(null);
    private DatePicker datePicker;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Same Intent shape as the world-time starter, except that the int goes under GOTO_TYPE
         * and the boolean comes before it in the parameters.
         */
        public final void startActivity(Context context, @LayoutRes Integer num, boolean z, int i) {
            Intrinsics.TTuCs(context, "context");
            Intent intent = new Intent(context, DurationCalculationActivity.class);
            if (num != null) {
                intent.putExtra("layoutResID", num.intValue());
            }
            intent.putExtra("GOTO_TYPE", i);
            intent.putExtra("darkID", z);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duration_calculation;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected Class getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).C4xVD(true).statusBarDarkFont(isDarkFont()).titleBar(findViewById(R.id.title_bar)).init();
        findViewById(R.id.back_button).setOnClickListener(view -> onBackClicked(DurationCalculationActivity.this, view));
        View findViewById = findViewById(R.id.select_date);
        Intrinsics.avephSA(findViewById, "findViewById(...)");
        ViewClickDelayKtKt.clickDelay(findViewById, 2000L, new DatePickerClickListener());
        // These views are null until initView runs, and updateDisplay checks each one before
        // writing to it.
        dateView = (TextView) findViewById(R.id.selected_date_text);
        ageView = (TextView) findViewById(R.id.age_text);
        yearsBetweenView = (TextView) findViewById(R.id.converted_age_text);
        zodiacView = (TextView) findViewById(R.id.zodiac_text);
        yearsDiffView = (TextView) findViewById(R.id.years_text);
        monthsView = (TextView) findViewById(R.id.months_text);
        daysView = (TextView) findViewById(R.id.days_text);
    }

    private static final void onBackClicked(DurationCalculationActivity this$0, View it) {
        Intrinsics.TTuCs(this$0, "this$0");
        this$0.finish();
    }

    private TextView dateView;
    private TextView ageView;
    private TextView yearsBetweenView;
    private TextView zodiacView;
    private TextView yearsDiffView;
    private TextView monthsView;
    private TextView daysView;
    /**
     * Starts at today so the first opening of the picker lands on the current date; updateDisplay
     * keeps it in step, so later openings start on the last pick.
     */
    private DateEntity selectedDate = DateEntity.today();
    /**
     * Holds the picked date with Calendar's 0-based month and must be updated before computeAge or
     * daysBetween reads it.
     */
    private final Calendar selectedCalendar = Calendar.getInstance();
    /**
     * Never modified, so "today" stays the day the screen was created even if it is left open past
     * midnight.
     */
    private final Calendar todayCalendar = Calendar.getInstance();

    /**
     * Whole years from the pick to today: the year difference, minus one when today's month and
     * day fall before or on the picked ones, and never below 0. For example, a 30-year difference
     * with today in month index 3 and the pick in month index 5 gives 29, and any pick in the
     * current or a later year gives 0.
     */
    private final int computeAge() {
        int i = this.todayCalendar.get(1) - this.selectedCalendar.get(1);
        if (i <= 0) {
            return 0;
        }
        int todayMonth = this.todayCalendar.get(2);
        int todayDay = this.todayCalendar.get(5);
        int selectedMonth = this.selectedCalendar.get(2);
        int selectedDay = this.selectedCalendar.get(5);
        if (todayMonth < selectedMonth || (todayMonth == selectedMonth && todayDay <= selectedDay)) {
            i--;
        }
        return Math.max(i, 0);
    }

    /**
     * Takes the picked year, 1-based month and day. It passes today (month shifted to 1-based) and
     * the pick through DateConverter, loads each result into a Calendar, then applies computeAge's
     * whole-year rule to the two results.
     */
    private final int computeYearsBetween(int i, int i2, int i3) {
        Calendar calendarInstance = Calendar.getInstance();
        DateConverter.ConvertedDate convertedToday = DateConverter.convert(new DateConverter.SourceDate(calendarInstance.get(1), calendarInstance.get(2) + 1, calendarInstance.get(5)));
        calendarInstance.set(convertedToday.year, convertedToday.month, convertedToday.day);
        DateConverter.ConvertedDate convertedSelected = DateConverter.convert(new DateConverter.SourceDate(i, i2, i3));
        Calendar calendarInstance2 = Calendar.getInstance();
        calendarInstance2.set(convertedSelected.year, convertedSelected.month, convertedSelected.day);
        int i4 = calendarInstance.get(1) - calendarInstance2.get(1);
        if (i4 <= 0) {
            return 0;
        }
        int todayMonth = calendarInstance.get(2);
        int todayDay = calendarInstance.get(5);
        int selectedMonth = calendarInstance2.get(2);
        int selectedDay = calendarInstance2.get(5);
        if (todayMonth < selectedMonth || (todayMonth == selectedMonth && todayDay <= selectedDay)) {
            i4--;
        }
        return Math.max(i4, 0);
    }

    /**
     * Cycles through the twelve animals starting with 鼠 at 1900, using the index (year - 1900) %
     * 12. For example, 1990 gives 90 % 12 = 6, which is 马. Years before 1900 return 未知, which also
     * keeps the index from going negative.
     */
    private final String getZodiacName(int i) {
        if (i < 1900) {
            return "未知";
        }
        String[] strArr = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
        return strArr[(i - 1900) % 12];
    }

    /**
     * Counts by day-of-year, so time of day does not matter. Dates in the same year give the plain
     * day-of-year difference. Otherwise it sums the lengths of the years from beforeDate's year up
     * to, but not including, afterDate's year, then adds the day-of-year difference. For example,
     * day 300 of a 365-day year to day 10 of the next year gives 365 + (10 - 300) = 75.
     */
    public final int daysBetween(Date beforeDate, Date afterDate) {
        Intrinsics.TTuCs(beforeDate, "beforeDate");
        Intrinsics.TTuCs(afterDate, "afterDate");
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTime(beforeDate);
        Calendar calendarInstance2 = Calendar.getInstance();
        calendarInstance2.setTime(afterDate);
        int i = calendarInstance.get(6);
        int i2 = calendarInstance2.get(6);
        int i3 = calendarInstance.get(1);
        int i4 = calendarInstance2.get(1);
        if (i3 == i4) {
            return i2 - i;
        }
        int i5 = 0;
        while (i3 < i4) {
            // Gregorian leap rule: a year divisible by 4 but not by 100, or divisible by 400, has
            // 366 days, so 2000 has 366 and 1900 has 365.
            i5 += ((i3 % 4 != 0 || i3 % 100 == 0) && i3 % 400 != 0) ? 365 : 366;
            i3++;
        }
        return (i2 - i) + i5;
    }

    private final class DatePickerClickListener extends Lambda implements Function1 {

        /**
         * Reuses one DatePicker. Each opening resets the range from the start of 1920 to today,
         * with selectedDate as the initial value, and replaces the pick listener; todayCalendar's
         * 0-based month is shifted because DateEntity takes 1-based months.
         */
        public final void showDatePicker(View view) {
            Intrinsics.TTuCs(view, "it");
            if (DurationCalculationActivity.this.datePicker == null) {
                DurationCalculationActivity.this.datePicker = new DatePicker(DurationCalculationActivity.this);
            }
            DatePicker datePicker = DurationCalculationActivity.this.datePicker;
            if (datePicker != null) {
                DateWheelLayout dateWheelLayout = datePicker.getWheelLayout();
                if (dateWheelLayout != null) {
                    DurationCalculationActivity durationCalculationActivity = DurationCalculationActivity.this;
                    dateWheelLayout.setDateMode(0);
                    dateWheelLayout.setDateLabel("年", "月", "日");
                    dateWheelLayout.setRange(DateEntity.target(1920, 1, 1), DateEntity.target(durationCalculationActivity.todayCalendar.get(1), durationCalculationActivity.todayCalendar.get(2) + 1, durationCalculationActivity.todayCalendar.get(5)), durationCalculationActivity.selectedDate);
                    dateWheelLayout.setCurtainEnabled(false);
                }
            }
            DatePicker datePicker2 = DurationCalculationActivity.this.datePicker;
            if (datePicker2 != null) {
                DurationCalculationActivity durationCalculationActivity2 = DurationCalculationActivity.this;
                datePicker2.setOnDatePickedListener((i, i2, i3) -> updateDisplay(durationCalculationActivity2, i, i2, i3));
            }
            BaseDialog dialog = DurationCalculationActivity.this.datePicker;
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public Object invoke(Object obj) {
            showDatePicker((View) obj);
            return Unit.INSTANCE;
        }

        /**
         * Receives the year, 1-based month and day. selectedCalendar is set before the figures are
         * computed because computeAge and daysBetween read it.
         */
        private static final void updateDisplay(DurationCalculationActivity this$0, int i, int i2, int i3) {
            Intrinsics.TTuCs(this$0, "this$0");
            TextView textView = this$0.dateView;
            if (textView != null) {
                textView.setText(i + "年" + i2 + "月" + i3 + "日");
            }
            this$0.selectedDate.setDay(i3);
            this$0.selectedDate.setMonth(i2);
            this$0.selectedDate.setYear(i);
            this$0.selectedCalendar.set(i, i2 - 1, i3);
            TextView textView2 = this$0.ageView;
            if (textView2 != null) {
                textView2.setText(String.valueOf(this$0.computeAge()));
            }
            TextView textView3 = this$0.zodiacView;
            if (textView3 != null) {
                textView3.setText(this$0.getZodiacName(i));
            }
            TextView textView4 = this$0.yearsBetweenView;
            if (textView4 != null) {
                textView4.setText(String.valueOf(this$0.computeYearsBetween(i, i2, i3)));
            }
            Date time = this$0.todayCalendar.getTime();
            Date time2 = this$0.selectedCalendar.getTime();
            int days = this$0.daysBetween(time2, time);
            // The year and month counts ignore the day of month. years is the plain year
            // difference clamped at 0. months is today's 1-based month plus 12 per year, minus the
            // picked month, also clamped. For example, with today in March (index 2), years 5 and
            // picked month 10: 3 + 60 - 10 = 53.
            int years = Math.max(this$0.todayCalendar.get(1) - i, 0);
            TextView textView5 = this$0.yearsDiffView;
            if (textView5 != null) {
                textView5.setText(String.valueOf(years));
            }
            TextView textView6 = this$0.monthsView;
            if (textView6 != null) {
                textView6.setText(String.valueOf(Math.max((this$0.todayCalendar.get(2) + 1 + (years * 12)) - i2, 0)));
            }
            TextView textView7 = this$0.daysView;
            if (textView7 != null) {
                textView7.setText(String.valueOf(days));
            }
        }

        DatePickerClickListener() {
            super(1);
        }
    }
}
