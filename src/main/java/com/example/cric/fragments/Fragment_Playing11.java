/*
 * Shows both teams' playing elevens for one match as two collapsible cards. onCreate reads the
 * match id. onCreateView binds the views, shows the main content and calls getPlaying11, which
 * fetches the lineup and fills each team's name and list through Adapter_Playing11. The expand and
 * collapse buttons are wired only when a response with a true "status" parses up to that point. A
 * false status, a parse error or a network error hides the main content and shows img_no_data
 * instead.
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
import com.example.cric.adapters.Adapter_Playing11;
import com.example.cric.utils.NonScrollListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Playing11 extends Fragment {

    /**
     * Assigned in onCreateView before getPlaying11 reads the "url" and "key" entries from it.
     */
    SharedPreferences prefs;

    //Layout Views
    LinearLayout mainView, arrow_button_a, arrow_button_b, hiddenView_A, hiddenView_B;
    CardView cardview_a, cardview_b;
    ImageView btn_expand_a, btn_expand_b, img_no_data;

    //TextView
    TextView txt_team_a_name, txt_team_b_name;

    //ListView
    NonScrollListView lv_team_a, lv_team_b;

    private static final String TAG = "Playing11 Fragment";
    /**
     * Filled from the arguments in onCreate and sent as the match_id query parameter.
     */
    String match_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments that hold "match_id"; with no arguments bundle, getArguments() returns
        // null and this throws.
        match_id = getArguments().getString("match_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playing11, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Layout Views
        mainView = view.findViewById(R.id.mainView);
        img_no_data = view.findViewById(R.id.img_no_data);

        // Sets the starting state before any response arrives. The callbacks in getPlaying11
        // switch it to the no-data image on failure.
        mainView.setVisibility(View.VISIBLE);
        img_no_data.setVisibility(View.GONE);

        txt_team_a_name = view.findViewById(R.id.txt_team_a_name);
        cardview_a = view.findViewById(R.id.base_cardview_team_a);
        btn_expand_a = view.findViewById(R.id.btn_expand_team_a);
        arrow_button_a = view.findViewById(R.id.arrow_button_team_a);
        hiddenView_A = view.findViewById(R.id.hiddenView_A);
        lv_team_a = view.findViewById(R.id.lv_team_a);

        txt_team_b_name = view.findViewById(R.id.txt_team_b_name);
        cardview_b = view.findViewById(R.id.base_cardview_team_b);
        btn_expand_b = view.findViewById(R.id.btn_expand_team_b);
        arrow_button_b = view.findViewById(R.id.arrow_button_team_b);
        hiddenView_B = view.findViewById(R.id.hiddenView_B);
        lv_team_b = view.findViewById(R.id.lv_team_b);

        // Called last, because the response callbacks write to every view bound above.
        getPlaying11();

        return view;
    }

    /**
     * Requests "playerxi" with the same url/key preference pattern as the other fragments.
     * Everything the response touches is done inside the listener.
     */
    private void getPlaying11() {
        // These lists are made fresh on each call and captured by the listener, so a repeat call
        // starts from empty lists.
        ArrayList<JSONObject> data_team_a = new ArrayList<>();
        ArrayList<JSONObject> data_team_b = new ArrayList<>();

        AndroidNetworking.get(prefs.getString("url", "") + "playerxi" + "/" + prefs.getString("key", "") + "?match_id=" + match_id)
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any value other than true goes to the else branch, which shows the
                            // no-data image.
                            if (jsonObject.getBoolean("status")) {
                                mainView.setVisibility(View.VISIBLE);
                                img_no_data.setVisibility(View.GONE);

                                JSONObject data = jsonObject.getJSONObject("data");

                                //Set team names
                                txt_team_a_name.setText(data.getJSONObject("team_a").getString("short_name"));
                                txt_team_b_name.setText(data.getJSONObject("team_b").getString("short_name"));

                                //Team A ArrayList
                                JSONArray team_a = data.getJSONObject("team_a").getJSONArray("player");
                                // Copies each element of team A's "player" array in order; an
                                // array of 11 entries gives 11 list items.
                                for (int i = 0; i < team_a.length(); i++) {
                                    data_team_a.add(team_a.getJSONObject(i));
                                }
                                // An empty player array sets no adapter, but mainView stays
                                // visible with that list left blank.
                                if (data_team_a.size() > 0) {
                                    Adapter_Playing11 adapter = new Adapter_Playing11(getActivity(), data_team_a);
                                    lv_team_a.setAdapter(adapter);
                                }

                                //Team B ArrayList
                                JSONArray team_b = data.getJSONObject("team_b").getJSONArray("player");
                                for (int i = 0; i < team_b.length(); i++) {
                                    data_team_b.add(team_b.getJSONObject(i));
                                }
                                if (data_team_b.size() > 0) {
                                    Adapter_Playing11 adapter = new Adapter_Playing11(getActivity(), data_team_b);
                                    lv_team_b.setAdapter(adapter);
                                }

                                // These listeners are attached only after both teams have parsed.
                                // If an earlier getString or getJSONObject throws, the arrow
                                // buttons get no click handler.
                                arrow_button_a.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Collapse: a transition on the card is begun before the
                                        // section is hidden, so the collapse animates, and the icon
                                        // is set to "add" at once. Another transition is begun 500
                                        // ms later via a Handler on this thread.
                                        if (hiddenView_A.getVisibility() == View.VISIBLE) {
                                            TransitionManager.beginDelayedTransition(cardview_a, new AutoTransition());
                                            hiddenView_A.setVisibility(View.GONE);
                                            btn_expand_a.setImageResource(R.drawable.ic_baseline_add_24);
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TransitionManager.beginDelayedTransition(cardview_a, new AutoTransition());
                                                }
                                            }, 500);
                                        } else {
                                            // Expand path: the transition starts before the
                                            // section turns visible so that the change animates,
                                            // and the icon switches to "remove".
                                            TransitionManager.beginDelayedTransition(cardview_a, new AutoTransition());
                                            hiddenView_A.setVisibility(View.VISIBLE);
                                            btn_expand_a.setImageResource(R.drawable.ic_baseline_remove_24);
                                        }
                                    }
                                });

                                // Does the same as team A's toggle, using team B's card, hidden
                                // section and icon.
                                arrow_button_b.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (hiddenView_B.getVisibility() == View.VISIBLE) {
                                            TransitionManager.beginDelayedTransition(cardview_b, new AutoTransition());
                                            hiddenView_B.setVisibility(View.GONE);
                                            btn_expand_b.setImageResource(R.drawable.ic_baseline_add_24);
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TransitionManager.beginDelayedTransition(cardview_b, new AutoTransition());
                                                }
                                            }, 500);
                                        } else {
                                            TransitionManager.beginDelayedTransition(cardview_b, new AutoTransition());
                                            hiddenView_B.setVisibility(View.VISIBLE);
                                            btn_expand_b.setImageResource(R.drawable.ic_baseline_remove_24);
                                        }
                                    }
                                });
                            } else {
                                // A false status hides all content, even though the layout was
                                // shown in onCreateView.
                                mainView.setVisibility(View.GONE);
                                img_no_data.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure can come after the team names or lists were already
                            // set. The whole section is still hidden, so partial data is never
                            // shown.
                            mainView.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        Log.d(TAG, "onError: " + error.toString());
                        // A network error uses the same fallback as a false status or a parse
                        // error.
                        mainView.setVisibility(View.GONE);
                        img_no_data.setVisibility(View.VISIBLE);
                    }
                });
    }
}
