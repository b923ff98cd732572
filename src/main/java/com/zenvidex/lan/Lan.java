/*
 * Static English strings for unlock tips, mode names and unlock labels.
 */
package com.zenvidex.lan;

public class Lan {
	public static String[] tip={"Need to unlock the ", " mission", "", ""};
	public static String[] mode={"NOMAL", "ANOMALOUS", "TIME", "BARRIER", "BOMB", "BOSS"};
	public static String open="Unlock！";
	public static String remain="Need";
}
