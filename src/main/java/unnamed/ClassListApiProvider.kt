package unnamed

/** Hands out the [ClassListApi] of [RetrofitClient]. */
object ClassListApiProvider {
    /**
     * Hands out RetrofitClient's instance on every call and builds no client itself.
     */
    fun get(): ClassListApi = RetrofitClient.classListApi
}
