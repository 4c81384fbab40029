/*
 * Runs a suspending block for subclasses on the IO dispatcher inside viewModelScope, so the work
 * is cancelled when the view model is cleared, and passes the result to a success callback or the
 * thrown error to an error callback.
 */
package com.jallenia.tools.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PageState
import unnamed.TypeUtil

open class BaseViewModel<R : PageState<*>> : ViewModel() {
    /**
     * Created on first access by invoking the no-argument constructor of the class that
     * TypeUtil.genericClass returns for this object, then cast to R.
     */
    private val modelHolder =
        lazy { (TypeUtil.genericClass(this).getDeclaredConstructor().newInstance()) as R }


    /**
     * launch 协程
     *
     * @param block 执行体
     * @param onSuccess 成功回调
     * @param onError 异常回调
     */
    fun <T:Any> launch(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit = {},
        onError: suspend (Throwable) -> Unit = {},
    ) = viewModelScope.launch {
        // runCatching catches every Throwable, so a CancellationException raised inside block also
        // reaches onError.
        runCatching {
            withContext(Dispatchers.IO) {
                block()
            }
        }.onSuccess {
            onSuccess(it)
        }.onFailure {
            onError(it)
        }
    }
}
