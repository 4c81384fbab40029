package unnamed

/** Told by [SettingsObserver] when the system setting it watches (its id and name) changes. */
interface SettingsListener {
    fun onSettingChanged(settingId: Int, settingName: String)
}
