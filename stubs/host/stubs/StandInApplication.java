/*
 * The host's side of a run under Robolectric (no device here): before the app's own start,
 * MainApplication.onCreate, reads them, it starts the back-end stand-in, points the server-host
 * setting and RequestURL.URL_RECOGNITION at it, and registers the media provider stand-in.
 * Named as the application in robolectric.properties.
 */
package stubs;

import android.provider.MediaStore;

import app.ui.MainApplication;

import com.loopj.android.http.manager.GlobalConfigManager;
import com.loopj.android.http.manager.RequestURL;

import org.robolectric.Robolectric;

public class StandInApplication extends MainApplication {

    @Override
    public void onCreate() {
        String host = BackEndServer.start().getHost();
        GlobalConfigManager.initialize(this);
        GlobalConfigManager.getInstance().setServerHost(host);
        RequestURL.URL_RECOGNITION = host + "/mobile/scanPoster";
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        super.onCreate();
    }
}
