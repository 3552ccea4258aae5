package com.welbezo.game;

/**
 * A channel's login and pay. The last one initialised is the one that get() returns.
 */
public abstract class BaseSDKLogin {
	private static BaseSDKLogin current;
	protected sgcard m_oAct;

	/**
	 * Null until some subclass's init has run.
	 */
	public static BaseSDKLogin get() {
		return current;
	}

	/**
	 * Overrides call this first so that m_oAct and current are set before anything uses them.
	 */
	public boolean init(sgcard act) {
		m_oAct = act;
		current = this;
		return true;
	}

	public abstract void payWithInfo(String url, int goods_id, String goods_name, int server_id, String server_name, int player_id, String player_name, int level, int gold);

	public abstract void ExitBackGame();

	/**
	 * These lifecycle hooks do nothing unless a subclass overrides them.
	 */
	public void OnResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
