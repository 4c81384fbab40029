/*
 * Reads and writes the system screen brightness through Settings.System. setBrightness first
 * switches automatic brightness to manual and then stores the given value. getBrightness returns
 * 125 when no value is stored. Writing these settings needs the WRITE_SETTINGS permission.
 */
package unnamed

import android.content.Context
import android.provider.Settings

object ScreenBrightness
{
    /**
     * 设置亮度之前需要先把系统自动亮度关闭
     */
    fun disableAutoBrightness(context: Context) {
        val contentResolver = context.contentResolver
        try {
            val mode = Settings.System.getInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE
            )
            // Only automatic mode is switched. If the mode setting is missing, the exception is
            // caught and nothing is written.
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                // 关闭系统亮度调节
                Settings.System.putInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                )
            }
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
    }

    fun setBrightness(context: Context , brightness: Int) {
        // 首先关闭系统亮度调节
        disableAutoBrightness(context)

        // The value is stored as given, with no clamping to any range.
        Settings.System.putInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            brightness
        )
    }

    fun getBrightness(context: Context) = Settings.System.getInt(
        context.contentResolver,
        Settings.System.SCREEN_BRIGHTNESS,
        125
    )

}
