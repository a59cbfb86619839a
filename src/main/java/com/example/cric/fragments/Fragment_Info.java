/*
 * Shows the details of one match. onCreate takes the match id from the arguments. onCreateView
 * inflates the layout, starts a banner ad, binds the text and image views and then requests the
 * match info. The JSON response's "status" flag decides whether the views are filled from its
 * "data" object, with team images chosen by Constants.match_flag from each team name. Failures are
 * only logged, so the views keep their inflated state.
 */
package com.example.cric.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.cric.R;
import com.example.cric.utils.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Info extends Fragment {

    /**
     * Set in onCreateView and read by getInfo for the "url" and "key" entries, so it must be
     * assigned before getInfo runs.
     */
    SharedPreferences prefs;

    //Text View
    private TextView tv_team_a, tv_team_b, series, match, dateandtime, venue, toss;

    //Image View
    private ImageView img_team_a, img_team_b;

    private static final String TAG = "Info Fragment";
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
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Text View
        tv_team_a = view.findViewById(R.id.tv_team_a);
        tv_team_b = view.findViewById(R.id.tv_team_b);
        series = view.findViewById(R.id.series);
        match = view.findViewById(R.id.match);
        dateandtime = view.findViewById(R.id.dateandtime);
        venue = view.findViewById(R.id.venue);
        toss = view.findViewById(R.id.toss);

        //Image View
        img_team_a = view.findViewById(R.id.img_team_a);
        img_team_b = view.findViewById(R.id.img_team_b);

        // Called only after every view is bound, because the response callback writes to those
        // fields.
        getInfo();

        return view;
    }

    private void getInfo() {
        // Missing preferences fall back to empty strings. With url "U/", key "K" and match_id "7",
        // the request goes to "U/info/K?match_id=7".
        AndroidNetworking.get(prefs.getString("url", "") + "info" + "/" + prefs.getString("key", "") + "?match_id=" + match_id)
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A false status leaves every view as inflated. A missing "status" key
                            // throws a JSONException, which the catch below handles.
                            if (jsonObject.getBoolean("status")) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                //Image View
                                img_team_a.setImageResource(Constants.match_flag(data.getString("team_a")));
                                img_team_b.setImageResource(Constants.match_flag(data.getString("team_b")));

                                //Set Data
                                tv_team_a.setText(data.getString("team_a_short"));
                                tv_team_b.setText(data.getString("team_b_short"));
                                series.setText(data.getString("series"));
                                match.setText(data.getString("matchs"));
                                // The date and time are joined with a comma, so "D" and "T" show
                                // as "D, T".
                                dateandtime.setText(data.getString("match_date") + ", " + data.getString("match_time"));
                                venue.setText(data.getString("venue"));
                                // A blank or whitespace-only toss shows "-". Any other value is
                                // shown untrimmed.
                                toss.setText(data.getString("toss").trim().isEmpty() ? "-" : data.getString("toss"));

                            }
                        } catch (JSONException e) {
                            // Only the stack trace is printed; the UI gives no sign of the parse
                            // failure.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        Log.d(TAG, "onError: " + error.toString());
                    }
                });

    }
}
