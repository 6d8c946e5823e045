/*
 * A single static check that asks the ConnectivityManager for the active network. It returns true
 * only when a network exists and is connected; with no active network it returns false.
 */
package app.ui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 说明：校验工具
 */
public class ValidateUtils {

	/**
	 * Whether a network connection is up.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
