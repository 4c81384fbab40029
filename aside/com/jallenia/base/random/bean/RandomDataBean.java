/*
 * Plain holder of four public int fields and a nullable Integer status, each tagged with a yp key.
 */
package com.jallenia.base.random.bean;

import unnamed.yp;

public class RandomDataBean {

    @yp("h5Type")
    public int h5Type;

    @yp("point")
    public int point;

    @yp("randomType")
    public int randomType;

    @yp("status")
    public Integer status;
}
