package com.example.cric;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rankings from MainActivity: each tab's table as the stand-in's ranking pages give it, also
 * when a page comes late, never comes, fails or lacks the chosen table.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    /**
     * A fresh folder per test keeps the last test's edits to the data file out of the other tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Steps steps;
    File data;
    Relay relay;

    @Before
    public void launch() throws Exception {
        data = folder.newFile("data.json");
        Files.copy(new File("stubs/data.json").toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The constructor launches MainActivity and settles, so the data file must be in place
        // before this line.
        steps = new Steps(data);
    }

    @After
    public void close() {
        // Only the relay tests set this; closing it counts down its latch so stalled requests stop
        // waiting.
        if (relay != null) {
            relay.close();
        }
        steps.close();
    }

    /** The WebView's title, header and first row. */
    private List<String> table() {
        // subList throws when fewer than three lines loaded, so a missing table fails the test
        // here.
        return steps.webPage().subList(0, 3);
    }

    /** The spinner's visibility on the ranking tab at this position, which need not be shown. */
    private int spinner(int tab) {
        ViewPager pager = steps.activity.findViewById(R.id.pager);
        // The fragment comes from the adapter rather than Steps.page, so a tab other than the
        // current one can be checked.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView().findViewById(R.id.progress).getVisibility();
    }

    @Test
    public void everyTabLoadsItsTestTableFirst() {
        List<List<String>> tables = new ArrayList<>();
        // Steps.choose tries a menu item with the title first, then a pager tab, ignoring case.
        for (String tab : new String[]{"Rankings", "BOWLER", "TEAM", "ALL ROUNDER"}) {
            steps.run(tab);
            tables.add(table());
        }
        assertEquals(Arrays.asList(
                Arrays.asList("ICC TEST Batsmen Rankings", "Rank | Name | Country | Rating", "1 | V. Rao | IND | 901"),
                Arrays.asList("ICC TEST Bowlers Rankings", "Rank | Name | Country | Rating", "1 | J. Carter | AUS | 890"),
                Arrays.asList("ICC Test Team Ranking", "Team | Matches | Points | Rating", "India | 30 | 3630 | 121"),
                Arrays.asList("ICC TEST All Rounder Rankings", "Rank | Name | Country | Rating", "1 | S. Hasan | BAN | 455")),
                tables);
        // webPage gives one line for the bold title and one per table row, so 5 is the title, the
        // header and three ranking rows.
        assertEquals(5, steps.webPage().size());
    }

    @Test
    public void formatButtonsLoadTheOdiAndT20Tables() {
        // Each ";"-separated step settles before the next one starts.
        steps.run("Rankings; click oneday");
        assertEquals(Arrays.asList("ICC ODI Batsmen Rankings", "Rank | Name | Country | Rating", "1 | B. Azam | PAK | 824"), table());
        steps.run("click t20");
        assertEquals(Arrays.asList("ICC T20 Batsmen Rankings", "Rank | Name | Country | Rating", "1 | L. Das | BAN | 830"), table());

        steps.run("TEAM; click oneday");
        assertEquals(Arrays.asList("ICC ODI Team Ranking", "Team | Matches | Points | Rating", "Australia | 35 | 4270 | 122"), table());
        steps.run("click t20");
        assertEquals(Arrays.asList("ICC T20 Team Ranking", "Team | Matches | Points | Rating", "India | 45 | 12375 | 275"), table());
    }

    @Test
    public void aFormatChosenWhileAnotherLoadsIsTheOnlyOneShown() throws Exception {
        relay = new Relay(steps.server.port());
        System.setProperty("http.proxyPort", String.valueOf(relay.port()));
        List<String> titles = new ArrayList<>();
        for (String tab : new String[]{"Rankings", "BOWLER", "TEAM", "ALL ROUNDER"}) {
            steps.run(tab);
            relay.hold("");
            steps.run("click oneday; click t20");
            List<String> t20 = steps.webPage();
            relay.release();
            // After release, the late oneday answer arrives; the page must still be the t20 one.
            steps.run("wait 1");
            assertEquals(tab, t20, steps.webPage());
            titles.add(t20.get(0));
        }
        assertEquals(Arrays.asList("ICC T20 Batsmen Rankings", "ICC T20 Bowlers Rankings", "ICC T20 Team Ranking",
                "ICC T20 All Rounder Rankings"), titles);
    }

    @Test
    public void aStalledPageGivesUpAndHidesTheSpinner() throws Exception {
        relay = new Relay(steps.server.port());
        System.setProperty("http.proxyPort", String.valueOf(relay.port()));
        // With stall set, every request waits for close and then goes unanswered.
        relay.stall = true;
        steps.run("Rankings; BOWLER; wait 12");
        // The first three tabs' spinners are read while BOWLER is current.
        List<Integer> spinners = new ArrayList<>(Arrays.asList(spinner(0), spinner(1), spinner(2)));
        steps.run("ALL ROUNDER; wait 12");
        spinners.add(spinner(3));
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE, View.GONE), spinners);
    }

    @Test
    public void aPageThatFailsOrLacksTheChosenTableShowsNoTable() throws Exception {
        JSONObject db = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        for (String page : new String[]{"odi/bowling", "team/odi", "team/t20"}) {
            // Without odi/bowling the feed path gets a 404; without team/odi and team/t20 the team
            // page holds only the Test table.
            db.getJSONObject("rankings").remove(page);
        }
        Files.write(data.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));

        steps.run("Rankings; BOWLER; click oneday");
        // An empty list means no load data or no title and rows in it.
        assertEquals(Arrays.asList(), steps.webPage());
        assertEquals(View.GONE, spinner(1));
        steps.run("TEAM; click oneday");
        assertEquals(Arrays.asList(), steps.webPage());
        assertEquals(View.GONE, spinner(2));
    }
}
