/*
 * Holds one continuityNumber count under the JSON key of the same name.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class StormBean {

    @JsonKey("continuityNumber")
    public int continuityNumber;

}
