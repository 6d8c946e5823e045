/*
 * A base Activity that lays out a title bar and places each subclass's layout inside the bar's
 * content frame. Because setContentView is overridden to inflate into that frame, the bar stays
 * when a subclass sets its layout. Button clicks go through onClick: back calls onBackward, which
 * finishes the screen, and forward calls onForward, which is empty until a subclass overrides it.
 * Subclasses must call super.onCreate before setTitle, setContentView or the show methods, since
 * those use the views that setupViews finds.
 */
package app.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.R;
import app.ui.model.ListPostersInfo;

/**
 * Base of every screen: draws the title bar (title, back and forward buttons) above the screen's
 * own layout, and holds the loading dialog. Clicks from the layouts arrive in onClick.
 */
public class TitleActivity extends Activity implements View.OnClickListener {
	/**
	 * The poster picked in PosterListActivity, read by AllPosterActivity, so it is shared across
	 * screens.
	 */
	protected static ListPostersInfo mListInfo;
	/** 加载对话框 */
	protected Dialog mLoading;
	private TextView mTitleTextView;
	private Button mBackwardButton;
	private Button mForwardButton;
	private FrameLayout mContentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}

	private void setupViews() {
		// super is called on purpose here: the overridden setContentView below would inflate into
		// mContentLayout, which hasn't been found yet.
		super.setContentView(R.layout.activity_title);
		mTitleTextView = (TextView) findViewById(R.id.text_title);
		mContentLayout = (FrameLayout) findViewById(R.id.layout_content);
		mBackwardButton = (Button) findViewById(R.id.button_backward);
		mForwardButton = (Button) findViewById(R.id.button_forward);
		// Created once for each screen but not shown here; subclasses show and dismiss it around
		// their requests.
		mLoading = new Dialog(this, R.style.loading_dialog);
		mLoading.setContentView(R.layout.layout_loading_dialog);
	}

	/**
	 * Shows or hides the back button, with the given text.
	 */
	protected void showBackwardView(int backwardResid, boolean show) {
		mBackwardButton.setText(backwardResid);
		// INVISIBLE, unlike GONE, keeps the button's space in the bar.
		mBackwardButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Shows or hides the forward button, with the given text.
	 */
	protected void showForwardView(int forwardResId, boolean show) {
		mForwardButton.setText(forwardResId);
		mForwardButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	/** 返回按钮：关闭当前界面 */
	protected void onBackward(View backwardView) {
		finish();
	}

	/** 前进按钮，由各界面实现 */
	protected void onForward(View forwardView) {
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitleTextView.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		mTitleTextView.setText(titleId);
	}

	/**
	 * The screen's layout goes below the title bar.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Earlier content is removed so that a second call replaces the layout instead of stacking
		// a new one on top. onContentChanged is then called by hand, as the platform does after
		// its own setContentView.
		mContentLayout.removeAllViews();
		View.inflate(this, layoutResID, mContentLayout);
		onContentChanged();
	}

	@Override
	public void onClick(View v) {
		// A subclass that overrides onClick for its own views should pass other ids on to super,
		// or the bar's buttons stop working.
		switch (v.getId()) {
		case R.id.button_backward:
			onBackward(v);
			break;
		case R.id.button_forward:
			onForward(v);
			break;
		default:
			break;
		}
	}
}
