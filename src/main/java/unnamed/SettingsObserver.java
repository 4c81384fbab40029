/*
 * Content observer that reports each change to its listener as the id and name it was built with.
 */
package unnamed;

import android.database.ContentObserver;

public class SettingsObserver extends ContentObserver {

    private SettingsListener listener;
    private int settingId;
    private String settingName;

    public SettingsObserver(SettingsListener listener, int settingId, String settingName) {
        // With a null Handler, onChange runs on whichever thread delivers the notification.
        super(null);
        this.listener = listener;
        this.settingId = settingId;
        this.settingName = settingName;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (listener != null) {
            listener.onSettingChanged(settingId, settingName);
        }
    }
}
