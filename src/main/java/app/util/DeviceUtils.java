/*
 * Reports whether the build's manufacturer field equals huawei, ignoring letter case.
 */
package app.util;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
