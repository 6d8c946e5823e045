/*
 * Stand-in for the device camera under Robolectric: Robolectric's own camera hands the JPEG
 * callback an empty array, this one hands it the picture that the run gave through setPicture,
 * later on the main looper as a device does. With no picture given, the array is empty.
 */
package stubs;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class StandInCamera extends ShadowCamera {
    private static byte[] sPicture = new byte[0];

    @RealObject
    private Camera mCamera;

    /** The JPEG bytes that the next shots hand over. */
    public static void setPicture(byte[] jpeg) {
        sPicture = jpeg;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, final Camera.PictureCallback jpeg) {
        // The shutter and raw callbacks are ignored here, while a device's Camera calls each one
        // that is not null before the JPEG callback.
        final byte[] picture = sPicture;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                jpeg.onPictureTaken(picture, mCamera);
            }
        });
    }
}
