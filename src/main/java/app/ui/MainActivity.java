/*
 * A title-bar screen whose forward button fetches the type list and opens SearchActivity with it.
 * It also defines a camera picture callback that rotates the shot, restarts the preview and starts
 * featureDetectAndSend, which runs native extraction on a worker thread and posts the result. The
 * shared requestId tells mCallBack which request answered; the type list opens a screen, while a
 * recognition response is only logged.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;

import app.ui.imgsearch.UseOpensift;
import app.ui.model.ListTypeInfo;
import app.ui.parser.ListTypeParser;
import app.ui.utils.DialogUtils;
import app.ui.widget.TitleActivity;

import com.loopj.android.http.manager.GenericDataManager;
import com.loopj.android.http.manager.Log;
import com.loopj.android.http.manager.RequestCallBack;
import com.loopj.android.http.manager.RequestURL;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;

public class MainActivity extends TitleActivity{

	protected static final int MSG_FEATURE_SUCCEED = 2;
	protected static final int MSG_FEATURE_FAILURE = 3;
	/**
	 * 1 means the type-list GET and 2 means the recognition POST; it is reset to 0 only after a
	 * handled 200 response.
	 */
	private int requestId = 0;
	/**
	 * These paths and tempDataString are passed to and returned from getFeature in
	 * featureDetectAndSend.
	 */
	private String picturePath = null;
	private String vecPath = null;
	private String avgPath = null;
	private String tempDataString = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpViews();
	}

	private void setUpViews() {
		setContentView(R.layout.activity_main);
		setTitle("拍摄界面");
		showBackwardView(R.string.button_backward, true);
		showForwardView(R.string.button_upload, true);
	}
	
	@Override
	protected void onForward(View forwardView) {
		getListType();
		super.onForward(forwardView);
	}

	private final class MyPictureCallback implements Camera.PictureCallback { 
		
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			try { 
				// Decodes the JPEG bytes, then rotates by 90 degrees with filtering; for example,
				// a 640x480 bitmap becomes 480x640.
				Bitmap bmp=BitmapFactory.decodeByteArray(data, 0, data.length); 
				Matrix matrix = new Matrix();
				matrix.setRotate(90);
				/*rotating bitmap*/
				bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true); 
				// Android stops the preview after a picture is taken, so it is restarted here
				// before recognition begins.
				camera.startPreview();
				DialogUtils.showToastShort(getApplicationContext(), "识别中...");
				Log.i("app_debug", avgPath+"---------->"+vecPath);
				featureDetectAndSend();
			}catch (Exception e) {
				e.printStackTrace();
			} 
		} 
	}
	
	protected void featureDetectAndSend() {
		new Thread(){
			@Override
			public void run() {
				// Native extraction runs off the UI thread, and imageRecognition is called from
				// this worker thread.
				UseOpensift obj = new UseOpensift();
				Log.i("app_debug", "------------->"+picturePath+"\n --- "+vecPath+"\n --- "+avgPath);
				tempDataString = obj.getFeature(picturePath, vecPath, avgPath);
				Log.i("app_debug","----------------------> "+tempDataString);
				imageRecognition(tempDataString);
			}
		}.start();
	}
	
	private void imageRecognition(String mParams) {
		requestId = 2;
		GenericDataManager mDataManager = GenericDataManager.getInstance();
		mDataManager.post(RequestURL.URL_RECOGNITION, mParams, mCallBack);
	}
	
	private void getListType() {
		requestId = 1;
		GenericDataManager mDataManager = GenericDataManager.getInstance();
		mDataManager.get(RequestURL.URL_TYPE, null, mCallBack);
	}
	
	RequestCallBack mCallBack = new RequestCallBack() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Only status 200 is routed; a recognition response is logged and not shown on any
			// screen.
			if (statusCode == 200) {
				String str = new String(responseBody);
				switch (requestId) {
				case 1:
					List<ListTypeInfo> mListType = ListTypeParser.parseJson(str);
					Intent intent = new Intent(MainActivity.this,SearchActivity.class);
					intent.putExtra("listType", (Serializable)mListType);
					startActivity(intent);
					requestId = 0;
					break;
				case 2:
					Log.i("app_debug", "------>海报数据："+str);
					requestId = 0;
					break;

				default:
					break;
				}
			}

		}

		// Start and failure are ignored: no loading UI appears, and requestId is not reset on
		// failure, so it keeps its value until the next request sets it.
		@Override
		public void onStart() {
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

		}
	};


}
