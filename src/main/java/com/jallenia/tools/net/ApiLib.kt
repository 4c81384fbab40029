package com.jallenia.tools.net

/** The tools server's API, on the base URL that [ToolsApiConfig] holds. */
val apiLib: ToolsApi
    get() = ToolsApiConfig.create(ToolsApi::class.java)

/**
 * Runs one request and sorts its answer: [ToolsResult.Success] with the data for code 200, [ToolsResult.Failure] with the
 * server's message for any other code, [ToolsResult.Error] when the request throws.
 */
suspend fun <T> execute(block: suspend () -> BaseResponse<T>): ToolsResult<T> {
    // Any code but 200, even another 2xx, gives Failure and drops the data.
    val response = try {
        block()
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of reporting an Error.
        throw e
    } catch (t: Throwable) {
        return ToolsResult.Error(t)
    }
    return if (response.code == 200) ToolsResult.Success(response.data) else ToolsResult.Failure(response.msg)
}
