/*
 * Shows a list of five language names and, when one is tapped, saves a language code under the
 * "language" preference, closes this task's activities and starts MainActivity with a
 * "setlanguage" flag. Each time the screen comes back, onResume calls init to build the list again
 * and attaches a new item-click listener. A tap also sends a PlayListRequest through the
 * application object right after setpre has started the restart. The row order set in init must
 * match the switch positions in the listener.
 */
package kr.co.dalritec.blackcam.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

 설정페이지 중에  언어변환 설정 클릭 후   스트링에서 받아온 5개 텍스트 표시.
 한국어, 영어, 일본어, 북경어, 중국어 버튼 클릭시의 액션.
 해당 언어변환을 한 후 메인화면으로 이동.

 */

public class RecycleLanguageMenuActivity extends SCNetActivity {

    RecyclerView mRecyclerView;                           // Declaring RecyclerView
    RecyclerView.LayoutManager mLayoutManager;            // Declaring Layout Manager as a linear layout manager
    RecyclerAdapter mAdapter;                                 // Declaring Adapter For Recycler View

    ArrayList<String> mArray;
    CustomAdpter mCustomAdpter;

    /**
     * Set to true only in setpre, just before it is passed as the "setlanguage" extra, and never
     * reset.
     */
    boolean mSetLanguage;

    Intent mIntent;

    CustomApplication mCustomApplication;
    RecyclerViewOnItemClickListener mItemClickListener;

    /**
     * Only inflates the layout; the list is filled in onResume, which always follows onCreate, so
     * the RecyclerView has an adapter before it is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recycleview);
    }

    /**
     * Builds a new adapter on every call, so calling it from each onResume replaces the previous
     * rows instead of adding five more every time.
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

        // The order of these five rows fixes the tap positions: 0 Korean, 1 English, 2 Japenese, 3
        // Chinese, 4 Chinese1, matched one by one by the switch in onResume.
        mAdapter.addCategoryName(getString(R.string.Korean));
        mAdapter.addCategoryName(getString(R.string.English));
        mAdapter.addCategoryName(getString(R.string.Japenese));
        mAdapter.addCategoryName(getString(R.string.Chinese));
        mAdapter.addCategoryName(getString(R.string.Chinese1));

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

    /**
     * Replies from the network layer are dropped here with no action.
     */
    @Override
    public void onResponse(MessageHeader messageHeader, byte[] bytes) {

    }

    /**
     * init must run before the listener lines because it assigns mRecyclerView, which both the
     * remove and add calls use.
     */
    @Override
    protected void onResume() {
        init();

        // The touch listener of the previous resume is replaced, so a tap is handled once.
        mRecyclerView.removeOnItemTouchListener(mItemClickListener);
        mItemClickListener = new RecyclerViewOnItemClickListener(
                getApplicationContext(), mRecyclerView, new RecyclerViewOnItemClickListener.OnItemClickListener() {

            Intent intent;

            @Override
            public void onItemClick(View view, int position) {
                intent = new Intent(RecycleLanguageMenuActivity.this, RecycleLanguageMenuActivity.class);

                BlackCamSettings.PlayListRequest.Builder builder = BlackCamSettings.PlayListRequest.newBuilder();

                // Positions outside 0–4 skip setpre and only send the request below.
                switch (position) {
                    case 0:
                        setpre(""); // 비어있으면 한국어 적용
                        break;
                    case 1:
                        setpre("en"); // 영어 적용
                        break;
                    case 2:
                        setpre("ja"); // 일본어 적용
                        break;
                    case 3:
                        setpre("zh"); // 북경어 적용
                        break;
                    case 4:
                        setpre("ace"); // 중국어 적용
                        break;
                }
                // Runs after setpre in the same call; the builder has no fields set, so the
                // request carries a default PlayListRequest.
                mCustomApplication.request(builder.build());
            }

            @Override
            public void onItemLongClick(View view, int position) {


            }
        });
        mRecyclerView.addOnItemTouchListener(mItemClickListener);


        super.onResume();


    }

    /**
     * Writes the given code to the private "language" preferences file under the key "language",
     * then closes this activity and those below it in the task and starts MainActivity; for
     * example, a tap on row 1 stores "en".
     */
    public void setpre(String language){
        //  preferences manager
        SharedPreferences pref = getSharedPreferences("language", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("language", language);
        // apply queues the disk write and returns at once; later reads of the same preferences in
        // this process already see the new value.
        editor.apply();

        // finishAffinity finishes this activity and those beneath it in the task, so the
        // MainActivity started next does not stack on top of the old screens.
        ActivityCompat.finishAffinity(this);

        mSetLanguage = true;
        mIntent = new Intent(this, MainActivity.class);
        mIntent.putExtra("setlanguage", mSetLanguage);
        startActivity(mIntent);

    }

}
