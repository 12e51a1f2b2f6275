/*
 * Runs around each RequireLogin method: it finds a Context and, when the saved session id is
 * empty, opens the login screen instead of calling the method.
 */
package aop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalsavex.travel.ui.activity.LoginActivity;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import util.SessionUtils;

/**
 *    desc   : 登录检查切面
 */
@Aspect
public class RequireLoginAspect {

    @Around("execution(@aop.RequireLogin * *(..))")
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // The intercepted object wins; a View argument's context is used only when that object is
        // not a Context.
        Context context = joinPoint.getThis() instanceof Context ? (Context) joinPoint.getThis() : null;
        for (Object arg : joinPoint.getArgs()) {
            if (context == null && arg instanceof View) {
                context = ((View) arg).getContext();
            }
        }
        // With no Context found, the check is skipped and the method still runs.
        if (context != null && TextUtils.isEmpty(SessionUtils.getSessionId(context))) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return null;
        }
        return joinPoint.proceed();
    }
}
