package com.jallenia.base.base

import androidx.lifecycle.ViewModel

/** The view model every screen has; T is the kind of state a subclass publishes. */
open class BaseViewModel<T> : ViewModel()
