/*
 * Camera screen that takes a photo, extracts image features with a native SIFT library built on
 * OpenCV, and posts them to the server, opening HaiBaoList with the raw response. The shutter
 * calls doTakePicture and registers this activity as the camera callback; toDistinguish then
 * checks new.jpg, runs extraction on a worker thread and posts the result with requestId 2. The
 * forward button instead fetches list types (requestId 1) and opens SearchActivity. The camera is
 * opened on background threads, stopped in onPause, and the native libraries are loaded in
 * onResume.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import app.ui.callback.MyCallBack;
import app.ui.camera.CameraInterface2;
import app.ui.camera.preview.CameraSurfaceView2;
import app.ui.imgsearch.UseOpensift;
import app.ui.model.ListTypeInfo;
import app.ui.parser.ListTypeParser;
import app.ui.utils.DialogUtils;
import app.ui.utils.DisplayUtil;
import app.ui.utils.FileOperation;
import app.ui.utils.ValidateUtils;
import app.ui.widget.TitleActivity;

import com.loopj.android.http.manager.GenericDataManager;
import com.loopj.android.http.manager.Log;
import com.loopj.android.http.manager.RequestCallBack;
import com.loopj.android.http.manager.RequestURL;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

public class CActivity extends TitleActivity implements MyCallBack {
	private static final String TAG = "app_debug";
	View shutterView;
	private int requestId = 0;
	CameraSurfaceView2 surfaceView = null;
	/**
	 * Stays -1 until initViewParams sets it to the screen ratio, which doStartPreview uses.
	 */
	float previewRate = -1f;
	private String mPicPath = null;
	private String mVecPath = null;
	private String mAvgPath = null;
	/**
	 * Holds the feature string returned by the native code, which is sent as the recognition
	 * request body.
	 */
	private String mTempData = null;// 提取的特征点
	private MyBroadCastReceiver mReceiver = new MyBroadCastReceiver();
	/**
	 * On SUCCESS the three native libraries are loaded in the order listed; repeat calls from
	 * later onResume runs do not load a library twice.
	 */
	private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
		@Override
		public void onManagerConnected(int status) {
			switch (status) {
			case LoaderCallbackInterface.SUCCESS: {
				// Load native library after(!) OpenCV initialization
				// 这里引入进来的是加载出来的3个依赖的库
				System.loadLibrary("opensift");
				System.loadLibrary("opencv_java");
				System.loadLibrary("useopensift");

				Log.i(TAG, "OpenCV loaded successfully");
			}
				break;
			default: {
				super.onManagerConnected(status);
				Log.i(TAG, "OpenCV loaded Failed!");
			}
				break;
			}
		}
	};
	RequestCallBack mCallBack = new RequestCallBack() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (statusCode == 200) {
				String responseText = new String(responseBody);
				switch (requestId) {
				case 1:
					List<ListTypeInfo> mListType = ListTypeParser.parseJson(responseText);
					Intent intent = new Intent(CActivity.this, SearchActivity.class);
					// Intent extras need a Serializable value, hence the cast of the parsed list.
					intent.putExtra("listType", (Serializable) mListType);
					startActivity(intent);
					requestId = 0;
					break;
				case 2:
					Intent itIntent = new Intent(CActivity.this, HaiBaoList.class);
					// The raw response text is passed on, and HaiBaoList parses it.
					itIntent.putExtra("posterData", responseText);
					startActivity(itIntent);
					requestId = 0;
					break;
				default:
					break;
				}

			}
			mLoading.dismiss();
		}

		@Override
		public void onStart() {
			// The loading dialog is shown here only for the list type request; for recognition
			// onClick has already shown it.
			if (requestId == 1) {
				mLoading.show();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Log.e(TAG, error.getMessage());
			requestId = 0;
			mLoading.dismiss();
			// Re-enabling the shutter lets the user retry after a failed request.
			shutterView.setClickable(true);
			DialogUtils.showToast(CActivity.this, R.string.network_unavailable);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
		initViewParams();
		registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		// When the camera is not marked stopped, it is opened on a worker thread after a 550 ms
		// sleep; otherwise onResume opens it.
		if (!CameraInterface2.getInstance().isCameraStop) {
			new Thread() {
				@Override
				public void run() {
					try {
						sleep(550);
						CameraInterface2.getInstance().doOpenCamera(CActivity.this);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}

	private void initUI() {
		setContentView(R.layout.activity_camera2);
		setTitle("拍摄界面");
		showForwardView(R.string.button_upload, true);
		surfaceView = (CameraSurfaceView2) findViewById(R.id.camera_surfaceview);
		shutterView = findViewById(R.id.btn_shutter);
	}

	private void initViewParams() {
		ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
		Point p = DisplayUtil.getScreenMetrics(this);
		// The preview surface is sized to the full screen.
		params.width = p.x;
		params.height = p.y;
		previewRate = DisplayUtil.getScreenRate(this); // 默认全屏的比例预览
		surfaceView.setLayoutParams(params);
		DialogUtils.showToast(this, "轻触屏幕拍摄");
	}

	/**
	 * Starts the preview on the surface holder with previewRate, so the camera must already be
	 * open.
	 */
	public void cameraHasOpened() {
		SurfaceHolder holder = surfaceView.getSurfaceHolder();
		CameraInterface2.getInstance().doStartPreview(holder, previewRate);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_shutter:
			// If either asset file is missing, both are copied out of the assets again before they
			// are needed for extraction.
			if (!FileOperation.checkFileExist("avg.txt") || !FileOperation.checkFileExist("vec.txt")) {
				FileOperation.readAssetsAndWrite(this, "avg.txt");
				FileOperation.readAssetsAndWrite(this, "vec.txt");
			}
			// The network is checked before shooting because the features are sent to the server.
			if (ValidateUtils.isNetworkAvailable(this)) {
				CameraInterface2.getInstance().doTakePicture();
				mLoading.show();
				CameraInterface2.getInstance().setmCallBack(this);
				// The shutter stays disabled until onResume re-enables it after the camera has
				// been stopped, or until the shot or its request fails.
				shutterView.setClickable(false);
			} else {
				DialogUtils.showToast(this, R.string.text_network_unavailable);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After onPause stopped the camera, it is reopened on a worker thread and the shutter is
		// enabled again.
		if (CameraInterface2.getInstance().isCameraStop) {
			shutterView.setClickable(true);
			new Thread() {
				@Override
				public void run() {
					CameraInterface2.getInstance().doOpenCamera(CActivity.this);
				}
			}.start();
		}

		// initDebug loads OpenCV from the app's own libraries; on success the callback is called
		// directly to load the native libraries, and on failure they are not loaded.
		if (OpenCVLoader.initDebug()) {
			// 这里做了OpenCV库的引用，在OpenCV中我们引用的是后面mLoaderCallback回调引进来的库
			mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the camera whenever the screen is left; onResume checks isCameraStop to reopen
		// it.
		CameraInterface2.getInstance().doStopCamera();

	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	protected void onForward(View forwardView) {
		if (ValidateUtils.isNetworkAvailable(this)) {
			getListType();
		} else {
			DialogUtils.showToast(this, R.string.text_network_unavailable);
		}

		super.onForward(forwardView);
	}

	private void getListType() {
		requestId = 1;
		GenericDataManager mDataManager = GenericDataManager.getInstance();
		mDataManager.get(RequestURL.URL_TYPE, null, mCallBack);
	}

	@Override
	public void toDistinguish() {
		// new.jpg is the captured photo; if it is missing, the loading dialog is closed and the
		// shutter is enabled again for a new shot.
		if (FileOperation.checkFileExist("new.jpg")) {
			getPictureFeature();
		} else {
			DialogUtils.showToast(this, "图像保存不完整，请重新拍摄");
			if (mLoading.isShowing()) {
				mLoading.dismiss();
			}
			shutterView.setClickable(true);
		}
	}

	private void getPictureFeature() {
		mPicPath = FileOperation.getFilePath() + "new.jpg";
		mVecPath = FileOperation.getFilePath() + "vec.txt";
		mAvgPath = FileOperation.getFilePath() + "avg.txt";
		// Extraction runs off the main thread, and imageRecognition is then called from that
		// worker thread.
		new Thread() {
			@Override
			public void run() {
				UseOpensift obj = new UseOpensift();
				mTempData = obj.getFeature(mPicPath, mVecPath, mAvgPath);
				imageRecognition(mTempData);
			}
		}.start();

	}

	private void imageRecognition(String mParams) {
		// Id 2 sends the success response to HaiBaoList and keeps onStart from showing the loading
		// dialog again.
		requestId = 2;
		GenericDataManager mDataManager = GenericDataManager.getInstance();
		mDataManager.post(RequestURL.URL_RECOGNITION, mParams, mCallBack);
	}

	/**
	 * Reacts to ACTION_CLOSE_SYSTEM_DIALOGS and reads its "reason" extra to tell a power key long
	 * press, a home key press and the recent apps key apart.
	 */
	private class MyBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String reason = intent.getStringExtra("reason");
			if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				System.out.println("Intent.ACTION_CLOSE_SYSTEM_DIALOGS : " + intent.getStringExtra("reason"));
				if (intent.getExtras() != null) {
					// The myReason flag marks the broadcast this receiver sends itself, so
					// receiving it again does not trigger another rebroadcast.
					if (intent.getExtras().getBoolean("myReason")) {
						// 自己应用发出的广播不再处理
						return;
					}
				}
				if (reason != null) {
					if (reason.equalsIgnoreCase("globalactions")) {
						Intent myIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
						// 用来区分本应用发的广播和按键处理
						myIntent.putExtra("myReason", true);
						// On a power key long press an ordered broadcast is sent, flagged with
						// myReason so it is told apart from the key event.
						context.sendOrderedBroadcast(myIntent, null);
						System.out.println("电源  键被长按");
					} else if (reason.equalsIgnoreCase("homekey")) {
						System.out.println("Home 键被触发");
					} else if (reason.equalsIgnoreCase("recentapps")) {
						System.out.println("Home 键被长按");
					}
				}

			}
		}
	}
}
