package action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * One main-thread Handler. Every runnable is tagged with its owner, so removeCallbacks(owner)
 * drops only that owner's.
 */
public final class HandlerHelper {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static boolean postDelayed(Object owner, Runnable runnable, long delayMillis) {
        return postAtTime(owner, runnable, SystemClock.uptimeMillis() + Math.max(delayMillis, 0));
    }

    public static boolean postAtTime(Object owner, Runnable runnable, long uptimeMillis) {
        return HANDLER.postAtTime(runnable, owner, uptimeMillis);
    }

    public static void removeCallbacks(Object owner) {
        HANDLER.removeCallbacksAndMessages(owner);
    }
}
