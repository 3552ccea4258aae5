/* STAND-IN for the analytics agent, which is not rebuilt here: it keeps what it is told. */
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {
	public static boolean debugMode, resumed;
	public static Context context;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context ctx) {
		context = ctx;
	}

	public static void onResume(Context ctx) {
		resumed = true;
	}

	public static void onPause(Context ctx) {
		resumed = false;
	}
}
