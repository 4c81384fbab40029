/*
 * Shows today's date in three text views and lets the user type a day count that moves one date
 * back and another forward, all formatted with one shared pattern. initView first reads an
 * optional pattern from the fragment arguments, then bindDateViews looks up the views, fills each
 * with the current date and attaches one watcher per input field. Each watcher holds the fragment,
 * so it reads timePattern at the moment the text changes and can fall back to setNowText. The
 * pattern has to be settled before bindDateViews runs, because the first texts are formatted right
 * away.
 */
package com.ralterix.android.tools.date;

import android.os.BaseBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.ralterix.android.tools.base.BaseFragment;
import com.ralterix.android.tools.base.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateCountFragment extends BaseFragment<BaseViewModel<?>> {

    public static final Companion Companion= new Companion();
    /**
     * Default SimpleDateFormat pattern of a literal prefix, full year, month, day and short
     * weekday name; it is replaced in initView only when the arguments carry a non-empty one.
     */
    private String timePattern = "公元 yyyy-MM-dd E";

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_date_count;
    }

    @Override
    protected void initView() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            String dateFormat = arguments.getString("timePattern");
            // A missing key and an empty string both count as no override, so the default pattern
            // is kept.
            if (dateFormat == null) {
                dateFormat = "";
            }
            if (dateFormat.length() > 0) {
                timePattern = dateFormat;
            }
        }
        bindDateViews();
    }

    private void bindDateViews() {
        View view = getView();
        TextView nowDaysDate = null;
        // Each lookup reads getView() again and leaves that widget null when there is no view;
        // every later use checks for null first.
        final TextView nowDate = view == null ? null : view.findViewById(R.id.now_date);
        view = getView();
        final TextView daysInputView = view == null ? null : view.findViewById(R.id.days_ago_input);
        view = getView();
        final TextView nowDaysInputDate = view == null ? null : view.findViewById(R.id.days_ago_date);
        view = getView();
        final TextView daysSumView = view == null ? null : view.findViewById(R.id.days_later_input);
        view = getView();
        if (view != null) {
            nowDaysDate = view.findViewById(R.id.days_later_date);
        }
        if (nowDate != null) {
            setNowText(nowDate);
        }
        if (nowDaysInputDate != null) {
            setNowText(nowDaysInputDate);
        }
        if (nowDaysDate != null) {
            setNowText(nowDaysDate);
        }
        if (daysInputView != null) {
            // The input view is passed as well, so its context can back a throwaway TextView when
            // the target date view is missing.
            daysInputView.addTextChangedListener(new DaysAgoWatcher(nowDaysInputDate, this, daysInputView));
        }
        if (daysSumView != null) {
            daysSumView.addTextChangedListener(new DaysAheadWatcher(nowDaysDate, this, daysSumView));
        }
    }

    private void setNowText(TextView tv) {
        // A new formatter is built from the current timePattern on each call, using the device's
        // default locale.
        tv.setText(new SimpleDateFormat(timePattern, Locale.getDefault()).format(System.currentTimeMillis()));
    }

    public static final class Companion {
        private Companion() {
        }

    }

    /**
     * Recomputes the past date on every edit; only afterTextChanged does any work.
     */
    private static class DaysAgoWatcher implements TextWatcher {
        final TextView dateView;
        final DateCountFragment fragment;
        final TextView contextView;

        public DaysAgoWatcher(TextView dateView, DateCountFragment fragment, TextView contextView) {
            this.dateView = dateView;
            this.fragment = fragment;
            this.contextView = contextView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable data) {
            // -1 means no usable count: it stays when the text is null, empty or has any
            // non-digit, and it is set again when Long.parseLong overflows on a very long digit
            // string.
            long days = -1;
            if (data != null && data.toString().length() > 0 && TextUtils.isDigitsOnly(data)) {
                try {
                    days = Long.parseLong(data.toString());
                } catch (NumberFormatException e) {
                    days = -1;
                }
            }
            // The upper bound keeps days * 86,400,000 within a long. For example, input 3
            // subtracts 259,200,000 ms from the current time.
            if (days >= 0 && days <= Long.MAX_VALUE / (24L * 3600 * 1000)) {
                long time = System.currentTimeMillis() - days * 24 * 3600 * 1000;
                if (dateView != null) {
                    dateView.setText(new SimpleDateFormat(fragment.timePattern, Locale.getDefault()).format(new Date(time)));
                }

            } else {
                // empty, non-numeric or out-of-range input shows today again
                fragment.setNowText(dateView == null ? new TextView(contextView.getContext()) : dateView);
            }
        }
    }

    /**
     * Works like DaysAgoWatcher but adds the days to the current time instead of subtracting them.
     */
    private static class DaysAheadWatcher implements TextWatcher {
        final TextView dateView;
        final DateCountFragment fragment;
        final TextView contextView;

        public DaysAheadWatcher(TextView dateView, DateCountFragment fragment, TextView contextView) {
            this.dateView = dateView;
            this.fragment = fragment;
            this.contextView = contextView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable data) {
            // The time is read once, so the bound check and the sum use the same instant.
            long now = System.currentTimeMillis();
            long days = -1;
            if (data != null && data.toString().length() > 0 && TextUtils.isDigitsOnly(data.toString())) {
                try {
                    days = Long.parseLong(data.toString());
                } catch (NumberFormatException e) {
                    days = -1;
                }
            }
            // The bound subtracts now first, so now + days * 86,400,000 cannot pass
            // Long.MAX_VALUE. For example, input 2 adds 172,800,000 ms to now.
            if (days >= 0 && days <= (Long.MAX_VALUE - now) / (24L * 3600 * 1000)) {
                long time = now + days * 24 * 3600 * 1000;
                if (dateView != null) {
                    dateView.setText(new SimpleDateFormat(fragment.timePattern, Locale.getDefault()).format(new Date(time)));
                }
            } else {
                // empty, non-numeric or out-of-range input shows today again
                fragment.setNowText(dateView == null ? new TextView(contextView.getContext()) : dateView);
            }
        }
    }
}
