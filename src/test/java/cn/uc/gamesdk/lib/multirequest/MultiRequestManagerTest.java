/*
 * Runs tags through the MultiRequestManager singleton against StandInServer, whose mcs.combine
 * gives code 10 for no tags, 25 for over five, and otherwise each tag's own answer; tests call
 * reset() first because the singleton keeps tags and answers between tests.
 */
package cn.uc.gamesdk.lib.multirequest;

import static org.junit.Assert.*;

import cn.uc.gamesdk.lib.param.ParamValue;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MultiRequestManagerTest {
	private final MultiRequestManager manager = MultiRequestManager.getInstance();

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	private void addTwoTags() throws Exception {
		manager.reset();
		// res_ui is held at 2.0, so this tag succeeds; user.unknown is no known service and gets
		// code 3.
		manager.addParam("update.increment.check", new ParamValue(new JSONObject("{currResource:res_ui,currResourceVer:'1.0',upResource:res_ui}")));
		manager.addParam("user.unknown", new ParamValue(new JSONObject()));
	}

	@Test
	public void combinedRequestAnswersEachTag() throws Exception {
		addTwoTags();
		assertTrue(manager.syncRequest());
		HttpResult kept = manager.takeResponse("update.increment.check", false);
		assertTrue(kept.isSuccess());
		assertEquals("2.0", kept.getData().getString("resourceVer"));
		assertFalse(manager.takeResponse("user.unknown", false).isSuccess());
		assertSame(kept, manager.takeResponse("update.increment.check", true));
		assertNull(manager.takeResponse("update.increment.check", true));
		manager.reset();
		assertNull(manager.takeResponse("user.unknown", false));
	}

	@Test
	public void failuresLogAndDropCachedAnswers() throws Exception {
		manager.reset();
		assertFalse(manager.syncRequest());
		addTwoTags();
		assertTrue(manager.syncRequest());
		// Six tags exceed the limit of five, so the server answers 25, and the cached answers are
		// expected to be gone.
		for (int i = 0; i < 4; i++)
			manager.addParam("extra" + i, new ParamValue(i));
		assertFalse(manager.syncRequest());
		assertNull(manager.takeResponse("user.unknown", false));
		String server = System.getProperty("uc.sdkserver");
		// Nothing listens on port 1, so the call fails; the property is JVM-wide, so it is
		// restored for the other tests.
		System.setProperty("uc.sdkserver", "http://127.0.0.1:1/");
		try {
			assertFalse(manager.syncRequest());
		} finally {
			System.setProperty("uc.sdkserver", server);
		}
		// SdkServerClient logs its connection error under its own tag, so only three lines, one
		// per failure, appear here.
		String logged = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MultiRequest"))
			logged += item.msg + "\n";
		assertEquals("syncRequest: 请求参数错误\nsyncRequest: 请求服务超过限制\nsyncRequest: 多接口合并请求失败\n", logged);
	}
}
