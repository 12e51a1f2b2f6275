package action;

/**
 *    desc   : Handler 意图
 */
public interface HandlerAction {

    boolean postAtTime(Runnable runnable, long uptimeMillis);
}
