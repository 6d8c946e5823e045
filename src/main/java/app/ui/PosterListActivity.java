/*
 * Shows a ZrcListView of posters passed under "listPoster". handlerIntent reads the list before
 * setUpViews uses it: a non-empty list gets a PosterListAdapter with the shared mOptions, and an
 * empty one shows the tv_null text instead. Tapping an item opens AllPosterActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.PosterListAdapter;
import app.ui.model.ListPostersInfo;
import app.ui.widget.TitleActivity;

import java.util.List;

import zrc.widget.ZrcListView;

/**
 * 
 * @ClassName: PosterListActivity.java
 * @Description: 海报列表
 */
public class PosterListActivity extends TitleActivity implements ZrcListView.OnItemClickListener {

	private ZrcListView mPosterListView;
	private PosterListAdapter mAdapter;
	private List<ListPostersInfo> mPosterInfoList;
	private TextView mTVnull;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handlerIntent();
		setUpViews();
	}

	private void handlerIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// The extra is cast unchecked to List<ListPostersInfo>; its element type is not
			// checked at this point.
			mPosterInfoList = (List<ListPostersInfo>) intent.getSerializableExtra("listPoster");
		}
	}

	private void setUpViews() {
		setContentView(R.layout.activity_poster_list);
		setTitle("海报列表");
		showBackwardView(R.string.button_backward, true);
		mPosterListView = (ZrcListView) findViewById(R.id.lv_reviews);
		mPosterListView.setOnItemClickListener(this);
		mTVnull = (TextView) findViewById(R.id.tv_null);
		// A list of size 0 leaves the list without an adapter and shows the empty-state text.
		if (mPosterInfoList.size() > 0) {
			mAdapter = new PosterListAdapter(this, mPosterInfoList, MainApplication.mOptions);
			mPosterListView.setAdapter(mAdapter);
		}else {
			mTVnull.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		// Every item opens the same AllPosterActivity screen, whichever position was tapped.
		Intent intent = new Intent(this, AllPosterActivity.class);
		mListInfo = mPosterInfoList.get(position);//点击的时候需要获取到当前海报项的其他数据
		startActivity(intent);
	}
}
