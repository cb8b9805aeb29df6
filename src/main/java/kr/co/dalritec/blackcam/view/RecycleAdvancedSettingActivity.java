/*
 * Shows four advanced-setting rows and answers a tap on any of them with a short toast from the
 * Wating string, without sending a request. onCreate calls init, which fills the adapter before
 * attaching it, and then adds the tap listener on the RecyclerView that init found. The connection
 * callbacks and onResume only pass through to SCNetActivity, and onResponse ignores every packet.
 */
package kr.co.dalritec.blackcam.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.util.CustomAdpter;
import kr.co.dalritec.blackcam.util.RecyclerAdapter;
import kr.co.dalritec.blackcam.util.RecyclerViewOnItemClickListener;

import net.dalritec.scnet_android.MessageHeader;
import net.dalritec.scnet_android.SCNetActivity;

public class RecycleAdvancedSettingActivity extends SCNetActivity {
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
        // init must run before the listener is added, because init is where mRecyclerView is
        // found.
        init();

        mRecyclerView.addOnItemTouchListener(new RecyclerViewOnItemClickListener(getApplicationContext(), mRecyclerView,
                new RecyclerViewOnItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick (View view,int position) {

                        // Positions 0 to 3 match the rows in init. Each one shows the same short
                        // toast and sends no request, and any other position does nothing.
                        switch (position) {
                            case 0 :
                                Toast.makeText(getApplicationContext(),getString(R.string.Wating), Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                Toast.makeText(getApplicationContext(),getString(R.string.Wating), Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(getApplicationContext(),getString(R.string.Wating), Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(getApplicationContext(), getString(R.string.Wating), Toast.LENGTH_SHORT).show();
                                break;
                        }

                    }

                    @Override
                    public void onItemLongClick (View view,int position){

                    }
                }));
    }


    /**
     * Rows are added before setAdapter here, so the adapter already holds all four rows when the
     * RecyclerView first shows it.
     */
    public void init() {
        mCustomApplication = (CustomApplication) getApplication();
        mArray = new ArrayList<>();
        // mCustomAdpter wraps the empty mArray; the visible rows go to mAdapter instead.
        mCustomAdpter = new CustomAdpter(this, 0, mArray);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Using this option helps with performance and that's always a good thing.
        mRecyclerView.setHasFixedSize(true);

        // Creating the layout manager for the recycler view. With the
        // LinearLayoutManager the list will appear like a normal listview.
        mLayoutManager = new LinearLayoutManager(this);
        // The layout manager is set before the adapter, so the list can be laid out as soon as the
        // adapter is attached.
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Initialize an empty adapter for now. Just enough to make the view
        // render without any errors.
        mAdapter = new RecyclerAdapter(this);

        // Add the sections to the adapter...
        mAdapter.addCategoryName(getString(R.string.NetworkAutomaticSwitching));
        // Row order here fixes the positions that onItemClick switches on.
        mAdapter.addCategoryName(getString(R.string.SubmitAnError));
        mAdapter.addCategoryName(getString(R.string.AutoSave));
        mAdapter.addCategoryName(getString(R.string.AlwaysOnScreen));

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
     * Every packet is ignored, since nothing on this screen sends a request.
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

    /**
     * Only passes through to SCNetActivity; the rows are set once, in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
