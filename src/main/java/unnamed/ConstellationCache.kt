/*
 * A single key-value store named editUserInfo that holds a constellation name, date, attribute,
 * manager and list JSON, each under its own string key. Each getter here returns an empty string
 * when nothing is stored.
 */
package unnamed

class ConstellationCache private constructor(syncName: String) : KeyValueStore(syncName) {
    companion object {
        /**
         * LazyThreadSafetyMode.NONE does no locking, so the first getInstance call must not race
         * across threads.
         */
        private val lazyInstance by lazy(kotlin.LazyThreadSafetyMode.NONE) {
            ConstellationCache("editUserInfo")
        }

        fun getInstance(): ConstellationCache {
            return lazyInstance
        }
    }

    fun setAttr(manage: String) {
        putString("constellation_attr", manage)
    }

    fun setManager(manage: String) {
        putString("constellation_manager", manage)
    }

    fun getName(): String {
        // The elvis fallback also turns a null result from getString into an empty string.
        return getString("constellation_name", "") ?: ""
    }

    fun setName(name: String) {
        putString("constellation_name", name)
    }

    fun getDate(): String {
        return getString("constellation_date", "") ?: ""
    }

    fun setDate(date: String) {
        putString("constellation_date", date)
    }

    fun getAttr(): String {
        return getString("constellation_attr", "") ?: ""
    }

    fun getManager(): String {
        return getString("constellation_manager", "") ?: ""
    }

    fun setList(json: String) {
        putString("constellation__list", json)
    }

}
