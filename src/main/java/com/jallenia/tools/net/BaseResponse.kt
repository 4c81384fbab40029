package com.jallenia.tools.net

/** The tools server's answer: a code (200 is success), a message and the data. */
data class BaseResponse<T>(val code: Int, val msg: String, val data: T)
