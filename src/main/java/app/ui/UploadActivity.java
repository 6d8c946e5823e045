/*
 * Shows one picture, taken from either an AllPosterInfo or an OriginalPic passed in the launching
 * intent, and lets the user replace it with a corrected image. The upload button opens a chooser
 * for gallery or camera, and onActivityResult hands the chosen Uri to processPicture.
 * processPicture reads the file, scales it, saves it as upload.jpg and asks for confirmation. On
 * confirmation, the ids of whichever source object was set are posted with the saved file's path
 * through GenericDataManager. mCallBack then drives a loading dialog and shows a toast for the
 * outcome.
 */
package app.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.model.AllPosterInfo;
import app.ui.model.OriginalPic;
import app.ui.model.Result;
import app.ui.parser.ResultParser;
import app.ui.utils.DialogUtils;
import app.ui.utils.FileOperation;
import app.ui.widget.AlertDialog;
import app.ui.widget.TitleActivity;

import com.loopj.android.http.manager.GenericDataManager;
import com.loopj.android.http.manager.RequestCallBack;
import com.loopj.android.http.manager.RequestURL;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;

/**
 * 上传矫正图
 */
public class UploadActivity extends TitleActivity {
	
	private ImageView mImageView;
	private TextView mTVid,mTVname, mTVuploadtime;
	/**
	 * Set from the intent when that extra is present; while it is null, mOriginalPic supplies the
	 * display fields and the upload ids instead.
	 */
	private AllPosterInfo allPosterInfo;
	final ImageLoader mImageLoader = ImageLoader.getInstance();
	/*本地相册选择图片标识*/
	public static final int REQUEST_CODE_LOCAL_FILE = 2;
	/*获取照片标识*/
	public static final int REQUEST_CODE_TAKE_PICTURE = 3;
	/**
	 * Read from the "originalPic" extra only when the intent has no "allPosterInfo" extra.
	 */
	private OriginalPic mOriginalPic;
	/*照片的Uri*/
	private Uri mPhotoUri;
	/**
	 * Filled from the source object only when the user confirms the upload; pid is sent as the
	 * poster id and id as the picture id.
	 */
	private int id, pid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must be read before setUpViews, which fills the views from whichever object
		// this call stored.
		handlerIntent();
		setUpViews();
	}
	
	/**
	 * Chooses the source by the "allPosterInfo" extra; the "originalPic" extra is only read when
	 * that one is absent.
	 */
	private void handlerIntent() {
		Intent intent = getIntent();
		if(intent!=null){
			if(intent.getSerializableExtra("allPosterInfo") != null){
				allPosterInfo = (AllPosterInfo) intent.getSerializableExtra("allPosterInfo");
			}else{
				mOriginalPic = (OriginalPic) intent.getSerializableExtra("originalPic");
			}
		}
	}
	
	private void setUpViews() {
		setContentView(R.layout.activity_upload_poster);
		setTitle("矫正图上传");
        showBackwardView(R.string.button_backward, true);
        mImageView = (ImageView) findViewById(R.id.iv_img);
        mTVid = (TextView) findViewById(R.id.tv_id);
        mTVname = (TextView) findViewById(R.id.tv_picname);
        mTVuploadtime = (TextView) findViewById(R.id.tv_uploadtime);
        
		// Both branches show the same four fields, taken from whichever source object
		// handlerIntent set.
		if (allPosterInfo != null) {
			mImageLoader.displayImage(allPosterInfo.getUrl(), mImageView,MainApplication.mOptions);
			mTVid.setText("图片ID："+allPosterInfo.getId());
			mTVname.setText("图片名称："+allPosterInfo.getPicCode());
			mTVuploadtime.setText("上传时间:"+allPosterInfo.getUploadTime());
		} else {
			mImageLoader.displayImage(mOriginalPic.getUrl(), mImageView,MainApplication.mOptions);
			mTVid.setText("图片ID："+mOriginalPic.getId());
			mTVname.setText("图片名称："+mOriginalPic.getPicCode());
			mTVuploadtime.setText("上传时间:"+mOriginalPic.getUploadTime());
		}

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_upload:
			 /*上传矫正图*/	
			showPictureDialog();
			break;
		}
		// The base class still receives every click, including the upload button, after the
		// switch.
		super.onClick(v);
	}
	
	/**
	 * Offers the entries of R.array.avatar_sources as a single-choice list: index 0 picks an image
	 * with ACTION_GET_CONTENT and index 1 starts the camera. Either choice dismisses the dialog,
	 * and the result comes back through onActivityResult with the matching request code.
	 */
	private void showPictureDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.text_select_fromimg);
		final String[] actions = getResources().getStringArray(R.array.avatar_sources);
		builder.setSingleChoiceItems(actions, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0: // 本地相册
							Intent intentSelect = new Intent(Intent.ACTION_GET_CONTENT);
							intentSelect.setType( "image/*");
							startActivityForResult(intentSelect,REQUEST_CODE_LOCAL_FILE);
							break;
						case 1: // 拍照
							String state = Environment.getExternalStorageState();
							// The camera path needs mounted external storage because its output
							// row is created under EXTERNAL_CONTENT_URI; otherwise only a toast is
							// shown.
							if (Environment.MEDIA_MOUNTED.equals(state)) {
								Intent takePictureImIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								//Open with Image Uri
								ContentValues values = new ContentValues(); 
								// An empty MediaStore row is created first so the camera writes
								// into it. Its Uri is kept in mPhotoUri because the camera's
								// result intent is not used to locate the picture.
								mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);   
			                    takePictureImIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
								startActivityForResult(takePictureImIntent,REQUEST_CODE_TAKE_PICTURE);
							} else {
								DialogUtils.showToast(UploadActivity.this,R.string.text_check_sdcard);
							}
							break;
						}
						dialog.dismiss();
					}
				});
		builder.show();

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery results carry the picked Uri in data, while camera results use the Uri stored
		// before launch, so data is not checked there. Other request codes go to the superclass.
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
			if (resultCode == RESULT_OK) {
				if (mPhotoUri != null) {
					processPicture(mPhotoUri);
				}
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}

	}
	
	/**
	 * Resolves the Uri to a file path through the DATA column, loads and scales the bitmap, and
	 * writes it as upload.jpg. The confirmation step can then upload that file by path rather than
	 * by Uri.
	 */
	private void processPicture(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };   
        Cursor cursor = managedQuery(uri, projection, null, null, null); 
        // A provider may give no row or no path, or a file that can't be read.
        int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA); 
        // A missing column gives -1, so moveToFirst is only tried when the column exists; an empty
        // cursor also yields a null path.
        String imagePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null; 
		
		Bitmap mBitmap = imagePath == null ? null : FileOperation.readBitmapFromPath(imagePath);
		// Any failed step, such as no path or an unreadable file, ends here with a failure toast
		// before anything is saved or shown.
		if (mBitmap == null) {
			DialogUtils.showToast(this, R.string.text_upload_failed);
			return;
		}
		// The scaled copy, not the original, is both saved and previewed, so the file sent matches
		// what the user sees.
		Bitmap newBitmap = FileOperation.scaleToBitmap(mBitmap,FileOperation.scale);
		FileOperation.saveBitmap(newBitmap, "upload.jpg");
		mImageView.setImageBitmap(newBitmap);
		
		
		/*---------弹出提示框是否上传矫正图--------*/
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("是否上传矫正图？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	// The ids are read at confirmation time from whichever source object is set, with
            	// allPosterInfo checked first.
            	if(allPosterInfo!=null){
            		id = allPosterInfo.getId();
                	pid = allPosterInfo.getPid();
            	}else{
            		id = mOriginalPic.getId();
                	pid = mOriginalPic.getPid();
            	}
            	// The upload reads upload.jpg from FileOperation.getFilePath(), the same name
            	// passed to saveBitmap above.
            	String mUploadImagePath = FileOperation.getFilePath() + "upload.jpg";
            	uploadImage(pid, id, mUploadImagePath);
            	
                dialog.cancel();
            }
		});
		builder.show();
		/*---------弹出提示框是否上传矫正图--------*/
	}
	
    /**
     * Posts both ids and the file path to RequestURL.URL_UPOLAD_IMAGE; the outcome arrives in
     * mCallBack.
     */
    private void uploadImage(int posterId, int ptPicId,  String imagePath) {
    	GenericDataManager mDataManager = GenericDataManager.getInstance();
    	mDataManager.post(RequestURL.URL_UPOLAD_IMAGE, posterId, ptPicId, imagePath, mCallBack);
	}
    
    /**
     * Shows the loading dialog in onStart, and each completion path below dismisses it.
     */
    RequestCallBack mCallBack = new RequestCallBack() {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Only HTTP 200 is parsed: the body is decoded with the platform default charset, and
			// a result equal to "success" gives the success toast, while anything else gives the
			// failure toast.
			if (statusCode == 200) {
				String str = new String(responseBody);
				Result mResult = ResultParser.parseJson(str);
				if(mResult.getResult().equals("success")){
					DialogUtils.showToast(UploadActivity.this, R.string.text_upload_success);
				}else{
					DialogUtils.showToast(UploadActivity.this, R.string.text_upload_failed);
				}
				mLoading.dismiss();
			}else{
				mLoading.dismiss();
				DialogUtils.showToast(UploadActivity.this, R.string.network_unavailable);
			}
		}
		  
		@Override
		public void onStart() {
			mLoading.show();
		}
		  
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// A failed request only closes the dialog and prints the stack trace, with no toast.
			mLoading.dismiss();
			error.printStackTrace();
		}
	};
}
