/*
 * Picks one accessor implementation when the class loads, based on whether the SDK level is at
 * least 9, and shares it.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {

    private static final ReflectionAccessor INSTANCE = VersionUtils.getSdkInt() >= 9
            ? new ModernAccessor() : new LegacyAccessor();

    public abstract void makeAccessible(AccessibleObject object);

    public static ReflectionAccessor getInstance() {
        return INSTANCE;
    }
}
