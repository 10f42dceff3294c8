/*
 * Wraps one partial wake lock; acquire and release act only when the held state would change, and
 * return whether they did. Each acquire is therefore matched by at most one release.
 */
package d.j.a.wakelock;

import android.content.Context;
import android.os.PowerManager;

class WakeLockHolder {

    PowerManager.WakeLock wakeLock;

    WakeLockHolder(Context context) {
        String tag = "com.example.mail:WakeLock";

        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen may turn off.
        wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
    }

    boolean acquire(){
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
            return true;
        }

        return false;
    }

    boolean release() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
            return true;
        }

        return false;
    }
}
