/*
 * Drives a RecyclerView of settings rows built from three kinds of entries: category headers (type
 * 1), setting rows with a title and current value (type 2), and selectable value rows (type 3).
 * Each entry's mType is also its view type, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the numbers 1 to 3. Callers append entries with the add methods,
 * which each notify one insertion. Touch listeners set at bind time highlight a row while pressed
 * and report the release to the click listener. For value rows one selected position decides where
 * the check image shows.
 */
package kr.co.dalritec.blackcam.util;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.item.CategoryTranslator;

import net.dalritec.hids.BlackCamPacketSetting;

public class RecyclerAdapter extends RecyclerView.Adapter {

	/** 아이템 리스트 */
	private ArrayList<BaseData> mList;

	/** 리스트아이템에 적용되는 클릭이벤트 */
	private OnItemClickListener onItemClickListener;

	/** 선택된 아이템 */
	private int mSelectedPosition;
	/**
	 * Used in setItem to build a CategoryTranslator for value names.
	 */
	Activity mActivity;

	/**
	 * Base of all entries; mType is what getItemViewType returns and must be 1, 2 or 3 for
	 * onCreateViewHolder to build a holder.
	 */
	private class BaseData {
		int mType;

		BaseData(int type) {
			mType = type;
		}
	}

	/** 아이템의 그룹을 나눔 */
	private class Type1Data extends BaseData {
		String mTitle;

		private Type1Data(String title) {
			super(1);
			mTitle = title;
		}
	}

	/**
	 * A setting row: mTitle names the setting and mSubTitle shows its current value, which setItem
	 * can replace later.
	 */
	private class Type2Data extends BaseData {
		String mTitle;
		String mSubTitle;

		private Type2Data(String title, String subTitle) {
			super(2);
			mTitle = title;
			mSubTitle = subTitle;
		}
	}

	/**
	 * A candidate value for a setting; whether its row shows the check depends on
	 * mSelectedPosition, not on the entry.
	 */
	private class Type3Data extends BaseData {
		String mTitle;

		private Type3Data(String title) {
			super(3);
			mTitle = title;
		}
	}

	/** 베이스홀더 */
	private class BaseViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Stores the type each subclass passes, but onBindViewHolder switches on the entry's type
		 * instead, so the two must match for the casts there to succeed.
		 */
		int mType;

		BaseViewHolder(int type, View v) {
			super(v);

			mType = type;
		}
	}

	/** 설정 그룹 아이템 */
	class Type1ViewHolder extends BaseViewHolder {
		TextView mTvTitle;
		RelativeLayout mRoot;

		Type1ViewHolder(View v) {
			super(1, v);

			// Views are looked up once when the holder is made, so binding only sets values on
			// them.
			mTvTitle = (TextView) v.findViewById(R.id.tvSettingItem);
			mRoot = (RelativeLayout) v.findViewById(R.id.rlRoot);
		}
	}

	/** 설정 아이템 */
	class Type2ViewHolder extends BaseViewHolder {
		TextView mTvTitle;
		RelativeLayout mRoot;
		TextView mTvSubTitle;

		Type2ViewHolder(View v) {
			super(2, v);
			mTvTitle = (TextView) v.findViewById(R.id.tvSettingItem);
			mRoot = (RelativeLayout) v.findViewById(R.id.rlRoot);
			mTvSubTitle = (TextView) v.findViewById(R.id.tvHint);
		}
	}

	/** 설정 아이템 */
	class Type3ViewHolder extends BaseViewHolder {
		TextView mTvTitle;
		RelativeLayout mRoot;
		ImageView mIvChoise;

		Type3ViewHolder(View v) {
			super(3, v);
			mTvTitle = (TextView) v.findViewById(R.id.tvSettingItem);
			mRoot = (RelativeLayout) v.findViewById(R.id.rlRoot);
			mIvChoise = (ImageView) v.findViewById(R.id.ivChoise);
		}
	}


	/**
	 * 빈 리스트로 생성하는 어댑터
	 */
	public RecyclerAdapter(Activity activity) {
		// Starts empty; rows come only from the add methods.
		mList = new ArrayList<>();
		mActivity = activity;
	}

    /**
     * 파라메타로 받은 리스트로 생성하는 어댑터
     *
     * @param list 리스트 아이템
     */
    public RecyclerAdapter(Activity activity, ArrayList<BaseData> list) {
        // The ArrayList copy constructor copies the list but not its entries, so later adds to the
        // caller's list do not reach the adapter.
        mList = new ArrayList<>(list);
        mActivity = activity;
    }

    /**
     * 파라메타로 받은 리스트로 생성하는 어댑터
     *
     * @param list                리스트 아이템
     * @param onItemClickListener 아이템 클릭 이벤트
     */
    public RecyclerAdapter(Activity activity, ArrayList<BaseData> list, OnItemClickListener onItemClickListener) {
        mList = new ArrayList<>(list);
        mActivity = activity;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // viewType comes from getItemViewType, that is the entry's mType; for each type the
        // inflated layout must contain the ids its holder looks up.
        switch (viewType) {
            case 1: { // 설정 항목명
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_list, parent, false);
                return new Type1ViewHolder(v) ;
            }
            case 2: { // 설정 parameter + 설정 current value
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_end_setting_list, parent, false);
                return new Type2ViewHolder(v);
            }
            case 3: { // 설정 값 항목
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_value_setting_list, parent, false);
				return new Type3ViewHolder(v);
			}
        }

        // 기본값 (null)
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The position's type picks both the holder cast and the entry cast; they succeed because
        // onCreateViewHolder built the holder for that same type.
        switch (getItemViewType(position)) {
            case 1: { // 설정 항목명
				Type1ViewHolder type1ViewHolder = (Type1ViewHolder) holder;
                Type1Data type1Data = (Type1Data) mList.get(position);

				// A new listener replaces the old one on every bind. DOWN and MOVE turn the row
				// yellow, while UP and every other action, such as cancel, restore black. UP is
				// also the tap that the item click listener, if any, gets.
				type1ViewHolder.mRoot.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction())
						{
							case MotionEvent.ACTION_DOWN:
								type1ViewHolder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
								break;

							case MotionEvent.ACTION_UP:
								type1ViewHolder.mRoot.setBackgroundColor(Color.BLACK);
								// getAdapterPosition is read at release time, so the listener gets
								// the row's current place even if insertions shifted it since
								// binding; it is NO_POSITION (-1) while the holder has no adapter
								// position.
								if (onItemClickListener != null)
									onItemClickListener.onItemClick(v, holder.getAdapterPosition(), false);
								break;

							case MotionEvent.ACTION_MOVE:
								type1ViewHolder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
								break;

							default:
								type1ViewHolder.mRoot.setBackgroundColor(Color.BLACK);
								break;
						}
						// (true)onTouch용 메서드로 이벤트(action down,move,up 모두) 반환
						return true;
					}
				});

				type1ViewHolder.mTvTitle.setText(type1Data.mTitle);
                break;
            }
            case 2: { // 설정 parameter + 설정 current value
                Type2ViewHolder type2ViewHolder = (Type2ViewHolder) holder;
                Type2Data type2Data = (Type2Data) mList.get(position);

                // 설정 parameter
                type2ViewHolder.mTvTitle.setText(type2Data.mTitle);
                // 설정 value
				type2ViewHolder.mTvSubTitle.setText(type2Data.mSubTitle);

				// Same handling as header rows: yellow while pressed or moving, black on release
				// or any other action, and the release goes to the click listener.
				type2ViewHolder.mRoot.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction())
						{
							case MotionEvent.ACTION_DOWN:
								type2ViewHolder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
								break;

							case MotionEvent.ACTION_UP:
								type2ViewHolder.mRoot.setBackgroundColor(Color.BLACK);
								if (onItemClickListener != null)
									onItemClickListener.onItemClick(v, holder.getAdapterPosition(), false);
								break;

							case MotionEvent.ACTION_MOVE:
								type2ViewHolder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
								break;

							default:
								type2ViewHolder.mRoot.setBackgroundColor(Color.BLACK);
								break;
						}
						// (true)onTouch용 메서드로 이벤트(action down,move,up 모두) 반환
						return true;
					}
				});
                break;
            }
            case 3: { // 설정 값 항목
				Type3ViewHolder type3ViewHolder = (Type3ViewHolder) holder;
				Type3Data type3Data = (Type3Data) mList.get(position);

				// 설정 value
				type3ViewHolder.mTvTitle.setText(type3Data.mTitle);

				// Only the row whose position equals mSelectedPosition shows the check; the field
				// starts at 0, so the first row is checked until setCheckedPosition is called.
				// Both branches set visibility because a recycled holder may still carry the check
				// from another row.
				if (mSelectedPosition != position) {
					type3ViewHolder.mIvChoise.setVisibility(View.INVISIBLE);
				} else {
					type3ViewHolder.mIvChoise.setVisibility(View.VISIBLE);
				}


				// The release here only reports the tap; the check moves only when
				// setCheckedPosition is called.
				type3ViewHolder.mRoot.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction())
						{
							case MotionEvent.ACTION_DOWN:
								type3ViewHolder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
								break;

							case MotionEvent.ACTION_UP:
								type3ViewHolder.mRoot.setBackgroundColor(Color.BLACK);
								if (onItemClickListener != null)
									onItemClickListener.onItemClick(v, holder.getAdapterPosition(), false);
								break;

							case MotionEvent.ACTION_MOVE:
								type3ViewHolder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
								break;

							default:
								type3ViewHolder.mRoot.setBackgroundColor(Color.BLACK);
								break;
						}
						// (true)onTouch용 메서드로 이벤트(action down,move,up 모두) 반환
						return true;
					}
				});
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's stored type is the view type; a position outside the list throws
        // IndexOutOfBoundsException from ArrayList.get.
        return mList.get(position).mType;
    }

    /** 설정 항목명 아이템 추가 */
    public void addCategoryName(String title) {
        // Appends at the end, so the notified index is the new last one; for example with 3
        // entries the header lands at index 3 and index 3 is announced.
        Type1Data newData = new Type1Data(title);
        mList.add(newData);
        // 추가된 아이템 위치를 알림
        notifyItemInserted(mList.size() - 1);
    }

    /** 설정 subhead, 설정 item 추가 */
    public void addEndCategoryData(String title, String subTitle) {
        Type2Data newData = new Type2Data(title, subTitle);
        mList.add(newData);
        // 추가된 아이템 위치를 알림
		notifyItemInserted(mList.size() - 1);
	}

   /** 설정 -> 설정하려는 값 선택 클릭 시 아이템 이벤트 */
	public void setCheckedPosition(int position) {
		// The old and the new row are both rebound so the check moves; for example going from 2 to
		// 5 redraws row 2 without the check and row 5 with it. If both are equal, the same row is
		// just redrawn twice.
		int beferPosition = mSelectedPosition;
		mSelectedPosition = position;
		notifyItemChanged(beferPosition);
		notifyItemChanged(position);
	}

	public int getSelectedPosition(){
		return mSelectedPosition;
	}

	/** setItem
	 * 해당 position의 설정 아이템 값을 설정값 표시 이름으로 갱신 */
	public void setItem(BlackCamPacketSetting.SettingCategory category, int position, int value) {
		// Only type 2 rows get a new value text, produced by CategoryTranslator from the category
		// and value; for other types the entry is unchanged but the row is still redrawn.
		switch (mList.get(position).mType) {
			case 2:
				CategoryTranslator categoryTranslator = new CategoryTranslator(mActivity);
				((Type2Data) mList.get(position)).mSubTitle = categoryTranslator.getSettingValueDisplayName(category, value);
                break;
        }
        notifyItemChanged(position);
    }


    public void addSettingValueName(String title) {
		Type3Data newData = new Type3Data(title);
		mList.add(newData);
		// 추가된 아이템 위치를 알림
		notifyItemInserted(mList.size() - 1);
	}

    /** 리스트 클리어 */
    public void clear() {

        // mSelectedPosition is not reset here, so the same index stays checked once new value rows
        // are added.
        mList.clear();
        notifyDataSetChanged();
    }

    /** 클릭 이벤트 */
    public interface OnItemClickListener {

        /**
         * The adapter's touch handlers always pass false for isLongClick.
         */
        void onItemClick(View view, int position, boolean isLongClick);
    }
}
