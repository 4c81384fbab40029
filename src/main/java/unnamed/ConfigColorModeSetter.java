/*
 * Assigns the given int to the configuration's public colorMode field exactly as passed.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigColorModeSetter {
    public static void setColorMode(Configuration configuration, int value) {
        configuration.colorMode = value;
    }
}
