package com.jallenia.tools.model

/** The festivals of one year still to come: the year label and its festivals. */
data class PublicVacationModel(val year: String, val list: List<PublicVacationChildModel>)
