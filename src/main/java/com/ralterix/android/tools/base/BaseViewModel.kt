package com.ralterix.android.tools.base

/** The view model of the ralterix tool screens; R is the data source a subclass names. */
open class BaseViewModel<R> : com.jallenia.base.base.BaseViewModel<R>()
