/*
 * Binds ListPostersInfo items to item_poster_list rows, showing each item's picture loaded from
 * getPic() with the given display options and its poster name under a 海报名称 label. Views are looked
 * up once per new row and kept in a ViewHolder on the row's tag.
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
import app.ui.model.ListPostersInfo;
import app.ui.utils.DisplayUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PosterListAdapter extends BaseAdapter {
	private List<ListPostersInfo> mObjects;
	private LayoutInflater mInflater;
	private DisplayImageOptions mDisplayOptions;

	public PosterListAdapter(Context context, List<ListPostersInfo> list,
			DisplayImageOptions mDisplayOptions) {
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
		// Only a missing convertView triggers inflation; recycled rows take their holder back from
		// the tag.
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
		mImageLoader.displayImage(mObjects.get(pos).getPic(),viewHolder.mIVpic, mDisplayOptions);
		viewHolder.mTVpostername.setText("海报名称："+mObjects.get(pos).getPostername());
		return convertView;
	}

	public static class ViewHolder {
		public ImageView mIVpic;
		public TextView mTVpostername;
	}
	
}
