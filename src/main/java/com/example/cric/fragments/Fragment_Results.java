/*
 * Shows the list of completed matches, optionally narrowed to one match type. onCreate reads the
 * "filter" argument, onCreateView wires a vertical RecyclerView to an adapter built over the data
 * list and starts the request, and the request callback fills that same list in place and tells
 * the adapter it changed. The base URL and key come from the default shared preferences, so both
 * have to be stored before this screen opens. Every outcome ends with the progress bar hidden, and
 * the no-data image is shown whenever the list ends up empty.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.cric.R;
import com.example.cric.adapters.Adapter_Results;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Results extends Fragment {
    private static final String TAG = "Results Fragment";
    Adapter_Results adapter;
    RecyclerView results_recycler_view;
    ArrayList<JSONObject> data = new ArrayList<>();
    /**
     * Either "all", which keeps every match, or a match type compared without regard to case;
     * replaced in onCreate by the fragment argument.
     */
    String filter = "";
    ImageView img_no_data;
    SharedPreferences prefs;
    ProgressBar progressbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() has to be non-null here, so the fragment must be created with an
        // arguments bundle holding "filter".
        filter = getArguments().getString("filter");
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_results_list, container, false);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        img_no_data = rootView.findViewById(R.id.img_no_data);
        img_no_data.setVisibility(View.GONE);

        progressbar = rootView.findViewById(R.id.progress);

        results_recycler_view = rootView.findViewById(R.id.results_recycler_view);
        // The adapter is given the data field itself; later steps change that list in place and
        // call notifyDataSetChanged rather than handing the adapter a new list.
        adapter = new Adapter_Results(data, getActivity());

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        results_recycler_view.setLayoutManager(layoutManager);
        results_recycler_view.setAdapter(adapter);

        // Called on every view creation, so each rebuilt view starts a fresh download.
        getCompleteMatchList();
        return rootView;
    }

    private void getCompleteMatchList() {
        progressbar.setVisibility(View.VISIBLE);
        // Cleared before the request so rows from an earlier load are not mixed with the new ones.
        data.clear();
        // The URL is the stored base URL, then "completeMatches/", then the stored key; a missing
        // preference contributes an empty string.
        AndroidNetworking.get(prefs.getString("url", "") + "completeMatches/" + prefs.getString("key", ""))
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mainObject = new JSONObject(response);
                            boolean status = mainObject.getBoolean("status");
                            if (status) {
                                JSONArray data_res = mainObject.getJSONArray("data");
                                for (int i = 0; i < data_res.length(); i++) {
                                    // With filter "T20", an entry whose match_type is "t20" is
                                    // kept and one with "ODI" is skipped; an entry lacking
                                    // match_type throws, and the catch below then clears
                                    // everything gathered so far.
                                    if (filter.equalsIgnoreCase("all")) {
                                        data.add(data_res.getJSONObject(i));
                                    } else {
                                        if (data_res.getJSONObject(i).getString("match_type").equalsIgnoreCase(filter))
                                            data.add(data_res.getJSONObject(i));
                                    }
                                }
                                // A successful response in which nothing matches the filter still
                                // shows the no-data image.
                                if (data.size() > 0)
                                    img_no_data.setVisibility(View.GONE);
                                else
                                    img_no_data.setVisibility(View.VISIBLE);
                                results_recycler_view.getAdapter().notifyDataSetChanged();
                            } else {
                                // A false status is handled like an empty result.
                                img_no_data.setVisibility(View.VISIBLE);
                                data.clear();
                                results_recycler_view.getAdapter().notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            img_no_data.setVisibility(View.VISIBLE);
                            data.clear();
                            results_recycler_view.getAdapter().notifyDataSetChanged();
                        }
                        // Placed after the try/catch so the spinner stops on success, on a false
                        // status and on bad JSON alike.
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: " + anError.toString());
                        img_no_data.setVisibility(View.VISIBLE);
                        data.clear();
                        results_recycler_view.getAdapter().notifyDataSetChanged();
                        progressbar.setVisibility(View.GONE);
                    }
                });
    }
}
