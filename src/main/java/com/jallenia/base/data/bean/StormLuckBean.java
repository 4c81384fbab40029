/*
 * Wraps a single receiveLuck int. Its only constructor requires the value, so there is no
 * no-argument form.
 */
package com.jallenia.base.data.bean;

public class StormLuckBean {

    public int receiveLuck;

    public StormLuckBean(int receiveLuck){
        this.receiveLuck = receiveLuck;
    }

}
