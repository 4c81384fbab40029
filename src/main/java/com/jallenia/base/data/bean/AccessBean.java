/*
 * Holds a single integer access value, tagged with the JSON key "access".
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class AccessBean {

    @JsonKey("access")
    public int access;



}
