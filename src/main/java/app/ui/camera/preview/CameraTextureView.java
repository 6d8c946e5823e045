/*
 * A TextureView that listens to its own surface. It keeps the SurfaceTexture once it becomes
 * available, so that _getSurfaceTexture can hand it to CameraInterface.doStartPreview. When the
 * surface is destroyed it stops the camera through CameraInterface's shared instance. Size changes
 * are only logged and frame updates are ignored.
 */
package app.ui.camera.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import app.ui.camera.CameraInterface;

public class CameraTextureView extends TextureView implements TextureView.SurfaceTextureListener {
	private static final String TAG = "app_debug";
	/**
	 * Null until onSurfaceTextureAvailable runs.
	 */
	SurfaceTexture mSurface;

	public CameraTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSurfaceTextureListener(this);
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		Log.i(TAG, "onSurfaceTextureAvailable...");
		mSurface = surface;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		Log.i(TAG, "onSurfaceTextureSizeChanged...");
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		Log.i(TAG, "onSurfaceTextureDestroyed...");
		// The surface goes with the view, so the camera is stopped here through the shared instance.
		CameraInterface.getInstance().doStopCamera();
		// Returning true tells the view to release the SurfaceTexture itself, so nothing may draw
		// to it afterwards.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	/**
	 * The surface handed over once the view is shown; null until then.
	 */
	public SurfaceTexture _getSurfaceTexture() {
		return mSurface;
	}
}
