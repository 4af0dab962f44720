/*
 * Holds an app-wide static flag that the player sets and the tests read.
 */
package com.cybevel.gomusic.api;

public class Config {
	/** True while a song is loaded. */
	public static boolean playerServiceStarted;
}
