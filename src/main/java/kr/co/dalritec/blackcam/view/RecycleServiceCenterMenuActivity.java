/*
 * Lists six service-center entries and shows the same Wating toast for whichever row is tapped.
 * onCreate inflates the layout, calls init to bind the RecyclerView and fill the adapter, and only
 * then attaches the click listener, since the listener needs mRecyclerView set. The listener is
 * added once per activity instance, in onCreate, so a tap is handled only once. The attach and
 * detach callbacks from SCNetActivity pass straight through, and network replies are ignored.
 */
package kr.co.dalritec.blackcam.view;

import android.content.Intent;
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

/**

 서비스센터 메뉴 목록. 각 항목 클릭시 준비중 안내 메시지를 표시.

 */

public class RecycleServiceCenterMenuActivity extends SCNetActivity {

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

        // Must come before the listener registration below, because init assigns mRecyclerView,
        // which is null until then.
        init();

        mRecyclerView.addOnItemTouchListener(new RecyclerViewOnItemClickListener(
                getApplicationContext(), mRecyclerView, new RecyclerViewOnItemClickListener.OnItemClickListener() {

            Intent intent;

            @Override
            public void onItemClick(View view, int position) {


                // Each of positions 0–5 shows the identical short toast; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        Toast.makeText(getApplicationContext(), getString(R.string.Wating), Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(getApplicationContext(), getString(R.string.Wating), Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplicationContext(), getString(R.string.Wating), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplicationContext(), getString(R.string.Wating), Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(getApplicationContext(), getString(R.string.Wating), Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(getApplicationContext(), getString(R.string.Wating), Toast.LENGTH_SHORT).show();
                        break;

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {


            }
        }));


    }

    /**
     * Builds a new adapter with six rows on each call; the order here fixes the positions seen by
     * the click switch, from 0 for AppHowToUse through 5 for QnA.
     */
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

        mAdapter.addCategoryName(getString(R.string.AppHowToUse));
        mAdapter.addCategoryName(getString(R.string.MenualDownload));
        mAdapter.addCategoryName(getString(R.string.Homepage));
        mAdapter.addCategoryName(getString(R.string.PhoneNumber));
        mAdapter.addCategoryName(getString(R.string.Email));
        mAdapter.addCategoryName(getString(R.string.QnA));

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The attach and detach hooks only forward to SCNetActivity.
     */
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

    /**
     * Replies arriving here are dropped with no action.
     */
    @Override
    public void onResponse(MessageHeader messageHeader, byte[] bytes) {

    }
}
