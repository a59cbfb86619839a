/*
 * Fetches the series list once per view creation and shows it in a RecyclerView. Unlike the
 * fixture screen, each answer builds a fresh local list and a fresh Adapter_SeriesList. The layout
 * manager is attached only in the response callback, so until an answer arrives the RecyclerView
 * has no adapter. An error leaves it that way and shows only the no-data image.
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
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.cric.R;
import com.example.cric.adapters.Adapter_SeriesList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the series from the "seriesList/" endpoint. Tapping one opens SeriesActivity.
 */
public class Fragment_SeriesList extends Fragment {

    private static final String TAG = "SeriesList Fragment";
    RecyclerView upcoming_recycler_view;
    ImageView img_no_data;
    ProgressBar progressbar;
    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming_list, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        upcoming_recycler_view = view.findViewById(R.id.upcoming_recycler_view);
        img_no_data = view.findViewById(R.id.img_no_data);
        img_no_data.setVisibility(View.GONE);
        progressbar = view.findViewById(R.id.progress);

        getSeriesList();
        return view;
    }

    private void getSeriesList() {
        // Local to this request, so the list belongs only to the adapter created in onResponse and
        // no earlier answer's rows can carry over.
        ArrayList<JSONObject> data = new ArrayList<>();

        // The endpoint is the base url followed by "seriesList/" and the key, with no query: base
        // "B" and key "K" give "BseriesList/K".
        AndroidNetworking.get(prefs.getString("url", "") + "seriesList/" + prefs.getString("key", ""))
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When status is false, no rows are added and the empty list shows the
                            // no-data image.
                            if (jsonObject.getBoolean("status")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    data.add(jsonArray.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Discards rows read before a parse failure, so a malformed answer
                            // shows as no data, not as a partial list.
                            data.clear();
                        }
                        img_no_data.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                        // Both the layout manager and the adapter are set here, after all rows are
                        // in, so the list is complete on its first layout.
                        upcoming_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        upcoming_recycler_view.setAdapter(new Adapter_SeriesList(data, getActivity()));
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.d(TAG, "onError: " + error.toString());
                        img_no_data.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.GONE);
                    }
                });
    }
}
