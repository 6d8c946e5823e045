/*
 * A SurfaceView that registers itself for its own surface lifecycle events and hands its holder
 * out through getSurfaceHolder. Creation and size changes are only logged. When the surface is
 * destroyed, the view asks the CameraInterface2 singleton to stop the camera, so the camera's life
 * is bound to this surface.
 */
package app.ui.camera.preview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.ui.camera.CameraInterface2;

public class CameraSurfaceView2 extends SurfaceView implements SurfaceHolder.Callback {
	SurfaceHolder mSurfaceHolder;
	Context mContext;
	CameraInterface2 mCameraInterface;
	private static final String TAG = "app_debug";

	public CameraSurfaceView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mSurfaceHolder = getHolder();
		mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Registering in the constructor means every lifecycle event of this view's surface
		// reaches the three overrides below from the start.
		mSurfaceHolder.addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i(TAG, "surfaceCreated...");
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.i(TAG, "surfaceChanged...");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i(TAG, "surfaceDestroyed...");
		// Stopping here means the camera stops whenever this view's surface goes away.
		CameraInterface2.getInstance().doStopCamera();
	}

	public SurfaceHolder getSurfaceHolder() {
		return mSurfaceHolder;
	}

}
