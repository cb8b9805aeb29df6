/*
 * Feeds a list of strings to an AdapterView. Each row is inflated from the item_setting_list
 * layout and shows the string at its position in its tvSettingItem text view, and a recycled row
 * from the list view is reused as is. removeView empties the list it shares with the caller and
 * tells the view to redraw.
 */
package kr.co.dalritec.blackcam.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.dalritec.blackcam.R;

public class CustomAdpter extends BaseAdapter {

	private Context mContext = null;
	private int layout = 0;
	private ArrayList<String> data = null;
	private LayoutInflater inflater = null;

	public CustomAdpter(Context context, int alayout, ArrayList<String> adata) {
		mContext = context;
		layout = alayout;
		data = adata;
		// The inflater is fetched once here, so a non-null context is required; getView then
		// inflates rows without touching the context again.
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the index, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView가 null인 경우에만 메모리 할당을 한다. 메모리 낭비를 방지하기 위함.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_setting_list, parent, false);
		}

		TextView text = (TextView) convertView.findViewById(R.id.tvSettingItem);
		text.setText(data.get(position));

		return convertView;
	}

	/**
	 * Clears the same list object passed to the constructor, so the caller's list is emptied too,
	 * then notifies so the view shows zero rows.
	 */
	public void removeView() {
		for (int i = 0; i < data.size(); i++) {
			data.clear();
		}
		notifyDataSetChanged();
	}
}
