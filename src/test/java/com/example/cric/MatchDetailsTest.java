package com.example.cric;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The match screen (J6 to J11), opened from MainActivity's lists against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailsTest {

    Steps steps;

    @After
    public void close() {
        steps.close();
    }

    private List<String> open(String steps) throws Exception {
        if (this.steps != null) {
            this.steps.close();
        }
        this.steps = new Steps(new File("stubs/data.json"));
        this.steps.run(steps);
        ViewPager pager = this.steps.activity.findViewById(R.id.pager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    @Test
    public void tabsFollowTheScreenTheMatchWasOpenedFrom() throws Exception {
        assertEquals(Arrays.asList("Live", "Info", "Scorecard"), open("tap 0"));
        assertEquals(Arrays.asList("Info", "Squads"), open("Upcoming; tap 0"));
        assertEquals(Arrays.asList("Scorecard", "Info", "Playing XI"), open("Results; tap 0"));
    }
}
