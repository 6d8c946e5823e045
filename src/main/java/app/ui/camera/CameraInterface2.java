/*
 * Reuses CameraInterface's open, stop, shot and startPreview logic but attaches the preview to a
 * SurfaceHolder. Its getInstance hides the parent's, so the two classes keep separate instances,
 * each with its own mCamera and flags.
 */
package app.ui.camera;

import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 说明：相机操作（SurfaceView 预览）。The same camera work as CameraInterface, previewing on a
 * SurfaceHolder; it is a singleton of its own.
 */
public class CameraInterface2 extends CameraInterface {
	private static CameraInterface2 mCameraInterface;

	private CameraInterface2() {
	}

	public static synchronized CameraInterface2 getInstance() {
		if (mCameraInterface == null) {
			mCameraInterface = new CameraInterface2();
		}
		return mCameraInterface;
	}

	/**
	 * doOpenCamera must have been called on this same instance first, since mCamera belongs to
	 * each instance.
	 */
	public void doStartPreview(SurfaceHolder holder, float previewRate) {
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		startPreview(previewRate);
	}
}
