/*
 * Shows a language screen with a custom action bar and a left navigation drawer that lists six
 * menu labels through PopUpAdapter and is opened or closed with the home button. The drawer toggle
 * is synced at the end of setup, again in onPostCreate and on configuration changes, so its arrow
 * matches the drawer state. The SCNet attach callbacks route away from this screen: success opens
 * MainActivity and failure opens WiFiConnectedActivity. Each finishes this activity before passing
 * the call to the base class.
 */
package kr.co.dalritec.blackcam.view;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.ikimuhendis.ldrawer.ActionBarDrawerToggle;
import com.ikimuhendis.ldrawer.DrawerArrowDrawable;

import java.util.ArrayList;

import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.util.PopUpAdapter;

import net.dalritec.scnet_android.MessageHeader;
import net.dalritec.scnet_android.SCNetActivity;

public class LanguageActivity extends SCNetActivity {

    private ActionBar mAb;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    /**
     * Built in LeftTopPoP; onPostCreate and onConfigurationChanged dereference it, so LeftTopPoP
     * must run in onCreate before them.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerArrowDrawable mDrawerArrow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Both calls follow setContentView because LeftTopPoP looks up drawer_layout and navdrawer
        // in the inflated layout.
        init();
        LeftTopPoP();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAttaching() {
        super.onAttaching();
    }

    @Override
    public void onAttached() {
        // finish() removes this screen from the back stack, so back from MainActivity does not
        // return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        super.onAttached();
    }

    @Override
    public void onAttachFailed() {
        // On a failed attach the user is sent to WiFiConnectedActivity instead, again without
        // keeping this screen.
        Intent intent = new Intent(this, WiFiConnectedActivity.class);
        startActivity(intent);
        finish();
        super.onAttachFailed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResponse(MessageHeader header, byte[] body) {
        super.onResponse(header, body);
    }

    @Override
    public void onBackPressed() {
        // Back only closes an open drawer; with the drawer closed the press does nothing, since
        // super.onBackPressed is not called.
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        }
    }

    private void init() {
        // getActionBar is the framework action bar, so the theme must provide one or mAb is null
        // and the next call throws.
        mAb = getActionBar();
        mAb.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM); // 커스터마이징을 쓰겠다~!
        // The home-as-up and icon settings below still apply alongside the custom title view.
        mAb.setCustomView(R.layout.title);// 기본 액션 바 대신 사용할 레이아웃
        mAb.setDisplayHomeAsUpEnabled(true);
        mAb.setHomeButtonEnabled(true);
        mAb.setIcon(R.drawable.ic_drawer);
    }

    private void LeftTopPoP(){
        mDrawerLayout = findViewById(R.id.drawer_layout); // 메인 화면의 레이아웃
        mDrawerList = findViewById(R.id.navdrawer); // 왼쪽 메뉴에 출력할 리스트
        // isLayoutRtl returning false keeps the arrow drawn in left-to-right orientation whatever
        // the layout direction.
        mDrawerArrow = new DrawerArrowDrawable(this) { // 홈버튼에 뜨는 화살표 모양의 아이콘
            @Override
            public boolean isLayoutRtl() {
                return false;
            }
        };

        // 홈버튼의 아이콘과 동작을 설정
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mDrawerArrow, R.string.drawer_open, R.string.drawer_close) {
            // invalidateOptionsMenu makes the options menu be prepared again after the drawer
            // changes state.
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState sets the arrow icon to match whether the drawer is currently open.
        mDrawerToggle.syncState();


        // 네비게이션 드로어에 표시할 데이터 값
        String[] drawerListViewItems = new String[]{
                getString(R.string.BlackBoxSetting),
                getString(R.string.Setting),
                getString(R.string.Play),
                getString(R.string.DTG),
                getString(R.string.Help),
                getString(R.string.ServiceCenter)
        };

        // 데이터 값을 리스트에 추가
        ArrayList<String> drawerItemList = new ArrayList<String>();
        // The list keeps the array order, so the six labels appear top to bottom as written above.
        for (String item : drawerListViewItems) {
            drawerItemList.add(item);
        }

        // CustomAdapter 설정
        PopUpAdapter mPopUpAdapter = new PopUpAdapter(this, drawerItemList);
        mDrawerList.setAdapter(mPopUpAdapter);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home press is handled here by hand and still passed to super; mDrawerToggle is not
        // asked to handle the item.
        if (item.getItemId() == android.R.id.home) { // 홈버튼을 누렀을 때 네비게이션의 상태로 따라서 열기 및 닫기
            if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
                mDrawerLayout.closeDrawer(mDrawerList);
            } else {
                mDrawerLayout.openDrawer(mDrawerList);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing again after the saved state is restored catches a drawer that comes back open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarding the new configuration lets the toggle refresh its drawable.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
}
