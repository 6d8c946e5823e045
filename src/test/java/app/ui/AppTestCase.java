/*
 * Base class for Robolectric tests of the app's screens. It opens activities as the system would
 * and lets the main looper run while the app waits for network replies. It also reads screen text,
 * the loading dialog and the back end's log of requests. The helpers are static so that subclasses
 * can use them inside lambdas. idleUntil is what lets asynchronous replies arrive, and nextStarted
 * builds on it.
 */
package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.loopj.android.http.manager.GenericDataManager;
import com.loopj.android.http.manager.RequestURL;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.BackEndServer;

/** Runs the app under Robolectric with the back-end stand-in, and waits for its replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/**
	 * The application Robolectric built for this test, used to read string resources and the
	 * latest popup window.
	 */
	protected final Application app = RuntimeEnvironment.getApplication();

	/** Lets the main looper run until the condition holds, for at most ten seconds. */
	protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 20 ms make up the ten seconds. Each round advances the paused main
		// looper's clock and also sleeps in real time, so that work on other threads can post its
		// reply.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// A final idle runs whatever the last round posted before the condition is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The next screen that this one starts. */
	protected static Intent nextStarted(Activity screen) throws InterruptedException {
		idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		// getNextStartedActivity removes the intent it returns, so the next call returns the
		// screen's following start.
		return shadowOf(screen).getNextStartedActivity();
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() drives the activity through create, start, resume and becoming visible, so its
		// views are laid out before the test reads them.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that another one started, as the system does. */
	protected static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent must name an explicit component; an implicit intent has none and fails here.
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A picture that the back-end stand-in holds. */
	protected static byte[] picture(String name) throws IOException {
		// getResourceAsStream returns null for a missing resource, so an unknown name fails with a
		// NullPointerException on read.
		try (InputStream in = BackEndServer.class.getResourceAsStream("pics/" + name)) {
			return in.readAllBytes();
		}
	}

	/** Points the app at a port where nothing listens, as when the network fails. */
	protected static void serverUnreachable() throws IOException {
		String host;
		// Port 0 asks the system for a free port. Closing the socket at once leaves that port with
		// nothing listening, so connections to it are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			host = "http://127.0.0.1:" + socket.getLocalPort();
		}
		// Both the data manager and the static recognition URL are pointed at the dead port,
		// because the recognition request reads its own URL.
		GenericDataManager.initialize(RuntimeEnvironment.getApplication(), host);
		RequestURL.URL_RECOGNITION = host + "/mobile/scanPoster";
	}

	/** Whether the loading dialog (the dialog shown last) is still up. */
	protected static boolean loading() {
		// Relies on the loading dialog being the last dialog shown; if another dialog opened
		// later, that one would be checked instead.
		return ShadowDialog.getLatestDialog().isShowing();
	}

	/** The calls that the back end has had since the app started. */
	protected static List<String> requests() {
		return BackEndServer.running().mRequests;
	}
}
