// Stand-in for ldrawer's ActionBarDrawerToggle: no registry here serves that library, so this
// small replacement is compiled with the app. Written from what MainActivity and LanguageActivity
// call; it ties a DrawerLayout to the platform action bar's home indicator.
package com.ikimuhendis.ldrawer;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Shows a {@link DrawerArrowDrawable} as the action bar's home indicator and moves it with the
 * drawer: menu bars when closed, back arrow when open.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity mActivity;
    private final DrawerLayout mDrawerLayout;
    private final DrawerArrowDrawable mDrawable;
    private final int mOpenDescription;
    private final int mCloseDescription;

    /**
     * @param openRes  description of the home button while the drawer is closed ("open drawer")
     * @param closeRes description of the home button while the drawer is open ("close drawer")
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, DrawerArrowDrawable drawable,
                                 int openRes, int closeRes) {
        mActivity = activity;
        mDrawerLayout = drawerLayout;
        mDrawable = drawable;
        mOpenDescription = openRes;
        mCloseDescription = closeRes;
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }

    /** Sets the indicator from the drawer's current state. */
    public void syncState() {
        setOpen(mDrawerLayout.isDrawerOpen(GravityCompat.START) || mDrawerLayout.isDrawerOpen(GravityCompat.END));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        mDrawable.setProgress(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setOpen(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setOpen(false);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    private void setOpen(boolean open) {
        mDrawable.setProgress(open ? 1f : 0f);
        ActionBar actionBar = mActivity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(mDrawable);
            actionBar.setHomeActionContentDescription(open ? mCloseDescription : mOpenDescription);
        }
    }
}
