/*
 * Exercises the game through MainActivity under Robolectric, with the SDK and the analytics agent
 * stubbed and StandInServer answering login and orders. The tests share static state (the SDK
 * singleton, BaseSDKLogin.get() and UtilComfig), so each builds its own activity and reads results
 * from the SDK's public fields. By name order, startAndLogin runs last.
 */
package com.welbezo.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.PaymentInfo;

import com.umeng.analytics.game.UMGameAgent;
import com.welbezo.game.sdk.GetSidThread;
import com.welbezo.game.sdk.SDKLogin;
import com.welbezo.game.sdk.UtilComfig;
import com.welbezo.ljlw.uc.MainActivity;

import java.security.Permission;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** The game's jobs from its start. Names are ordered: the first test runs before any login. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
	private final UCGameSDK sdk = UCGameSDK.defaultSDK();

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
		ShadowLog.stream = System.out;
	}

	@Test
	public void beforeAnyLoginPayForGoodsDoesNothing() {
		// No BaseSDKLogin.init has run yet, so paying is expected to submit nothing to the SDK.
		assertNull(BaseSDKLogin.get());
		SDKLogin.payForGoods("", 2, "gem", 3, "S3", 9, "hero", 12, 0);
		assertNull(sdk.extendData);
	}

	@Test
	public void startAndLogin() {
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first logged callback is expected to report no login yet, with empty openid and
		// nick.
		assertEquals("SDKLoginCallback logined=false openid= nick=", ShadowLog.getLogsForTag("sgcard").get(0).msg);
		assertEquals(110, SDKLoginNativeFunTransferStation.snsType);
		assertSame(game, UMGameAgent.context);
		assertEquals(554571, sdk.gameParams.gameId);
		assertEquals(UCOrientation.PORTRAIT, sdk.orientation);
		assertEquals(UCLoginFaceType.USE_WIDGET, sdk.loginFace);
		assertTrue(sdk.floatButtonShown);
		assertEquals(100, sdk.floatX);
		assertEquals(50, sdk.floatY);
		assertEquals("uc_" + sdk.getSid(), UtilComfig.openid);
		assertTrue(game.m_bLogined);
		assertEquals(UtilComfig.openid, game.m_strOpenid);
		assertEquals(UtilComfig.nickname, game.m_strNick);

		game.m_bLogined = false;
		sdk.sid = "";
		sdk.loginListener.callback(0, "");
		assertFalse(game.m_bLogined);
	}

	private PaymentInfo pay(int goods, int server) throws Exception {
		sdk.payment = null;
		SDKLogin.payForGoods("", goods, "gem", server, "S" + server, 9, "hero", 12, 0);
		// Polls up to 100 times at 50 ms, about five seconds, idling the main looper each time so
		// any work posted to it can run and reach sdk.pay().
		for (int i = 0; i < 100 && sdk.payment == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return sdk.payment;
	}

	@Test
	public void payForGoods() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		PaymentInfo paid = pay(2, 3);
		assertEquals("loginGameRole", sdk.extendDataType);
		assertEquals(9, sdk.extendData.getInt("roleId"));
		assertEquals("3|" + UtilComfig.openid + "|" + UtilComfig.nickname, paid.customInfo);
		assertEquals("9", paid.roleId);
		assertEquals("hero", paid.roleName);
		assertEquals("12", paid.grade);
		assertEquals(30f, paid.amount, 0);
		assertTrue(Long.parseLong(paid.transactionNumCP) > 0);
		assertEquals(0.01f, pay(3, 0).amount, 0);
	}

	@Test
	public void orderFailuresReachErrorCallback() {
		final String[] got = new String[1];
		for (String link : new String[] {UtilComfig.appGetOrderUrlPrefix + "sid=1&gid=99&idx=9", "http://127.0.0.1:1/"}) {
			new GetOrderInfoThread(new GetOrderInfoListener() {
				public String getOrderLink() {
					return link;
				}

				public void getOrderErrorCallback() {
					got[0] = "error";
				}

				public void getOrderSuccessCallback(long orderid, double price) {
					got[0] = "success";
				}
			}).run();
			assertEquals("error", got[0]);
			got[0] = null;
		}
	}

	@Test
	public void exitOnConfirmEndsProcess() {
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// -703 means go on playing, so the float button is expected to stay.
		sdk.exitCode = -703;
		game.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(sdk.floatButtonShown);
		sdk.exitCode = -702;
		// -702 confirms exit, which is expected to call System.exit(0); this manager turns the
		// exit into a catchable SecurityException and allows every other check, so setting null in
		// finally works.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			game.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertFalse(sdk.floatButtonCreated);
	}

	@Test
	public void lifecycleAndLogout() {
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		// Pause and resume are expected to reach the analytics agent's flag.
		game.pause();
		assertFalse(UMGameAgent.resumed);
		game.resume();
		assertTrue(UMGameAgent.resumed);
		sdk.logoutListener.callback(0, "");
		assertNull(sdk.getSid());
		game.pause().stop().destroy();
		assertFalse(sdk.floatButtonCreated);
	}

	@Test
	public void getSidThreadSetsOrClearsUser() {
		new GetSidThread(UtilComfig.appGetsid + "sid=abc").run();
		assertEquals("uc_abc", UtilComfig.openid);
		assertEquals("player_abc", UtilComfig.nickname);
		new GetSidThread(UtilComfig.appGetsid + "sid=").run();
		assertEquals("", UtilComfig.openid);
	}
}
