/*
 * Shows a live scorecard for one match by polling a JSON endpoint every 3000 ms and copying each
 * field of the reply into its view, and reads score changes aloud through TextToSpeech. The match
 * id comes from the fragment arguments in onCreate. onCreateView binds every view and creates the
 * speech engine with this fragment as its listener, and onInit then starts the Timer whose task
 * calls getLiveData. The response callback fills each screen section inside its own try block, and
 * most sections write a view only when the new text differs from what it shows. The firstTime flag
 * is shared by all of this: until the first reply or error it keeps onResume and
 * setUserVisibleHint from starting a timer, and it changes which values are spoken, scrolled to or
 * hidden. onPause, a false visibility hint and onDestroy cancel the timer, and every restarting
 * method replaces it with a new one.
 */
package com.example.cric.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.cric.R;
import com.example.cric.adapters.Adapter_Horizontal_Last36Balls;
import com.example.cric.adapters.Adapter_Live_Batsman;
import com.example.cric.utils.Constants;
import com.example.cric.utils.NonScrollListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnInitListener so the engine created in onCreateView reports back here, and onInit is
 * where the first polling timer is started.
 */
public class Fragment_Live extends Fragment implements TextToSpeech.OnInitListener {
    private static final String TAG = "Live Fragment";
    /**
     * Read in getLiveData for the "url" and "key" strings that make up the request address;
     * assigned in onCreateView, so no request may be built before that method has run.
     */
    SharedPreferences prefs;
    /**
     * Polling timer. It stays null until onInit, and every start path cancels the old one and
     * assigns a new Timer, because a cancelled Timer cannot be scheduled again.
     */
    Timer timer = null;
    /**
     * Speech engine, created in onCreateView and released in onDestroy; onCreateView shuts down an
     * earlier one first because the fragment can outlive its view and build a new one.
     */
    TextToSpeech mTts;
    /**
     * Counts timer ticks across all timers; it is incremented on the timer thread and appears only
     * in log lines.
     */
    int value = 0;
    /**
     * Toggled by taps on ll_volume and checked before both speak calls in the response handler;
     * turning it off does not stop an utterance that is already playing.
     */
    boolean volume_on = true;
    /**
     * True until the first reply or network error has been handled. While true, the result line is
     * spoken instead of the ball text, the last-balls list scrolls to its end, the run_need,
     * ball_rem, rr_rate, curr_rate and target rows are hidden when their key is absent or blank,
     * and onResume and setUserVisibleHint start no timer, leaving onInit as the only starter.
     */
    boolean firstTime = true;
    private ImageView img_team_a, img_team_b, img_volume;
    private RecyclerView last_balls_recycler_view;
    private TextView
            txt_team_a_name, txt_team_a_score, txt_team_b_name, txt_team_b_score,
            ball, txt_result, txt_run_needed, txt_ball_rem, txt_rrr,
            txt_crr, txt_target, txt_fav, txt_fav_team, txt_fav_min, txt_fav_max,
            txt_over, txt_session_min, txt_session_max,
            txt_over_lambi, txt_lambi_min, txt_lambi_max,
            txt_partnership, txt_next_batsman, txt_last_wckt,
            txt_bowler_name, txt_bowler_o, txt_bowler_m, txt_bowler_r, txt_bowler_w, txt_bowler_eco;

    /**
     * Row containers whose visibility the response handler switches; all of them except ll_volume
     * are made visible in onCreateView before any reply arrives.
     */
    private LinearLayout ll_volume, ll_session, ll_lambi, ll_run_needed, ll_ball_rem, ll_rrr, ll_crr, ll_target;
    private NonScrollListView lv_batsman;
    private CardView cv_last36balls;

    /**
     * Set from the "match_id" argument in onCreate and appended to every request URL as a query
     * parameter.
     */
    private String match_id = "";
    /**
     * Last values parsed from the reply. Only str_img_team_a and str_img_team_b take part in a
     * change check; every other section compares against the text its view shows, so these fields
     * mostly hold the value just before it is displayed.
     */
    private String str_img_team_a = "", str_img_team_b = "", str_team_a_name = "", str_team_a_score = "", str_team_b_name = "", str_team_b_score = "",
            str_ball = "", str_result = "", str_run_needed = "", str_ball_rem = "", str_rrr = "", str_crr = "", str_target = "",
            str_fav = "", str_fav_min = "", str_fav_max = "",
            str_over = "", str_session_min = "", str_session_max = "",
            str_over_lambi = "", str_lambi_min = "", str_lambi_max = "",
            str_partnership = "", str_next_batsman = "", str_last_wckt = "",
            str_bowler_name = "", str_bowler_o = "", str_bowler_m = "", str_bowler_r = "", str_bowler_w = "", str_bowler_eco = "";

    /**
     * Reused across replies: cleared and refilled from "last36ball" each time that key is present,
     * then handed to a newly built adapter.
     */
    private ArrayList<String> last36ball = new ArrayList<>();
    /**
     * Holds the raw JSONObject of each batsman entry; cleared and refilled when the reply has a
     * "batsman" array, otherwise the previous list stays on screen.
     */
    private ArrayList<JSONObject> batsman = new ArrayList<>();

    Adapter_Horizontal_Last36Balls adapter_horizontal_last36Balls;
    Adapter_Live_Batsman adapter_live_batsman;

    /**
     * Layout-manager state saved just before the last-balls adapter is swapped and restored right
     * after, so a refresh keeps the user's horizontal scroll position.
     */
    private Parcelable recyclerViewState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; the "match_id" string it carries is the only per-match
        // input to the request.
        Bundle b = getArguments();
        match_id = b.getString("match_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_match, container, false);

        // The first read of prefs is in getLiveData, which only runs after onInit, and the engine
        // that triggers onInit is created further down in this method, so prefs is set in time.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Two banner views each receive their own freshly built ad request.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdView mAdView1 = view.findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

        img_team_a = view.findViewById(R.id.img_team_a);
        img_team_b = view.findViewById(R.id.img_team_b);

        ll_volume = view.findViewById(R.id.ll_volume);
        img_volume = view.findViewById(R.id.img_volume);

        last_balls_recycler_view = view.findViewById(R.id.last_balls_recycler_view);

        lv_batsman = view.findViewById(R.id.lv_batsman);

        txt_team_a_name = view.findViewById(R.id.txt_team_a_name);
        txt_team_a_score = view.findViewById(R.id.txt_team_a_score);
        txt_team_b_name = view.findViewById(R.id.txt_team_b_name);
        txt_team_b_score = view.findViewById(R.id.txt_team_b_score);
        ball = view.findViewById(R.id.ball);
        txt_result = view.findViewById(R.id.txt_result);
        txt_run_needed = view.findViewById(R.id.txt_run_needed);
        txt_ball_rem = view.findViewById(R.id.txt_ball_rem);
        txt_rrr = view.findViewById(R.id.txt_rrr);
        txt_crr = view.findViewById(R.id.txt_crr);
        txt_target = view.findViewById(R.id.txt_target);
        txt_fav = view.findViewById(R.id.txt_fav);
        txt_fav_team = view.findViewById(R.id.txt_fav_team);
        txt_fav_min = view.findViewById(R.id.txt_fav_min);
        txt_fav_max = view.findViewById(R.id.txt_fav_max);
        txt_over = view.findViewById(R.id.txt_over);
        txt_session_min = view.findViewById(R.id.txt_session_min);
        txt_session_max = view.findViewById(R.id.txt_session_max);
        txt_over_lambi = view.findViewById(R.id.txt_over_lambi);
        txt_lambi_min = view.findViewById(R.id.txt_lambi_min);
        txt_lambi_max = view.findViewById(R.id.txt_lambi_max);
        txt_partnership = view.findViewById(R.id.txt_partnership);
        txt_next_batsman = view.findViewById(R.id.txt_next_batsman);
        txt_last_wckt = view.findViewById(R.id.txt_last_wckt);
        txt_bowler_name = view.findViewById(R.id.txt_bowler_name);
        txt_bowler_o = view.findViewById(R.id.txt_bowler_o);
        txt_bowler_m = view.findViewById(R.id.txt_bowler_m);
        txt_bowler_r = view.findViewById(R.id.txt_bowler_r);
        txt_bowler_w = view.findViewById(R.id.txt_bowler_w);
        txt_bowler_eco = view.findViewById(R.id.txt_bowler_eco);

        ll_lambi = view.findViewById(R.id.ll_lambi);
        // Each optional row starts visible so the first reply decides what stays: the rate and
        // target rows are hidden if their key is absent or blank, while the session, lambi and
        // last-balls sections are hidden on any reply that leaves them out.
        ll_lambi.setVisibility(View.VISIBLE);

        ll_run_needed = view.findViewById(R.id.ll_run_needed);
        ll_run_needed.setVisibility(View.VISIBLE);

        ll_ball_rem = view.findViewById(R.id.ll_ball_rem);
        ll_ball_rem.setVisibility(View.VISIBLE);

        ll_rrr = view.findViewById(R.id.ll_rrr);
        ll_rrr.setVisibility(View.VISIBLE);

        ll_crr = view.findViewById(R.id.ll_crr);
        ll_crr.setVisibility(View.VISIBLE);

        ll_target = view.findViewById(R.id.ll_target);
        ll_target.setVisibility(View.VISIBLE);

        ll_session = view.findViewById(R.id.ll_session);
        ll_session.setVisibility(View.VISIBLE);

        cv_last36balls = view.findViewById(R.id.cv_last36balls);
        cv_last36balls.setVisibility(View.VISIBLE);

        // Horizontal and not reversed, so entry 0 sits at the left and the last entry at the right
        // end, which is where the first reply scrolls to.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        last_balls_recycler_view.setLayoutManager(layoutManager);
        // This fragment is the init listener, and onInit both configures the language and starts
        // polling. An engine from an earlier view is shut down first.
        if (mTts != null) {
            mTts.shutdown();
        }
        mTts = new TextToSpeech(getActivity(), this);

        // Only the flag and the icon change here; the next reply that would speak reads volume_on
        // again.
        ll_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (volume_on) {
                    volume_on = false;
                    img_volume.setImageResource(R.drawable.ic_baseline_volume_off_24);
                } else {
                    volume_on = true;
                    img_volume.setImageResource(R.drawable.ic_baseline_volume_up_24);
                }
            }
        });
        return view;
    }

    /**
     * Builds the address as the stored url, then "live/", the stored key and the match id as a
     * query parameter; for url "U/", key "K" and match "7" that is "U/live/K?match_id=7". A
     * missing preference becomes an empty string. Called by the timer task on each tick, and
     * nothing here tracks a request in flight, so a new one is sent every 3000 ms whether or not
     * the previous reply has arrived.
     */
    private void getLiveData() {
        AndroidNetworking.get(prefs.getString("url", "") + "live/" + prefs.getString("key", "") + "?match_id=" + match_id)
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsString(new StringRequestListener() {
                    // Handles one reply. Each section runs in its own try block, so a missing or
                    // mistyped field clears or hides only its own view and the remaining sections
                    // still update.
                    @Override
                    public void onResponse(String response) {
                        // An answer that comes after the fragment has left its activity has no
                        // screen to fill.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // A reply whose "status" is false shows its "msg" as a warning toast
                            // and changes nothing on screen; a body that is not JSON, or lacks
                            // "status", "data" or "msg" where needed, ends in the JSONException
                            // handler below.
                            if (object.getBoolean("status")) {
                                JSONObject scoreObj = object.getJSONObject("data");

                                //region BATSMAN
                                try {
                                    // The adapter is rebuilt on every reply that carries the
                                    // array; if the key is absent the list and adapter from the
                                    // previous reply stay as they are.
                                    if (scoreObj.has("batsman")) {
                                        JSONArray array = scoreObj.getJSONArray("batsman");
                                        batsman.clear();
                                        for (int i = 0; i < array.length(); i++) {
                                            batsman.add(array.getJSONObject(i));
                                        }
                                        adapter_live_batsman = new Adapter_Live_Batsman(getActivity(), batsman);
                                        lv_batsman.setAdapter(adapter_live_batsman);
                                    }
                                } catch (Exception e) {
                                    // A failure part way through the array empties the list, so a
                                    // half-filled set of rows is never shown.
                                    batsman.clear();
                                    adapter_live_batsman = new Adapter_Live_Batsman(getActivity(), batsman);
                                    lv_batsman.setAdapter(adapter_live_batsman);
                                }
                                //endregion

                                //region LAST 36 BALls
                                try {
                                    if (scoreObj.has("last36ball")) {
                                        JSONArray array = scoreObj.getJSONArray("last36ball");
                                        last36ball.clear();
                                        for (int i = 0; i < array.length(); i++) {
                                            // Each entry is read as a string, with a fallback to
                                            // reading it as an int and converting it, so a mixed
                                            // array still fills the list.
                                            try {
                                                last36ball.add(array.getString(i));
                                            } catch (Exception e) {
                                                last36ball.add(String.valueOf(array.getInt(i)));
                                            }
                                        }

                                        // An empty array hides the card instead of showing an
                                        // empty strip, and the else below does the same when the
                                        // key is missing.
                                        if (last36ball.size() > 0) {
                                            cv_last36balls.setVisibility(View.VISIBLE);
                                            // Replacing the adapter resets scrolling, so the
                                            // layout manager state is captured before and restored
                                            // after; the layout manager is the one set in
                                            // onCreateView, so getLayoutManager is not null here.
                                            recyclerViewState = last_balls_recycler_view.getLayoutManager().onSaveInstanceState();
                                            adapter_horizontal_last36Balls = new Adapter_Horizontal_Last36Balls(last36ball, getActivity());
                                            last_balls_recycler_view.setAdapter(adapter_horizontal_last36Balls);
                                            last_balls_recycler_view.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                                            // Only the first reply jumps the list to its last
                                            // entry; later replies keep the position restored
                                            // above.
                                            if (firstTime) {
                                                last_balls_recycler_view.scrollToPosition(last36ball.size() - 1);
                                            }
                                        } else {
                                            cv_last36balls.setVisibility(View.GONE);
                                        }
                                    } else {
                                        cv_last36balls.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    // On any failure in this section the card is hidden and the
                                    // list is emptied and attached to a new adapter.
                                    cv_last36balls.setVisibility(View.GONE);
                                    last36ball.clear();
                                    adapter_horizontal_last36Balls = new Adapter_Horizontal_Last36Balls(last36ball, getActivity());
                                    last_balls_recycler_view.setAdapter(adapter_horizontal_last36Balls);
                                }
                                //endregion

                                //region team_a_img
                                try {
                                    // Change is detected from the "team_a_img" value kept in
                                    // str_img_team_a, but the picture itself is the resource id
                                    // Constants.match_flag returns for the "team_a" string, so the
                                    // flag is only looked up again when the image value changes.
                                    // Errors leave the current image.
                                    if (scoreObj.has("team_a_img") && !str_img_team_a.equalsIgnoreCase(scoreObj.getString("team_a_img"))) {
                                        str_img_team_a = scoreObj.getString("team_a_img");
                                        img_team_a.setImageResource(Constants.match_flag(scoreObj.getString("team_a")));
                                    }
                                } catch (Exception e) {
                                }
                                //endregion

                                //region team_b_img
                                try {
                                    // Same rule as team A: the stored "team_b_img" value gates the
                                    // update and the "team_b" string picks the resource.
                                    if (scoreObj.has("team_b_img") && !str_img_team_b.equalsIgnoreCase(scoreObj.getString("team_b_img"))) {
                                        str_img_team_b = scoreObj.getString("team_b_img");
                                        img_team_b.setImageResource(Constants.match_flag(scoreObj.getString("team_b")));
                                    }
                                } catch (Exception e) {
                                }
                                //endregion

                                //region team_a_short
                                try {
                                    // The check compares against the text on screen,
                                    // case-insensitively, so a value differing only in letter case
                                    // is not applied; most sections below use the same pattern.
                                    if (scoreObj.has("team_a_short") && !txt_team_a_name.getText().toString().equalsIgnoreCase(scoreObj.getString("team_a_short"))) {
                                        str_team_a_name = scoreObj.getString("team_a_short");
                                        txt_team_a_name.setText(str_team_a_name);
                                    }
                                } catch (Exception e) {
                                    txt_team_a_name.setText("");
                                }
                                //endregion

                                //region team_a_scores
                                try {
                                    // Scores and overs are joined as "scores (over)", for example
                                    // "145/3" and "18.2" give "145/3 (18.2)". A missing
                                    // "team_a_over" throws inside this condition, so the outer
                                    // handler hides the score.
                                    if (scoreObj.has("team_a_scores") && !txt_team_a_score.getText().toString()
                                            .equalsIgnoreCase(scoreObj.getString("team_a_scores") + " (" + scoreObj.getString("team_a_over") + ")")) {
                                        try {
                                            str_team_a_score = scoreObj.getString("team_a_scores") + " (" + scoreObj.getString("team_a_over") + ")";
                                        } catch (Exception e) {
                                            str_team_a_score = "";
                                        }
                                        // When both parts are empty the joined text is " ()",
                                        // which trims to "()", so the score view is hidden rather
                                        // than showing empty brackets.
                                        if (str_team_a_score.isEmpty() || str_team_a_score.trim().equalsIgnoreCase("()")) {
                                            txt_team_a_score.setText("");
                                            txt_team_a_score.setVisibility(View.GONE);
                                        } else {
                                            txt_team_a_score.setText(str_team_a_score);
                                            txt_team_a_score.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } catch (Exception e) {
                                    txt_team_a_score.setText("");
                                    txt_team_a_score.setVisibility(View.GONE);
                                }
                                //endregion

                                //region team_b_short
                                try {
                                    if (scoreObj.has("team_b_short") && !txt_team_b_name.getText().toString().equalsIgnoreCase(scoreObj.getString("team_b_short"))) {
                                        str_team_b_name = scoreObj.getString("team_b_short");
                                        txt_team_b_name.setText(str_team_b_name);
                                    }
                                } catch (Exception e) {
                                    txt_team_b_name.setText("");
                                }
                                //endregion

                                //region team_b_scores
                                try {
                                    // Same joining and hiding rules as team A, using
                                    // "team_b_scores" and "team_b_over".
                                    if (scoreObj.has("team_b_scores") && !txt_team_b_score.getText().toString()
                                            .equalsIgnoreCase(scoreObj.getString("team_b_scores") + " (" + scoreObj.getString("team_b_over") + ")")) {
                                        try {
                                            str_team_b_score = scoreObj.getString("team_b_scores") + " (" + scoreObj.getString("team_b_over") + ")";
                                        } catch (Exception e) {
                                            str_team_b_score = "";
                                        }
                                        if (str_team_b_score.isEmpty() || str_team_b_score.trim().equalsIgnoreCase("()")) {
                                            txt_team_b_score.setText("");
                                            txt_team_b_score.setVisibility(View.GONE);
                                        } else {
                                            txt_team_b_score.setText(str_team_b_score);
                                            txt_team_b_score.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } catch (Exception e) {
                                    txt_team_b_score.setText("");
                                    txt_team_b_score.setVisibility(View.GONE);
                                }
                                //endregion

                                //region first_Circle
                                try {
                                    // Speech is triggered inside this change check, so the same
                                    // ball text is announced once and not on every 3000 ms poll.
                                    if (scoreObj.has("first_circle") && !ball.getText().toString().equalsIgnoreCase(scoreObj.getString("first_circle"))) {
                                        str_ball = scoreObj.getString("first_circle");
                                        ball.setText(str_ball);
                                        // Skipped on the first reply, so opening the screen does
                                        // not announce the ball text already current; QUEUE_FLUSH
                                        // cuts off anything still being spoken, and the utterance
                                        // id is fixed.
                                        if (volume_on && firstTime == false) {
                                            mTts.speak(str_ball.trim(), TextToSpeech.QUEUE_FLUSH, null, "dummy_string");
                                        }
                                    }
                                } catch (Exception e) {
                                    ball.setText("");
                                }
                                //endregion

                                //region RESULT
                                try {
                                    // The check compares with the raw "result", but when that is
                                    // blank the view shows the toss text or "Match not started"
                                    // instead, so a blank result makes the view be rewritten on
                                    // every reply.
                                    if (scoreObj.has("result") && !txt_result.getText().toString().equalsIgnoreCase(scoreObj.getString("result"))) {
                                        str_result = scoreObj.getString("result");
                                        if (str_result.trim().isEmpty()) {
                                            // A blank result shows the "toss" text, or "Match not
                                            // started" when that is blank too; a missing "toss"
                                            // key throws and the handler shows "-".
                                            if (scoreObj.getString("toss").trim().isEmpty()) {
                                                txt_result.setText("Match not started");
                                            } else {
                                                txt_result.setText(scoreObj.getString("toss"));
                                            }
                                        } else {
                                            txt_result.setText(str_result);
                                        }
                                        // The result line is spoken only for the first reply, as a
                                        // spoken summary when the screen opens; later result
                                        // changes update the view silently.
                                        if (volume_on && firstTime) {
                                            mTts.speak(txt_result.getText().toString().trim(), TextToSpeech.QUEUE_FLUSH, null, "dummy_string");
                                        }
                                    }
                                } catch (Exception e) {
                                    txt_result.setText("-");
                                }
                                //endregion

                                //region RUN NEEDED
                                try {
                                    // The displayed text is compared with the value as a string
                                    // but set through getInt, so a blank or non-numeric "run_need"
                                    // throws whenever it differs from the screen and the handler
                                    // hides the row. For example "" against a displayed "50" hides
                                    // the row and clears its text.
                                    if (scoreObj.has("run_need") && !txt_run_needed.getText().toString().equalsIgnoreCase(scoreObj.getString("run_need"))) {
                                        ll_run_needed.setVisibility(View.VISIBLE);
                                        str_run_needed = String.valueOf(scoreObj.getInt("run_need"));
                                        txt_run_needed.setText(str_run_needed);
                                    }
                                    // This hide runs only for the first reply; afterwards an
                                    // absent key leaves the row and its last value unchanged.
                                    if (firstTime && (!scoreObj.has("run_need") || scoreObj.getString("run_need").trim().isEmpty())) {
                                        ll_run_needed.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    ll_run_needed.setVisibility(View.GONE);
                                    txt_run_needed.setText("");
                                }
                                //endregion

                                //region BALL REM
                                try {
                                    // Same numeric rule as run_need: "ball_rem" is set through
                                    // getInt, so a blank value that differs from the display hides
                                    // the row through the handler.
                                    if (scoreObj.has("ball_rem") && !txt_ball_rem.getText().toString().equalsIgnoreCase(scoreObj.getString("ball_rem"))) {
                                        ll_ball_rem.setVisibility(View.VISIBLE);
                                        str_ball_rem = String.valueOf(scoreObj.getInt("ball_rem"));
                                        txt_ball_rem.setText(str_ball_rem);
                                    }
                                    if (firstTime && (!scoreObj.has("ball_rem") || scoreObj.getString("ball_rem").trim().isEmpty())) {
                                        ll_ball_rem.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    ll_ball_rem.setVisibility(View.GONE);
                                    txt_ball_rem.setText("");
                                }
                                //endregion

                                //region RRR
                                try {
                                    // Unlike the numeric rows, "rr_rate" is copied as a string, so
                                    // after the first reply a blank value empties the text but
                                    // leaves the row visible.
                                    if (scoreObj.has("rr_rate") && !txt_rrr.getText().toString().equalsIgnoreCase(scoreObj.getString("rr_rate"))) {
                                        ll_rrr.setVisibility(View.VISIBLE);
                                        str_rrr = scoreObj.getString("rr_rate");
                                        txt_rrr.setText(str_rrr);
                                    }
                                    if (firstTime && (!scoreObj.has("rr_rate") || scoreObj.getString("rr_rate").trim().isEmpty())) {
                                        ll_rrr.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    ll_rrr.setVisibility(View.GONE);
                                    txt_rrr.setText("");
                                }
                                //endregion

                                //region CRR
                                try {
                                    // "curr_rate" follows the rr_rate rule: a string copy, so a
                                    // later blank value shows empty text in a visible row.
                                    if (scoreObj.has("curr_rate") && !txt_crr.getText().toString().equalsIgnoreCase(scoreObj.getString("curr_rate"))) {
                                        ll_crr.setVisibility(View.VISIBLE);
                                        str_crr = scoreObj.getString("curr_rate");
                                        txt_crr.setText(str_crr);
                                    }
                                    if (firstTime && (!scoreObj.has("curr_rate") || scoreObj.getString("curr_rate").trim().isEmpty())) {
                                        ll_crr.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    ll_crr.setVisibility(View.GONE);
                                    txt_crr.setText("");
                                }
                                //endregion

                                //region TARGET
                                try {
                                    // "target" is numeric like run_need; a non-numeric value that
                                    // differs from the display throws and the row is hidden.
                                    if (scoreObj.has("target") && !txt_target.getText().toString().equalsIgnoreCase(scoreObj.getString("target"))) {
                                        ll_target.setVisibility(View.VISIBLE);
                                        str_target = String.valueOf(scoreObj.getInt("target"));
                                        txt_target.setText(str_target);
                                    }
                                    if (firstTime && (!scoreObj.has("target") || scoreObj.getString("target").trim().isEmpty())) {
                                        ll_target.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    ll_target.setVisibility(View.GONE);
                                    txt_target.setText("");
                                }
                                //endregion

                                //region FAV TEAM
                                try {
                                    // The value fills two views: txt_fav with the plain text and
                                    // txt_fav_team with ": " appended, so "AB" becomes "AB: ".
                                    // Only txt_fav is used for the change check.
                                    if (scoreObj.has("fav_team") && !txt_fav.getText().toString().equalsIgnoreCase(scoreObj.getString("fav_team"))) {
                                        str_fav = scoreObj.getString("fav_team");
                                        txt_fav.setText(str_fav);
                                        txt_fav_team.setText(str_fav + ": ");
                                    }
                                } catch (Exception e) {
                                    txt_fav.setText("");
                                    txt_fav_team.setText(": ");
                                }
                                //endregion

                                //region FAV BOOK MIN
                                try {
                                    // "min_rate" and "max_rate" are copied as strings; a missing
                                    // key leaves the last value shown, and only a read error
                                    // clears it.
                                    if (scoreObj.has("min_rate") && !txt_fav_min.getText().toString().equalsIgnoreCase(scoreObj.getString("min_rate"))) {
                                        str_fav_min = scoreObj.getString("min_rate");
                                        txt_fav_min.setText(str_fav_min);
                                    }
                                } catch (Exception e) {
                                    txt_fav_min.setText("");
                                }
                                //endregion

                                //region FAV BOOK MAX
                                try {
                                    if (scoreObj.has("max_rate") && !txt_fav_max.getText().toString().equalsIgnoreCase(scoreObj.getString("max_rate"))) {
                                        str_fav_max = scoreObj.getString("max_rate");
                                        txt_fav_max.setText(str_fav_max);
                                    }
                                } catch (Exception e) {
                                    txt_fav_max.setText("");
                                }
                                //endregion

                                //region SESSIONS
                                if ((scoreObj.has("s_ovr") || scoreObj.has("s_min") || scoreObj.has("s_max"))
                                        && (!scoreObj.optString("s_ovr").trim().isEmpty() || !scoreObj.optString("s_min").trim().isEmpty() || !scoreObj.optString("s_max").trim().isEmpty())) {
                                    // The condition above reads an absent session key as empty,
                                    // so any one of the three may be sent without the others.
                                    ll_session.setVisibility(View.VISIBLE);
                                    //region SESSION OVER
                                    try {
                                        // Each of the three session values is checked and written
                                        // on its own, so a key missing from one reply keeps its
                                        // previous text.
                                        if (scoreObj.has("s_ovr") && !txt_over.getText().toString().equalsIgnoreCase(scoreObj.getString("s_ovr"))) {
                                            str_over = scoreObj.getString("s_ovr");
                                            txt_over.setText(str_over);
                                        }
                                    } catch (Exception e) {
                                        txt_over.setText("");
                                    }
                                    //endregion

                                    //region SESSION MIN
                                    try {
                                        if (scoreObj.has("s_min") && !txt_session_min.getText().toString().equalsIgnoreCase(scoreObj.getString("s_min"))) {
                                            str_session_min = scoreObj.getString("s_min");
                                            txt_session_min.setText(str_session_min);
                                        }
                                    } catch (Exception e) {
                                        txt_session_min.setText("");
                                    }
                                    //endregion

                                    //region SESSION MAX
                                    try {
                                        if (scoreObj.has("s_max") && !txt_session_max.getText().toString().equalsIgnoreCase(scoreObj.getString("s_max"))) {
                                            str_session_max = scoreObj.getString("s_max");
                                            txt_session_max.setText(str_session_max);
                                        }
                                    } catch (Exception e) {
                                        txt_session_max.setText("");
                                    }
                                    //endregion
                                } else {
                                    // The session section is re-evaluated on every reply, so it
                                    // disappears as soon as all three keys are absent or blank,
                                    // unlike the rate rows that are hidden only on the first
                                    // reply.
                                    ll_session.setVisibility(View.GONE);
                                }
                                //endregion

                                //region LAMBI
                                if (scoreObj.has("lambi_ovr") || scoreObj.has("lambi_min") || scoreObj.has("lambi_max")) {
                                    // Only key presence is tested here, so the lambi section stays
                                    // visible even when all three values are blank, unlike the
                                    // session section above.
                                    ll_lambi.setVisibility(View.VISIBLE);
                                    //region LAMBI OVER
                                    try {
                                        // Lambi values follow the session pattern: each is written
                                        // only when it differs from the screen and cleared on a
                                        // read error.
                                        if (scoreObj.has("lambi_ovr") && !txt_over_lambi.getText().toString().equalsIgnoreCase(scoreObj.getString("lambi_ovr"))) {
                                            str_over_lambi = scoreObj.getString("lambi_ovr");
                                            txt_over_lambi.setText(str_over_lambi);
                                        }
                                    } catch (Exception e) {
                                        txt_over_lambi.setText("");
                                    }
                                    //endregion

                                    //region LAMBI MIN
                                    try {
                                        if (scoreObj.has("lambi_min") && !txt_lambi_min.getText().toString().equalsIgnoreCase(scoreObj.getString("lambi_min"))) {
                                            str_lambi_min = scoreObj.getString("lambi_min");
                                            txt_lambi_min.setText(str_lambi_min);
                                        }
                                    } catch (Exception e) {
                                        txt_lambi_min.setText("");
                                    }
                                    //endregion

                                    //region LAMBI MAX
                                    try {
                                        if (scoreObj.has("lambi_max") && !txt_lambi_max.getText().toString().equalsIgnoreCase(scoreObj.getString("lambi_max"))) {
                                            str_lambi_max = scoreObj.getString("lambi_max");
                                            txt_lambi_max.setText(str_lambi_max);
                                        }
                                    } catch (Exception e) {
                                        txt_lambi_max.setText("");
                                    }
                                    //endregion
                                } else {
                                    // Hidden on any reply that has none of the three lambi keys.
                                    ll_lambi.setVisibility(View.GONE);
                                }
                                //endregion

                                //region PARTNERSHIP
                                try {
                                    // The partnership is a nested object shown as "run (ball)",
                                    // for example run 34 and ball 27 give "34 (27)". A missing or
                                    // non-integer field throws in this condition and the handler
                                    // clears the text.
                                    if (scoreObj.has("partnership") && !txt_partnership.getText().toString()
                                            .equalsIgnoreCase(String.valueOf(scoreObj.getJSONObject("partnership")
                                                    .getInt("run")) + " (" + String.valueOf(scoreObj.getJSONObject("partnership").getInt("ball")) + ")")) {
                                        try {
                                            str_partnership = String.valueOf(scoreObj.getJSONObject("partnership").getInt("run"))
                                                    + " (" + String.valueOf(scoreObj.getJSONObject("partnership").getInt("ball")) + ")";
                                        } catch (Exception e) {
                                            str_partnership = "";
                                        }
                                        txt_partnership.setText(str_partnership);
                                    }
                                } catch (Exception e) {
                                    txt_partnership.setText("");
                                }
                                //endregion

                                //region NEXT BATSMAN
                                try {
                                    if (scoreObj.has("next_batsman") && !txt_next_batsman.getText().toString().equalsIgnoreCase(scoreObj.getString("next_batsman"))) {
                                        str_next_batsman = scoreObj.getString("next_batsman");
                                        txt_next_batsman.setText(str_next_batsman);
                                    }
                                } catch (Exception e) {
                                    txt_next_batsman.setText("");
                                }
                                //endregion

                                //region LAST WICKET
                                try {
                                    // The last wicket is a nested object rendered as "player - run
                                    // (ball)"; with run 12 and ball 9 the text ends in " - 12
                                    // (9)". Any missing part makes the handler show "-".
                                    if (scoreObj.has("lastwicket") && !txt_last_wckt.getText().toString()
                                            .equalsIgnoreCase(scoreObj.getJSONObject("lastwicket").getString("player")
                                                    + " - " + String.valueOf(scoreObj.getJSONObject("lastwicket").getInt("run"))
                                                    + " (" + String.valueOf(scoreObj.getJSONObject("lastwicket").getInt("ball")) + ")")) {
                                        str_last_wckt = scoreObj.getJSONObject("lastwicket").getString("player")
                                                + " - " + String.valueOf(scoreObj.getJSONObject("lastwicket").getInt("run"))
                                                + " (" + String.valueOf(scoreObj.getJSONObject("lastwicket").getInt("ball")) + ")";
                                        txt_last_wckt.setText(str_last_wckt);
                                    }
                                } catch (Exception e) {
                                    str_last_wckt = "-";
                                    txt_last_wckt.setText(str_last_wckt);
                                }
                                //endregion

                                //region BOWLER NAME
                                try {
                                    // Bowler stats are read from the object under the key
                                    // "bolwer". Each stat has its own try block, so one missing
                                    // stat blanks only its own view while the rest update.
                                    if (scoreObj.has("bolwer") && !txt_bowler_name.getText().toString().equalsIgnoreCase(scoreObj.getJSONObject("bolwer").getString("name"))) {
                                        str_bowler_name = scoreObj.getJSONObject("bolwer").getString("name");
                                        txt_bowler_name.setText(str_bowler_name);
                                    }
                                } catch (Exception e) {
                                    txt_bowler_name.setText("");
                                }
                                //endregion

                                //region BOWLER O
                                try {
                                    if (scoreObj.has("bolwer") && !txt_bowler_o.getText().toString().equalsIgnoreCase(scoreObj.getJSONObject("bolwer").getString("over"))) {
                                        str_bowler_o = scoreObj.getJSONObject("bolwer").getString("over");
                                        txt_bowler_o.setText(str_bowler_o);
                                    }
                                } catch (Exception e) {
                                    txt_bowler_o.setText("");
                                }
                                //endregion

                                //region BOWLER M
                                try {
                                    // Maiden, runs and wickets are read as ints and compared as
                                    // their decimal strings, while over and economy are copied as
                                    // strings.
                                    if (scoreObj.has("bolwer") && !txt_bowler_m.getText().toString().equalsIgnoreCase(String.valueOf(scoreObj.getJSONObject("bolwer").getInt("maiden")))) {
                                        str_bowler_m = String.valueOf(scoreObj.getJSONObject("bolwer").getInt("maiden"));
                                        txt_bowler_m.setText(str_bowler_m);
                                    }
                                } catch (Exception e) {
                                    txt_bowler_m.setText("");
                                }
                                //endregion

                                //region BOWLER R
                                try {
                                    if (scoreObj.has("bolwer") && !txt_bowler_r.getText().toString().equalsIgnoreCase(String.valueOf(scoreObj.getJSONObject("bolwer").getInt("run")))) {
                                        str_bowler_r = String.valueOf(scoreObj.getJSONObject("bolwer").getInt("run"));
                                        txt_bowler_r.setText(str_bowler_r);
                                    }
                                } catch (Exception e) {
                                    txt_bowler_r.setText("");
                                }
                                //endregion

                                //region BOWLER W
                                try {
                                    if (scoreObj.has("bolwer") && !txt_bowler_w.getText().toString().equalsIgnoreCase(String.valueOf(scoreObj.getJSONObject("bolwer").getInt("wicket")))) {
                                        str_bowler_w = String.valueOf(scoreObj.getJSONObject("bolwer").getInt("wicket"));
                                        txt_bowler_w.setText(str_bowler_w);
                                    }
                                } catch (Exception e) {
                                    txt_bowler_w.setText("");
                                }
                                //endregion

                                //region BOWLER ECO
                                try {
                                    if (scoreObj.has("bolwer") && !txt_bowler_eco.getText().toString().equalsIgnoreCase(scoreObj.getJSONObject("bolwer").getString("economy"))) {
                                        str_bowler_eco = scoreObj.getJSONObject("bolwer").getString("economy");
                                        txt_bowler_eco.setText(str_bowler_eco);
                                    }
                                } catch (Exception e) {
                                    txt_bowler_eco.setText("");
                                }
                                //endregion


                            } else {
                                Constants.showToast_WARNING(getActivity(), object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Only JSON errors reach this level, since each section catches its
                            // own exceptions; it means the reply body, its "status", "data" or
                            // "msg" could not be read, and the exception text is shown as a toast.
                            e.printStackTrace();
                            Constants.showToast_WARNING(getActivity(), e.toString());
                        }
                        // Cleared after the first reply whatever its outcome, including a false
                        // status or bad JSON, and it is never set back to true, so the first-reply
                        // behaviour applies to one reply only.
                        if (firstTime) {
                            firstTime = false;
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network error is only logged; the screen keeps its last values and the
                        // timer keeps polling.
                        Log.d(TAG, "onError: " + anError.toString());
                        // Clearing the flag here too lets onResume and setUserVisibleHint start
                        // polling after a failed first request, and the first good reply is then
                        // handled as a later one: no rows are hidden for missing rate keys, the
                        // list does not scroll and the result is not spoken.
                        if (firstTime) {
                            firstTime = false;
                        }
                    }
                });
    }

    /**
     * Starts or stops polling when the fragment's visibility hint changes. While firstTime is true
     * it starts nothing, leaving the first timer to onInit.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "run: setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            if (!firstTime) {
                // A cancelled Timer cannot be reused, so each restart cancels the running one and
                // builds a new one. The field then refers to the only timer.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // Delay 0 and period 3000 ms, the same schedule as onInit and onResume.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: onResume TASK " + value);
                        value++;
                        getLiveData();
                    }
                }, 0, 3000);
            }
        } else {
            // Hiding the fragment cancels polling; the field keeps the cancelled timer, which
            // every start path replaces before scheduling.
            try {
                if (timer != null) {
                    timer.cancel();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the fragment is paused; onResume starts a new timer, but only
        // once the first reply or error has been handled.
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // The first request fires with no delay, so values refresh as soon as the screen returns.
        // A timer that is still running is cancelled first, so only one polls.
        super.onResume();
        // Before the first reply nothing starts here, because onInit creates the first timer.
        if (!firstTime) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    Log.d(TAG, "run: onResume TASK " + value);
                    value++;
                    getLiveData();
                }
            }, 0, 3000);
        }
    }

    @Override
    public void onDestroy() {
        // Stops current speech and releases the engine, then cancels the timer so no later tick
        // calls getLiveData. A reply already requested can still arrive and is dropped by the
        // getActivity check when the activity is gone.
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
        }
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // On success the language is set to US English; missing or unsupported language data is
        // only logged, and later speak calls still go to the engine.
        if (status == TextToSpeech.SUCCESS) {
            int result = mTts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initialization Failed!");
        }

        // Polling starts here even when speech setup failed, so scores still update without audio.
        // The first request goes out immediately (delay 0), then every 3000 ms. A timer from an
        // earlier engine is cancelled first.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "run: TASK " + value);
                value++;
                getLiveData();
            }
        }, 0, 3000);
    }

}
