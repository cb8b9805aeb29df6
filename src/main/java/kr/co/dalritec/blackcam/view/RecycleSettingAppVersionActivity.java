/*
 * Shows a one-row list holding the app's installed version name, prefixed with "Ver. ", read from
 * the package manager. onCreate inflates the layout, fills the list through init, then attaches a
 * listener that sends a PlayListRequest through the application on any tap. The row is built once
 * in onCreate; onResume only forwards to the superclass, so the list is not refreshed while the
 * activity stays alive.
 */
package kr.co.dalritec.blackcam.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.util.CustomAdpter;
import kr.co.dalritec.blackcam.util.RecyclerAdapter;
import kr.co.dalritec.blackcam.util.RecyclerViewOnItemClickListener;

import net.dalritec.hids.BlackCamSettings;
import net.dalritec.scnet_android.MessageHeader;
import net.dalritec.scnet_android.SCNetActivity;

/**

 블랙캠 앱의 버전을 알려주는 클래스

 */

public class RecycleSettingAppVersionActivity extends SCNetActivity {



    RecyclerView mRecyclerView;                           // Declaring RecyclerView
    RecyclerView.LayoutManager mLayoutManager;            // Declaring Layout Manager as a linear layout manager
    RecyclerAdapter mAdapter;                                 // Declaring Adapter For Recycler View

    ArrayList<String> mArray;
    CustomAdpter mCustomAdpter;

    CustomApplication mCustomApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recycleview);

        init();

        mRecyclerView.addOnItemTouchListener(new RecyclerViewOnItemClickListener(
                getApplicationContext(), mRecyclerView, new RecyclerViewOnItemClickListener.OnItemClickListener() {

            Intent intent;

            // Ignores the position; with a single row, every tap sends one request built from a
            // builder with no fields set.
            @Override
            public void onItemClick(View view, int position) {
                intent = new Intent(RecycleSettingAppVersionActivity.this, RecycleSettingAppVersionActivity.class);

                BlackCamSettings.PlayListRequest.Builder builder = BlackCamSettings.PlayListRequest.newBuilder();


                mCustomApplication.request(builder.build());
            }

            @Override
            public void onItemLongClick(View view, int position) {


            }
        }));


    }

    public void init(){
        mCustomApplication = (CustomApplication)getApplication();

        mArray = new ArrayList<String>();
        mCustomAdpter = new CustomAdpter(this, 0, mArray);

        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);                    // Assigning the RecyclerView Object to the xml View
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new RecyclerAdapter(this);

        // Looks up this app's own package with no flags; a versionName of 1.2 is shown as "Ver.
        // 1.2".
        try {
            PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            mAdapter.addCategoryName("Ver. " + info.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onAttaching() {
        super.onAttaching();
    }

    @Override
    public void onAttached() {
        super.onAttached();
    }

    @Override
    public void onAttachFailed() {
        super.onAttachFailed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replies from the network layer are dropped here with no action.
     */
    @Override
    public void onResponse(MessageHeader messageHeader, byte[] bytes) {

    }
}
