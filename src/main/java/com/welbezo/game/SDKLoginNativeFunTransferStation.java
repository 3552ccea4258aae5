package com.welbezo.game;

/**
 * Hands values on to the game's native side. No native library ships, so each value is kept here,
 * where the game reads it.
 */
public class SDKLoginNativeFunTransferStation {
	/**
	 * Holds the last value passed to SDKLoginSetSnsType.
	 */
	public static int snsType;

	public static void SDKLoginSetSnsType(int type) {
		snsType = type;
	}
}
