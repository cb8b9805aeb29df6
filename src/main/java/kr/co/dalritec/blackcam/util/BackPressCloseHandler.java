package kr.co.dalritec.blackcam.util;

import android.app.Activity;
import android.widget.Toast;

import kr.co.dalritec.blackcam.R;

/**
 * Back twice to exit: the first press toasts, a second press within two seconds finishes the
 * activity.
 */
public class BackPressCloseHandler {

	private long mBackKeyPressedTime = 0;
	private Activity mActivity;

	public BackPressCloseHandler(Activity activity) {
		mActivity = activity;
	}

	public void onBackPressed() {
		if (System.currentTimeMillis() > mBackKeyPressedTime + 2000) {
			mBackKeyPressedTime = System.currentTimeMillis();
			Toast.makeText(mActivity, R.string.back_press_exit, Toast.LENGTH_SHORT).show();
			return;
		}
		mActivity.finish();
	}
}
