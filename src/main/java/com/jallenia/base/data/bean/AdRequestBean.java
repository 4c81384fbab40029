/*
 * Carries the outcome of one ad request together with the Android container views and Activity
 * used to show the ad. Every field is public and is filled once by the constructor.
 */
package com.jallenia.base.data.bean;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdRequestBean {
    public String adPosition;//广告代码位
    public String requestId;//流水号
    public String adId;//广告平台ID
    public Integer success;//1:成功 0:失败
    public String errorMsg;//错误信息
    public String errorCode;//错误码

    public ViewGroup viewGroup;//广告填充容器

    public Activity activity;//展示广告的页面

    public FrameLayout mSplashContainer;//开屏广告容器


    /**
     * The parameters take errorCode before errorMsg, unlike the field order. Both are String, so
     * swapping the two arguments still compiles.
     */
    public AdRequestBean(
            String adPosition,
            String requestId,
            String adId,
            Integer success,
            String errorCode,
            String errorMsg,
            ViewGroup viewGroup,
            Activity activity,
            FrameLayout mSplashContainer

    ) {
        this.adPosition = adPosition;
        this.adId = adId;
        this.requestId = requestId;
        this.success = success;
        // A null errorMsg is stored as an empty string, so readers can use it without a null
        // check. errorCode gets no such default and may stay null.
        this.errorMsg = errorMsg == null ? "" : errorMsg;
        this.viewGroup = viewGroup;
        this.activity = activity;
        this.mSplashContainer = mSplashContainer;
        this.errorCode =errorCode;
    }


}
