/*
 * Shows the images of one poster, fetched from the server, in a pull-to-refresh list and lets the
 * user upload a new image from the gallery or the camera. getPosterById and uploadImage each set
 * requestId before posting, and the shared mCallBack reads that id to decide whether the body is a
 * list or an upload result. A successful upload is sent as HANDLER_CODE to mHandler, which shows a
 * toast and reloads the first page. Tapping a row opens UploadActivity with that row's info.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.AllPosterAdapter;
import app.ui.model.AllPosterInfo;
import app.ui.model.Result;
import app.ui.parser.AllPosterParser;
import app.ui.parser.ResultParser;
import app.ui.utils.DialogUtils;
import app.ui.utils.FileOperation;
import app.ui.widget.AlertDialog;
import app.ui.widget.TitleActivity;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.manager.GenericDataManager;
import com.loopj.android.http.manager.Log;
import com.loopj.android.http.manager.RequestCallBack;
import com.loopj.android.http.manager.RequestURL;

import java.util.List;

import org.apache.http.Header;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class AllPosterActivity extends TitleActivity implements ZrcListView.OnItemClickListener {
	/**
	 * 0 means idle, 1 a list fetch and 2 an upload; only one request is tracked, so starting a
	 * second before the first answers makes the first response be read as the second kind.
	 */
	private int requestId = 0;
	public static final int HANDLER_CODE = 01;
	public static final int REQUEST_CODE_LOCAL_FILE = 2;
	public static final int REQUEST_CODE_TAKE_PICTURE = 3;
	private AllPosterAdapter mAdapter;
	private ZrcListView mListView;
	private Handler handler;
	private Context mContext;
	private List<AllPosterInfo> mAllPosterInfos;

	/**
	 * -1 means no pull-to-refresh has happened yet; refresh moves it to 0.
	 */
	private int pageId = -1; // 页数ID
	private int pageData = 50; // 每页数据
	private boolean isRefresh = false;
	private TextView mTVnull;
	private Uri mPhotoUri;
	/**
	 * Created during construction on the main thread, so handleMessage runs there and can show a
	 * toast and start a request.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_CODE:
				DialogUtils.showToast(AllPosterActivity.this, R.string.text_upload_success);
				// Reloads the list from page 1 so the uploaded image appears.
				getPosterById(mListInfo.getPosterId(), pageData, 1);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpViews();
	}

	private void setUpViews() {
		setContentView(R.layout.activity_poster_list);
		setTitle("原图列表");
		showBackwardView(R.string.button_backward, true);
		showForwardView(R.string.button_add, true);
		mContext = this;
		mTVnull = (TextView) findViewById(R.id.tv_null);
		mListView = (ZrcListView) findViewById(R.id.lv_reviews);
		handler = new Handler();
		mListView.setOnItemClickListener(this);

		// 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		mListView.setHeadable(header);

		// 设置加载更多的样式（可选）
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		mListView.setFootable(footer);
		// Pulling down calls refresh, and scrolling past the end calls loadMore.
		mListView.setOnRefreshStartListener(this::refresh);
		mListView.setOnLoadMoreStartListener(this::loadMore);

		// 设置列表项出现动画（可选）
		mListView.setItemAnimForTopIn(R.anim.topitem_in);
		mListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		// The list is loaded on start only when a non-zero poster id is available.
		if (mListInfo.getPosterId() != 0) {
			getPosterById(mListInfo.getPosterId(), pageData, 1);
		}
	}

	private void refresh() {
		isRefresh = true;
		// The first pull moves pageId from -1 to 0 and fetches page 1; every later pull only
		// reports failure and sends no request.
		if (pageId == -1) {
			pageId = 0;
			getPosterById(mListInfo.getPosterId(), pageData, 1);
		} else {
			mListView.setRefreshFail("加载失败");
		}

	}

	private void loadMore() {
		// Both counters grow on each call, so after one refresh (pageId 0, pageData 50) the next
		// call asks for page 1 with size 51 when the current list holds more than one item;
		// otherwise the footer is stopped.
		pageId++;
		pageData++;
		if (pageId < mAllPosterInfos.size()) {
			getPosterById(mListInfo.getPosterId(), pageData, pageId);
			mListView.setLoadMoreSuccess();
		} else {
			mListView.stopLoadMore();
		}

	}

	/**
	 * The parameter shadows the field. A new adapter is built each time, and an empty list shows
	 * the tv_null view instead of rows.
	 */
	private void refreshData(List<AllPosterInfo> mAllPosterInfos) {
		if (mAllPosterInfos.size() > 0) {
			mTVnull.setVisibility(View.GONE);
			mAdapter = new AllPosterAdapter(AllPosterActivity.this, mAllPosterInfos, MainApplication.mOptions);
			mListView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
		} else {
			mTVnull.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onForward(View forwardView) {
		super.onForward(forwardView);
		AlertDialog.Builder builder = new AlertDialog.Builder(AllPosterActivity.this);
		builder.setTitle("原图上传");
		String[] avatarSources = getResources().getStringArray(R.array.avatar_sources);
		// Option 0 opens a content picker for images and option 1 starts the camera, following the
		// order of the avatar_sources array.
		builder.setSingleChoiceItems(avatarSources, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					Intent intentSelect = new Intent(Intent.ACTION_GET_CONTENT);
					intentSelect.setType("image/*");
					startActivityForResult(intentSelect, REQUEST_CODE_LOCAL_FILE);
					break;
				case 1:
					String state = Environment.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED.equals(state)) {
						Intent takePictureImIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						ContentValues values = new ContentValues();
						// An empty MediaStore row gives the camera a Uri to write into. It is kept
						// in mPhotoUri because a capture with EXTRA_OUTPUT does not return the
						// image in the result intent.
						mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						takePictureImIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
						startActivityForResult(takePictureImIntent, REQUEST_CODE_TAKE_PICTURE);
					} else {
						DialogUtils.showToast(AllPosterActivity.this, R.string.text_check_sdcard);
					}
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		});
		builder.show();
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		Intent intent = new Intent(AllPosterActivity.this, UploadActivity.class);
		// The row object travels as an intent extra, so AllPosterInfo has to be Serializable or
		// Parcelable.
		intent.putExtra("allPosterInfo", mAllPosterInfos.get(position));
		startActivity(intent);
	}

	private void getPosterById(int id, int pageSize, int page) {
		requestId = 1;
		GenericDataManager mDataManager = GenericDataManager.getInstance();
		RequestParams mParams = new RequestParams();
		mParams.put("posterId", id);
		mParams.put("pageSize", pageSize);
		mParams.put("page", page);
		mDataManager.post(RequestURL.URL_ALL_POSTER, mParams, mCallBack);
	}

	/**
	 * processPicture always passes 0 as ptPicId.
	 */
	private void uploadImage(int posterId, int ptPicId, String imagePath) {
		requestId = 2;
		GenericDataManager mDataManager = GenericDataManager.getInstance();
		mDataManager.post(RequestURL.URL_UPOLAD_IMAGE, posterId, ptPicId, imagePath, mCallBack);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_LOCAL_FILE:
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					processPicture(uri);
				}
			}
			break;
		case REQUEST_CODE_TAKE_PICTURE:
			// The camera result is read from mPhotoUri, not from data, for the reason given where
			// the Uri is created.
			if (resultCode == RESULT_OK && mPhotoUri != null) {
				processPicture(mPhotoUri);
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void processPicture(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };

		// Resolves the content Uri to a file path through the DATA column. The activity manages
		// the cursor's lifetime. A provider may give no row or no path, or a file that can't be
		// read.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		String imagePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
		Bitmap mBitmap = imagePath == null ? null : FileOperation.readBitmapFromPath(imagePath);
		if (mBitmap == null) {
			DialogUtils.showToast(this, R.string.text_upload_failed);
			return;
		}
		// A scaled copy is written as upload.jpg in FileOperation.getFilePath(), replacing any
		// earlier copy; the confirm button uploads that file, not the picked original.
		FileOperation.saveBitmap(FileOperation.scaleToBitmap(mBitmap, FileOperation.scale), "upload.jpg");
		AlertDialog.Builder builder = new AlertDialog.Builder(AllPosterActivity.this);
		builder.setTitle("提示");
		builder.setMessage("是否上传原图？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String mUploadImagePath = FileOperation.getFilePath() + "upload.jpg";

				// The dialog runs before the upload, so cancelling leaves upload.jpg saved but
				// never sent.
				uploadImage(mListInfo.getPosterId(), 0, mUploadImagePath);
				dialog.cancel();
			}
		});
		builder.show();
	}

	RequestCallBack mCallBack = new RequestCallBack() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Any status other than 200 is reported as a network problem.
			if (statusCode == 200) {
				String responseText = new String(responseBody);
				Log.i("app_debug", responseText);
				switch (requestId) {
				case 1:
					// Replaces the field that loadMore and onItemClick index into.
					mAllPosterInfos = AllPosterParser.parseJson(responseText);
					Log.i("app_debug", "---------------->size:" + mAllPosterInfos.size());
					refreshData(mAllPosterInfos);
					requestId = 0;
					break;
				case 2:
					Result mResult = ResultParser.parseJson(responseText);
					// Only the exact text "success" counts; anything else shows the upload-failed
					// toast.
					if (mResult.getResult().equals("success")) {
						Message msg = new Message();
						msg.what = HANDLER_CODE;
						mHandler.sendMessage(msg);

					} else {
						DialogUtils.showToast(AllPosterActivity.this, R.string.text_upload_failed);
					}
					requestId = 0;
					break;
				default:
					break;
				}
				mLoading.dismiss();

			} else {
				mLoading.dismiss();
				DialogUtils.showToast(AllPosterActivity.this, R.string.network_unavailable);
			}

		}

		@Override
		public void onStart() {
			// The loading dialog is shown for every request and dismissed in each branch of
			// onSuccess and onFailure.
			mLoading.show();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			requestId = 0;
			mLoading.dismiss();
			DialogUtils.showToast(AllPosterActivity.this, R.string.network_unavailable);
		}
	};
}
