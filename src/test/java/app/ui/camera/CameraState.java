/*
 * Returns the camera's isPreviewing field directly, without calling the camera.
 */
package app.ui.camera;

/** Tells a test when a camera screen's preview has started, so that its shutter can shoot. */
public class CameraState {
	public static boolean previewing(CameraInterface camera) {
		return camera.isPreviewing;
	}
}
