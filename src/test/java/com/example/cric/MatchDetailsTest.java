/*
 * Drives the app through Steps, which launches it against a local server that reads a JSON data
 * file, plays menu and tap commands, and reads back texts, views, toasts and speech. Tests that
 * need other data call change, which moves the data file to a temporary copy on first use and
 * rewrites one match in it. A change made after open therefore shows up once the app asks the
 * server again. open relaunches for each path, and close tears down Steps and any Relay after
 * every test.
 */
package com.example.cric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The match screen, opened from MainActivity's lists against the API stand-in, with
 * the sample data or a changed copy of it.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Steps steps;
    /**
     * Points at the shared sample file at first; change swaps it for a private copy so that no
     * test alters the file other tests read.
     */
    File data = new File("stubs/data.json");
    Relay relay;

    @After
    public void close() {
        if (relay != null) {
            relay.close();
        }
        steps.close();
    }

    /** Launches the app anew and plays the steps. */
    private void open(String steps) throws Exception {
        // Closes the earlier launch first, so a test that opens several paths runs one app at a
        // time against the server.
        if (this.steps != null) {
            this.steps.close();
        }
        this.steps = new Steps(data);
        this.steps.run(steps);
    }

    interface Change {
        void apply(JSONObject match) throws JSONException;
    }

    /** Changes one match in the data file the stand-in reads, at once or while the app runs. */
    private void change(String matchId, Change change) throws Exception {
        // Only the first change in a test copies the file; later calls find data already pointing
        // into the temporary folder and edit that copy.
        if (data.getPath().startsWith("stubs")) {
            File copy = folder.newFile("data.json");
            Files.copy(data.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            data = copy;
        }
        JSONObject db = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        JSONArray matches = db.getJSONArray("matches");
        // Every match whose id equals matchId is changed; an id that matches none leaves the
        // content as it was, though the file is still rewritten.
        for (int i = 0; i < matches.length(); i++) {
            if (matches.getJSONObject(i).getString("match_id").equals(matchId)) {
                change.apply(matches.getJSONObject(i));
            }
        }
        // Written beside it and moved over it, so the stand-in never reads a half-written file.
        File next = new File(data.getPath() + ".next");
        Files.write(next.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));
        Files.move(next.toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    private int visibility(String idName) {
        return steps.view(idName).getVisibility();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int rows(View parent, int id) {
        return ((ListView) parent.findViewById(id)).getAdapter().getCount();
    }

    private int icon(String idName) {
        // Compares by the resource id that Robolectric's shadow records as the drawable's source.
        return shadowOf(((ImageView) steps.view(idName)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsFollowTheScreenTheMatchWasOpenedFrom() throws Exception {
        List<List<String>> titles = new ArrayList<>();
        // Each path relaunches and opens the first card of the home, upcoming or results list;
        // MatchDetails gives two tabs for upcoming and three otherwise.
        for (String path : new String[]{"tap 0", "Upcoming; tap 0", "Results; tap 0"}) {
            open(path);
            ViewPager pager = steps.activity.findViewById(R.id.pager);
            List<String> tabs = new ArrayList<>();
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                tabs.add(pager.getAdapter().getPageTitle(i).toString());
            }
            titles.add(tabs);
        }
        assertEquals(Arrays.asList(Arrays.asList("Live", "Info", "Scorecard"), Arrays.asList("Info", "Squads"),
                Arrays.asList("Scorecard", "Info", "Playing XI")), titles);
    }

    @Test
    public void liveScoreFillsFromTheFirstAnswer() throws Exception {
        // Home's second card is match 102, so this checks that the first answer for it fills the
        // rows, shows both optional rows and speaks the toss line.
        open("tap 1");
        List<String> texts = steps.texts();
        assertTrue(texts.containsAll(Arrays.asList("ENG", "168/7 (20.0)", "SA", "120/3 (15.2)", "6",
                "South Africa won the toss and chose to field", "49", "28", "10.50", "7.83", "169", "SA: ", "55", "57",
                "16", "128", "130", "20", "165", "168",
                "Q. Adams", "52", "38", "136.84", "H. Klaas", "150.00",
                "B. Wood", "3.2", "0", "27", "1", "8.10",
                "45 (30)", "D. Miller - 33 (21)", "T. Nkosi", "W", "4")));
        assertEquals(View.VISIBLE, visibility("ll_run_needed"));
        assertEquals(View.VISIBLE, visibility("ll_lambi"));
        assertEquals("South Africa won the toss and chose to field", steps.spoken());
    }

    @Test
    public void liveScoreHidesMissingRowsAndSpeaksNewBallsWhileTheSoundIsOn() throws Exception {
        // An empty change still moves the data to a copy before launch, so later changes in this
        // test rewrite the same file the running app reads through the server.
        change("101", match -> { });
        open("tap 0");
        for (String row : new String[]{"ll_run_needed", "ll_ball_rem", "ll_rrr", "ll_target", "ll_lambi", "txt_team_b_score"}) {
            assertEquals(row, View.GONE, visibility(row));
        }
        assertEquals(View.VISIBLE, visibility("ll_crr"));
        assertEquals(View.VISIBLE, visibility("ll_session"));

        change("101", match -> match.getJSONObject("live").put("first_circle", "6"));
        // Four seconds of waiting is enough here for the live screen to show the ball set just
        // before.
        steps.run("wait 4");
        assertEquals("6", text(steps.page(), R.id.ball));
        assertEquals("6", steps.spoken());

        steps.run("click ll_volume");
        assertEquals(R.drawable.ic_baseline_volume_off_24, icon("img_volume"));
        // With the sound turned off, the new ball "W" is shown but not spoken, so the last spoken
        // text stays "6".
        change("101", match -> match.getJSONObject("live").put("first_circle", "W"));
        steps.run("wait 4");
        assertEquals("W", text(steps.page(), R.id.ball));
        assertEquals("6", steps.spoken());

        // Removing the whole live object makes the next answer lack it, and the screen reports
        // this with a toast.
        change("101", match -> match.remove("live"));
        steps.run("wait 4");
        assertTrue(steps.toasts().contains("No live for this match"));
    }

    @Test
    public void liveScorePollsWithOneTimerAfterTheAppComesBackOnAnotherTab() throws Exception {
        // The path leaves and returns once while on Info, then leaves from Live; the check
        // requires the server to have seen no request for over four of the seven seconds waited
        // afterwards.
        open("tap 0; Info; leave; return; Live; leave; wait 7");
        assertTrue(steps.server.quietMillis() > 4000);
    }

    @Test
    public void infoShowsTheMatchAndADashForABlankToss() throws Exception {
        open("tap 0; Info");
        assertTrue(steps.texts().containsAll(Arrays.asList("IND", "AUS", "Global Cricket Series 2026", "3rd Test",
                "17 Dec 2026, 09:30", "Eden Park Ground, Kolkata", "India won the toss and chose to bat")));

        // Upcoming's first match has a blank toss, which the Info tab shows as a dash.
        open("Upcoming; tap 0");
        assertEquals("-", text(steps.page(), R.id.toss));
    }

    @Test
    public void scorecardShowsEachInningsInOrderAndTheArrowTogglesItsDetails() throws Exception {
        // The first T20 result is match 301, whose two innings fill ll_data in order.
        open("Results; T20; tap 0");
        assertEquals("Bangladesh won by 6 wickets", text(steps.page(), R.id.txt_result));
        ViewGroup innings = (ViewGroup) steps.view("ll_data");
        assertEquals(2, innings.getChildCount());
        View first = innings.getChildAt(0);
        assertEquals(Arrays.asList("Zimbabwe", "142/8 (20.0)", "8 (lb 3, w 5)"), Arrays.asList(text(first, R.id.txt_team_a_name),
                text(first, R.id.txt_team_a_score), text(first, R.id.extras_a)));
        assertEquals(Arrays.asList(3, 2, 2, 1), Arrays.asList(rows(first, R.id.lv_team_a), rows(first, R.id.lv_team_a_bowlers),
                rows(first, R.id.lv_team_a_fow), rows(first, R.id.lv_team_a_partnership)));
        assertEquals("Bangladesh", text(innings.getChildAt(1), R.id.txt_team_a_name));
        assertEquals("143/4 (18.2)", text(innings.getChildAt(1), R.id.txt_team_a_score));
        assertTrue(steps.texts().containsAll(Arrays.asList("C. Ervine", "c Das b Hasan", "M. Rahman", "7.25",
                "W. Madhevere", "12/1", "2.3", "• C. Ervine\n• S. Raza", "68", "46")));

        // The first click collapses the first innings' details and shows the add icon; the second
        // click expands them again and shows the remove icon.
        steps.run("click arrow_button_team_a");
        assertEquals(View.GONE, first.findViewById(R.id.hiddenView_A).getVisibility());
        assertEquals(R.drawable.ic_baseline_add_24, icon("btn_expand_team_a"));
        steps.run("click arrow_button_team_a");
        assertEquals(View.VISIBLE, first.findViewById(R.id.hiddenView_A).getVisibility());
        assertEquals(R.drawable.ic_baseline_remove_24, icon("btn_expand_team_a"));
    }

    @Test
    public void scorecardStopsAtTheFirstMissingInningsAndShowsNoDataWithoutOne() throws Exception {
        change("301", match -> {
            JSONObject cards = match.getJSONObject("scorecard").getJSONObject("scorecard");
            // Renumbering innings 2 as 3 leaves keys 1 and 3; the screen reads upward from 1 and
            // stops at the gap, so only one innings view is added.
            cards.put("3", cards.remove("2"));
        });
        open("Results; T20; tap 0");
        assertEquals(1, ((ViewGroup) steps.view("ll_data")).getChildCount());

        // The second T20 result has no scorecard, so the no-data image shows and the whole main
        // layout is hidden.
        open("Results; T20; tap 1");
        assertEquals(View.VISIBLE, visibility("img_no_data"));
        assertEquals(View.GONE, visibility("main_ll"));
    }

    @Test
    public void aScorecardThatComesAfterItsTabIsGoneIsDropped() throws Exception {
        open("Results; T20");
        relay = new Relay(steps.server.port());
        // Committed before tap 0 so that the scorecard request made on opening goes through the
        // relay, which holds it until the user has moved to Playing XI.
        PreferenceManager.getDefaultSharedPreferences(steps.activity).edit().putString("url", relay.url()).commit();
        relay.hold("scorecard/");
        steps.run("tap 0; Playing XI");
        relay.release();
        steps.run("wait 1");
        // The late scorecard must add nothing to the current page, so the first text is still
        // Playing XI's Bangladesh heading.
        assertEquals("BAN", steps.texts().get(0));
    }

    @Test
    public void playingXiListsBothTeamsAndTogglesOrShowsNoData() throws Exception {
        open("Results; T20; tap 0; Playing XI");
        assertEquals(Arrays.asList("BAN", "L. Das", "Wicket keeper", "T. Hridoy", "Batsman", "S. Hasan", "All rounder",
                "ZIM", "C. Ervine", "Batsman", "S. Raza", "All rounder", "R. Ngarava", "Bowler"), steps.texts());
        steps.run("click arrow_button_team_b");
        assertEquals(View.GONE, visibility("hiddenView_B"));
        assertEquals(View.VISIBLE, visibility("hiddenView_A"));

        open("Results; T20; tap 1; Playing XI");
        assertEquals(View.VISIBLE, visibility("img_no_data"));
        assertEquals(View.GONE, visibility("mainView"));
    }

    @Test
    public void squadsListBothTeamsOrWarnWithTheMessage() throws Exception {
        open("Upcoming; tap 0; Squads");
        assertEquals(Arrays.asList("IND", "V. Rao", "Batsman", "A. Das", "Wicket keeper", "J. Patel", "Bowler",
                "AUS", "S. Smith", "Batsman", "J. Carter", "Bowler", "M. Lyle", "All rounder"), steps.texts());

        // The first T10 upcoming match has no squads, and the Squads tab reports this with a
        // toast.
        open("Upcoming; T10; tap 0; Squads");
        assertTrue(steps.toasts().contains("No squads for this match"));
    }
}
