package unnamed

/**
 * The JSON key of a bean field (Gson's `@SerializedName` under the name the beans use); the app's Gson
 * ([GsonUtils]) reads and writes the field under this key.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class JsonKey(val value: String)
