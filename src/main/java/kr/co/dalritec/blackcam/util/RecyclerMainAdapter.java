/*
 * Supplies a RecyclerView with rows of three kinds kept in one list. Each row carries an int type
 * that getItemViewType hands back, so onCreateViewHolder inflates the matching layout and
 * onBindViewHolder can cast both holder and row. Kinds 1 and 2 share one popup-list layout and get
 * an icon chosen by row position, while kind 3 uses a value-setting layout whose check image
 * appears only on the row equal to mSelectedPosition. Rows are appended one at a time or cleared,
 * and each change is followed by the matching notify call. Every bound row highlights while
 * pressed and reports a release to the optional OnItemClickListener.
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

import net.dalritec.hids.BlackCamPacketSetting;

public class RecyclerMainAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows read directly by getItemCount and getItemViewType; each change below is paired
     * with a notify call so RecyclerView's idea of the rows stays in step with this list.
     */
    private ArrayList<BaseData> mList;

    /**
     * Index of the checked type-3 row. As an int field it starts at 0, so a type-3 row at position
     * 0 shows its check until setCheckedPosition moves it.
     */
    private int mSelectedPosition;

    /**
     * Callback for a finished tap; isChecked is true only for a type-3 row whose check image was
     * visible, and always false for the other two kinds.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isChecked);
    }
    Activity mActivity;

    private OnItemClickListener onItemClickListener;

    /**
     * Starts with no rows and no listener, so touches only change the highlight until rows are
     * added and a listener is set through another constructor.
     */
    public RecyclerMainAdapter(Activity activity) {
        mList = new ArrayList<>();
        mActivity = activity;
    }

    /**
     * Copies the given list into a new ArrayList, so later adds or removals on the caller's list
     * do not reach the adapter, though the row objects themselves are shared; a null list throws.
     */
    public RecyclerMainAdapter(Activity activity, ArrayList<BaseData> data) {
        mList = new ArrayList<>(data);
        mActivity = activity;
    }

    /**
     * Same copy as the two-argument form, plus the listener that touch releases are sent to.
     */
    public RecyclerMainAdapter(Activity activity, ArrayList<BaseData> data, final OnItemClickListener listener) {
        mList = new ArrayList<>(data);
        this.mActivity = activity;
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a row's mType, so the VALUE constants of the data classes double as
        // view-type ids: 1 and 2 use item_popup_list, 3 uses item_value_setting_list.
        switch (viewType) {
            case Type1Data.VALUE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_list, parent, false);

                return new Type1ViewHolder(view);
            }

            case Type2Data.VALUE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_list, parent, false);

                return new Type2ViewHolder(view);
            }
            case Type3Data.VALUE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_value_setting_list, parent, false);

                return new Type3ViewHolder(view);
            }

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder was built by onCreateViewHolder for this same type, so the casts of holder
        // and row in each branch match.
        switch (getItemViewType(position)) {
            case Type1Data.VALUE: {
                final Type1ViewHolder holder = (Type1ViewHolder) viewHolder;
                Type1Data data = (Type1Data) mList.get(position);
                // Icons follow the row's position, not its data: for example the row at position 2
                // gets the record selector. Positions past 5 get no call here, so their ImageView
                // keeps whatever the layout or an earlier bound row left in it.
                switch (position) {
                    case 0:
                        holder.mIv.setImageResource(R.drawable.menu_login_p);
                        break;
                    case 1:
                        holder.mIv.setImageResource(R.drawable.selector_menu_blackcam_set);
                        break;
                    case 2:
                        holder.mIv.setImageResource(R.drawable.selector_menu_record);
                        break;
                    case 3:
                        holder.mIv.setImageResource(R.drawable.menu_car_p);
                        break;
                    case 4:
                        holder.mIv.setImageResource(R.drawable.selector_menu_set);
                        break;
                    case 5:
                        holder.mIv.setImageResource(R.drawable.selector_menu_help);
                        break;
                }

                // Returning true on ACTION_DOWN claims the gesture, so MOVE and UP keep arriving
                // here. Yellow is shown while the finger is down or moving, and black on release,
                // when the item click listener, if any, gets the tap.
                holder.mRoot.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                holder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
                            }
                            break;

                            case MotionEvent.ACTION_MOVE: {
                                holder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
                            }
                            break;

                            case MotionEvent.ACTION_UP: {
                                holder.mRoot.setBackgroundColor(Color.BLACK);
                                if (onItemClickListener != null)
                                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), false);
                            }
                            break;

                            default: {
                                holder.mRoot.setBackgroundColor(Color.BLACK);
                            }
                            break;

                        }
                        return true;
                    }
                });


                // The first four rows of this type get a gray title, the others the layout's white.
                if (position == 0 || position == 1 || position == 2 || position == 3) {
                    holder.mTvTitle.setTextColor(Color.GRAY);
                } else {
                    holder.mTvTitle.setTextColor(Color.WHITE);
                }

                holder.mTvTitle.setText(data.mTitle);
            }
            break;

            case Type2Data.VALUE: {
                final Type2ViewHolder holder = (Type2ViewHolder) viewHolder;
                Type2Data data = (Type2Data) mList.get(position);

                // Same position-to-icon mapping as the type-1 rows.
                switch (position) {
                    case 0:
                        holder.mIv.setImageResource(R.drawable.menu_login_p);
                        break;
                    case 1:
                        holder.mIv.setImageResource(R.drawable.selector_menu_blackcam_set);
                        break;
                    case 2:
                        holder.mIv.setImageResource(R.drawable.selector_menu_record);
                        break;
                    case 3:
                        holder.mIv.setImageResource(R.drawable.menu_car_p);
                        break;
                    case 4:
                        holder.mIv.setImageResource(R.drawable.selector_menu_set);
                        break;
                    case 5:
                        holder.mIv.setImageResource(R.drawable.selector_menu_help);
                        break;
                }

                // Same press highlight and release reporting as the type-1 rows, again passing
                // false for isChecked.
                holder.mRoot.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                holder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
                            }
                            break;

                            case MotionEvent.ACTION_MOVE: {
                                holder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
                            }
                            break;

                            case MotionEvent.ACTION_UP: {
                                holder.mRoot.setBackgroundColor(Color.BLACK);
                                if (onItemClickListener != null)
                                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), false);
                            }
                            break;

                            default: {
                                holder.mRoot.setBackgroundColor(Color.BLACK);
                            }
                            break;

                        }
                        return true;
                    }
                });

                // For this type only rows 0 and 3 get a gray title, the others the layout's white.
                if (position == 0 || position == 3) {
                    holder.mTvTitle.setTextColor(Color.GRAY);
                } else {
                    holder.mTvTitle.setTextColor(Color.WHITE);
                }

                holder.mTvTitle.setText(data.mTitle);
            }
            break;

            case Type3Data.VALUE: {
                final Type3ViewHolder holder = (Type3ViewHolder) viewHolder;
                Type3Data data = (Type3Data) mList.get(position);

                holder.mTvTitle.setText(data.mTitle);

                // Visibility is set in both branches because a recycled holder may still show the
                // check from the row it held before; with mSelectedPosition at 4, only the row at
                // 4 shows it.
                if(mSelectedPosition != position) {
                    holder.mIvChoise.setVisibility(View.INVISIBLE);
                }else {
                    holder.mIvChoise.setVisibility(View.VISIBLE);
                }
                // Same highlight handling as the other kinds; on release isChecked reports the
                // check image's visibility, which reflects mSelectedPosition as of this row's last
                // bind.
                holder.mRoot.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                holder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
                            }
                            break;

                            case MotionEvent.ACTION_MOVE: {
                                holder.mRoot.setBackgroundColor(Color.parseColor("#ffff00"));
                            }
                            break;

                            case MotionEvent.ACTION_UP: {
                                holder.mRoot.setBackgroundColor(Color.BLACK);
                                // getAdapterPosition is read at release rather than the bound
                                // position, so rows inserted since binding still yield the current
                                // index; it can be RecyclerView.NO_POSITION once the holder has
                                // left the adapter.
                                if (onItemClickListener != null)
                                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.mIvChoise.getVisibility() == View.VISIBLE);
                            }
                            break;

                            default: {
                                holder.mRoot.setBackgroundColor(Color.BLACK);
                            }
                            break;

                        }
                        return true;
                    }
                });
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's type tag, 1, 2 or 3, which onCreateViewHolder switches on.
        return mList.get(position).mType;
    }

    /**
     * Appends a type-1 row titled data; notifyItemInserted gets the new last index, for example 3
     * when the list held three rows before.
     */
    public void addWiFi(String data) {
        Type1Data datas = new Type1Data(data);

        mList.add(datas);
        notifyItemInserted(mList.size() - 1);
    }

    /**
     * Appends a type-2 row holding both strings; the inserted index is computed as in addWiFi.
     */
    public void addMain(String title, String data) {
        Type2Data datas = new Type2Data(title, data);
        mList.add(datas);
        notifyItemInserted(mList.size() - 1);
    }

    /**
     * Moves the check: both the old and the new row are rebound, so with the check on 2, calling
     * with 5 hides it on 2 and shows it on 5. Passing the current position just rebinds that row
     * twice.
     */
    public void setCheckedPosition(int position) {
        int before = mSelectedPosition;
        mSelectedPosition = position;

        notifyItemChanged(before);
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Requests a rebind of the row at position in either branch, so the row's look is rebuilt from
     * mList and mSelectedPosition as they stand.
     */
    public void setItem(final BlackCamPacketSetting.SettingCategory item, int position, int value) {
        switch(mList.get(position).mType) {
            case Type3Data.VALUE: {
                notifyItemChanged(position);
            }
            break;

            default: {
                notifyItemChanged(position);
            }
            break;
        }
    }

    /**
     * Appends a type-3 row, the only kind that can show the check image.
     */
    public void addSettingValueName(String data) {
        Type3Data datas = new Type3Data(data);
        mList.add(datas);
        notifyItemInserted(mList.size() - 1);
    }

    /**
     * Drops every row and redraws the whole list; mSelectedPosition keeps its value, so a type-3
     * row later added at that index shows as checked.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Common row shape; mType picks the layout and holder for the row.
     */
    private class BaseData {
        int mType;

        BaseData(int type) {
            mType = type;
        }
    }

    private class Type1Data extends BaseData {
        static final int VALUE = 1;

        String mTitle;

        private Type1Data(String title) {
            super(VALUE);
            mTitle = title;
        }
    }

    /**
     * Row made by addMain; the constructor's second argument is kept as mSubTitle.
     */
    private class Type2Data extends BaseData {
        static final int VALUE = 2;

        String mTitle, mSubTitle;

        private Type2Data(String title, String subTitle) {
            super(VALUE);

            mTitle = title;
            mSubTitle = subTitle;
        }
    }

    private class Type3Data extends BaseData {
        static final int VALUE = 3;

        String mTitle;

        private Type3Data(String title) {
            super(VALUE);

            mTitle = title;
        }
    }

    /**
     * Holder base that records the type it was built for.
     */
    private class BaseViewHolder extends RecyclerView.ViewHolder {
        int mType;

        BaseViewHolder(int type, View v) {
            super(v);
            mType = type;
        }
    }

    /**
     * Looks up the title, icon and root views of item_popup_list once, so each bind reuses them
     * instead of searching the view tree again.
     */
    class Type1ViewHolder extends BaseViewHolder {
        TextView mTvTitle;
        ImageView mIv;
        RelativeLayout mRoot;

        Type1ViewHolder(View v) {
            super(Type1Data.VALUE, v);

            mTvTitle = (TextView) v.findViewById(R.id.tvSettingItem);
            mIv = (ImageView) v.findViewById(R.id.iv);
            mRoot = (RelativeLayout) v.findViewById(R.id.rlRoot);
        }
    }

    class Type2ViewHolder extends BaseViewHolder {
        TextView mTvTitle;
        ImageView mIv;
        RelativeLayout mRoot;

        Type2ViewHolder(View v) {
            super(Type2Data.VALUE, v);

            mTvTitle = (TextView) v.findViewById(R.id.tvSettingItem);
            mIv = (ImageView) v.findViewById(R.id.iv);
            mRoot = (RelativeLayout) v.findViewById(R.id.rlRoot);
        }
    }

    /**
     * Holder for item_value_setting_list; mIvChoise is the check image that onBindViewHolder shows
     * only on the selected row.
     */
    class Type3ViewHolder extends BaseViewHolder {
        TextView mTvTitle;
        RelativeLayout mRoot;
        ImageView mIvChoise;

        Type3ViewHolder(View v) {
            super(Type3Data.VALUE, v);

            mTvTitle = (TextView) v.findViewById(R.id.tvSettingItem);
            mRoot = (RelativeLayout)v.findViewById(R.id.rlRoot);
            mIvChoise = (ImageView) v.findViewById(R.id.ivChoise);
        }
    }
}
