/*
 * Supplies the rows of a menu popup list from a list of labels. Each row is inflated from
 * item_popup_list and gets its label, a text color chosen by position and, for positions 0 to 5, a
 * fixed icon chosen by position. Icons and colors depend only on the index and not on the text, so
 * the labels must be given in the order the switch assumes. removeView empties the label list it
 * shares with the caller and redraws.
 */
package kr.co.dalritec.blackcam.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.dalritec.blackcam.R;

public class PopUpAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<String> data = null;
	private LayoutInflater inflater = null;
	/**
	 * Holds the icon view of the row bound most recently; getView overwrites it on each call.
	 */
	private ImageView mImageView;

	public PopUpAdapter(Context context, ArrayList<String> adata) {
		mContext = context;
		data = adata;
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
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row is reused as is, so each property that differs between rows has to be set
		// again below; this is why both color branches assign a color.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_popup_list, parent, false);

		TextView text = (TextView) convertView.findViewById(R.id.tvSettingItem);
		mImageView = (ImageView) convertView.findViewById(R.id.iv);

		// Text for the first four menu rows is set to gray. The other rows get the layout's white
		// again, also in a view recycled from rows 0 to 3.
		if (position == 0 || position == 1 || position == 2 || position == 3)
			text.setTextColor(Color.GRAY);
		else
			text.setTextColor(Color.WHITE);

		// Positions 0 to 3 get plain drawables, while 4 and 5 get selectors, whose image follows
		// the view's state. A position above 5 sets no image, so its row keeps the layout's image
		// or, if recycled, the image of the earlier row.
		switch (position) {
			case 0:  // 로그인
				mImageView.setImageResource(R.drawable.menu_login_p);
				break;
			case 1:  // 블랙박스 보기
				mImageView.setImageResource(R.drawable.menu_blackbox_p);
				break;
			case 2:  // 동영상 보기
				mImageView.setImageResource(R.drawable.menu_save_p);
				break;
			case 3:  // 등록 차량 보기
				mImageView.setImageResource(R.drawable.menu_car_p);
				break;
			case 4:  // 설정 보기
				mImageView.setImageResource(R.drawable.selector_menu_set);
				break;
			case 5:  // 도움말 보기
				mImageView.setImageResource(R.drawable.selector_menu_help);
				break;
		}
		text.setText(data.get(position));
		return convertView;
	}

	/**
	 * Clears the list given to the constructor, which the caller also holds, then notifies so the
	 * popup shows no rows.
	 */
	public void removeView() {
		for (int i = 0; i < data.size(); i++) {
			data.clear();
		}
		notifyDataSetChanged();
	}
}
