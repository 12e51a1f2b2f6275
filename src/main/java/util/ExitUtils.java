package util;

import android.os.SystemClock;

/**
 *    desc   : 再按一次退出
 */
public final class ExitUtils {

    private static final long INTERVAL = 2000;

    private static long lastBackTime;

    /**
     * True for a second back press within 2 s of the first; the first press only starts the wait.
     */
    public static boolean isBackConfirmed() {
        long now = SystemClock.elapsedRealtime();
        if (lastBackTime != 0 && now - lastBackTime < INTERVAL) {
            lastBackTime = 0;
            return true;
        }
        lastBackTime = now;
        return false;
    }
}
