/*
 * Lets the user pick a start date and type a number of days, then shows that start date moved
 * forward by those days. baseTimeMillis holds the chosen start and offsetMillis the typed offset.
 * The picker callback updates the first and the text watcher the second, and each rebuilds the
 * result from both, so the two can change in any order. Launcher opens the screen with an optional
 * layout id, a dark-style flag and a goto type as intent extras.
 */
package com.ralterix.android.tools.date;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralterix.android.tools.base.BaseLibActivity;
import com.ralterix.android.tools.base.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import kotlin.Unit;
import unnamed.ViewClickDelayKtKt;

public final class DateCountActivity extends BaseLibActivity<BaseViewModel<?>> {
    public static final Launcher launcher = new Launcher();
    /**
     * Updated after each pick so that reopening the wheel starts on the last chosen day; it starts
     * as today.
     */
    private DateEntity selectedDate = DateEntity.today();
    private DatePicker datePicker;
    /**
     * Reused on every pick; only year, month and day are set, so the time of day stays as it was
     * when the activity was created.
     */
    private final Calendar calendar = Calendar.getInstance();
    private long baseTimeMillis = System.currentTimeMillis();
    /**
     * Zero until something is typed, so the result first matches the start date.
     */
    private long offsetMillis;
    private final long DAY_MILLIS = 24 * 3600 * 1000L;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("公历yyyy年MM月dd日", Locale.getDefault());

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Sets up the status bar through ImmersionBar, with dark or light icons taken from
        // isDarkFont().
        ImmersionBar.with(this)
                .HypdhcPwdC(findViewById(R.id.title_bar))
                .statusBarDarkFont(isDarkFont())
                .init();

        View backView = findViewById(R.id.back);
        TextView dateView = findViewById(R.id.start_date);
        EditText offsetInput = findViewById(R.id.days_input);
        TextView sumView = findViewById(R.id.result_date);
        dateView.setText(dateFormat.format(baseTimeMillis));
        sumView.setText(dateFormat.format(baseTimeMillis));
        // One picker is created here and reused on each tap of the start date; its listener is
        // attached again on every tap.
        datePicker = new DatePicker(this);
        // 2000L is the default click interval
        ViewClickDelayKtKt.clickDelay(backView, 2000L, v -> {
            finish();
            return Unit.INSTANCE;
        });
        ViewClickDelayKtKt.clickDelay(dateView, 2000L, v -> {
            DateWheelLayout wheelLayout = datePicker.getWheelLayout();
            if (wheelLayout != null) {
                // year-month-day mode
                wheelLayout.setDateMode(0);
                wheelLayout.setDateLabel("年", "月", "日");
                // Allowed range is 1 January 1900 to 31 December 2100, opening on selectedDate.
                wheelLayout.setRange(DateEntity.target(1900, 1, 1), DateEntity.target(2100, 12, 31), selectedDate);
                wheelLayout.setCurtainEnabled(false);
            }
            datePicker.setOnDatePickedListener((year, month, day) -> {
                // The picker reports a 1-based month, but Calendar months start at 0; picking
                // March 5 sets Calendar month 2.
                calendar.set(year, month - 1, day);
                selectedDate.setYear(year);
                selectedDate.setMonth(month);
                selectedDate.setDay(day);
                baseTimeMillis = calendar.getTime().getTime();
                dateView.setText(dateFormat.format(baseTimeMillis));
                // Adds the current offset, so a new start date keeps the typed day count.
                sumView.setText(dateFormat.format(baseTimeMillis + offsetMillis));
            });
            datePicker.show();
            return Unit.INSTANCE;
        });
        offsetInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field resets the offset to zero. Typing 10 gives 10 * 86,400,000 =
                // 864,000,000 ms added to the start.
                offsetMillis = editable != null && editable.length() > 0 ?
                        Integer.parseInt(editable.toString()) * DAY_MILLIS : 0;
                sumView.setText(dateFormat.format(baseTimeMillis + offsetMillis));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_date_count;
    }

    @Override
    protected Class<BaseViewModel<?>> getViewModelClass() {
        // Raw cast, because a class literal cannot carry the generic type argument.
        return (Class) BaseViewModel.class;
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The layout id is put only when it is non-null, so a missing extra is not mistaken for a
         * real id; GOTO_TYPE and darkID are always added.
         */
        public void startActivity(Context context, @LayoutRes Integer layoutResID,
                                  boolean show_darkID, int gotoType) {
            Intent intent = new Intent(context, DateCountActivity.class);
            if (layoutResID != null) {
                intent.putExtra("layoutResID", layoutResID.intValue());
            }
            intent.putExtra("GOTO_TYPE", gotoType);
            intent.putExtra("darkID", show_darkID);
            context.startActivity(intent);
        }

    }
}
