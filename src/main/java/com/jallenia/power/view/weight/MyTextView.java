/*
 * Single-line marquee TextView that always reports itself focused, so the marquee can scroll
 * without real focus; the repeat limit is applied once in the constructor from mMarqueeNum, which
 * defaults to -1.
 */
package com.jallenia.power.view.weight;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 始终获取焦点的跑马灯TextView
 */
public class MyTextView extends AppCompatTextView {
    //(默认)一直滚动
    private int mMarqueeNum = -1;

    public MyTextView(Context context) {
        super(context);
        initMarquee();
    }

    private void initMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(mMarqueeNum);
        setSingleLine(true);
    }


    @Override
    public boolean isFocused() {
        return true;
    }

    public void setMarqueeNum(int marqueeNum) {
        mMarqueeNum = marqueeNum;
    }
}
