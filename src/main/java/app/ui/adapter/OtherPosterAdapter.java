/*
 * Binds HaiBao items to item_other_poster rows: the image comes from each item's picture URL, and
 * the name, type, creation time and creator come from its poster object. Null or empty strings are
 * replaced with 无. The type keeps its 类型： label in that case, while the creator drops its Create:
 * prefix.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.R;
import app.ui.model.HaiBao;
import app.ui.utils.DisplayUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OtherPosterAdapter extends BaseAdapter {

	// 接收的参数
	private Context mContext;
	/**
	 * Each item needs non-null picture and poster objects, since getView reads through both
	 * without checks.
	 */
	private List<HaiBao> mHaiBaoList;
	private LayoutInflater mInflater;
	private DisplayImageOptions mDisplayOptions;

	public OtherPosterAdapter(Context context, List<HaiBao> list,
			DisplayImageOptions mDisplayOptions) {
		this.mContext = context;
		this.mHaiBaoList = list;
		this.mDisplayOptions = mDisplayOptions;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return this.mHaiBaoList.size();
	}

	/**
	 * Returns the item's toString() rather than the item itself.
	 */
	public Object getItem(int position) {
		return this.mHaiBaoList.get(position).toString();
	}

	/**
	 * The position doubles as the row id, so ids shift when items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View localView;
		ViewHolder holder;
		// Rows inflate once and keep their five views in a ViewHolder on the tag; recycled rows
		// reuse that holder instead of calling findViewById again.
		if (convertView == null) {
			localView = this.mInflater.inflate(R.layout.item_other_poster, null);
			holder = new ViewHolder();
			holder.iv_pic = ((ImageView) localView.findViewById(R.id.iv_pic));
			holder.tv_name = ((TextView) localView.findViewById(R.id.tv_name));
			holder.tv_time = ((TextView) localView.findViewById(R.id.tv_time));
			holder.tv_type = ((TextView) localView.findViewById(R.id.tv_type));
			holder.tv_a = ((TextView) localView.findViewById(R.id.tv_a));
			localView.setTag(holder);
		} else {
			localView = convertView;
			holder = (ViewHolder) localView.getTag();
		}
		// 图片
		final ImageLoader mImageLoader = ImageLoader.getInstance();
		String pic_url = mHaiBaoList.get(position).getmPic().getUrl();
		// A 1000 ms fade-in restarts on every bind, recycled rows included.
		holder.iv_pic.startAnimation(DisplayUtil.getInAlphaAnimation(1000));
		mImageLoader.displayImage(pic_url, holder.iv_pic, this.mDisplayOptions);
		// 名字
		String name = mHaiBaoList.get(position).getmPoster().getName();
		// TextUtils.isEmpty treats null and "" alike, so both fall back to 无.
		holder.tv_name.setText(TextUtils.isEmpty(name) ? "无" : name);
		// 类型
		String type = mHaiBaoList.get(position).getmPoster().getTypeName();
		holder.tv_type.setText(TextUtils.isEmpty(type) ? "类型：无" : "类型：" + type);
		// 时间
		String time = mHaiBaoList.get(position).getmPoster().getCreateTime();
		holder.tv_time.setText(TextUtils.isEmpty(time) ? "无" : time);
		// Create
		String create = mHaiBaoList.get(position).getmPoster().getCreator();
		// An empty creator shows a bare 无, while a present one, such as "li", shows as
		// "Create:li".
		holder.tv_a.setText(TextUtils.isEmpty(create) ? "无" : "Create:"+create);
		return localView;
	}

	public static class ViewHolder {
		public TextView tv_a;
		public TextView tv_name;
		public TextView tv_time;
		public TextView tv_type;
		public ImageView iv_pic;
	}
}
