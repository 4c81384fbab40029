/*
 * Wraps a mutable list of charging record entries in one immutable field.
 */
package com.jallenia.power.model

import java.util.ArrayList

data class ChargingRecordBean(val data: ArrayList<ChargingRecordChildBean>)
