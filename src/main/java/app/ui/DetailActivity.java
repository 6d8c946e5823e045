/*
 * Shows one poster's details from the intent extras "imgUrl" and "posterDetail". The header image
 * and text fields are filled from the poster, and one inflated row per property value is added to
 * lv_detail. handleIntent must run before setUpViews, which reads mPoster. A click on the
 * introduce-URL text opens WebViewActivity with that URL.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.model.Poster;
import app.ui.utils.DisplayUtil;
import app.ui.widget.TitleActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

public class DetailActivity extends TitleActivity {

	private String mImgUrl;
	private Poster mPoster;
	private TextView mTvName;
	private TextView mTvType;
	private TextView mTvCreateTime;
	private TextView mTvintroduce;
	private TextView mTvintroduceUrl;
	private ViewGroup mLayout;
	private ImageView bgIm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: setUpViews uses mPoster and mImgUrl, which handleIntent fills.
		handleIntent();
		setUpViews();
	}

	private void handleIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			mImgUrl = intent.getStringExtra("imgUrl");//获取到图片资源
			mPoster = (Poster) intent.getSerializableExtra("posterDetail");//获取海报的详情数据
		}
	}

	private void setUpViews() {
		setContentView(R.layout.activity_detail);
		setTitle("详情");
		showBackwardView(R.string.button_backward, true);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvType = (TextView) findViewById(R.id.tv_type);
		mTvCreateTime = (TextView) findViewById(R.id.t5);
		mTvintroduce = (TextView) findViewById(R.id.tv_introduce);
		mTvintroduceUrl = (TextView) findViewById(R.id.tv_introduceUrl);
		bgIm = (ImageView) findViewById(R.id.bgIm);
		// Header fields are filled only when a poster arrived; otherwise they keep their layout
		// defaults.
		if (mPoster != null) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			// The 1000 ms fade-in starts before the load, so the placeholder from mOptions fades
			// in while the image loads.
			bgIm.startAnimation(DisplayUtil.getInAlphaAnimation(1000L));
			imageLoader.displayImage(mImgUrl, bgIm, MainApplication.mOptions);
			mTvName.setText(mPoster.getName());
			mTvType.setText("类型：" + mPoster.getTypeName());
			mTvCreateTime.setText(mPoster.getCreateTime());
			mTvintroduceUrl.setText(mPoster.getIntroduceUrl());
			mTvintroduce.setText(mPoster.getIntroduce());
		}
		mLayout = (ViewGroup) findViewById(R.id.lv_detail);
		// rowCount is 0 when there is no poster or it has no property values.
		int rowCount = mPoster != null && mPoster.getmPropValuesList() != null ? mPoster.getmPropValuesList().size() : 0;
		if (rowCount > 0) {
			for (int i = 0; i < rowCount; i++) {
				// Each property gets its own wrapper with the item layout inflated into it; for
				// example, three property values give three rows, each showing "name：" beside its
				// value.
				LinearLayout linearLayout = new LinearLayout(this);
				View.inflate(this, R.layout.activity_detail_item, linearLayout);
				TextView mTextView = (TextView)linearLayout.findViewById(R.id.tv_select_item);
				mTextView.setText(mPoster.getmPropValuesList().get(i).getPropName()+"：");
				TextView mContent = (TextView) linearLayout.findViewById(R.id.tv_select_content);
				mContent.setText(mPoster.getmPropValuesList().get(i).getTypeVal());
				ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				mLayout.addView(linearLayout, layoutParams);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case  R.id.tv_introduceUrl:
			// Without a poster there is no link to open.
			if (mPoster == null) {
				break;
			}
			Intent mIntent = new Intent(DetailActivity.this, WebViewActivity.class);
			// WebViewActivity receives the poster's introduce URL under the key "url".
			mIntent.putExtra("url", mPoster.getIntroduceUrl());
			startActivity(mIntent);
			break;
		}
		
	}
}
