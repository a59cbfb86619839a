/*
 * Lists scheduled matches, keeping either all of them or only those whose match_type equals the
 * filter argument, ignoring case. The view sets up a vertical RecyclerView over the shared data
 * list and then fetches the schedule. Every outcome (success, false status, bad JSON or network
 * error) ends by attaching a fresh adapter over the data list and hiding the progress bar. The
 * no-data image is shown whenever that list ends up empty.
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
import com.example.cric.adapters.Adapter_UpcomingMatch;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Upcoming extends Fragment {

    private static final String TAG = "Upcoming Fragment";
    RecyclerView upcoming_recycler_view;
    Adapter_UpcomingMatch adapter;
     /**
      * Shared by every adapter this fragment builds; cleared at the start of each request and in
      * each failure path.
      */
     ArrayList<JSONObject> data = new ArrayList<>();
     SharedPreferences prefs;
     ProgressBar progressbar;
     ImageView img_no_data;
     /**
      * Set from the filter argument in onCreate; the value all keeps every match, and any other
      * value is matched against each match's match_type.
      */
     String filter="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle=getArguments();
        // Requires arguments carrying a filter entry, read before the list is built.
        filter =bundle.getString("filter");
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_upcoming_list,container,false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        upcoming_recycler_view = view.findViewById(R.id.upcoming_recycler_view);
        img_no_data = view.findViewById(R.id.img_no_data);
        img_no_data.setVisibility(View.GONE);
        progressbar = view.findViewById(R.id.progress);
        // Shows an empty list right away so the RecyclerView has an adapter while the request is
        // in flight.
        adapter = new Adapter_UpcomingMatch(data, getActivity());
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        upcoming_recycler_view.setLayoutManager(layoutManager);
        upcoming_recycler_view.setAdapter(adapter);
        getUpcomingMatchList();
        return view;
    }

    private void getUpcomingMatchList()
    {
        progressbar.setVisibility(View.VISIBLE);
        // Emptied before the request so that the reply replaces, rather than appends to, any
        // earlier results.
        data.clear();
        AndroidNetworking.get(prefs.getString("url", "") + "scheduleMatches/" + prefs.getString("key", ""))
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getBoolean("status")) {
                                JSONArray array=object.getJSONArray("data");
                                for (int i=0;i<array.length();i++){
                                    // Example: with filter T20, items whose match_type is t20 or
                                    // T20 are kept and an ODI item is skipped; with filter ALL
                                    // every item is kept without reading match_type.
                                    if (filter.equalsIgnoreCase("all")){
                                        data.add(array.getJSONObject(i));
                                    }
                                    else if (array.getJSONObject(i).getString("match_type").equalsIgnoreCase(filter)){
                                        data.add(array.getJSONObject(i));
                                    }
                                }
                            if (data.size()<=0){
                                img_no_data.setVisibility(View.VISIBLE);
                            }
                            else {
                                img_no_data.setVisibility(View.GONE);
                            }
                                // A new adapter and layout manager are installed over the same
                                // data list rather than notifying the old adapter.
                                adapter = new Adapter_UpcomingMatch(data, getActivity());
                                LinearLayoutManager layoutManager
                                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                upcoming_recycler_view.setLayoutManager(layoutManager);
                                upcoming_recycler_view.setAdapter(adapter);
                            }
                            else {
                                // A false status is treated as no matches.
                                img_no_data.setVisibility(View.VISIBLE);
                                data.clear();
                                adapter = new Adapter_UpcomingMatch(data, getActivity());
                                LinearLayoutManager layoutManager
                                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                upcoming_recycler_view.setLayoutManager(layoutManager);
                                upcoming_recycler_view.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        img_no_data.setVisibility(View.VISIBLE);
                        data.clear();
                            adapter = new Adapter_UpcomingMatch(data, getActivity());
                            LinearLayoutManager layoutManager
                                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            upcoming_recycler_view.setLayoutManager(layoutManager);
                            upcoming_recycler_view.setAdapter(adapter);
                        }
                        // Runs after both the success path and the catch, so the spinner is hidden
                        // for any reply, whether it parsed or not.
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a network failure the error is logged and the screen is shown as an
                        // empty list, like the other failure paths.
                        Log.d(TAG, "onError: " + anError.toString());
                        img_no_data.setVisibility(View.VISIBLE);
                        data.clear();
                        adapter = new Adapter_UpcomingMatch(data, getActivity());
                        LinearLayoutManager layoutManager
                                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        upcoming_recycler_view.setLayoutManager(layoutManager);
                        upcoming_recycler_view.setAdapter(adapter);
                        progressbar.setVisibility(View.GONE);
                    }
                });
    }
}
