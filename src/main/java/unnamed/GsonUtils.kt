package unnamed

import com.google.gson.GsonBuilder
import java.lang.reflect.Type

/** One shared Gson for the app's JSON; a field marked [JsonKey] goes under that key. */
object GsonUtils {
    /**
     * Fields without JsonKey use their own name. One Gson instance serves all threads.
     */
    private val gson = GsonBuilder()
        .setFieldNamingStrategy { field -> field.getAnnotation(JsonKey::class.java)?.value ?: field.name }
        .create()

    fun toJson(value: Any): String = gson.toJson(value)

    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)
}
