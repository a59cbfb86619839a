package com.example.cric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The match lists from MainActivity, against the API stand-in with the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchListsTest {

    Steps steps;

    @Before
    public void launch() throws Exception {
        steps = new Steps(new File("stubs/data.json"));
    }

    @After
    public void close() {
        steps.close();
    }

    @Test
    public void resultsTabShowsTheCompletedMatchesOfItsTypeOrTheNoDataImage() {
        steps.run("Results; T20");
        List<String> texts = steps.texts();
        assertTrue(texts.contains("Bangladesh won by 6 wickets"));
        assertTrue(texts.contains("Afghanistan won by 21 runs"));
        assertFalse(texts.contains("India won by 120 runs"));
        assertEquals(View.GONE, steps.view("img_no_data").getVisibility());

        steps.run("T10");
        assertEquals(View.VISIBLE, steps.view("img_no_data").getVisibility());
        assertEquals(0, ((RecyclerView) steps.view("results_recycler_view")).getAdapter().getItemCount());
    }
}
