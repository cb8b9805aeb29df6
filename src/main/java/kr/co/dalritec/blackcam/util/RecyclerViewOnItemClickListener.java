/*
 * Turns raw touches on a RecyclerView into row callbacks. A GestureDetector sees every event that
 * passes through onInterceptTouchEvent. A finished single tap is reported from there, and a long
 * press is reported from the detector's own callback once the press times out. Positions come from
 * getChildAdapterPosition, so a listener can receive RecyclerView.NO_POSITION (-1) for a row that
 * is no longer bound.
 */
package kr.co.dalritec.blackcam.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports the row under a single tap or a long press of a RecyclerView.
 */
public class RecyclerViewOnItemClickListener implements RecyclerView.OnItemTouchListener {

	private OnItemClickListener mListener;
	private GestureDetector mGestureDetector;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}

	public RecyclerViewOnItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
		mListener = listener;
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Returning true makes mGestureDetector.onTouchEvent return true for the ACTION_UP
				// that ends a tap, which is the signal onInterceptTouchEvent waits for.
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
				if (childView != null && mListener != null) {
					mListener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
		View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
		// The row is looked up before the event reaches the detector. Returning true intercepts
		// the up event, so the children get a cancel instead of also handling it as their own
		// click.
		if (mGestureDetector.onTouchEvent(e) && childView != null && mListener != null) {
			mListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
			return true;
		}
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
