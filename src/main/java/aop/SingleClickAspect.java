/*
 * Skips a SingleClick method call when its first View argument is the view of the last accepted
 * call and under one second has passed.
 */
package aop;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 *    desc   : 防重复点击切面
 */
@Aspect
public class SingleClickAspect {

    private static final long INTERVAL = 1000;

    private View lastView;
    private long lastTime;

    @Around("execution(@aop.SingleClick * *(..))")
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        long now = SystemClock.elapsedRealtime();
        // Example: for clicks at 0 and 600 ms on one view, the second is dropped, and a click at
        // 1000 ms runs. Calls without a View always run.
        if (view != null && view == lastView && now - lastTime < INTERVAL) {
            return null;
        }
        lastView = view;
        lastTime = now;
        return joinPoint.proceed();
    }
}
