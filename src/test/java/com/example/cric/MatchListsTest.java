/*
 * Launches the app afresh before each test with the sample data and walks the lists a user
 * reaches: home cards, the upcoming and results tabs filtered by match type, and the series
 * screens. Each test reads what is on screen through Steps. It also checks which extras a tap puts
 * on the opened activity's intent, since MatchDetails and SeriesActivity choose their tabs and
 * data from those extras.
 */
package com.example.cric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The lists a user reaches from MainActivity, against the API stand-in with the sample
 * data. The screen is tall enough to lay out every row of these lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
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
    public void liveCardsOpenTheirMatchFromHome() {
        // Home opens on the Live tab, so these are the live match cards with their series line,
        // team codes and a status or start time.
        List<String> texts = steps.texts();
        assertTrue(texts.containsAll(Arrays.asList("Global Cricket Series 2026, 3rd Test", "IND", "AUS",
                "Winter Cup 2026, 5th Match", "ENG", "SA", "Live", "19:00 17 Dec 2026")));

        // The second card belongs to match 102, and MatchDetails gets "home" as its origin, which
        // gives it the Live, Info and Scorecard tabs.
        steps.run("tap 1");
        assertTrue(steps.activity instanceof MatchDetails);
        assertEquals("home", steps.activity.getIntent().getStringExtra("from"));
        assertEquals("102", steps.activity.getIntent().getStringExtra("match_id"));
    }

    @Test
    public void upcomingTabKeepsItsTypeWithOneDateHeaderADay() {
        // T20 upcoming holds three matches over two days; each date heading appears once, and
        // teams that play only in other types' matches stay off the list.
        steps.run("Upcoming; T20");
        List<String> texts = steps.texts();
        assertTrue(texts.containsAll(Arrays.asList("NZ", "PAK", "BAN", "ZIM", "SA", "ENG")));
        assertFalse(texts.contains("IND"));
        assertFalse(texts.contains("SL"));
        assertEquals(1, Collections.frequency(texts, "Sunday, 20 December 2026"));
        assertEquals(1, Collections.frequency(texts, "Wednesday, 23 December 2026"));
        assertEquals(3, ((RecyclerView) steps.view("upcoming_recycler_view")).getAdapter().getItemCount());

        steps.run("tap 2");
        assertEquals("upcoming", steps.activity.getIntent().getStringExtra("from"));
        assertEquals("206", steps.activity.getIntent().getStringExtra("match_id"));
    }

    @Test
    public void resultsTabShowsTheCompletedMatchesOfItsTypeOrTheNoDataImage() {
        steps.run("Results");
        // The tab shown first lists four completed matches, including India's result, which the
        // T20 tab then leaves out.
        assertEquals(4, ((RecyclerView) steps.view("results_recycler_view")).getAdapter().getItemCount());
        assertTrue(steps.texts().containsAll(Arrays.asList("Bangladesh won by 6 wickets", "India won by 120 runs")));

        steps.run("T20");
        List<String> texts = steps.texts();
        assertTrue(texts.contains("Bangladesh won by 6 wickets"));
        assertTrue(texts.contains("Afghanistan won by 21 runs"));
        assertFalse(texts.contains("India won by 120 runs"));
        assertEquals(1, Collections.frequency(texts, "Tuesday, 15 December 2026"));
        assertEquals(View.GONE, steps.view("img_no_data").getVisibility());

        // No T10 match has a result, so the list is empty and the no-data image shows.
        steps.run("T10");
        assertEquals(View.VISIBLE, steps.view("img_no_data").getVisibility());
        assertEquals(0, ((RecyclerView) steps.view("results_recycler_view")).getAdapter().getItemCount());
    }

    @Test
    public void aWrongKeyIsAnsweredWithStatusFalseAndShowsNoData() {
        // Committed before the Results tab loads, so its request carries the wrong key; the false
        // status in the answer leaves the list empty.
        PreferenceManager.getDefaultSharedPreferences(steps.activity).edit().putString("key", "wrong").commit();
        steps.run("Results");
        assertEquals(View.VISIBLE, steps.view("img_no_data").getVisibility());
        assertEquals(0, ((RecyclerView) steps.view("results_recycler_view")).getAdapter().getItemCount());
    }

    @Test
    public void seriesListOpensTheSeriesWithItsFixturesAndPointsTable() {
        steps.run("Series");
        assertTrue(steps.texts().containsAll(Arrays.asList("Global Cricket Series 2026", "1 Dec 2026 - 10 Jan 2027",
                "Winter Cup 2026", "12 Dec 2026 - 28 Dec 2026")));

        steps.run("tap 1");
        assertTrue(steps.activity instanceof SeriesActivity);
        // The second series is the Winter Cup with id "2"; its fixture lists only that series'
        // matches, and its Sunday heading appears once.
        assertEquals("2", steps.activity.getIntent().getStringExtra("series_id"));
        List<String> fixture = steps.texts();
        assertTrue(fixture.containsAll(Arrays.asList("England", "South Africa", "19:00 17 Dec 2026\n5th Match",
                "New Zealand", "Pakistan")));
        assertFalse(fixture.contains("India"));
        assertEquals(1, Collections.frequency(fixture, "Sunday, 20 December 2026"));

        steps.run("Points Table");
        // The first fourteen texts are the seven column headings followed by the first team's row.
        assertEquals(Arrays.asList("Team", "P", "W", "L", "NR", "Pts", "NRR",
                "Bangladesh", "2", "2", "0", "0", "4", "+1.050"), steps.texts().subList(0, 14));
        assertTrue(steps.texts().contains("Zimbabwe"));
    }

    @Test
    public void fixtureCardOpensTheMatchAsUpcoming() {
        // Fixture cards open MatchDetails marked "upcoming"; here it is the second match of the
        // first series.
        steps.run("Series; tap 0; tap 1");
        assertEquals("upcoming", steps.activity.getIntent().getStringExtra("from"));
        assertEquals("201", steps.activity.getIntent().getStringExtra("match_id"));
    }
}
