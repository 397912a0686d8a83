// Stand-in for the host app's aspect that the woven code calls: around advice proceeds the advised body, the exception hook logs.
package com.cyrotec.app.fetchers.api;

import android.util.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class EventHandler {
    private static final String TAG = "EventHandler";
    private static final EventHandler instance = new EventHandler();

    public static EventHandler aspectOf() {
        return instance;
    }

    public static EventHandler getInstance() {
        return instance;
    }

    /** Around advice on a click (or other view event) handler: runs the handler and returns its result. */
    public Object aroundClick(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    /** Around advice on a method execution (page life cycle and the like): runs the method and returns its result. */
    public Object aroundExecution(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    /** Hook of a caught exception: the join point's argument is the exception. */
    public void handleException(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        Throwable thrown = args.length > 0 && args[0] instanceof Throwable ? (Throwable) args[0] : null;
        Log.w(TAG, "exception handled at " + joinPoint.getSourceLocation(), thrown);
    }

    private static Object proceed(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable thrown) {
            throw EventHandler.<RuntimeException>rethrow(thrown);
        }
    }

    // Lets any throwable of the advised body leave unchanged, as woven code expects.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
