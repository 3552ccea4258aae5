package com.welbezo.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.welbezo.game.sdk.SDKLogin;

/**
 * The game activity: starts the channel login and hands the lifecycle and the back key on to it.
 */
public class sgcard extends Activity {
	/** The latest login state, as the game reads it. */
	public boolean m_bLogined;
	public String m_strOpenid;
	public String m_strNick;
	private BaseSDKLogin m_oLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_oLogin = new SDKLogin();
		m_oLogin.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_oLogin.OnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_oLogin.onPause();
	}

	@Override
	protected void onDestroy() {
		// The login object's onDestroy runs after the activity's own.
		super.onDestroy();
		m_oLogin.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted. It is always consumed, and whether the game exits is
		// left to the login object.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		m_oLogin.ExitBackGame();
		return true;
	}

	/**
	 * Each call replaces all three fields, and the log line carries the same values.
	 */
	public void SDKLoginCallback(boolean logined, String openid, String nick) {
		m_bLogined = logined;
		m_strOpenid = openid;
		m_strNick = nick;
		Log.i("sgcard", "SDKLoginCallback logined=" + logined + " openid=" + openid + " nick=" + nick);
	}
}
