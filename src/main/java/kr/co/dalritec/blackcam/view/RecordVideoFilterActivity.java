/*
 * Lists six recorded-video categories and, on a tap, requests that category's play list through
 * mCustomApplication, then opens RecordVideoListActivity with the returned files. Each onResume
 * rebuilds the list with initialize, sends a record stop request and swaps in a new tap listener.
 * onAttached sends another stop request, and onDestroy sends a record start request. The tap
 * stores the option name in mSelectorOption before the delayed request goes out, and onResponse
 * forwards that name with the file list when a successful playListRes arrives. An rtsStopRes reply
 * is only logged.
 */
package kr.co.dalritec.blackcam.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.item.ListItem;
import kr.co.dalritec.blackcam.util.CustomAdpter;
import kr.co.dalritec.blackcam.util.RecyclerAdapter;
import kr.co.dalritec.blackcam.util.RecyclerViewOnItemClickListener;

import net.dalritec.hids.BlackCamPacketType;
import net.dalritec.hids.BlackCamSettings;
import net.dalritec.hids.BlackCamStream;
import net.dalritec.scnet_android.MessageHeader;
import net.dalritec.scnet_android.SCNetActivity;

public class RecordVideoFilterActivity extends SCNetActivity {
    /**
     * Row index of the most recent tap, stored by onItemClick.
     */
    int mPosition;
    /**
     * Option name of the most recent tap, such as "driving" for row 1. onResponse forwards it as
     * the "option" extra, so it is set before the play list request is sent.
     */
    String mSelectorOption;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerAdapter mAdapter;
    CustomApplication mCustomApplication;
    CustomAdpter mCustomAdpter;
    /**
     * Empty list that mCustomAdpter is built over; the visible rows go to mAdapter instead.
     */
    ArrayList<String> mArray;
    /**
     * Listener added on the last resume, kept so that the next resume can remove it. It is null
     * before the first resume.
     */
    RecyclerViewOnItemClickListener mItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
    }

    /**
     * Runs on every resume, so each call finds the RecyclerView again and gives it a new adapter,
     * dropping the rows of the old one. The six rows are added in the order that onItemClick's
     * switch expects: 0 All, 1 Drive, 2 Parking, 3 Event, 4 Camcoder and 5 Keep.
     */
    public void initialize() {
        mCustomApplication = (CustomApplication) getApplication();
        mArray = new ArrayList<>();
        mCustomAdpter = new CustomAdpter(this, 0, mArray);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Using this option helps with performance and that's always a good thing.
        mRecyclerView.setHasFixedSize(true);

        // Creating the layout manager for the recycler view. With the
        // LinearLayoutManager the list will appear like a normal listview.
        mLayoutManager = new LinearLayoutManager(this);

        // Initialize an empty adapter for now. Just enough to make the view
        // render without any errors.
        mAdapter = new RecyclerAdapter(this);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);


        // Add the sections to the adapter...
        mAdapter.addCategoryName(getString(R.string.All));
        mAdapter.addCategoryName(getString(R.string.Drive));
        mAdapter.addCategoryName(getString(R.string.Parking));
        mAdapter.addCategoryName(getString(R.string.Event));
        mAdapter.addCategoryName(getString(R.string.Camcoder));
        mAdapter.addCategoryName(getString(R.string.Keep));
    }

    @Override
    public void onAttaching() {
        super.onAttaching();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        BlackCamStream.RecordStopRequest recordStopRequest = BlackCamStream.RecordStopRequest.newBuilder().build();
        mCustomApplication.request(recordStopRequest);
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
    public void onResponse(MessageHeader header, byte[] payload) {
        // forNumber yields null for a packet number the enum does not define. The check returns
        // before the switch, which would throw on null.
        BlackCamPacketType.PacketType type = BlackCamPacketType.PacketType.forNumber(header.mPacketType);
        if(type == null) {
            return;
        }

        switch (type) {
            case playListRes:
                try {
                    BlackCamSettings.PlayListResponse playListResponse = BlackCamSettings.PlayListResponse.parseFrom(payload);
                    // Only a success result opens the file list; any other result is dropped
                    // without a message.
                    if(playListResponse.getResult() == BlackCamSettings.PlayListResponse.Result.success) {
                        List<BlackCamSettings.FileInfo> fileList = playListResponse.getFileListList();
                        ArrayList<ListItem> mListItems = new ArrayList<>();

                        // Each FileInfo becomes a ListItem so the list can go as a parcelable
                        // extra. An empty file list still opens the next screen, just with no
                        // rows.
                        for (int i = 0; i < fileList.size(); i++) {
                            mListItems.add(new ListItem(playListResponse.getFileList(i)));
                        }
                        Intent intent = new Intent(this, RecordVideoListActivity.class);
                        // "fileInfo" and "option" are the keys that RecordVideoListActivity.init
                        // reads.
                        intent.putParcelableArrayListExtra("fileInfo",mListItems);
                        intent.putExtra("option",mSelectorOption);
                        startActivity(intent);
                    }
                } catch (InvalidProtocolBufferException e) {
                    // A payload that fails to parse is printed, and the packet is dropped.
                    e.printStackTrace();
                }
                break;
            case rtsStopRes:
                try {
                    BlackCamStream.RTSStopResponse rtsStopResponse = BlackCamStream.RTSStopResponse.parseFrom(payload);
                    if (BlackCamStream.RTSStopResponse.Result.success == rtsStopResponse.getResult()) {
                        // The stop result is only logged; nothing on screen changes either way.
                        Log.d("yot132","rtsstop!!");
                    } else {
                        Log.d("yot132","rtsstop failed");
                    }
                } catch(InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BlackCamStream.RecordStartRequest recordStartRequest = BlackCamStream.RecordStartRequest.newBuilder().build();
        mCustomApplication.request(recordStartRequest);
    }

    @Override
    protected void onResume() {
        // initialize must run first, since the listener below is built on the RecyclerView that it
        // finds.
        initialize();
        BlackCamStream.RecordStopRequest recordStopRequest = BlackCamStream.RecordStopRequest.newBuilder().build();
        mCustomApplication.request(recordStopRequest);

        // The touch listener of the previous resume is replaced, so a tap is handled once.
        mRecyclerView.removeOnItemTouchListener(mItemClickListener);
        mItemClickListener = new RecyclerViewOnItemClickListener(getApplicationContext(), mRecyclerView,
                new RecyclerViewOnItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {


                        // Final so that the thread below can build the request from it after the
                        // switch has set the option.
                        final BlackCamSettings.PlayListRequest.Builder playListRequestBuilder = BlackCamSettings.PlayListRequest.newBuilder();
                        mPosition = position;

                        // Positions 0 to 5 match the rows added in initialize. Any other position
                        // sets no option and keeps the previous mSelectorOption, and the request
                        // is still sent.
                        switch (position) {
                            case 0 : {

                            playListRequestBuilder.setOption(BlackCamSettings.PlayListRequest.Option.all);
                            mSelectorOption = "all";
                            break;
                            }
                            case 1 :{
                                playListRequestBuilder.setOption(BlackCamSettings.PlayListRequest.Option.driving);
                                mSelectorOption = "driving";
                                break;
                            }
                            case 2 :{
                                playListRequestBuilder.setOption(BlackCamSettings.PlayListRequest.Option.parking);
                                mSelectorOption = "parking";
                                break;
                            }
                            case 3 :{
                                playListRequestBuilder.setOption(BlackCamSettings.PlayListRequest.Option.event);
                                mSelectorOption = "event";
                                break;
                            }
                            case 4 : {
                                playListRequestBuilder.setOption(BlackCamSettings.PlayListRequest.Option.camcorder);
                                mSelectorOption = "camcorder";
                                break;
                            }
                            case 5 : {
                                playListRequestBuilder.setOption(BlackCamSettings.PlayListRequest.Option.keep);
                                mSelectorOption = "keep";
                                break;
                            }
                        }

                        // The request is sent from a new thread after a 500 ms pause, so the tap
                        // handler returns at once. An interrupt during the pause drops the
                        // request.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                    mCustomApplication.request(playListRequestBuilder.build());
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                      thread.start();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
        mRecyclerView.addOnItemTouchListener(mItemClickListener);
        super.onResume();
    }
}
