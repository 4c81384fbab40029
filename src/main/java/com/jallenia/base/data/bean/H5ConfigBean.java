/*
 * Holds an H5 page link plus a show flag whose values are listed on it.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class H5ConfigBean {

    @JsonKey("h5Link")
    public String h5Link;

    @JsonKey("showStatus")
    public int showStatus; //状态 1：展示 2：不展示

}
