/*
 * Binds a list of AllPosterInfo items to item_poster_list rows, each showing the item's image
 * loaded by URL with the given display options and its picture code as the name. Rows are recycled
 * through a ViewHolder stored as the view's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.R;
import app.ui.model.AllPosterInfo;
import app.ui.utils.DisplayUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AllPosterAdapter extends BaseAdapter {
	private List<AllPosterInfo> mObjects;
	private LayoutInflater mInflater;
	private DisplayImageOptions mDisplayOptions;

	public AllPosterAdapter(Context context, List<AllPosterInfo> list,
			DisplayImageOptions mDisplayOptions) {
		// The list is held by reference, so later changes to it appear once the adapter is
		// notified.
		this.mObjects = list;
		this.mDisplayOptions = mDisplayOptions;
		this.mInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public int getCount() {
		return this.mObjects.size();
	}

	/**
	 * Returns the item's toString() rather than the item itself.
	 */
	public Object getItem(int pos) {
		return this.mObjects.get(pos).toString();
	}

	/**
	 * The position doubles as the row id, so ids shift when items are inserted or removed.
	 */
	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its views looked up only once; recycled rows take the holder
		// back from their tag.
		if (convertView == null) {
			convertView = this.mInflater.inflate(R.layout.item_poster_list,null);
			viewHolder = new ViewHolder();
			viewHolder.mIVpic = (ImageView) convertView.findViewById(R.id.iv_img);
			viewHolder.mTVpostername = (TextView) convertView.findViewById(R.id.tv_postername);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ImageLoader mImageLoader = ImageLoader.getInstance();
		// A 1000 ms fade-in restarts on every bind, recycled rows included.
		viewHolder.mIVpic.startAnimation(DisplayUtil.getInAlphaAnimation(1000));
		mImageLoader.displayImage(mObjects.get(pos).getUrl(),viewHolder.mIVpic, mDisplayOptions);
		viewHolder.mTVpostername.setText("名称："+mObjects.get(pos).getPicCode());
		return convertView;
	}

	public static class ViewHolder {
		public ImageView mIVpic;
		public TextView mTVpostername;
	}
	
}
