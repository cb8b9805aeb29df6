/*
 * Lists the recorded files handed over in the "fileInfo" extra. On a tap it opens
 * VideoListPlayActivity with the whole list, the tapped position and the "option" extra passed on.
 * onCreate calls init to read the extras and add one row per file, then switches the window to
 * full screen. It also starts a thread that lets the sensor set the orientation after two seconds,
 * and adds the tap listener. A failed attach opens WiFiConnectedActivity; the other connection
 * callbacks do nothing, and no response changes the screen.
 */
package kr.co.dalritec.blackcam.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.item.ListItem;
import kr.co.dalritec.blackcam.util.RecyclerAdapter;
import kr.co.dalritec.blackcam.util.RecyclerViewOnItemClickListener;

import net.dalritec.hids.BlackCamPacketType;
import net.dalritec.scnet_android.MessageHeader;
import net.dalritec.scnet_android.SCNetActivity;

public class RecordVideoListActivity extends SCNetActivity {
    private RecyclerView mListView;
    RecyclerAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    ArrayList<ListItem> mArray;
    CustomApplication mCustomApplication;
    String mOption;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
        // init must run first, because mListView, which the listener below uses, is found there.
        init();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // After a 2000 ms pause on a background thread, the orientation is set to follow the
        // sensor. An interrupt skips the change.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        thread.start();


        // The listener is added once, in onCreate, so each tap starts one VideoListPlayActivity.
        mListView.addOnItemTouchListener(new RecyclerViewOnItemClickListener(getApplicationContext(), mListView,
                new RecyclerViewOnItemClickListener.OnItemClickListener() {
                    Intent intent;
                    @Override
                    public void onItemClick(View view, int position) {

                         intent = new Intent(RecordVideoListActivity.this, RecycleAppSettingMenuActivity.class);
                        Intent listintent = new Intent(RecordVideoListActivity.this, VideoListPlayActivity.class);
                        // position indexes mArray directly, since init adds one row per list entry
                        // in the same order.
                        listintent.putExtra("position",position);
                        listintent.putParcelableArrayListExtra("playall",mArray);
                        listintent.putExtra("option",mOption);
                        startActivity(listintent);

                    }
                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));


    }

    public void init() {
        mArray = new ArrayList<>();
        mListView = (RecyclerView) findViewById(R.id.recyclerView);
        // The "fileInfo" extra replaces the empty list made above. The loop below needs it to be
        // present, because a missing extra leaves mArray null.
        mArray = (ArrayList<ListItem>) getIntent().getSerializableExtra("fileInfo");
        mLayoutManager = new LinearLayoutManager(this);
        // Kept only to be passed on to VideoListPlayActivity under the same "option" key.
        mOption = getIntent().getStringExtra("option");
        mCustomApplication = (CustomApplication) getApplication();
        mAdapter = new RecyclerAdapter(this);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setAdapter(mAdapter);

        // ArrayList Added..
        for(int i=0; i<mArray.size();i++){
            // Each row is named by that file's getmName.
            mAdapter.addCategoryName(mArray.get(i).getmName());
        }
    }


    @Override
    public void onAttaching() {

    }
    @Override
    public void onAttached() {

    }
    @Override
    public void onAttachFailed() {
        Intent attachFailIntent = new Intent(RecordVideoListActivity.this,WiFiConnectedActivity.class);
        startActivity(attachFailIntent);
    }
    @Override
    public void onDetach() {

    }

    @Override
    public void onResponse(MessageHeader header, byte[] payload) {
        BlackCamPacketType.PacketType.forNumber(header.mPacketType);
    }
}
