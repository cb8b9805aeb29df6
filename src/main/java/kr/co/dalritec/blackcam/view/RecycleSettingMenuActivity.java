/*
 * Shows one level of the dashcam's settings tree. init reads the category from the intent, asks
 * the device for its children through CustomApplication.request, and sets up an empty adapter. The
 * settingCategoryRes reply, parsed in onResponse, fills mCategoryItem and the adapter together on
 * the UI thread; end categories also get their current value as a hint. A tap then indexes
 * mCategoryItem by the row's position, so the list and the adapter rows have to stay in the same
 * order.
 */
package kr.co.dalritec.blackcam.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.item.CategoryTranslator;
import kr.co.dalritec.blackcam.util.RecyclerAdapter;
import kr.co.dalritec.blackcam.util.RecyclerViewOnItemClickListener;

import net.dalritec.hids.BlackCamPacketSetting;
import net.dalritec.hids.BlackCamPacketType;
import net.dalritec.hids.BlackCamSettings;
import net.dalritec.scnet_android.MessageHeader;
import net.dalritec.scnet_android.SCNetActivity;

/**
 * Lists the child categories of the setting category named in the "settingCategory" extra. A tap
 * on an end category opens RecycleEndSettingMenuActivity, on any other a further
 * RecycleSettingMenuActivity.
 */
public class RecycleSettingMenuActivity extends SCNetActivity {
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerAdapter mAdapter;
    CustomApplication mCustomApplication;

    /**
     * Children of the shown category in row order. The list is empty until the response arrives,
     * and the parsed list then replaces it as a whole.
     */
    List<BlackCamSettings.CategoryItem> mCategoryItem;

    /**
     * Null when the intent lacks the extra. In that case no request is sent and the list stays
     * empty.
     */
    BlackCamPacketSetting.SettingCategory mSettingCategory;

    CategoryTranslator mTranslator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
        // init has to run before the touch listener is attached, because it is what creates
        // mRecyclerView.
        init();

        mRecyclerView.addOnItemTouchListener(new RecyclerViewOnItemClickListener(getApplicationContext(), mRecyclerView,
                new RecyclerViewOnItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // Ignores taps that come before the response has filled the list, and the
                        // NO_POSITION (-1) value reported for rows that are no longer bound.
                        if (position < 0 || position >= mCategoryItem.size()) {
                            return;
                        }
                        BlackCamSettings.CategoryItem item = mCategoryItem.get(position);
                        Intent intent;
                        if (item.getIsEndCategory()) {
                            intent = new Intent(RecycleSettingMenuActivity.this, RecycleEndSettingMenuActivity.class);
                            intent.putExtra("endCategory", true);
                        } else {
                            intent = new Intent(RecycleSettingMenuActivity.this, RecycleSettingMenuActivity.class);
                        }
                        // The child's category travels under settingCategory in both branches. A
                        // child that is not an end category therefore starts this same screen one
                        // level deeper, and that screen's init sends the request for it.
                        intent.putExtra("settingCategory", item.getCategory());
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
    }

    public void init() {
        mCustomApplication = (CustomApplication) getApplication();
        // getSerializableExtra works here because a protobuf enum is a Java enum, and Java enums
        // are Serializable.
        mSettingCategory = (BlackCamPacketSetting.SettingCategory) getIntent().getSerializableExtra("settingCategory");

        if (mSettingCategory != null) {
            BlackCamSettings.SettingCategoryRequest settingCategoryRequest;
            settingCategoryRequest = BlackCamSettings.SettingCategoryRequest.newBuilder()
                    .setCategory(mSettingCategory).build();
            // The request goes out before the views exist. If the reply is delivered on another
            // thread, runOnUiThread queues its work behind onCreate, so mAdapter and mTranslator
            // exist by the time it runs.
            mCustomApplication.request(settingCategoryRequest);
        }

        mTranslator = new CategoryTranslator(getApplicationContext());
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Lets RecyclerView skip resizing itself when rows are added, because the list's own size
        // does not depend on its contents.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new RecyclerAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mCategoryItem = new ArrayList<>();
    }

    @Override
    public void onResponse(MessageHeader header, byte[] payload) {
        // forNumber returns null for a packet type it does not know; null fails the comparison and
        // the packet is ignored.
        BlackCamPacketType.PacketType type = BlackCamPacketType.PacketType.forNumber(header.mPacketType);
        if (type == BlackCamPacketType.PacketType.settingCategoryRes) {
            try {
                final BlackCamSettings.SettingCategoryResponse settingCategoryResponse = BlackCamSettings.SettingCategoryResponse.parseFrom(payload);
                // Rows and the list they index are changed together on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCategoryItem = settingCategoryResponse.getChildCategoriesList();
                        // Each child becomes one row, in list order. An end category shows its
                        // name plus its hint value translated for that category; any other
                        // category shows only its name. This keeps row i matched to
                        // mCategoryItem.get(i).
                        for (BlackCamSettings.CategoryItem item : mCategoryItem) {
                            String name = mTranslator.getCategoryDisplayName(item.getCategory());
                            if (item.getIsEndCategory()) {
                                mAdapter.addEndCategoryData(name, mTranslator.getSettingValueDisplayName(item.getCategory(), item.getHint()));
                            } else {
                                mAdapter.addCategoryName(name);
                            }
                        }
                    }
                });
            } catch (InvalidProtocolBufferException e) {
                // A payload that fails to parse is logged and dropped, and the list stays as it
                // was.
                e.printStackTrace();
            }
        }
    }
}
