package kr.co.dalritec.blackcam.view;

import android.content.Intent;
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
 * App settings menu with three rows. Position 0 opens RecycleAdvancedSettingActivity, position 1
 * opens RecycleSettingAppVersionActivity and position 2 opens RecycleLanguageMenuActivity.
 */
public class RecycleAppSettingMenuActivity extends SCNetActivity {
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerAdapter mAdapter;
    CustomApplication mCustomApplication;
    CustomAdpter mCustomAdpter;
    ArrayList<String> mArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
        init();

        mRecyclerView.addOnItemTouchListener(new RecyclerViewOnItemClickListener(getApplicationContext(), mRecyclerView,
                new RecyclerViewOnItemClickListener.OnItemClickListener() {
                    Intent intent;

                    @Override
                    public void onItemClick(View view, int position) {

                        intent = new Intent(RecycleAppSettingMenuActivity.this, RecycleAppSettingMenuActivity.class);
                        // No fields are set on this builder, so the request built from it carries
                        // only default values.
                        BlackCamSettings.PlayListRequest.Builder playListRequestBuilder = BlackCamSettings.PlayListRequest.newBuilder();
                        // Positions follow the rows in init: 0 is AdvancedSetting, 1 is Info and 2 is
                        // Language.
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(RecycleAppSettingMenuActivity.this, RecycleAdvancedSettingActivity.class);
                                startActivity(intent);
                                break;
                            case 1:
                                Intent intentAppVersion = new Intent(RecycleAppSettingMenuActivity.this, RecycleSettingAppVersionActivity.class);
                                startActivity(intentAppVersion);
                                break;
                            case 2:
                                startActivity(new Intent(RecycleAppSettingMenuActivity.this, RecycleLanguageMenuActivity.class));
                                break;
                        }

                        // Runs on every tap, whatever the position, after any startActivity above.
                        mCustomApplication.request(playListRequestBuilder.build());
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
    }


    /**
     * Builds the list view with its three menu rows and attaches the adapter last.
     */
    public void init() {

        mCustomApplication = (CustomApplication) getApplication();
        mArray = new ArrayList<>();
        mCustomAdpter = new CustomAdpter(this, 0, mArray);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Using this option helps with performance and that's always a good thing.
        mRecyclerView.setHasFixedSize(true);

        // Creating the layout manager for the recycler view. With the
        // LinearLayoutManager the list will appear like a normal listview.
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Initialize an empty adapter for now. Just enough to make the view
        // render without any errors.
        mAdapter = new RecyclerAdapter(this);

        // Add the sections to the adapter...
        mAdapter.addCategoryName(getString(R.string.AdvancedSetting));
        // Row order must match the position cases in onItemClick.
        mAdapter.addCategoryName(getString(R.string.Info));
        mAdapter.addCategoryName(getString(R.string.Language));
        // Add the adapter for the RecyclerView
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

    /**
     * Replies are not handled on this screen.
     */
    @Override
    public void onResponse(MessageHeader header, byte[] payload) {

    }

    @Override
    public void onAttachFailed() {
        super.onAttachFailed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
