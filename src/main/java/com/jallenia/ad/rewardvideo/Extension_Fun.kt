/*
 * Small helpers: a countdown timer built on Flow, the device model, and parsing a color string
 * with a fallback.
 */
package com.jallenia.ad.rewardvideo

import android.graphics.Color
import android.os.Build
import androidx.annotation.ColorInt
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

/**
 * <pre>
 *     desc   : 使用Flow实现的协程计时器扩展函数
 * </pre>
 */
fun countDownCoroutines(
    total: Int,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit,
    scope: CoroutineScope
): Job {
    return flow {
        // Emits total+1 values, e.g. total 3 gives 3, 2, 1, 0, waiting one second after each,
        // including the last.
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }.flowOn(Dispatchers.IO)
        .onCompletion {
            // onFinish runs only on normal completion while the scope is still active, not on
            // cancellation or error.
            if (scope.isActive && it == null) {
                onFinish()
            }
        }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)
}

/**
 * <pre>
 *      获取手机型号
 * </pre>
 */
fun getPhoneModel(): String {
    return Build.MODEL
}

fun String.toColor(@ColorInt defaultColor: Int = Color.WHITE): Int {
    // An unparseable string returns defaultColor instead of throwing.
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        defaultColor
    }
}
