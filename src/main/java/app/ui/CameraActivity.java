/*
 * Shows a full-screen camera preview, takes a picture, extracts its features with native code and
 * posts them for recognition, while the forward button fetches the type list instead. The camera
 * is opened on a background thread from onCreate or onResume; CameraInterface then calls
 * cameraHasOpened, which starts the preview on the texture view's surface. A shutter click takes
 * the picture and registers this activity as the callback; toDistinguish then checks that new.jpg
 * exists, and getPictureFeature runs extraction on a worker thread before imageRecognition posts
 * the result. The shared requestId tells the single mCallBack which request answered: 1 opens
 * SearchActivity and 2 opens HaiBaoList.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ui.callback.MyCallBack;
import app.ui.camera.CameraInterface;
import app.ui.camera.preview.CameraTextureView;
import app.ui.imgsearch.UseOpensift;
import app.ui.model.ListTypeInfo;
import app.ui.parser.ListTypeParser;
import app.ui.utils.DialogUtils;
import app.ui.utils.DisplayUtil;
import app.ui.utils.FileOperation;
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

/**
 * 预览界面
 * 
 */
@SuppressLint("NewApi")
public class CameraActivity extends TitleActivity implements MyCallBack {

	protected static final int MSG_FEATURE_SUCCEED = 1;
	protected static final int MSG_FEATURE_FAILURE = 2;
	View shutterView;// 拍照
	/**
	 * 0 means idle, 1 means the type-list GET and 2 means the recognition POST. It is set just
	 * before each request, read by mCallBack to choose the next screen, and reset to 0 after a
	 * handled success or on failure.
	 */
	private int requestId = 0;
	/**
	 * The three paths are rebuilt in getPictureFeature on each recognition; mTempData holds the
	 * feature string returned by native code, which becomes the POST body.
	 */
	private String mPicPath = null;
	private String mVecPath = null;
	private String mAvgPath = null;
	private String mTempData = null;
	// 使用texture view
	CameraTextureView textureView = null;
	// 屏幕分辨率
	float previewRate = -1f;

	/**
	 * One callback serves both requests, so the response is routed by requestId rather than by the
	 * URL.
	 */
	RequestCallBack mCallBack = new RequestCallBack() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Only status 200 is routed; any other status just falls through to dismiss the
			// loading dialog.
			if (statusCode == 200) {
				String str = new String(responseBody);
				Log.i("app_debug", str);
				switch (requestId) {
				case 1:
					List<ListTypeInfo> mListType = ListTypeParser.parseJson(str);
					Intent intent = new Intent(CameraActivity.this, SearchActivity.class);
					// The parsed list is cast to Serializable so it can travel as an extra; the
					// cast throws at runtime if the parser's list type is not serializable.
					intent.putExtra("listType", (Serializable) mListType);
					startActivity(intent);
					requestId = 0;
					break;
				case 2:
					Intent itIntent = new Intent(CameraActivity.this, HaiBaoList.class);
					// The raw JSON text is passed on unparsed; HaiBaoList parses it itself.
					itIntent.putExtra("posterData", str);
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
			// Only the type-list request shows the dialog here, because the shutter click has
			// already shown it for the recognition path.
			if (requestId == 1) {
				mLoading.show();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Log.e("app_debug", error.getMessage());
			// Failure resets requestId and re-enables the shutter, so the user can shoot again
			// after a network error.
			requestId = 0;
			mLoading.dismiss();
			shutterView.setClickable(true);
			DialogUtils.showToast(CameraActivity.this, R.string.network_unavailable);
		}
	};
	/**
	 * On SUCCESS it loads the three native libraries in the listed order; any status other than
	 * SUCCESS goes to the base class and is only logged. The native extraction in
	 * getPictureFeature needs these libraries loaded first.
	 */
	private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
		@Override
		public void onManagerConnected(int status) {
			switch (status) {
			case LoaderCallbackInterface.SUCCESS: {
				// System.loadLibrary throws UnsatisfiedLinkError if a library is missing, and
				// repeated calls with the same name are ignored, so loading again on each resume
				// is harmless.
				System.loadLibrary("opensift");
				System.loadLibrary("opencv_java");
				System.loadLibrary("useopensift");

				Log.i("app_debug", "OpenCV loaded successfully");
			}
				break;
			default: {
				super.onManagerConnected(status);
				Log.i("app_debug", "OpenCV loaded Failed!");
			}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The delayed open runs only when the camera is not marked stopped; when it is stopped,
		// onResume does the open instead, so each path covers one state.
		if (!CameraInterface.getInstance().isCameraStop) {
			new Thread() {
				public void run() {
					try {
						sleep(500);
						CameraInterface.getInstance().doOpenCamera(CameraActivity.this);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
		// initUI must come first, because initViewParams reads textureView, which initUI looks up.
		initUI();
		initViewParams();
	}

	@SuppressLint("NewApi")
	private void initUI() {
		setContentView(R.layout.activity_camera);
		setTitle("拍摄");
		showForwardView(R.string.button_upload, true); //上传查询
		textureView = (CameraTextureView) findViewById(R.id.camera_textureview);
		shutterView = this.findViewById(R.id.shutter);
		textureView.setAlpha(1.0f);
	}

	@SuppressLint("NewApi")
	private void initViewParams() {
		ViewGroup.LayoutParams params = textureView.getLayoutParams();
		// The texture view takes the full screen size; for example, a 1080x1920 screen gives it a
		// 1080x1920 layout.
		Point p = DisplayUtil.getScreenMetrics(this);
		params.width = p.x;
		params.height = p.y;

		previewRate = DisplayUtil.getScreenRate(this); //默认全屏的比例预览
		textureView.setLayoutParams(params);
	}

	@Override
	public void cameraHasOpened() {
		// Called through MyCallBack once doOpenCamera has finished, so the surface and previewRate
		// are ready by the time the preview starts.
		SurfaceTexture surface = textureView._getSurfaceTexture();
		CameraInterface.getInstance().doStartPreview(surface, previewRate);
	}

	@Override
	protected void onForward(View forwardView) {
		getListType();
		super.onForward(forwardView);
	}

	@Override
	protected void onPause() {
		// Stopping here is matched by onResume, which reopens the camera when isCameraStop is set.
		CameraInterface.getInstance().doStopCamera();
		super.onPause();
	}

	private void getListType() {
		// requestId must be set before the request starts so that mCallBack.onStart and onSuccess
		// see 1.
		requestId = 1;
		GenericDataManager mDataManager = GenericDataManager.getInstance();
		mDataManager.get(RequestURL.URL_TYPE, null, mCallBack);
	}
	
	private void imageRecognition(String mParams) {
		requestId = 2;
		GenericDataManager mDataManager = GenericDataManager.getInstance();
		// mParams is the feature string from native code, sent as the POST body; requestId 2 makes
		// the response open HaiBaoList.
		mDataManager.post(RequestURL.URL_RECOGNITION, mParams, mCallBack);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.shutter:
			CameraInterface.getInstance().doTakePicture();
			// Both asset files are copied again if either one is missing, so the vec and avg paths
			// used by getPictureFeature point to existing files.
			if (!FileOperation.checkFileExist("avg.txt") || !FileOperation.checkFileExist("vec.txt")) {
				FileOperation.readAssetsAndWrite(this, "avg.txt");
				FileOperation.readAssetsAndWrite(this, "vec.txt");
			}
			mLoading.show();
			// The shutter stays disabled until onResume finds the camera stopped, or until the
			// shot or its request fails.
			CameraInterface.getInstance().setmCallBack(this);
			shutterView.setClickable(false);
			break;

		default:
			break;
		}
	}

	/**
	 * 获取特征点以及与样本库的对比结果
	 */
	private void getPictureFeature() {
		// All three files sit under FileOperation.getFilePath(); new.jpg is the same file that
		// toDistinguish checks for.
		mPicPath = FileOperation.getFilePath() + "new.jpg";
		mVecPath = FileOperation.getFilePath() + "vec.txt";
		mAvgPath = FileOperation.getFilePath() + "avg.txt";
		// Extraction runs off the UI thread, and the recognition request is started from this
		// worker thread.
		new Thread() {
			public void run() {
				UseOpensift obj = new UseOpensift();
				mTempData = obj.getFeature(mPicPath, mVecPath, mAvgPath);
				imageRecognition(mTempData);
			};
		}.start();
	}

	@Override
	protected void onResume() {
		// Unlike onCreate, this reopens the camera without a delay and re-enables the shutter that
		// the last shot disabled.
		if (CameraInterface.getInstance().isCameraStop) {
			shutterView.setClickable(true);
			new Thread() {
				public void run() {
					CameraInterface.getInstance().doOpenCamera(CameraActivity.this);
				};
			}.start();
		}

		// initDebug loads OpenCV from the app package; on success the callback is invoked directly
		// to load the native libraries, and on failure nothing is loaded here.
		if (OpenCVLoader.initDebug()) {
			mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
		}
		super.onResume();
	}

	@Override
	public void toDistinguish() {
		// A missing image ends the attempt: the user is told to shoot again, the dialog closes and
		// the shutter is re-enabled.
		if (FileOperation.checkFileExist("new.jpg")) {
			getPictureFeature();
		} else {
			DialogUtils.showToast(this, "图像保存不完整，请重新拍摄");
			mLoading.dismiss();
			shutterView.setClickable(true);
		}
	}
}
