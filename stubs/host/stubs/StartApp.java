/*
 * The README's start command: starts the app under Robolectric as a user does (the application,
 * then the launcher screen) with the back-end stand-in up, and prints what the screen shows.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.ui.R;

import com.loopj.android.http.manager.GlobalConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = controller.get();
        System.out.println("== app started: " + RuntimeEnvironment.getApplication().getClass().getSuperclass().getName()
                + ", server " + GlobalConfigManager.getInstance().getServerHost());
        System.out.println("== screen opened: " + screen.getClass().getName()
                + ", title \"" + ((TextView) screen.findViewById(R.id.text_title)).getText() + "\""
                + ", says \"" + ShadowToast.getTextOfLatestToast() + "\"");
        controller.pause().stop().destroy();
    }
}
