/*
 * Holds a single int game count under the JSON key gameCounts.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class TuiaGameCountBean {

    @JsonKey("gameCounts")
    public int gameCounts; //游戏次数
}
