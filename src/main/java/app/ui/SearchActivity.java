/*
 * Lets the user search posters either by a name within a chosen type or by a typed number, then
 * opens the screen for the result. The type list arrives as an intent extra and fills a dropdown
 * popup whose selection sets typeId. The search button posts one of two requests that share a
 * single callback. The callback shows the loading dialog on start and parses the body according to
 * requestId. It then opens PosterListActivity or UploadActivity, or shows a network toast on
 * failure.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.adapter.SpinerAdapter;
import app.ui.model.ListPostersInfo;
import app.ui.model.ListTypeInfo;
import app.ui.model.OriginalPic;
import app.ui.parser.ListPosterParser;
import app.ui.utils.DialogUtils;
import app.ui.utils.FastJsonTools;
import app.ui.widget.SpinerPopWindow;
import app.ui.widget.TitleActivity;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.manager.GenericDataManager;
import com.loopj.android.http.manager.RequestCallBack;
import com.loopj.android.http.manager.RequestURL;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;

public class SearchActivity extends TitleActivity implements SpinerAdapter.IOnItemSelectListener {
	
	/**
	 * Must hold at least one entry by the time setUpViews runs, because entry 0 is read there with
	 * no check.
	 */
	private List<ListTypeInfo> mListType;
	private SpinerAdapter mAdapter;
	private SpinerPopWindow          mSpinerPopWindow;
	private TextView mTView;
	private EditText mETname,mETnumber;
	private int requestId = 0;// 0 表示不请求。1 ，2 ，表示请求结果
	/**
	 * Type id sent as the "type" parameter of a name search; it starts at entry 0's id and changes
	 * only through onItemClick.
	 */
	private int typeId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handlerIntent has to run first, since the adapter, label and typeId in setUpViews all
		// read mListType.
		handlerIntent();
		setUpViews();
	}
	private void handlerIntent(){
		Intent intent = getIntent();
		if (intent != null) {
			mListType = (List<ListTypeInfo>)intent.getSerializableExtra("listType");
		}
	}
	@SuppressWarnings("unchecked")
	private void setUpViews(){
		setContentView(R.layout.activity_search);
		setTitle("搜索页面");
		showBackwardView(R.string.button_backward, true);
		mTView = (TextView) findViewById(R.id.tv_value);
		mETname = (EditText) findViewById(R.id.edit_name);
		mETnumber = (EditText) findViewById(R.id.edit_number);
		mAdapter =  new SpinerAdapter(SearchActivity.this,mListType);
		mAdapter.refreshData(mListType, 0);
		// Seeding the label and typeId from entry 0 lets a name search run without the dropdown
		// ever being opened.
		mTView.setText(mListType.get(0).getTypeName());
		typeId = mListType.get(0).getId();
		mSpinerPopWindow = new SpinerPopWindow(SearchActivity.this);
		mSpinerPopWindow.setAdatper(mAdapter);
		mSpinerPopWindow.setItemListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_dropdown:
			showSpinWindow();
			break;
		case R.id.btn_select:
			String mName = mETname.getEditableText().toString();
			String mNumber =  mETnumber.getEditableText().toString();
			// The name takes priority: if both fields are filled, only the name search runs, with
			// the selected type, and the number is used only when the name is empty.
			if (!TextUtils.isEmpty(mName)) {
				getPosterList(mName,typeId);
			}else if (!TextUtils.isEmpty(mNumber)) {
				getPosterById(mNumber);
			}else{
				DialogUtils.showToast(this, "请输入信息");
			}
			break;
		default:
			break;
		}
		// super.onClick runs after the local cases, so TitleActivity still sees every click,
		// including the ones handled here.
		super.onClick(v);
	}
	
	private void getPosterList(String mType,int id){
		requestId = 1;
		GenericDataManager mDataManager = GenericDataManager.getInstance();
		RequestParams mParams = new RequestParams();
		mParams.put("var", mType);
		mParams.put("type", id);
		mDataManager.post(RequestURL.URL_LIST_POSTER, mParams, mCallBack);
	}
	
	private void getPosterById(String mId){
		requestId = 2;
		GenericDataManager mDataManager = GenericDataManager.getInstance();
		// The number is appended straight to the URL with no parameter body; for example "42"
		// posts to URL_SEARCH_BYID followed by "42".
		mDataManager.post(RequestURL.URL_SEARCH_BYID+mId, mCallBack);
	}
	
	RequestCallBack mCallBack = new RequestCallBack(){
		@Override
		public void onStart() {
			mLoading.show();
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// A success callback with any other status skips parsing and leaves requestId as it
			// was, but the dialog is still dismissed below.
			if (statusCode == 200) {
				String str = new String(responseBody);
				Log.i("poster_search", str);
				// One callback serves both searches, so requestId, set just before each post,
				// decides how the body is parsed. It is reset to 0 after a handled 200
				// response or a failure.
				switch (requestId) {
				case 1:
					List<ListPostersInfo> mPosterInfoList =ListPosterParser.parseJson(str);
					Intent intent = new Intent(SearchActivity.this,PosterListActivity.class);
				    intent.putExtra("listPoster", (Serializable)mPosterInfoList);
					startActivity(intent);
					requestId = 0;
					break;
				case 2:
					List<OriginalPic> mOriginalPicList = FastJsonTools.getBeans(str, OriginalPic.class);
					Intent it = new Intent(SearchActivity.this,UploadActivity.class);
					// Only the first match is passed on, so a matching id opens a single upload
					// screen. A number with no pictures opens none.
					if (mOriginalPicList == null || mOriginalPicList.isEmpty()) {
						DialogUtils.showToast(SearchActivity.this, "暂无数据");
					} else {
						it.putExtra("originalPic", mOriginalPicList.get(0));
						startActivity(it);
					}
					requestId = 0;
					break;

				default:
					break;
				}
			}
			mLoading.dismiss();
		}
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			requestId = 0;
			mLoading.dismiss();
			DialogUtils.showToast(SearchActivity.this, R.string.network_unavailable);
		}
	};
	@Override
	public void onItemClick(int pos) {
		// Positions outside the list are ignored, so the label and typeId keep their previous
		// values.
		if (pos >= 0 && pos < mListType.size()) {
			String value = mListType.get(pos).getTypeName();
			 typeId = mListType.get(pos).getId();
			mTView.setText(value);
		}
	}
	/**
	 * 显示PopupWindow
	 */
	private void showSpinWindow() {
		// The popup takes the label's current width so the dropdown lines up directly beneath it.
		mSpinerPopWindow.setWidth(mTView.getWidth());
		mSpinerPopWindow.showAsDropDown(mTView);
	}
	
}
