/*
 * Static helpers for the screen's size in pixels and for a fade-in. getScreenRate builds on
 * getScreenMetrics, and the animation starts fully transparent and ends fully opaque.
 */
package app.ui.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 说明：屏幕尺寸与动画
 */
public class DisplayUtil {

	/**
	 * The screen's width and height in pixels.
	 */
	public static Point getScreenMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * The screen's height over its width.
	 */
	public static float getScreenRate(Context context) {
		Point p = getScreenMetrics(context);
		// The division is done in float. A 1080x1920 portrait screen gives 1920/1080 = 1.78, the
		// same value as a landscape 1920x1080 size's width over height.
		return (float) p.y / (float) p.x;
	}

	/**
	 * A fade-in over the given milliseconds.
	 */
	public static Animation getInAlphaAnimation(long durationMillis) {
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(durationMillis);
		return animation;
	}
}
