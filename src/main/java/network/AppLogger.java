package network;

import app.log.Log4j2LogFactory;
import cn.hutool.log.Log;

/**
 *    desc   : 日志输出，经 hutool 写到 Log4j2
 */
public final class AppLogger {

    private static final Log LOG = new Log4j2LogFactory().getLog(AppLogger.class);

    public static void log(String message) {
        // The message is passed as the argument of a {} placeholder, so braces inside it are not
        // read as a template.
        LOG.info("{}", message);
    }
}
