package unnamed

import com.jallenia.tools.net.ToolsApiConfig

/** The wallpaper and emoticon class lists ([ClassListApi]) on the tools server. */
object RetrofitClient {
    /**
     * A getter, so every read calls ToolsApiConfig.create again.
     */
    val classListApi: ClassListApi
        get() = ToolsApiConfig.create(ClassListApi::class.java)
}
