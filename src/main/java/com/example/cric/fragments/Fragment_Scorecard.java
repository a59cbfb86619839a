/*
 * Shows the scorecard of one match, chosen by the "match_id" argument, as a result line followed
 * by one collapsible card per innings. onCreateView loads a banner ad, finds the containers and
 * starts the download; the callback then inflates an item_scorecard view for each innings and
 * appends it to ll_data in order. Within each card the team header, batting, bowling,
 * fall-of-wickets and partnership lists are filled independently, so a missing piece blanks only
 * that piece. A false status, unparsable JSON or a network error hides main_ll and shows the
 * no-data image instead.
 */
package com.example.cric.fragments;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Scorecard extends Fragment {
    private static final String TAG = "Scorecard Fragment";
    ImageView img_no_data;
    LinearLayout main_ll;
    /**
     * Appended as-is as the match_id query value; replaced in onCreate by the fragment argument.
     */
    String match_id = "";
    SharedPreferences prefs;
    TextView txt_result;
    LinearLayout ll_data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle holding "match_id"; getArguments() returning null would
        // throw here.
        match_id = getArguments().getString("match_id");
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scorecard, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The banner ad request is sent on every view creation, independently of the scorecard
        // download.
        AdView adView = rootView.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        txt_result = rootView.findViewById(R.id.txt_result);
        main_ll = rootView.findViewById(R.id.main_ll);
        ll_data = rootView.findViewById(R.id.ll_data);
        img_no_data = rootView.findViewById(R.id.img_no_data);
        // Each new view starts its own download, and the resulting cards are added to the ll_data
        // of that freshly inflated view.
        getScorecard();
        return rootView;
    }

    private void getScorecard() {
        // The URL is the base URL, then "scorecard/", the key and "?match_id=" plus the id, with
        // empty strings for absent preferences.
        AndroidNetworking.get(prefs.getString("url", "") + "scorecard/" + prefs.getString("key", "") + "?match_id=" + match_id)
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // An answer that comes after the fragment has left its activity has no
                        // screen to fill.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject mainObject = new JSONObject(response);
                            boolean status = mainObject.getBoolean("status");
                            if (status) {
                                // Success shows the content and hides the no-data image, the
                                // reverse of every failure path below.
                                img_no_data.setVisibility(View.GONE);
                                main_ll.setVisibility(View.VISIBLE);
                                JSONObject object = mainObject.getJSONObject("data");
                                if (object.has("result")) {
                                    // The result is trimmed first, so a value of only spaces shows
                                    // "-" just like a missing key.
                                    txt_result.setText(object.getString("result").trim().isEmpty() ? "-" : object.getString("result").trim());
                                } else {
                                    txt_result.setText("-");
                                }
                                // Innings are looked up under the string keys "1" to "9" in turn,
                                // and the loop stops at the first missing key. For keys "1", "2"
                                // and "4", only two cards appear, because the missing "3" breaks
                                // the loop before "4" is reached; with no scorecard object nothing
                                // is added.
                                for (int i = 1; i < 10; i++) {
                                    if (object.has("scorecard")) {
                                        // This getJSONObject("scorecard") sits outside the inner
                                        // try blocks, so a scorecard value that is not an object
                                        // goes to the outer catch and shows the no-data image.
                                        if (object.getJSONObject("scorecard").has(String.valueOf(i))) {
                                            // Fresh lists for each innings, so one card's rows
                                            // never carry into the next card.
                                            List<JSONObject> lst_team_a_batsmen = new ArrayList<>();
                                            List<JSONObject> lst_team_a_bowlers = new ArrayList<>();
                                            List<JSONObject> lst_team_a_fow = new ArrayList<>();
                                            List<JSONObject> lst_team_a_partnership = new ArrayList<>();
                                            // The inflater comes from the activity, which was
                                            // checked for null at the top of onResponse.
                                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            // Inflated with no parent; the view is attached only
                                            // at the end through ll_data.addView.
                                            final View addView = inflater.inflate(R.layout.item_scorecard, null);

                                            TextView txt_team_a_name = addView.findViewById(R.id.txt_team_a_name);

                                            TextView txt_team_a_score = addView.findViewById(R.id.txt_team_a_score);

                                            final CardView cardViewA = addView.findViewById(R.id.base_cardview_team_a);
                                            final ImageView expandButtonA = addView.findViewById(R.id.btn_expand_team_a);
                                            LinearLayout arrowButtonA = addView.findViewById(R.id.arrow_button_team_a);
                                            final LinearLayout hiddenViewA = addView.findViewById(R.id.hiddenView_A);
                                            NonScrollListView lv_team_a = addView.findViewById(R.id.lv_team_a);
                                            TextView extras_a = addView.findViewById(R.id.extras_a);
                                            NonScrollListView lv_team_a_bowlers = addView.findViewById(R.id.lv_team_a_bowlers);
                                            NonScrollListView lv_team_a_fow = addView.findViewById(R.id.lv_team_a_fow);
                                            NonScrollListView lv_team_a_partnership = addView.findViewById(R.id.lv_team_a_partnership);


                                            // Each field has its own try, so a missing name or
                                            // extras value shows "-" without stopping the rest of
                                            // the card.
                                            try {
                                                txt_team_a_name.setText(object.getJSONObject("scorecard").getJSONObject(String.valueOf(i)).getJSONObject("team").getString("name"));
                                            } catch (Exception e) {
                                                txt_team_a_name.setText("-");
                                            }

                                            try {
                                                extras_a.setText(object.getJSONObject("scorecard").getJSONObject(String.valueOf(i)).getJSONObject("team").getString("extras"));
                                            } catch (Exception e) {
                                                extras_a.setText("-");
                                            }


                                            // Score, wickets and overs default to empty strings,
                                            // so score 245, wicket 7 and over "50" give "245/7
                                            // (50)", while a team object lacking all three gives
                                            // "/ ()".
                                            String score_a = "";
                                            try {
                                                score_a = String.valueOf(object.getJSONObject("scorecard").getJSONObject(String.valueOf(i)).getJSONObject("team").getInt("score"));
                                            } catch (Exception e) {
                                            }

                                            String wicket_a = "";
                                            try {
                                                wicket_a = String.valueOf(object.getJSONObject("scorecard").getJSONObject(String.valueOf(i)).getJSONObject("team").getInt("wicket"));
                                            } catch (Exception e) {
                                            }

                                            String over_a = "";
                                            try {
                                                over_a = object.getJSONObject("scorecard").getJSONObject(String.valueOf(i)).getJSONObject("team").getString("over");
                                            } catch (Exception e) {
                                            }

                                            txt_team_a_score.setText(score_a + "/" + wicket_a + " (" + over_a + ")");

                                            // If the "batsman" array is missing or holds a
                                            // non-object, the catch sets an adapter over an empty
                                            // list; if the array is present but empty, the size
                                            // check skips setAdapter and the list view gets no
                                            // adapter.
                                            try {
                                                JSONArray batsmen_a = object.getJSONObject("scorecard").getJSONObject(String.valueOf(i)).getJSONArray("batsman");
                                                for (int j = 0; j < batsmen_a.length(); j++) {
                                                    lst_team_a_batsmen.add(batsmen_a.getJSONObject(j));
                                                }
                                                if (lst_team_a_batsmen.size() > 0)
                                                    lv_team_a.setAdapter(new Adapter_Scorecard_Batsman(getActivity(), (ArrayList<JSONObject>) lst_team_a_batsmen));
                                            } catch (Exception e) {
                                                lst_team_a_batsmen.clear();
                                                lv_team_a.setAdapter(new Adapter_Scorecard_Batsman(getActivity(), (ArrayList<JSONObject>) lst_team_a_batsmen));
                                            }

                                            try {
                                                // Bowlers are read from the key "bolwer"; if that
                                                // key is absent the catch sets an empty bowling
                                                // list.
                                                JSONArray bowlers = object.getJSONObject("scorecard").getJSONObject(String.valueOf(i)).getJSONArray("bolwer");
                                                for (int j = 0; j < bowlers.length(); j++) {
                                                    lst_team_a_bowlers.add(bowlers.getJSONObject(j));
                                                }
                                                if (lst_team_a_bowlers.size() > 0)
                                                    lv_team_a_bowlers.setAdapter(new Adapter_Scorecard_Bowlers(getActivity(), (ArrayList<JSONObject>) lst_team_a_bowlers));
                                            } catch (Exception e) {
                                                lst_team_a_bowlers.clear();
                                                lv_team_a_bowlers.setAdapter(new Adapter_Scorecard_Bowlers(getActivity(), (ArrayList<JSONObject>) lst_team_a_bowlers));
                                            }


                                            try {
                                                // The "fallwicket" and, below, "partnership" arrays
                                                // follow the same rule: failure gives an adapter
                                                // over an empty list, an empty array gives no
                                                // adapter.
                                                JSONArray fow = object.getJSONObject("scorecard").getJSONObject(String.valueOf(i)).getJSONArray("fallwicket");
                                                for (int j = 0; j < fow.length(); j++) {
                                                    lst_team_a_fow.add(fow.getJSONObject(j));
                                                }
                                                if (lst_team_a_fow.size() > 0)
                                                    lv_team_a_fow.setAdapter(new Adapter_Scorecard_FOW(getActivity(), (ArrayList<JSONObject>) lst_team_a_fow));
                                            } catch (Exception e) {
                                                lst_team_a_fow.clear();
                                                lv_team_a_fow.setAdapter(new Adapter_Scorecard_FOW(getActivity(), (ArrayList<JSONObject>) lst_team_a_fow));
                                            }

                                            try {
                                                JSONArray partnership = object.getJSONObject("scorecard").getJSONObject(String.valueOf(i)).getJSONArray("partnership");
                                                for (int j = 0; j < partnership.length(); j++) {
                                                    lst_team_a_partnership.add(partnership.getJSONObject(j));
                                                }
                                                if (lst_team_a_partnership.size() > 0)
                                                    lv_team_a_partnership.setAdapter(new Adapter_Scorecard_Partnership(getActivity(), (ArrayList<JSONObject>) lst_team_a_partnership));
                                            } catch (Exception e) {
                                                lst_team_a_partnership.clear();
                                                lv_team_a_partnership.setAdapter(new Adapter_Scorecard_Partnership(getActivity(), (ArrayList<JSONObject>) lst_team_a_partnership));
                                            }

                                            // Each listener captures only the views of its own
                                            // card, so every innings card expands and collapses
                                            // independently of the others.
                                            arrowButtonA.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    //If CardView is already expanded, set its visibility
                                                    //to gone and change the icon.

                                                    if (hiddenViewA.getVisibility() == View.VISIBLE) {

                                                        // The transition has to begin before the visibility
                                                        // change so that the collapse is animated rather
                                                        // than instant.
                                                        TransitionManager.beginDelayedTransition(cardViewA, new AutoTransition());
                                                        hiddenViewA.setVisibility(View.GONE);
                                                        expandButtonA.setImageResource(R.drawable.ic_baseline_add_24);

                                                        // A second transition on the card is started 500 ms
                                                        // after collapsing, posted through a Handler on the
                                                        // current thread's looper, which for a click
                                                        // callback is the main thread.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                TransitionManager.beginDelayedTransition(cardViewA, new AutoTransition());
                                                            }
                                                        }, 500);

                                                    }

                                                    //If CardView is not expanded, set its visibility
                                                    //to visible and change the icon.

                                                    else {

                                                        // Expanding follows the same order: start the
                                                        // transition, then make the section visible and swap
                                                        // the icon to the remove drawable.
                                                        TransitionManager.beginDelayedTransition(cardViewA, new AutoTransition());
                                                        hiddenViewA.setVisibility(View.VISIBLE);
                                                        expandButtonA.setImageResource(R.drawable.ic_baseline_remove_24);

                                                    }
                                                }
                                            });

                                            // Cards are appended in loop order, so innings appear
                                            // in key order "1", "2", and so on.
                                            ll_data.addView(addView);
                                        } else {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                // A false status shows the no-data image and hides main_ll, the
                                // same as a failed parse or a network error.
                                img_no_data.setVisibility(View.VISIBLE);
                                main_ll.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A JSONException from the outer reads can arrive after some cards
                            // were already appended to ll_data; those cards are not removed, only
                            // the visibility of main_ll and the image changes.
                            img_no_data.setVisibility(View.VISIBLE);
                            main_ll.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network or HTTP failure shows the no-data image and hides the content,
                        // leaving ll_data untouched.
                        img_no_data.setVisibility(View.VISIBLE);
                        main_ll.setVisibility(View.GONE);
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });
    }
}
