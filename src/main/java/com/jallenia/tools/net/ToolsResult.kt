/*
 * Wraps the outcome of a call as one of three cases: data on success, an error message on failure,
 * or a caught throwable, each with its own readable toString.
 */
package com.jallenia.tools.net

sealed class ToolsResult<out T> {

    data class Success<out T>(val data: T) : ToolsResult<T>()

    data class Failure(val errorMsg: String) : ToolsResult<Nothing>()

    data class Error(val t: Throwable) : ToolsResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data = $data]"
            is Failure -> "Failure[errorMsg = ${errorMsg}]"
            is Error -> "Error[throwable = $t]"
        }
    }
}
