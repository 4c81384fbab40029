/*
 * Holds the three text columns of one city ranking row. str1 is the rank.
 */
package com.jallenia.tools.adapter

import androidx.annotation.Keep

@Keep
data class FoundCitySpModel (val str1:String, val str2:String, val str3:String){
}
