/*
 * Checks the user settings singleton and the timing helper under the AppTestCase base. Each test
 * sets every value it later reads back, so it doesn't depend on state left by other tests.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.callback.MethodRunTimesTool;

import com.loopj.android.http.manager.UserConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The user settings and timing a piece of work. */
public class LibraryCallsTest extends AppTestCase {

	@Test
	public void userSettingsReadBackAndLogoutDropsOnlyCredentials() {
		// The settings object is a singleton, so every set and get here goes through the same
		// instance.
		UserConfigManager config = UserConfigManager.getInstance();
		config.setId(7);
		config.setEmail("staff@example.org");
		config.setPwd("secret");
		config.setName("张三");
		config.setSex(1);
		config.setShareXinLang(true);
		assertEquals(7, config.getId());
		assertEquals("staff@example.org", config.getEmail());
		assertEquals("secret", config.getPwd());

		// logout resets only the credentials. The id falls to 0 and the email and password become
		// empty strings, while name, sex and the sharing flag keep the values set above.
		config.logout();
		assertEquals(0, config.getId());
		assertEquals("", config.getEmail());
		assertEquals("", config.getPwd());
		assertEquals("张三", config.getName());
		assertEquals(1, config.getSex());
		assertTrue(config.getShareXinLang());

		// clearAll goes further than logout and also resets name, sex and the sharing flag.
		config.clearAll();
		assertEquals("", config.getName());
		assertEquals(0, config.getSex());
		assertFalse(config.getShareXinLang());
	}

	@Test
	public void testTimeRunsCallbackOnCallersThreadAndLogsTime() {
		List<Thread> ran = new ArrayList<Thread>();
		MethodRunTimesTool.testTime(() -> ran.add(Thread.currentThread()));
		assertEquals(1, ran.size());
		assertEquals(Thread.currentThread(), ran.get(0));
		// The log line must read like "[use time]:12毫秒，0秒": milliseconds and then seconds, each
		// given as digits only.
		assertTrue(ShadowLog.getLogsForTag("app_debug").stream().anyMatch(log -> log.msg.matches("\\[use time\\]:\\d+毫秒，\\d+秒")));
	}
}
