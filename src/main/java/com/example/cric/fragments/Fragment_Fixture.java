/*
 * Shows one series' fixture list. onCreate reads the series id from the arguments, and
 * onCreateView wires a RecyclerView to the shared data list and starts the request. The response
 * or error callback then refills that list and calls showData. The adapter holds the same list
 * object throughout, so results appear through notifyDataSetChanged rather than through a new
 * adapter, and the progress bar stays up from the request until showData hides it.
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
import com.example.cric.adapters.Adapter_SeriesFixture;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the matches of the series given by the "series_id" argument.
 */
public class Fragment_Fixture extends Fragment {

    private static final String TAG = "Fixture Fragment";
    RecyclerView upcoming_recycler_view;
    /**
     * Filled in place and never replaced, because Adapter_SeriesFixture is handed this same
     * instance in onCreateView.
     */
    ArrayList<JSONObject> data = new ArrayList<>();
    SharedPreferences prefs;
    ProgressBar progressbar;
    ImageView img_no_data;
    String series_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments that carry "series_id"; if the arguments bundle is null, this call
        // throws.
        series_id = getArguments().getString("series_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming_list, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        upcoming_recycler_view = view.findViewById(R.id.upcoming_recycler_view);
        img_no_data = view.findViewById(R.id.img_no_data);
        img_no_data.setVisibility(View.GONE);
        progressbar = view.findViewById(R.id.progress);
        upcoming_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        upcoming_recycler_view.setAdapter(new Adapter_SeriesFixture(data, getActivity()));
        getFixture();
        return view;
    }

    private void getFixture() {
        progressbar.setVisibility(View.VISIBLE);
        // Emptied before each request so that a reload never appends to the rows of an earlier
        // answer.
        data.clear();
        // With base "B", key "K" and series id 2, the request goes to
        // "BseriesFixture/K?series_id=2"; no separator is added between the base and the path.
        AndroidNetworking.get(prefs.getString("url", "") + "seriesFixture/" + prefs.getString("key", "") + "?series_id=" + series_id)
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // A false status adds nothing, so the list stays empty and showData
                            // reveals the no-data image.
                            if (object.getBoolean("status")) {
                                JSONArray array = object.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    data.add(array.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Drops any rows added before the parse failed, so a half-read answer
                            // shows as no data rather than as a partial list.
                            data.clear();
                        }
                        showData();
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: " + anError.toString());
                        data.clear();
                        showData();
                    }
                });
    }

    private void showData() {
        img_no_data.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        upcoming_recycler_view.getAdapter().notifyDataSetChanged();
        progressbar.setVisibility(View.GONE);
    }
}
