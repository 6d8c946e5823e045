/*
 * Static helpers that show a toast at once. The two showToast forms use the long duration, one
 * taking text and one a string resource; showToastShort uses the short duration.
 */
package app.ui.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 说明：提示信息
 */
public class DialogUtils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
