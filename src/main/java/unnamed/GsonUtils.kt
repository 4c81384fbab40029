package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type

/** One shared Gson for the app's JSON. */
object GsonUtils {
    private val gson = Gson()

    fun toJson(value: Any): String = gson.toJson(value)

    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)
}
