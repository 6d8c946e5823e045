/*
 * Puts the platform's AlertDialog.Builder under the app's own name; the nested Builder only passes
 * the context on and adds nothing of its own.
 */
package app.ui.widget;

import android.content.Context;

/**
 * The app's alert dialog. Its Builder takes the platform builder's calls: titles, message,
 * single-choice items, positive and negative buttons, show.
 */
public class AlertDialog {

	public static class Builder extends android.app.AlertDialog.Builder {
		public Builder(Context context) {
			super(context);
		}
	}
}
