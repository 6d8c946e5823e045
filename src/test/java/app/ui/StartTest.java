/*
 * Covers start-up and the controls every screen shares. Starting the application copies the model
 * files from assets into the app's file folder, and the camera screen opens with its title, a
 * toast and the shutter. The back button finishes a screen. The camera screen keeps a power-menu
 * receiver registered only while it lives, and that receiver sends a marked broadcast.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import app.ui.utils.FileOperation;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start, the back button and the home and power keys on the camera screen. */
public class StartTest extends AppTestCase {

	@Test
	public void startCopiesModelFilesAndOpensCameraScreen() throws Exception {
		// avg.txt is already in place because Robolectric ran the application's onCreate before
		// the test.
		assertTrue(FileOperation.checkFileExist("avg.txt"));
		// vec.txt is deleted first so that onCreate must copy it again. Its text must then equal
		// the asset's text.
		new File(FileOperation.getFilePath() + "vec.txt").delete();
		app.onCreate();
		byte[] asset;
		try (InputStream in = app.getAssets().open("vec.txt")) {
			asset = in.readAllBytes();
		}
		assertEquals(new String(asset), new String(Files.readAllBytes(new File(FileOperation.getFilePath() + "vec.txt").toPath())));

		CActivity screen = open(CActivity.class, null);
		assertEquals("拍摄界面", text(screen, R.id.text_title));
		assertEquals("轻触屏幕拍摄", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.btn_shutter).isShown());
	}

	@Test
	public void backButtonClosesScreen() {
		DetailActivity screen = open(DetailActivity.class, null);
		screen.findViewById(R.id.button_backward).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void powerKeyBroadcastIsSentOnMarkedWhileCameraScreenLives() {
		ActivityController<CActivity> screen = Robolectric.buildActivity(CActivity.class).setup();
		// Closing system dialogs with reason globalactions is the broadcast for the power key's
		// menu. Exactly one receiver must be registered for it.
		Intent power = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "globalactions");
		List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(power);
		assertEquals(1, receivers.size());
		// Delivered as the system does; Robolectric's own delivery can't take a receiver that
		// sends an ordered broadcast to itself.
		receivers.get(0).onReceive(screen.get(), power);
		// Idling the main looper lets the receiver's own broadcast go out, and that broadcast must
		// carry myReason set to true.
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).getBooleanExtra("myReason", false));

		// Destroying the screen must unregister the receiver.
		screen.pause().stop().destroy();
		assertTrue(shadowOf(app).getReceiversForIntent(power).isEmpty());
	}
}
