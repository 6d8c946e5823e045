/*
 * Shows the recognition result passed as raw JSON under "posterData". The JSON is parsed into a
 * HaiBao list; the first entry fills the header (image, name, type, create time) and the whole
 * list goes to the adapter. A blank or empty result hides rl_userRoot and shows rl_userRoot2.
 * Tapping the header or any list item calls redirect, which opens DetailActivity for that entry.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.adapter.OtherPosterAdapter;
import app.ui.model.HaiBao;
import app.ui.model.Poster;
import app.ui.parser.PosterParser;
import app.ui.utils.DisplayUtil;
import app.ui.widget.TitleActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @ClassName: HaiBaoList.java
 * @Description: 获取到的海报列表
 * 
 */
public class HaiBaoList extends TitleActivity implements AdapterView.OnItemClickListener {

	private RelativeLayout rl_userRoot;
	private RelativeLayout rl_userRoot2;//当 无数据时展示
	private TextView mTvName;
	private TextView mTvType;
	private TextView t5;
	private ImageView bgIm;//背景图片
	private ListView mLvOtherPoster;
	/**
	 * Uses the singleton that MainApplication initializes at app start, so it must not be used
	 * before that init.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String mImgUrl;
	private List<HaiBao> mHaiBaoList;
	private String mPosterContent;
	private OtherPosterAdapter mOtherPosterAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent();
		initView();
	}

	private void handleIntent() {
		if (getIntent() != null) {
			mPosterContent = getIntent().getStringExtra("posterData");//获取搜索到的海报信息
		}
	}

	private void initView() {
		setContentView(R.layout.haibaolist);
		setTitle("图片详情");
		showBackwardView(R.string.button_backward, true);
		rl_userRoot = (RelativeLayout) findViewById(R.id.rl_userRoot);
		rl_userRoot2 = (RelativeLayout) findViewById(R.id.rl_userRoot2);
		bgIm = (ImageView) findViewById(R.id.bgIm);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvType = (TextView) findViewById(R.id.tv_type);
		mLvOtherPoster = (ListView) findViewById(R.id.lv_other_poster);
		mLvOtherPoster.setOnItemClickListener(this);
		t5 = (TextView) findViewById(R.id.t5);
		// Must run after the views are looked up, because refreshData writes to them.
		refreshData(mPosterContent);
	}

	private void refreshData(String mPosterContent) {
		if (!TextUtils.isEmpty(mPosterContent)) {
			mHaiBaoList = PosterParser.parseJson(mPosterContent);
			// A parsed but empty list is handled like blank input: the no-data layout replaces the
			// header.
			if (mHaiBaoList == null || mHaiBaoList.equals("") || mHaiBaoList.size() <= 0) {
				rl_userRoot2.setVisibility(View.VISIBLE);
				rl_userRoot.setVisibility(View.GONE);
			}else {
				// Entry 0 fills the header, and the same entry is the one opened when the header
				// is tapped.
				mImgUrl = mHaiBaoList.get(0).getmPic().getUrl();
				bgIm.startAnimation(DisplayUtil.getInAlphaAnimation(1000L));
				imageLoader.displayImage(mImgUrl, bgIm, MainApplication.mOptions);
				mTvName.setText(mHaiBaoList.get(0).getmPoster().getName());
				mTvType.setText("类型：" + mHaiBaoList.get(0).getmPoster().getTypeName());
				t5.setText(mHaiBaoList.get(0).getmPoster().getCreateTime());
				// The adapter gets the full list, and redirect indexes mHaiBaoList by list
				// position, so this relies on the adapter showing entries in list order.
				mOtherPosterAdapter = new OtherPosterAdapter(this, mHaiBaoList, MainApplication.mOptions);
				mLvOtherPoster.setAdapter(mOtherPosterAdapter);
			}

		} else {
			rl_userRoot2.setVisibility(View.VISIBLE);
			rl_userRoot.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		redirect(position);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_userRoot:
			// A header tap opens entry 0, which is the poster shown in the header.
			redirect(0);
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the chosen entry's image URL and poster under the keys DetailActivity reads, "imgUrl"
	 * and "posterDetail"; DetailActivity casts the poster back from a Serializable extra.
	 */
	private void redirect(int position) {
		Intent intent = new Intent(this, DetailActivity.class);
		Poster mPoster = mHaiBaoList.get(position).getmPoster();//点击某个推荐项，获取到海报信息
		String mImgUrl = mHaiBaoList.get(position).getmPic().getUrl();//点击某个推荐项，获取到图片资源
		intent.putExtra("imgUrl", mImgUrl);
		intent.putExtra("posterDetail", mPoster);
		startActivity(intent);
	}
}
