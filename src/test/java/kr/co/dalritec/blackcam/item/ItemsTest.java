/*
 * Checks two item classes. CategoryTranslator has to name categories and their numeric setting
 * values. A ListItem has to survive the trip between screens, through an Intent and a Parcel,
 * keeping its name and size but not its FileInfo.
 */
package kr.co.dalritec.blackcam.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import net.dalritec.hids.BlackCamPacketSetting.SettingCategory;
import net.dalritec.hids.BlackCamSettings.FileInfo;
import net.dalritec.hids.BlackCamSettings.PlayListRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.dalritec.blackcam.R;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    @Test
    public void translatesKnownAndUnknownCategoriesAndValues() {
        Context app = RuntimeEnvironment.getApplication();
        CategoryTranslator translator = new CategoryTranslator(app);
        assertEquals(app.getString(R.string.frame), translator.getCategoryDisplayName(SettingCategory.frontFrame));
        // A category the translator has no name for maps to the literal "Unknown", not to a
        // resource string.
        assertEquals("Unknown", translator.getCategoryDisplayName(SettingCategory.none));
        // Setting values are matched against known numbers rather than computed: 297 for
        // frontFrame reads as 29.7.
        assertEquals("29.7", translator.getSettingValueDisplayName(SettingCategory.frontFrame, 297));
        assertEquals("12.0V/24.0V", translator.getSettingValueDisplayName(SettingCategory.cutOffVoltageParking, 3));
        // Value names can also be resource strings, so the expected text is read from the same
        // resources.
        assertEquals(app.getString(R.string.English), translator.getSettingValueDisplayName(SettingCategory.language, 1));
        // An unlisted frontFrame value gives null. That differs from the "Unknown" that camera
        // gives on the next line, so callers have to handle both.
        assertNull(translator.getSettingValueDisplayName(SettingCategory.frontFrame, 123));
        assertEquals("Unknown", translator.getSettingValueDisplayName(SettingCategory.camera, 1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aListItemKeepsNameAndSizeThroughAParcel() {
        FileInfo file = FileInfo.newBuilder().setName("20240105_081500_D.mp4").setFileSize(12000)
                .setOption(PlayListRequest.Option.driving).setPlayTime(10000).build();
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem(file));
        // As between two screens: the list in an Intent, through a Parcel, read as the list screen reads it.
        Parcel parcel = Parcel.obtain();
        new Intent().putParcelableArrayListExtra("fileInfo", items).writeToParcel(parcel, 0);
        // The Parcel is rewound after writing so that createFromParcel reads from its start.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The extras are unpacked only when first read; this class loader lets that step find
        // ListItem.
        received.setExtrasClassLoader(ListItem.class.getClassLoader());
        List<ListItem> back = (List<ListItem>) received.getSerializableExtra("fileInfo");
        assertEquals("20240105_081500_D.mp4", back.get(0).getmName());
        assertEquals(12000, back.get(0).getmFileSize());
        assertNull(back.get(0).getFileInfo()); // the player asks for the play list again to get it back
        // recycle hands the Parcel back to Android's pool, so it must not be used after this.
        parcel.recycle();
    }
}
