package com.example.cric;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rankings (J12) from MainActivity: each tab's table as the stand-in's ranking pages give it.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    Steps steps;

    @Before
    public void launch() throws Exception {
        steps = new Steps(new File("stubs/data.json"));
        steps.run("Rankings");
    }

    @After
    public void close() {
        steps.close();
    }

    /** The WebView's title, header and first row. */
    private List<String> table() {
        return steps.webPage().subList(0, 3);
    }

    @Test
    public void everyTabLoadsItsTestTableFirst() {
        List<List<String>> tables = new ArrayList<>();
        for (String tab : new String[]{"BATSMAN", "BOWLER", "TEAM", "ALL ROUNDER"}) {
            steps.run(tab);
            tables.add(table());
        }
        assertEquals(Arrays.asList(
                Arrays.asList("ICC TEST Batsmen Rankings", "Rank | Name | Country | Rating", "1 | V. Rao | IND | 901"),
                Arrays.asList("ICC TEST Bowlers Rankings", "Rank | Name | Country | Rating", "1 | J. Carter | AUS | 890"),
                Arrays.asList("ICC Test Team Ranking", "Team | Matches | Points | Rating", "India | 30 | 3630 | 121"),
                Arrays.asList("ICC TEST All Rounder Rankings", "Rank | Name | Country | Rating", "1 | S. Hasan | BAN | 455")),
                tables);
        assertEquals(5, steps.webPage().size());
    }

    @Test
    public void formatButtonsLoadTheOdiAndT20Tables() {
        steps.run("click oneday");
        assertEquals(Arrays.asList("ICC ODI Batsmen Rankings", "Rank | Name | Country | Rating", "1 | B. Azam | PAK | 824"), table());
        steps.run("click t20");
        assertEquals(Arrays.asList("ICC T20 Batsmen Rankings", "Rank | Name | Country | Rating", "1 | L. Das | BAN | 830"), table());

        steps.run("TEAM; click oneday");
        assertEquals(Arrays.asList("ICC ODI Team Ranking", "Team | Matches | Points | Rating", "Australia | 35 | 4270 | 122"), table());
        steps.run("click t20");
        assertEquals(Arrays.asList("ICC T20 Team Ranking", "Team | Matches | Points | Rating", "India | 45 | 12375 | 275"), table());
    }
}
