/*
 * Checks RecyclerAdapter and the other list adapters without a real screen. Rows are built by
 * calling createViewHolder and bindViewHolder directly, so every assertion reads a freshly bound
 * row. An AdapterDataObserver records which rows the adapter reports as changed. The second test
 * lays the list out at 480 x 800 and taps a row through Screens.tap, so the tap reaches
 * RecyclerMainAdapter's listener.
 */
package kr.co.dalritec.blackcam.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalritec.hids.BlackCamPacketSetting.SettingCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.Screens;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {
    RecyclerAdapter adapter;
    RecyclerView list;

    /** The row at the position, made and bound as the list would. */
    View row(int position) {
        // Creates a new holder on every call instead of reusing one, so nothing from an earlier
        // bind carries into the row being checked.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    int mark(int position) {
        // ivChoise is the check mark that setting-value rows show.
        return row(position).findViewById(R.id.ivChoise).getVisibility();
    }

    @Test
    public void showsEachRowKindMovesTheCheckAndUpdatesASettingsValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RecyclerAdapter(activity);
        List<Integer> changed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                // Only the start of each change is recorded; the count is not checked.
                changed.add(start);
            }
        });
        adapter.addCategoryName("Camera");
        adapter.addEndCategoryData("Frame Rate", "30");
        adapter.addSettingValueName("15");
        adapter.addSettingValueName("25");
        // The view type follows the add method used: 1 for a category name, 2 for an end category
        // with its hint, 3 for a setting value.
        assertEquals(Arrays.asList(1, 2, 3, 3), Arrays.asList(adapter.getItemViewType(0),
                adapter.getItemViewType(1), adapter.getItemViewType(2), adapter.getItemViewType(3)));
        assertEquals("Camera", text(0, R.id.tvSettingItem));
        assertEquals("Frame Rate", text(1, R.id.tvSettingItem));
        assertEquals("30", text(1, R.id.tvHint));
        assertEquals("25", text(3, R.id.tvSettingItem));

        adapter.setCheckedPosition(2);
        adapter.setCheckedPosition(3);
        // Each move reports the old checked row and then the new one. The first call gives 0, the
        // row checked at the start, and 2; the second call gives 2 and 3.
        assertEquals(Arrays.asList(0, 2, 2, 3), changed);
        assertEquals(View.INVISIBLE, mark(2));
        assertEquals(View.VISIBLE, mark(3));

        // For frontFrame, 150 is translated to "15", which is written into row 1's hint.
        adapter.setItem(SettingCategory.frontFrame, 1, 150); // a setting row shows its new value
        adapter.setItem(SettingCategory.frontFrame, 0, 150); // a category row keeps its title
        assertEquals("15", text(1, R.id.tvHint));
        assertEquals("Camera", text(0, R.id.tvSettingItem));
    }

    @Test
    public void aTappedRowReachesTheAdaptersClickListenerAndEachListAdapterGivesItsRowsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<Integer> tapped = new ArrayList<>();
        RecyclerMainAdapter drawer = new RecyclerMainAdapter(activity, new ArrayList<>(), (view, position, isChecked) -> tapped.add(position));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(drawer);
        drawer.addMain("Login", "");
        drawer.addMain("Settings", "");
        // Measuring and laying out gives the rows real bounds; without them, findViewByPosition in
        // Screens.tap finds no row to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        Screens.tap(list, 1);
        // Only the tapped row is reported, with its adapter position.
        assertEquals(Arrays.asList(1), tapped);

        ArrayList<String> names = new ArrayList<>(Arrays.asList("Drive", "Parking"));
        // Both adapters return the name at that index of the list they were given.
        assertEquals("Parking", new CustomAdpter(activity, 0, names).getItem(1));
        assertEquals("Parking", new PopUpAdapter(activity, names).getItem(1));
    }
}
