/*
 * Drives the two list screens through Robolectric and reads what each one returns. The district
 * list gets its names from a string-list extra. The school list gets three region codes and fills
 * itself from the base class's server. Each test taps a row, then reads the result the activity
 * set before it finished. The school test also runs the search box, so its tap position refers to
 * the filtered list, not the full one.
 */
package com.branelia.activity;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.branelia.network.model.HDSchoolModel;
import com.belbebex.guaeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The district and school pickers: each returns the tapped entry to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListsTest extends StandInTestBase {

    @Test
    public void districtListReturnsTheTappedDistrict() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistrictListAcitity.class);
        intent.putStringArrayListExtra("extra0", new ArrayList<>(Arrays.asList("Nanshan", "Futian", "Luohu")));
        DistrictListAcitity activity = Robolectric.buildActivity(DistrictListAcitity.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 of Nanshan, Futian, Luohu is Futian, which must come back under the same
        // extra0 key the names arrived in.
        list.performItemClick(null, 1, 1);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Futian", shadow.getResultIntent().getStringExtra("extra0"));
    }

    @Test
    public void schoolListLoadsFiltersAndReturnsASchool() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolListAcitity.class);
        intent.putExtra("extra0", "440000");
        intent.putExtra("extra1", "440300");
        intent.putExtra("extra2", "440305");
        SchoolListAcitity activity = Robolectric.buildActivity(SchoolListAcitity.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.listview);
        // The list loads asynchronously. Each round advances the paused main looper by 50 ms and
        // sleeps 25 ms of real time. The loop stops once two rows are shown or after 200 rounds,
        // which caps the real wait at about 5 s.
        for (int i = 0; i < 200 && list.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // The app's own default school comes first, then the district's schools.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Nanshan Primary School", ((HDSchoolModel) list.getAdapter().getItem(1)).name);

        ((EditText) activity.findViewById(R.id.search_input)).setText("Primary");
        activity.findViewById(R.id.search_commit).performClick();
        // The query keeps one of the two rows, so position 0 in the tap below is the district's
        // primary school.
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        HDSchoolModel picked = (HDSchoolModel) shadowOf(activity).getResultIntent().getSerializableExtra("extra0");
        assertEquals(2 - 1, activity.filteredSchools.size());
        assertEquals("Nanshan Primary School", picked.name);
    }
}
