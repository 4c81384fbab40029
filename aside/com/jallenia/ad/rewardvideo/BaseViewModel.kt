/*
 * Base ViewModel that creates its repository of type R lazily, on first access.
 */
package com.jallenia.ad.rewardvideo

import androidx.lifecycle.ViewModel

/**
 * <pre>
 *     desc   : mvvm - ViewModel
 * </pre>
 */
open class BaseViewModel<R : BaseRepository> : ViewModel() {

    protected val repository: R by lazy {
        // The repository class must have a no-argument constructor.
        getClazz<R>(this).getDeclaredConstructor().newInstance()
    }
}
