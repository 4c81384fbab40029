/*
 * Declares an empty class with no members, marked @Keep so that shrinking keeps it.
 */
package com.jallenia.base.event

import androidx.annotation.Keep

@Keep
class SignBack
