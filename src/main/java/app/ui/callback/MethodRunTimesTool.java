/*
 * Runs a TestRunCallBack, measures its wall-clock time with System.currentTimeMillis, and logs the
 * elapsed time twice.
 */
package app.ui.callback;

import com.loopj.android.http.manager.Log;

/**
 * 说明：获取运行时间
 */
public class MethodRunTimesTool {
	private static final String TAG = "app_debug";

	public static void testTime(TestRunCallBack callBack) {
		long nowTimes = System.currentTimeMillis();
		callBack.execute();
		long endTimes = System.currentTimeMillis();
		Log.i(TAG, "[use time]:" + (endTimes - nowTimes));
		// Integer division truncates, so 2500 ms logs as "2500毫秒，2秒".
		Log.i(TAG, "[use time]:" + (endTimes - nowTimes) + "毫秒，"
				+ (endTimes - nowTimes) / 1000 + "秒");
	}
}
