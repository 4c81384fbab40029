/*
 * Shows the current time at three fixed UTC offsets, labelled for Beijing, London and New York, on
 * a screen with an immersive title bar and a close button. Callers start it through
 * Companion.startActivity, which puts the layout, ad type and dark flag into the Intent. initView
 * then styles the status bar, makes the close button finish the activity and fills each time label
 * through formatTime. The labels are written once, when initView runs, and nothing in this class
 * updates them afterwards.
 */
package com.ralterix.android.tools.date;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.gyf.immersionbar.ImmersionBar;
import com.ralterix.android.tools.base.BaseLibActivity;
import com.ralterix.android.tools.base.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.DefaultConstructorMarker;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;
import unnamed.ViewExt;

/**
 * 世界时钟
 */
public final class WorldTimeActivity extends BaseLibActivity<BaseViewModel<?>> {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The layoutResID extra is added only when num is non-null, so whatever reads it must have
         * its own default; ad_type and darkID are always written.
         */
        public final void startActivity(Context context, @LayoutRes Integer num, int i, boolean z) {
            Intrinsics.TTuCs(context, "context");
            Intent intent = new Intent(context, WorldTimeActivity.class);
            if (num != null) {
                intent.putExtra("layoutResID", num.intValue());
            }
            intent.putExtra("ad_type", i);
            intent.putExtra("darkID", z);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_world_time;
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
        // Every lookup here is null-checked before use, so a layout missing one of these ids just
        // skips that piece instead of crashing.
        View titleBar = findViewById(R.id.title_bar);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        if (titleBar != null) {
            immersionBar.titleBar(titleBar);
        }
        // init() has to come after the title bar and font settings, because ImmersionBar applies
        // the configuration only when init() is called.
        immersionBar.statusBarDarkFont(getDarkMode());
        immersionBar.init();
        View closeView = findViewById(R.id.close_button);
        TextView beijingTime = (TextView) findViewById(R.id.beijing_time_text);
        TextView londonTime = (TextView) findViewById(R.id.london_time_text);
        TextView nyTime = (TextView) findViewById(R.id.new_york_time_text);
        if (closeView != null) {
            ViewExt.setOnDebouncedClick(closeView, 0L, new CloseClickListener(), 1, null);
        }
        for (String str : TimeZone.getAvailableIDs()) {
            String displayName = TimeZone.getTimeZone(str).getDisplayName();
            StringBuilder sb = new StringBuilder();
            sb.append("AvailableIDs -> ");
            if (str == null) {
                str = "";
            }
            sb.append(str).append(' ').append(displayName);
        }
        if (beijingTime != null) {
            // IANA Etc zones invert the sign, so Etc/GMT-8 is eight hours ahead of UTC, which
            // matches the GMT+08:00 label; these zones have a fixed offset with no daylight
            // saving.
            TimeZone timeZone = TimeZone.getTimeZone("Etc/GMT-8");
            Intrinsics.avephSA(timeZone, "getTimeZone(...)");
            beijingTime.setText(formatTime(timeZone) + " GMT+08:00");
        }
        if (londonTime != null) {
            TimeZone timeZone2 = TimeZone.getTimeZone("Etc/GMT");
            Intrinsics.avephSA(timeZone2, "getTimeZone(...)");
            londonTime.setText(formatTime(timeZone2) + " GMT+00:00");
        }
        if (nyTime != null) {
            // Etc/GMT+4 is four hours behind UTC all year, with no seasonal switch.
            TimeZone timeZone3 = TimeZone.getTimeZone("Etc/GMT+4");
            Intrinsics.avephSA(timeZone3, "getTimeZone(...)");
            nyTime.setText(formatTime(timeZone3) + " GMT-04:00");
        }
    }

    /**
     * Builds a new formatter on each call and renders the current instant in the given zone. For
     * example, 00:30 UTC shows as 08:30 for Etc/GMT-8 and as 20:30 on the previous day for
     * Etc/GMT+4.
     */
    private final String formatTime(TimeZone timeZone) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        simpleDateFormat.setTimeZone(timeZone);
        String str = simpleDateFormat.format(date);
        Intrinsics.avephSA(str, "format(...)");
        return str;
    }

    /**
     * One-argument function passed to setOnDebouncedClick; invoke casts its argument to View,
     * finishes the activity and returns Unit.
     */
    private final class CloseClickListener extends Lambda implements Function1 {

        public final void onCloseClicked(View view) {
            Intrinsics.TTuCs(view, "it");
            WorldTimeActivity.this.finish();
        }

        @Override
        public Object invoke(Object obj) {
            onCloseClicked((View) obj);
            return Unit.INSTANCE;
        }

        CloseClickListener() {
            super(1);
        }
    }
}
