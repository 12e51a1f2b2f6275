/*
 * A Hutool log factory named "Log4j2" that creates Log4j2Log instances from a name or a class. Its
 * constructor first checks for Log4j2's LogManager.
 */
package app.log;

import cn.hutool.log.dialect.log4j2.Log4j2Log;

import org.apache.logging.log4j.LogManager;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

public class Log4j2LogFactory extends LogFactory {

	public Log4j2LogFactory() {
		super("Log4j2");
		checkLogExist(LogManager.class);
	}

	@Override
	public Log createLog(String name) {
		return new Log4j2Log(name);
	}

	@Override
	public Log createLog(Class<?> clazz) {
		return new Log4j2Log(clazz);
	}
}
