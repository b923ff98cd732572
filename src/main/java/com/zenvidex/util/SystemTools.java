/*
 * Logs JVM heap use in kilobytes through SysLog.Logi. Used memory is Runtime's total minus free,
 * both divided by 1024.
 */
package com.zenvidex.util;

public class SystemTools {

	public static void ShowMonery() {
		int totle = (int) (Runtime.getRuntime().totalMemory() / 1024);
		int free = (int) (Runtime.getRuntime().freeMemory() / 1024);
		SysLog.Logi("it's used monery==" + (totle - free) + "k    totle===" + totle
				+ "k     free===" + free + "k");
	}

}
