/*
 * Wraps the one android.hardware.Camera that the camera screens share, kept in the instance that
 * getInstance returns. The calls must come in order: doOpenCamera, then doStartPreview to attach a
 * surface and start a preview matched to the screen ratio, then doTakePicture, and finally
 * doStopCamera to release the camera. setmCallBack must be called before a shot, because the JPEG
 * callback rotates and saves the picture and then hands control on through it.
 */
package app.ui.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import app.ui.callback.MyCallBack;
import app.ui.utils.FileOperation;

import com.loopj.android.http.manager.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 说明：相机操作（TextureView 预览）。Opens the camera, previews, and turns each shot 90 degrees
 * into new.jpg in FileOperation's folder before calling toDistinguish.
 */
public class CameraInterface {
	protected static final String TAG = "app_debug";
	private static CameraInterface mCameraInterface;
	protected Camera mCamera;
	/**
	 * True from startPreview until doStopCamera; doTakePicture shoots only while it is set.
	 */
	protected boolean isPreviewing = false;
	/**
	 * Set by doStopCamera and cleared by doOpenCamera, so other code can tell whether the camera
	 * has been released.
	 */
	public boolean isCameraStop = false;
	/**
	 * Set by setmCallBack; the picture callback calls toDistinguish on it after every shot,
	 * whether or not the shot decoded.
	 */
	private MyCallBack mCallBack;

	protected CameraInterface() {
	}

	/**
	 * Creates the shared instance on first use; synchronized so that two threads can't each create
	 * one.
	 */
	public static synchronized CameraInterface getInstance() {
		if (mCameraInterface == null) {
			mCameraInterface = new CameraInterface();
		}
		return mCameraInterface;
	}

	/**
	 * Opens the camera and tells the screen through cameraHasOpened.
	 */
	public void doOpenCamera(MyCallBack callBack) {
		Log.i(TAG, "Camera open....");
		// Camera.open() with no argument opens the first back-facing camera. The callback runs
		// only after it returns.
		mCamera = Camera.open();
		isCameraStop = false;
		callBack.cameraHasOpened();
	}

	public void doStartPreview(SurfaceTexture surface, float previewRate) {
		try {
			// An IOException here is only printed, and the preview is started anyway.
			mCamera.setPreviewTexture(surface);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// startPreview stops any preview already running, so calling this again restarts the
		// preview with fresh parameters.
		startPreview(previewRate);
	}

	/**
	 * Preview and picture sizes are those nearest the screen's rate; the camera is turned to
	 * portrait.
	 */
	protected void startPreview(float previewRate) {
		// A running preview is stopped before its parameters change.
		if (isPreviewing) {
			mCamera.stopPreview();
		}
		Camera.Parameters params = mCamera.getParameters();
		params.setPictureFormat(ImageFormat.JPEG);
		// A null size, when the camera reports no list, leaves the camera's own default in place.
		Camera.Size previewSize = getPropSize(params.getSupportedPreviewSizes(), previewRate);
		if (previewSize != null) {
			params.setPreviewSize(previewSize.width, previewSize.height);
		}
		Camera.Size pictureSize = getPropSize(params.getSupportedPictureSizes(), previewRate);
		if (pictureSize != null) {
			params.setPictureSize(pictureSize.width, pictureSize.height);
		}
		mCamera.setParameters(params);
		// Turns only the on-screen preview to portrait; the saved JPEG is turned separately in the
		// picture callback.
		mCamera.setDisplayOrientation(90);
		mCamera.startPreview();
		isPreviewing = true;
	}

	/**
	 * Scans every size and keeps the one whose width over height is nearest rate; on a tie the
	 * earlier size wins. Example: rate 1.78 with 640x480 (1.33) and then 1280x720 (1.78) picks
	 * 1280x720. A null list gives null.
	 */
	private Camera.Size getPropSize(List<Camera.Size> sizes, float rate) {
		Camera.Size best = null;
		if (sizes != null) {
			for (Camera.Size s : sizes) {
				if (best == null || Math.abs((float) s.width / s.height - rate) < Math.abs((float) best.width / best.height - rate)) {
					best = s;
				}
			}
		}
		return best;
	}

	public void doStopCamera() {
		if (mCamera != null) {
			// The preview is stopped before release. mCamera is then nulled, so doTakePicture does
			// nothing until the camera is opened again.
			mCamera.stopPreview();
			isPreviewing = false;
			mCamera.release();
			mCamera = null;
		}
		// Set even when no camera was open.
		isCameraStop = true;
	}

	public void doTakePicture() {
		if (isPreviewing && mCamera != null) {
			// The shutter and raw callbacks are null, so only the JPEG callback runs.
			mCamera.takePicture(null, null, mJpegPictureCallback);
		}
	}

	public void setmCallBack(MyCallBack callBack) {
		mCallBack = callBack;
	}

	/**
	 * The shot replaces new.jpg, turned 90 degrees; a shot that can't be decoded leaves no
	 * new.jpg.
	 */
	private Camera.PictureCallback mJpegPictureCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (b != null) {
				Matrix matrix = new Matrix();
				matrix.setRotate(90);
				// Rotating by 90 degrees swaps width and height, so a 1280x720 shot is saved as
				// 720x1280.
				Bitmap rotaBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
				FileOperation.saveBitmap(rotaBitmap, "new.jpg");
			} else {
				// Removing any earlier new.jpg means an old shot can't be read as this one.
				new File(FileOperation.getFilePath() + "new.jpg").delete();
			}
			// The camera stops its preview after taking a picture, so the preview is restarted
			// here for the next shot.
			camera.startPreview();
			mCallBack.toDistinguish();
		}
	};
}
