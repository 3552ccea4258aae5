/*
 * Checks IncrementUpdateChecker.checkUpdate against StandInServer's update.increment.check: the
 * three values go in as a Bundle, and a Bundle with a status and, on success, a data Bundle comes
 * back.
 */
package cn.uc.gamesdk.update.increment;

import static org.junit.Assert.*;

import android.os.Bundle;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class IncrementUpdateCheckerTest {
	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	private static Bundle check(String currResource, String currResourceVer, String upResource) {
		Bundle args = new Bundle();
		args.putString("currResource", currResource);
		args.putString("currResourceVer", currResourceVer);
		args.putString("upResource", upResource);
		return IncrementUpdateChecker.checkUpdate(args);
	}

	@Test
	public void newestPackageOfResource() {
		// Current and target resource match, so the server offers an increment: type 1, newest
		// 1.3, URL ending res_main_1.0_1.3.zip.
		Bundle result = check("res_main", "1.0", "res_main");
		assertEquals(1, result.getInt("status"));
		Bundle data = result.getBundle("data");
		assertEquals(1, data.getInt("resourceType"));
		assertEquals("1.3", data.getString("resourceVer"));
		assertTrue(data.getString("resourceUrl").endsWith("/res/res_main_1.0_1.3.zip"));
	}

	@Test
	public void missingValueOrFailureAnswerGivesNoData() {
		// An empty version is expected to give status -1 and no data.
		Bundle missing = check("res_main", "", "res_main");
		assertEquals(-1, missing.getInt("status"));
		assertNull(missing.getBundle("data"));
		// res_none is not held, so the server answers code 2, expected back as the status.
		Bundle unknown = check("res_main", "1.0", "res_none");
		assertEquals(2, unknown.getInt("status"));
		assertNull(unknown.getBundle("data"));
	}
}
