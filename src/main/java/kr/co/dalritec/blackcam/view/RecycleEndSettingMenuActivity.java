/*
 * Lists the child entries of one setting category, requested through mCustomApplication, and sends
 * a change request when an entry is tapped. init reads the "settingCategory" and "endCategory"
 * extras, sends a SettingCategoryRequest when a category is given, and then builds the view with
 * an empty adapter. The settingCategoryRes reply reaches onResponse, which replaces mCategoryItem
 * with the child list and adds rows on the UI thread. A tap sends a ChangeSettingRequest with the
 * tapped entry's category and the row position as the index. The changeSettingRes reply is shown
 * as a success or failure toast.
 */
package kr.co.dalritec.blackcam.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.item.CategoryTranslator;
import kr.co.dalritec.blackcam.item.PopUpDialog;
import kr.co.dalritec.blackcam.util.RecyclerAdapter;
import kr.co.dalritec.blackcam.util.RecyclerViewOnItemClickListener;

import net.dalritec.hids.BlackCamPacketSetting;
import net.dalritec.hids.BlackCamPacketType;
import net.dalritec.hids.BlackCamSettings;
import net.dalritec.scnet_android.MessageHeader;
import net.dalritec.scnet_android.SCNetActivity;

public class RecycleEndSettingMenuActivity extends SCNetActivity {
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerAdapter mAdapter;
    CustomApplication mCustomApplication;

    ArrayList<Integer> mCategoryHint;

    /**
     * Starts from the "endCategory" extra and becomes true when the reply's first two children
     * share a category.
     */
    boolean mIsEndCategory = false;
    /**
     * Reset for each child of the reply, and set true when the reply has exactly one child.
     */
    boolean mIsUnknown = false;
    /**
     * Empty until the settingCategoryRes reply replaces it with the child list. A tap indexes into
     * it, so a tap before the reply arrives fails on the empty list.
     */
    List<BlackCamSettings.CategoryItem> mCategoryItem;

    /**
     * Category of the most recently tapped entry, sent in the change request.
     */
    BlackCamPacketSetting.SettingCategory settingCategory;
    /**
     * Category from the "settingCategory" extra whose children this screen lists.
     */
    BlackCamPacketSetting.SettingCategory mSettingCategory;

    CategoryTranslator mTranslator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
        init();

        mRecyclerView.addOnItemTouchListener(new RecyclerViewOnItemClickListener(getApplicationContext(), mRecyclerView,
                new RecyclerViewOnItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, final int position) {
                        BlackCamSettings.ChangeSettingRequest changeSettingRequest;
                        // position serves both to pick the entry and as the index sent. This holds
                        // because rows are added in the same order as mCategoryItem.
                        settingCategory = mCategoryItem.get(position).getCategory();

                        changeSettingRequest = BlackCamSettings.ChangeSettingRequest.newBuilder()
                                .setCategory(settingCategory)
                                .setIndex(position).build();
                        mCustomApplication.request(changeSettingRequest);

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
    }


    public void init() {

        mCustomApplication = (CustomApplication) getApplication();
        // When the extra is absent the cast gives null, and no category request is sent, so the
        // list stays empty.
        mSettingCategory = (BlackCamPacketSetting.SettingCategory) getIntent().getSerializableExtra("settingCategory");
        mIsEndCategory = getIntent().getBooleanExtra("endCategory", false);

        if (mSettingCategory != null) {
            BlackCamSettings.SettingCategoryRequest settingCategoryRequest;
            settingCategoryRequest = BlackCamSettings.SettingCategoryRequest.newBuilder()
                    .setCategory(mSettingCategory).build();
            mCustomApplication.request(settingCategoryRequest);
        }

        mTranslator = new CategoryTranslator(getApplicationContext());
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

        // Add the adapter for the RecyclerView
        mRecyclerView.setAdapter(mAdapter);
        mCategoryItem = new ArrayList<>();

        mCategoryHint = new ArrayList<>();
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
    public void onResponse(MessageHeader header, byte[] payload)  {
        BlackCamPacketType.PacketType type = BlackCamPacketType.PacketType.forNumber(header.mPacketType);
        switch (type) {
            case settingCategoryRes:
                try {
                    final BlackCamSettings.SettingCategoryResponse settingCategoryResponse = BlackCamSettings.SettingCategoryResponse.parseFrom(payload);

                    // Rows are added on the UI thread, after init has made the adapter and the
                    // translator (the request goes out before they exist).
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    // One pass per child; mCategoryItem is set to the same list on each pass. With
                    // two children of the same category, both passes add a row, giving two rows.
                    // With two children of different categories, no row is added.
                    for (int i = 0; i < settingCategoryResponse.getChildCategoriesList().size(); i++) {
                        mCategoryItem = settingCategoryResponse.getChildCategoriesList();
                        // The translator turns the child's category and hint into the row text.
                        String hintString = mTranslator.getSettingValueDisplayName(mCategoryItem.get(i).getCategory(), mCategoryItem.get(i).getHint());
                        mIsUnknown = false;

                        // A lone child adds its row and opens a PopUpDialog. The inner
                        // runOnUiThread runs at once, because this code already runs on the UI
                        // thread.
                        if(mCategoryItem.size() == 1) {
                            mAdapter.addCategoryName(hintString);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PopUpDialog popUpDialog = new PopUpDialog(RecycleEndSettingMenuActivity.this);
                                    popUpDialog.show();
                                }
                            });
                            mIsUnknown = true;
                        }

                      if(mCategoryItem.size() >= 2) {
                            // The test reads the first two children on every pass, so it adds
                            // either a row for every child or none at all.
                            if (mCategoryItem.get(0).getCategory().equals(mCategoryItem.get(1).getCategory())) {
                                mAdapter.addCategoryName(hintString);
                                mIsEndCategory = true;
                            }
                        }
                    }
                    }
                    });
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case changeSettingRes:
                try {
                    BlackCamSettings.ChangeSettingResponse changeSettingResponse = BlackCamSettings.ChangeSettingResponse.parseFrom(payload);
                    // Any result other than success shows the failure toast.
                    if (changeSettingResponse.getResult() == BlackCamSettings.ChangeSettingResponse.Result.success) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "ChangeSettingRes.Result Succesed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "ChangeSettingRes.Result failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (InvalidProtocolBufferException e) {
                    // A payload that fails to parse is printed, and no toast is shown.
                    e.printStackTrace();
                }
                break;
        }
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
