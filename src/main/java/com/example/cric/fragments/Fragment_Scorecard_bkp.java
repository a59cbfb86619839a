/*
 * Fetches one match's scorecard over HTTP and shows it as two team sections. Each section has a
 * header (name, score line, extras) and four lists: batting, bowling, fall of wickets and
 * partnerships. onCreate reads the match id from the fragment arguments, and onCreateView inflates
 * the layout, binds every view through init and then calls getScorecard. The asynchronous callback
 * of getScorecard fills the first section from JSON object "1" and the second from object "2"
 * under "scorecard". A missing or malformed piece falls back to "-", a blank part or an empty
 * list, while a false status, an unparsable body or a network error hides the content and shows
 * the no-data image instead.
 */
package com.example.cric.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.cric.R;
import com.example.cric.adapters.Adapter_Scorecard_Batsman;
import com.example.cric.adapters.Adapter_Scorecard_Bowlers;
import com.example.cric.adapters.Adapter_Scorecard_FOW;
import com.example.cric.adapters.Adapter_Scorecard_Partnership;
import com.example.cric.utils.NonScrollListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View references are package-private fields so the anonymous listeners created in getScorecard
 * can reach them. Scorecard data is never stored on the fragment, so every call of onCreateView
 * starts a new request and rebuilds the lists from scratch.
 */
public class Fragment_Scorecard_bkp extends Fragment {

    /**
     * Log tag, used only when the request itself fails in onError.
     */
    private static final String TAG = "Scorecard Fragment";

    // Vars
    String match_id = "";
    /**
     * Assigned in onCreateView before getScorecard runs. getScorecard reads its "url" and "key"
     * entries to build the request address, so it must not run before this field is set.
     */
    SharedPreferences prefs;

    // Layouts
    CardView cardview_a, cardview_b;
    /**
     * Collapsible parts of each team card. Their current visibility is the only expand/collapse
     * state the click listeners check, so toggling starts from whatever visibility the layout
     * gives them.
     */
    LinearLayout hiddenView_A, hiddenView_B;
    /**
     * The arrow buttons are the click targets that toggle the hidden views. main_ll is the whole
     * content container that is swapped with img_no_data.
     */
    LinearLayout arrow_button_a, arrow_button_b, main_ll;
    /**
     * Icons that mirror each card's state: the add icon while the section is hidden, the remove
     * icon while it is shown.
     */
    ImageView btn_expand_a, btn_expand_b;

    /**
     * Every branch that changes the visibility of this image or of main_ll sets the other to the
     * opposite value, so exactly one of them is visible after a response or an error.
     */
    ImageView img_no_data;

    // Views
    TextView txt_result;
    TextView txt_team_a_name, txt_team_a_score;
    /**
     * extras_a and extras_b show each team's "extras" value as a string taken straight from the
     * response, or "-" when it cannot be read.
     */
    TextView txt_team_b_name, txt_team_b_score, extras_a, extras_b;

    // List
    NonScrollListView lv_team_a, lv_team_a_bowlers, lv_team_a_fow, lv_team_a_partnership;
    /**
     * Four lists per team. The "a" lists are always fed from scorecard object "1" and the "b"
     * lists from object "2".
     */
    NonScrollListView lv_team_b, lv_team_b_bowlers, lv_team_b_fow, lv_team_b_partnership;

    /**
     * The framework recreates fragments through this no-argument constructor, so the match id has
     * to arrive in the arguments bundle rather than as a constructor parameter.
     */
    public Fragment_Scorecard_bkp() {
        // Required empty public constructor
    }

    /**
     * Precondition: the fragment must be created with an arguments bundle, because a null return
     * from getArguments() would throw a NullPointerException here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the empty default, so the id used in the request is whatever the "match_id"
        // argument held when the fragment was created.
        match_id = getArguments().getString("match_id");
    }


    /**
     * Order matters here: prefs must be set and init must bind the views before getScorecard,
     * because the request reads prefs and its callback writes to the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_scorecard, container, false);

        // Uses the hosting activity as the context. This is the same default preference file that
        // supplies the base address and key.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        init(rootView);
        // Each time the view is created, a new request starts. Nothing is cached between views.
        getScorecard();
        return rootView;
    }

    /**
     * Binds each view field by id from the inflated fragment_scorecard layout. Any id missing from
     * that layout leaves its field null, and the response callback would then fail when it touches
     * that field.
     */
    private void init(View rootView) {

        txt_result = rootView.findViewById(R.id.txt_result);

        img_no_data = rootView.findViewById(R.id.img_no_data);
        main_ll = rootView.findViewById(R.id.main_ll);

        txt_team_a_name = rootView.findViewById(R.id.txt_team_a_name);
        txt_team_a_score = rootView.findViewById(R.id.txt_team_a_score);
        cardview_a = rootView.findViewById(R.id.base_cardview_team_a);
        btn_expand_a = rootView.findViewById(R.id.btn_expand_team_a);
        arrow_button_a = rootView.findViewById(R.id.arrow_button_team_a);
        hiddenView_A = rootView.findViewById(R.id.hiddenView_A);

        // lv_team_a holds the first team's batting rows. Both extras fields are bound here
        // together.
        lv_team_a = rootView.findViewById(R.id.lv_team_a);
        extras_a = rootView.findViewById(R.id.extras_a);
        extras_b = rootView.findViewById(R.id.extras_b);

        txt_team_b_name = rootView.findViewById(R.id.txt_team_b_name);
        txt_team_b_score = rootView.findViewById(R.id.txt_team_b_score);
        cardview_b = rootView.findViewById(R.id.base_cardview_team_b);
        btn_expand_b = rootView.findViewById(R.id.btn_expand_team_b);
        arrow_button_b = rootView.findViewById(R.id.arrow_button_team_b);
        hiddenView_B = rootView.findViewById(R.id.hiddenView_B);

        // lv_team_b holds the second team's batting rows, the counterpart of lv_team_a.
        lv_team_b = rootView.findViewById(R.id.lv_team_b);

        // Bowling, fall-of-wicket and partnership lists for the first section, and below them the
        // same for the second section.
        lv_team_a_bowlers = rootView.findViewById(R.id.lv_team_a_bowlers);
        lv_team_a_fow = rootView.findViewById(R.id.lv_team_a_fow);
        lv_team_a_partnership = rootView.findViewById(R.id.lv_team_a_partnership);

        lv_team_b_bowlers = rootView.findViewById(R.id.lv_team_b_bowlers);
        lv_team_b_fow = rootView.findViewById(R.id.lv_team_b_fow);
        lv_team_b_partnership = rootView.findViewById(R.id.lv_team_b_partnership);
    }

    /**
     * Issues one GET for the scorecard and fills every view in the response callback. The eight
     * lists below are local, and the anonymous listener captures them, so each call starts with
     * empty lists and no earlier response can leak rows into a new one.
     */
    private void getScorecard() {

        ArrayList<JSONObject> data_team_a_bat = new ArrayList<>();
        ArrayList<JSONObject> data_team_a_bowl = new ArrayList<>();
        ArrayList<JSONObject> data_team_a_fow = new ArrayList<>();
        ArrayList<JSONObject> data_team_a_part = new ArrayList<>();

        ArrayList<JSONObject> data_team_b_bat = new ArrayList<>();
        ArrayList<JSONObject> data_team_b_bowl = new ArrayList<>();
        ArrayList<JSONObject> data_team_b_fow = new ArrayList<>();
        ArrayList<JSONObject> data_team_b_part = new ArrayList<>();

        // Builds the path and query. For example, key "K" and match id "42" give
        // "scorecard/K?match_id=42", which is appended to the stored base address on the next
        // line.
        String url = "scorecard/" + prefs.getString("key", "") + "?match_id=" + match_id;
        // The base address from prefs is placed in front of the path, so the final request is the
        // stored base string followed by the path built above.
        AndroidNetworking.get(prefs.getString("url", "") + url)
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // A body that is not a JSON object throws a JSONException here, which
                            // the outer catch turns into the no-data view.
                            JSONObject object = new JSONObject(response);
                            // The "status" key is required. If it is missing or not boolean,
                            // getBoolean throws into the outer catch, and false takes the else
                            // branch. Both end in the no-data view.
                            if (object.getBoolean("status")) {
                                // Content is shown before the details are read. If a required read
                                // below fails, the outer catch sets the views back to the no-data
                                // state.
                                img_no_data.setVisibility(View.GONE);
                                main_ll.setVisibility(View.VISIBLE);

                                // "data" and "result" are required. They are read outside the
                                // per-field try blocks, so a missing one aborts the whole callback
                                // through the outer JSONException catch.
                                JSONObject data = object.getJSONObject("data");

                                txt_result.setText(data.getString("result"));

                                // Without a "scorecard" key, only the result text is filled and
                                // the expand listeners are still attached. Names, scores, extras
                                // and lists keep their layout defaults.
                                if (data.has("scorecard")) {

                                    // Each field has its own try so that one absent or malformed
                                    // value blanks only that value. Catching Exception also covers
                                    // a missing "1" or "2" object anywhere along the lookup chain.
                                    try {
                                        txt_team_a_name.setText(data.getJSONObject("scorecard").getJSONObject("1").getJSONObject("team")
                                                .getString("name"));
                                    } catch (Exception e){
                                        txt_team_a_name.setText("-");
                                    }


                                    try {
                                        txt_team_b_name.setText(data.getJSONObject("scorecard").getJSONObject("2").getJSONObject("team")
                                                .getString("name"));
                                    } catch (Exception e){
                                        txt_team_b_name.setText("-");
                                    }


                                    try {
                                        extras_a.setText(data.getJSONObject("scorecard").getJSONObject("1").getJSONObject("team")
                                                .getString("extras"));
                                    } catch (Exception e) {
                                        extras_a.setText("-");
                                    }

                                    try {
                                        extras_b.setText(data.getJSONObject("scorecard").getJSONObject("2").getJSONObject("team")
                                                .getString("extras"));
                                    } catch (Exception e) {
                                        extras_b.setText("-");
                                    }


                                    // The score line is built from three independently read parts,
                                    // and each part turns into an empty string on failure.
                                    String team_a_score;
                                    try {
                                        team_a_score = String.valueOf(data.getJSONObject("scorecard")
                                                .getJSONObject("1").getJSONObject("team")
                                                .getInt("score"));
                                    } catch (Exception e){
                                        team_a_score = "";
                                    }

                                    String team_a_wicket;
                                    try {
                                        team_a_wicket = String.valueOf(data.getJSONObject("scorecard")
                                                .getJSONObject("1").getJSONObject("team")
                                                .getInt("wicket"));
                                    } catch (Exception e){
                                        team_a_wicket = "";
                                    }

                                    String team_a_over;
                                    try {
                                        team_a_over = data.getJSONObject("scorecard")
                                                .getJSONObject("1").getJSONObject("team")
                                                .getString("over");
                                    } catch (Exception e){
                                        team_a_over = "";
                                    }

                                    // For score 145, wicket 6 and over "20.0", the text is "145/6
                                    // (20.0)". If the wicket is missing it becomes "145/ (20.0)",
                                    // and if all three are missing it becomes "/ ()".
                                    txt_team_a_score.setText(team_a_score + "/" + team_a_wicket + " (" + team_a_over + ")");


                                    // The same three-part score line for the second section, read
                                    // from object "2".
                                    String team_b_score;
                                    try {
                                        team_b_score = String.valueOf(data.getJSONObject("scorecard")
                                                .getJSONObject("2").getJSONObject("team")
                                                .getInt("score"));
                                    } catch (Exception e){
                                        team_b_score = "";
                                    }

                                    String team_b_wicket;
                                    try {
                                         team_b_wicket = String.valueOf(data.getJSONObject("scorecard")
                                                .getJSONObject("2").getJSONObject("team")
                                                .getInt("wicket"));
                                    } catch (Exception e){
                                        team_b_wicket = "";
                                    }

                                    String team_b_over;
                                    try {
                                        team_b_over = data.getJSONObject("scorecard")
                                                .getJSONObject("2").getJSONObject("team")
                                                .getString("over");
                                    } catch (Exception e){
                                        team_b_over = "";
                                    }

                                    // Built in the same way as the first team's line, so the same
                                    // blank-part cases apply.
                                    txt_team_b_score.setText(team_b_score + "/" + team_b_wicket + " (" + team_b_over + ")");


                                    // Copies every element of the batting array into the list
                                    // before any adapter is made. Only element-by-element success
                                    // leads to an adapter holding real rows.
                                    try {
                                        JSONArray teamAArray = data.getJSONObject("scorecard")
                                                .getJSONObject("1").getJSONArray("batsman");

                                        for (int i=0; i< teamAArray.length(); i++){
                                            data_team_a_bat.add(teamAArray.getJSONObject(i));
                                        }

                                        // An empty array sets no adapter at all. On a freshly
                                        // created view, the list therefore stays without an
                                        // adapter rather than receiving an empty one.
                                        if (data_team_a_bat.size()>0){
                                            Adapter_Scorecard_Batsman adapter_Scorecard_Batsman =
                                                    new Adapter_Scorecard_Batsman(getActivity(), data_team_a_bat);
                                            lv_team_a.setAdapter(adapter_Scorecard_Batsman);
                                        }
                                    }catch (Exception e){

                                        // Clearing drops any rows added before the failure. For
                                        // example, in a three-element array whose third item is
                                        // not an object, two rows are added and then
                                        // getJSONObject(2) throws. The list is cleared, and an
                                        // empty adapter is set, so partial data is never shown.
                                        data_team_a_bat.clear();
                                        Adapter_Scorecard_Batsman adapter_Scorecard_Batsman =
                                                new Adapter_Scorecard_Batsman(getActivity(), data_team_a_bat);
                                        lv_team_a.setAdapter(adapter_Scorecard_Batsman);
                                    }


                                    // The bowlers of the first section come from the "bolwer"
                                    // array of object "1". The key must match the response's
                                    // spelling exactly, or this block falls into the empty-adapter
                                    // catch.
                                    try {
                                        JSONArray teamAbowlers = data.getJSONObject("scorecard")
                                                .getJSONObject("1").getJSONArray("bolwer");

                                        for (int i=0; i< teamAbowlers.length(); i++){
                                            data_team_a_bowl.add(teamAbowlers.getJSONObject(i));
                                        }

                                        if (data_team_a_bowl.size() > 0){
                                            Adapter_Scorecard_Bowlers adapter_Scorecard_Bowlers =
                                                    new Adapter_Scorecard_Bowlers(getActivity(), data_team_a_bowl);
                                            lv_team_a_bowlers.setAdapter(adapter_Scorecard_Bowlers);
                                        }
                                    }catch (Exception e){

                                        // The same clear-then-empty-adapter rule as the batting
                                        // list, so a failed read shows an empty bowling list.
                                        data_team_a_bowl.clear();
                                        Adapter_Scorecard_Bowlers adapter_Scorecard_Bowlers =
                                                new Adapter_Scorecard_Bowlers(getActivity(), data_team_a_bowl);
                                        lv_team_a_bowlers.setAdapter(adapter_Scorecard_Bowlers);
                                    }

                                    // Fall-of-wicket rows for the first section follow the same
                                    // collect, check-size and fall-back pattern.
                                    try {
                                        JSONArray team_a_fallwickets = data.getJSONObject("scorecard")
                                                .getJSONObject("1").getJSONArray("fallwicket");

                                        for (int i=0; i< team_a_fallwickets.length(); i++){
                                            data_team_a_fow.add(team_a_fallwickets.getJSONObject(i));
                                        }

                                        if (data_team_a_fow.size() > 0){
                                            Adapter_Scorecard_FOW adapter_Scorecard_FOW =
                                                    new Adapter_Scorecard_FOW(getActivity(), data_team_a_fow);
                                            lv_team_a_fow.setAdapter(adapter_Scorecard_FOW);
                                        }
                                    }catch (Exception e) {

                                        data_team_a_fow.clear();
                                        Adapter_Scorecard_FOW adapter_Scorecard_FOW =
                                                new Adapter_Scorecard_FOW(getActivity(), data_team_a_fow);
                                        lv_team_a_fow.setAdapter(adapter_Scorecard_FOW);
                                    }


                                    // Partnership rows for the first section, read from
                                    // "partnership" in object "1" with the same fallback.
                                    try {
                                        JSONArray team_a_partnerships = data.getJSONObject("scorecard").getJSONObject("1")
                                                .getJSONArray("partnership");

                                        for (int i=0; i<team_a_partnerships.length(); i++){
                                            data_team_a_part.add(team_a_partnerships.getJSONObject(i));
                                        }

                                        if (data_team_a_part.size() > 0){
                                            Adapter_Scorecard_Partnership adapter_Scorecard_Partnership =
                                                    new Adapter_Scorecard_Partnership(getActivity(), data_team_a_part);
                                            lv_team_a_partnership.setAdapter(adapter_Scorecard_Partnership);
                                        }
                                    }catch (Exception e){

                                        data_team_a_part.clear();
                                        Adapter_Scorecard_Partnership adapter_Scorecard_Partnership =
                                                new Adapter_Scorecard_Partnership(getActivity(), data_team_a_part);
                                        lv_team_a_partnership.setAdapter(adapter_Scorecard_Partnership);
                                    }


                                    // The second section's batting list repeats the first
                                    // section's pattern against object "2".
                                    try {
                                        JSONArray teamBbatsman = data.getJSONObject("scorecard").getJSONObject("2")
                                                .getJSONArray("batsman");

                                        for (int i=0; i< teamBbatsman.length(); i++){
                                            data_team_b_bat.add(teamBbatsman.getJSONObject(i));
                                        }

                                        if (data_team_b_bat.size() > 0){
                                            Adapter_Scorecard_Batsman adapter_Scorecard_Batsman =
                                                    new Adapter_Scorecard_Batsman(getActivity(), data_team_b_bat);
                                            lv_team_b.setAdapter(adapter_Scorecard_Batsman);
                                        }
                                    }catch (Exception e){

                                        data_team_b_bat.clear();
                                        Adapter_Scorecard_Batsman adapter_Scorecard_Batsman =
                                                new Adapter_Scorecard_Batsman(getActivity(), data_team_b_bat);
                                        lv_team_b.setAdapter(adapter_Scorecard_Batsman);
                                    }


                                    // The second section's bowlers also use the "bolwer" key, from
                                    // object "2".
                                    try {
                                        JSONArray teamBbowlers = data.getJSONObject("scorecard").getJSONObject("2")
                                                .getJSONArray("bolwer");

                                        for (int i = 0; i < teamBbowlers.length(); i++) {
                                            data_team_b_bowl.add(teamBbowlers.getJSONObject(i));
                                        }

                                        if (data_team_b_bowl.size() > 0) {
                                            Adapter_Scorecard_Bowlers adapter_Scorecard_Bowlers =
                                                    new Adapter_Scorecard_Bowlers(getActivity(), data_team_b_bowl);
                                            lv_team_b_bowlers.setAdapter(adapter_Scorecard_Bowlers);
                                        }
                                    }catch (Exception e){

                                        data_team_b_bowl.clear();
                                        Adapter_Scorecard_Bowlers adapter_Scorecard_Bowlers =
                                                new Adapter_Scorecard_Bowlers(getActivity(), data_team_b_bowl);
                                        lv_team_b_bowlers.setAdapter(adapter_Scorecard_Bowlers);
                                    }


                                    // The second section's fall-of-wicket list. A failure clears
                                    // any rows collected so far before the empty adapter is set.
                                    try {
                                        JSONArray team_b_fallwickets = data.getJSONObject("scorecard").getJSONObject("2")
                                                .getJSONArray("fallwicket");

                                        for (int i = 0; i < team_b_fallwickets.length(); i++) {
                                            data_team_b_fow.add(team_b_fallwickets.getJSONObject(i));}

                                        if (data_team_b_fow.size() > 0) {
                                            Adapter_Scorecard_FOW adapter_Scorecard_FOW =
                                                    new Adapter_Scorecard_FOW(getActivity(), data_team_b_fow);
                                            lv_team_b_fow.setAdapter(adapter_Scorecard_FOW);
                                        }
                                    }catch (Exception e){

                                        data_team_b_fow.clear();
                                        Adapter_Scorecard_FOW adapter_Scorecard_FOW =
                                                new Adapter_Scorecard_FOW(getActivity(), data_team_b_fow);
                                        lv_team_b_fow.setAdapter(adapter_Scorecard_FOW);
                                    }

                                    // The second section's partnership list, the last of the eight
                                    // list fills.
                                    try {
                                        JSONArray team_b_partnerships = data.getJSONObject("scorecard").getJSONObject("2")
                                                .getJSONArray("partnership");

                                        for (int i = 0; i < team_b_partnerships.length(); i++) {
                                            data_team_b_part.add(team_b_partnerships.getJSONObject(i));
                                        }

                                        if (data_team_b_part.size() > 0) {
                                            Adapter_Scorecard_Partnership adapter_Scorecard_Partnership =
                                                    new Adapter_Scorecard_Partnership(getActivity(), data_team_b_part);
                                            lv_team_b_partnership.setAdapter(adapter_Scorecard_Partnership);
                                        }
                                    }catch (Exception e){

                                        data_team_b_part.clear();
                                        Adapter_Scorecard_Partnership adapter_Scorecard_Partnership =
                                                new Adapter_Scorecard_Partnership(getActivity(), data_team_b_part);
                                        lv_team_b_partnership.setAdapter(adapter_Scorecard_Partnership);
                                    }

                                }

                                // Listeners are attached only when status is true, whether or not
                                // a scorecard was present. Until such a response arrives, this
                                // code leaves the buttons without a click listener.
                                arrow_button_a.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The hidden view's visibility is the toggle state.
                                        // beginDelayedTransition is called before the visibility
                                        // change so that AutoTransition animates the card's layout
                                        // change that follows.
                                        if (hiddenView_A.getVisibility() == View.VISIBLE) {
                                            TransitionManager.beginDelayedTransition(cardview_a, new AutoTransition());
                                            hiddenView_A.setVisibility(View.GONE);
                                            // The icon switches to the add symbol to show that the
                                            // section can be expanded again.
                                            btn_expand_a.setImageResource(R.drawable.ic_baseline_add_24);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override public void run() {
                                                    TransitionManager.beginDelayedTransition(cardview_a,
                                                            new AutoTransition());
                                                }
                                            }, 500);

                                        } else {
                                            // Expanding follows the same order: start the
                                            // transition on the card first, then show the section
                                            // and switch to the remove icon.
                                            TransitionManager.beginDelayedTransition(cardview_a,
                                                    new AutoTransition());
                                            hiddenView_A.setVisibility(View.VISIBLE);
                                            btn_expand_a.setImageResource(R.drawable.ic_baseline_remove_24);
                                        }
                                    }
                                });

                                // Mirrors the first card's toggle for the second card, using its
                                // own hidden view, card and icon.
                                arrow_button_b.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Checks only hiddenView_B, so the two cards expand and
                                        // collapse independently of each other.
                                        if (hiddenView_B.getVisibility() == View.VISIBLE) {
                                            TransitionManager.beginDelayedTransition(cardview_b, new AutoTransition());
                                            hiddenView_B.setVisibility(View.GONE);
                                            btn_expand_b.setImageResource(R.drawable.ic_baseline_add_24);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TransitionManager.beginDelayedTransition(cardview_b,
                                                            new AutoTransition());
                                                }
                                            }, 500);

                                        } else {
                                            // Animates the second card while its section becomes
                                            // visible.
                                            TransitionManager.beginDelayedTransition(cardview_b,
                                                    new AutoTransition());
                                            hiddenView_B.setVisibility(View.VISIBLE);
                                            btn_expand_b.setImageResource(R.drawable.ic_baseline_remove_24);
                                        }
                                    }
                                });
                            } else {
                                // A response with status false shows the no-data image and hides
                                // all content, and no expand listeners are attached.
                                img_no_data.setVisibility(View.VISIBLE);
                                main_ll.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not JSON or when "status", "data" or
                            // "result" cannot be read. It restores the no-data state even if
                            // content had already been made visible above.
                            img_no_data.setVisibility(View.VISIBLE);
                            main_ll.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request produces the same no-data view as a false status. The
                        // library's error description is written to the debug log under TAG.
                        img_no_data.setVisibility(View.VISIBLE);
                        main_ll.setVisibility(View.GONE);
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });

    }
}
