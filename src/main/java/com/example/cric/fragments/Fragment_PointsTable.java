/*
 * Lists a series' points table in a RecyclerView. onCreate reads the series id from the arguments.
 * onCreateView starts a banner ad, binds the list and the no-data image, and then calls
 * getPointsTable. That method fetches the "points" endpoint and turns each element of the "data"
 * array into a row through Adapter_PointsTable. If no rows can be shown for any reason,
 * img_no_data becomes visible instead.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.cric.R;
import com.example.cric.adapters.Adapter_PointsTable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_PointsTable extends Fragment {

    /**
     * Gets its layout manager and adapter only after a response with at least one row arrives.
     */
    RecyclerView upcoming_recycler_view;
    ImageView img_no_data;
    /**
     * Assigned in onCreateView before getPointsTable reads its "url" and "key" entries.
     */
    SharedPreferences prefs;
    /**
     * Filled from the arguments in onCreate and sent as the series_id query parameter.
     */
    String series_id = "";

    private static final String TAG = "PointsTable Fragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments that hold "series_id"; with no arguments bundle, getArguments() returns
        // null and this throws.
        series_id = getArguments().getString("series_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_points_table, container, false);

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        upcoming_recycler_view = view.findViewById(R.id.upcoming_recycler_view);

        img_no_data = view.findViewById(R.id.img_no_data);
        // Hidden until a response arrives with no rows to show.
        img_no_data.setVisibility(View.GONE);

        // Called after the recycler view and no-data image are bound, because the callbacks use
        // both.
        getPointsTable();
        return view;
    }

    private void getPointsTable() {
        // A new list is made per call and captured by the listener, so rows from an earlier call
        // are not carried over.
        ArrayList<JSONObject> data = new ArrayList<>();

        // With url "U/", key "K" and series_id "3", the request goes to "U/points/K?series_id=3".
        // Missing preferences fall back to empty strings.
        AndroidNetworking.get(prefs.getString("url", "") + "points" + "/" + prefs.getString("key", "") + "?series_id=" + series_id)
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("status")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Each element must be a JSON object; otherwise getJSONObject
                                // throws and control goes to the catch, which shows img_no_data.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    data.add(jsonArray.getJSONObject(i));
                                }
                                // An empty array shows img_no_data, as do a false "status", parse
                                // errors and network errors.
                                if (data.size() <= 0) {
                                    img_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    Adapter_PointsTable adapter = new Adapter_PointsTable(data, getActivity());
                                    // A vertical layout that is not reversed, so rows appear top
                                    // to bottom in array order.
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                    upcoming_recycler_view.setLayoutManager(layoutManager);
                                    upcoming_recycler_view.setAdapter(adapter);
                                }
                            } else {
                                // A false status shows the no-data image and leaves the list with
                                // no adapter.
                                img_no_data.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing "status" or "data" key, or a malformed body, ends here
                            // after any rows already collected are dropped.
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        Log.d(TAG, "onError: " + error.toString());
                        // A network failure is logged and shows the same no-data image.
                        img_no_data.setVisibility(View.VISIBLE);
                    }
                });
    }
}
