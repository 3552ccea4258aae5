/*
 * STAND-IN for the sign-in and billing SDK's facade, which is not rebuilt here. It answers at
 * once and keeps what it was given in public fields. Billing always answers unpaid (-500,
 * cancelled). Exit answers exitCode: -702 (exit confirmed) unless a test sets -703 (go on playing).
 */
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	private static final UCGameSDK sdk = new UCGameSDK();
	public UCOrientation orientation;
	public UCLoginFaceType loginFace;
	public GameParamInfo gameParams;
	public UCCallbackListener<String> logoutListener, loginListener;
	public String sid, extendDataType;
	public JSONObject extendData;
	public boolean floatButtonCreated, floatButtonShown;
	public int floatX, floatY, exitCode = -702;
	public PaymentInfo payment;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null)
			throw new UCCallbackListenerNullException();
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
	}

	public void setLoginUISwitch(UCLoginFaceType face) {
		loginFace = face;
	}

	public void initSDK(Activity act, UCLogLevel level, boolean debug, GameParamInfo params,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		gameParams = params;
		listener.callback(0, "init ok");
	}

	public void login(Activity act, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		loginListener = listener;
		// The session id here is a random UUID made at once; the real SDK shows its sign-in screen
		// and gets the id after the player signs in.
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login ok");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		sid = null;
	}

	public void createFloatButton(Activity act, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity act, int x, int y, boolean visible) throws UCCallbackListenerNullException {
		floatButtonShown = floatButtonCreated && visible;
		floatX = x;
		floatY = y;
	}

	public void destoryFloatButton(Activity act) {
		floatButtonCreated = floatButtonShown = false;
	}

	public void submitExtendData(String type, JSONObject data) {
		extendDataType = type;
		extendData = data;
	}

	public void pay(Activity act, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		payment = info;
		listener.callback(-500, null);
	}

	public void exitSDK(Activity act, UCCallbackListener<String> listener) {
		listener.callback(exitCode, "exit");
	}
}
