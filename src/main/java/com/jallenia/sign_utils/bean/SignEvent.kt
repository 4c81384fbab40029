/*
 * Carries one integer type code, and equality compares only that value.
 */
package com.jallenia.sign_utils.bean

data class SignEvent(
    val type: Int
)
