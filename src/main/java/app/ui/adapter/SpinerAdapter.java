/*
 * Feeds ListTypeInfo rows to the ListView in SpinerPopWindow, each row showing the type's name.
 * mSelectItem marks one position, which is drawn with a light blue background. refreshData swaps
 * in a new list and a new selection together, then redraws every row. Row views are reused when
 * the list passes one back.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ui.R;
import app.ui.model.ListTypeInfo;

import java.util.List;

/**
 * Rows of type names for the drop-down; the selected row is tinted.
 */
public class SpinerAdapter extends BaseAdapter {

	/**
	 * Receives the position of a tapped row. SpinerPopWindow calls it after the window has closed.
	 */
	public static interface IOnItemSelectListener {
		public void onItemClick(int pos);
	}

	private List<ListTypeInfo> mObjects;
	/**
	 * Position of the tinted row. It starts on the first row and only refreshData changes it, and
	 * a position outside the list tints no row.
	 */
	private int mSelectItem = 0;
	private LayoutInflater mInflater;

	public SpinerAdapter(Context context, List<ListTypeInfo> mObjects) {
		this.mObjects = mObjects;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void refreshData(List<ListTypeInfo> objects, int selIndex) {
		mObjects = objects;
		mSelectItem = selIndex;
		notifyDataSetChanged();
	}

	public int getCount() {
		return mObjects.size();
	}

	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.spiner_item_layout, null);
		}
		TextView mTextView = (TextView) convertView.findViewById(R.id.textView);
		mTextView.setText(mObjects.get(pos).getTypeName());
		// A reused view may come from the tinted row, so every row's background is set again.
		// Otherwise the tint would show on whichever row the view is reused for.
		convertView.setBackgroundColor(pos == mSelectItem ? 0xFFDDEEFF : 0x00000000);
		return convertView;
	}
}
