// Stand-in for TedPermission: no registry here serves that library, so this small replacement is
// compiled with the app. Written from what LoadingActivity calls: it checks the permissions and,
// for the missing ones, asks the system through a headless fragment that receives the answer.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Builder of one permission check: {@code new TedPermission(activity).setPermissionListener(l)
 * .setPermissions(...).check()}.
 */
public class TedPermission {
    private static final String TAG = "TedPermission";
    private static final String FRAGMENT_TAG = "com.gun0912.tedpermission.request";
    private static final int REQUEST_CODE = 0x7ED;

    private final Context mContext;
    private PermissionListener mListener;
    private String mDeniedMessage;
    private String[] mPermissions = new String[0];

    public TedPermission(Context context) {
        mContext = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    /** Shown (as a toast) when a permission is refused; none when null. */
    public TedPermission setDeniedMessage(String deniedMessage) {
        mDeniedMessage = deniedMessage;
        return this;
    }

    /** The permissions to check; a later call replaces the earlier list. */
    public TedPermission setPermissions(String... permissions) {
        mPermissions = permissions.clone();
        return this;
    }

    /**
     * Reports granted at once when every permission is already granted. Otherwise asks the system
     * for the missing ones and reports when the answer comes. Must run on the main thread.
     */
    public void check() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (mListener != null) {
                mListener.onPermissionGranted();
            }
            return;
        }

        if (!(mContext instanceof Activity)) {
            // Only an activity can show the system's permission dialog.
            onResult(missing);
            return;
        }
        Activity activity = (Activity) mContext;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Log.w(TAG, "activity is gone, permissions not requested: " + missing);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mRequest = this;
        fragment.mPermissions = missing.toArray(new String[0]);
        activity.getFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    private void onResult(ArrayList<String> denied) {
        if (denied.isEmpty()) {
            if (mListener != null) {
                mListener.onPermissionGranted();
            }
            return;
        }
        if (mDeniedMessage != null) {
            Toast.makeText(mContext, mDeniedMessage, Toast.LENGTH_LONG).show();
        }
        if (mListener != null) {
            mListener.onPermissionDenied(denied);
        }
    }

    /**
     * Headless fragment that asks the system for the permissions and receives its answer. Public
     * with a no-argument constructor so the framework can recreate it; a recreated one has no
     * request left and removes itself.
     */
    public static class RequestFragment extends Fragment {
        TedPermission mRequest;
        String[] mPermissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mRequest == null) {
                remove();
            } else {
                requestPermissions(mPermissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mRequest == null) {
                return;
            }
            // An interrupted request comes back with empty arrays: then the current state decides.
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < mPermissions.length; i++) {
                String permission = mPermissions[i];
                int at = indexOf(permissions, permission);
                boolean granted = at >= 0 && at < grantResults.length
                        ? grantResults[at] == PackageManager.PERMISSION_GRANTED
                        : mRequest.mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    denied.add(permission);
                }
            }
            TedPermission request = mRequest;
            mRequest = null;
            remove();
            request.onResult(denied);
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        private static int indexOf(String[] names, String name) {
            for (int i = 0; names != null && i < names.length; i++) {
                if (name.equals(names[i])) {
                    return i;
                }
            }
            return -1;
        }
    }
}
