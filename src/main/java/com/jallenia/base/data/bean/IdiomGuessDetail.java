/*
 * Holds one idiom puzzle: two idioms, each with the position of its answer, and a list of option
 * strings to pick from.
 */
package com.jallenia.base.data.bean;

import java.util.ArrayList;

import unnamed.JsonKey;

public class IdiomGuessDetail {

    @JsonKey("id")
    public int id;

    @JsonKey("idiomOne")
    public String idiomOne;

    @JsonKey("idiomOneAnswerPosition")
    public int idiomOneAnswerPosition;

    @JsonKey("idiomTwo")
    public String idiomTwo;

    @JsonKey("idiomTwoAnswerPosition")
    public int idiomTwoAnswerPosition;

    @JsonKey("option")
    public ArrayList<String> option;

}
