/*
 * Shows live matches in a vertical list with a banner ad above it. The view builds an empty
 * adapter over the data list, and then one request fetches the live matches. Each returned match
 * object gets a type field set to Live before it is stored, and the list is re-bound with a new
 * adapter once the reply is handled. A false status, invalid JSON or a network error shows the
 * no-data image, and the last two also clear the list.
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
import com.example.cric.adapters.Adapter_HorizontalMatch;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Live extends Fragment {

    private static final String TAG = "Live";
    private RecyclerView live_recycler_view;
    Adapter_HorizontalMatch horizontalAdapter;
    /**
     * Cleared at the start of each request; the adapter built in onCreateView and the one built
     * after the reply both read this same list.
     */
    ArrayList<JSONObject> data = new ArrayList<>();
    SharedPreferences prefs;
    ProgressBar progressbar;
    private ImageView img_no_data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        // Assigned before getLiveMatchList so that the URL can be read from the url and key
        // entries.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        live_recycler_view = view.findViewById(R.id.live_recycler_view);
        img_no_data = view.findViewById(R.id.img_no_data);
        img_no_data.setVisibility(View.GONE);
        progressbar = view.findViewById(R.id.progress);
        // Empty until the reply arrives, so the list shows nothing while the progress bar spins.
        horizontalAdapter = new Adapter_HorizontalMatch(data, getActivity());
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        live_recycler_view.setLayoutManager(layoutManager);
        live_recycler_view.setAdapter(horizontalAdapter);
        getLiveMatchList();
        return view;
    }

    private void getLiveMatchList()
    {
        progressbar.setVisibility(View.VISIBLE);
        data.clear();
        // Example: url entry X/ and key K give X/liveMatches/K.
        AndroidNetworking.get(prefs.getString("url", "") + "liveMatches/" + prefs.getString("key", ""))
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
                                    JSONObject jsonObject=array.getJSONObject(i);
                                    // The match object from the reply is changed in place: type is
                                    // set to Live, replacing any existing type, before the object
                                    // is stored.
                                    jsonObject.put("type","Live");
                                    data.add(jsonObject);

                                }
                              }
                            else {
                                img_no_data.setVisibility(View.VISIBLE);
                            }
                            // Reached for both a true and a false status, so the list is always
                            // re-bound; on a false status, data is still empty from the clear
                            // before the request.
                            horizontalAdapter = new Adapter_HorizontalMatch(data, getActivity());
                            LinearLayoutManager layoutManager
                                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            live_recycler_view.setLayoutManager(layoutManager);
                            live_recycler_view.setAdapter(horizontalAdapter);
                          } catch (JSONException e) {
                            // A parse failure partway through may already have stored some
                            // matches; clearing here drops them so the screen shows none.
                            e.printStackTrace();
                            img_no_data.setVisibility(View.VISIBLE);
                            data.clear();
                            horizontalAdapter = new Adapter_HorizontalMatch(data, getActivity());
                            LinearLayoutManager layoutManager
                                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            live_recycler_view.setLayoutManager(layoutManager);
                            live_recycler_view.setAdapter(horizontalAdapter);
                          }
                        // Hides the spinner after either the success path or the catch.
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a network failure the spinner is hidden and an empty list is
                        // re-bound.
                        Log.d(TAG, "onError: " + anError.toString());
                        img_no_data.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.GONE);
                        data.clear();
                        horizontalAdapter = new Adapter_HorizontalMatch(data, getActivity());
                        LinearLayoutManager layoutManager
                                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        live_recycler_view.setLayoutManager(layoutManager);
                        live_recycler_view.setAdapter(horizontalAdapter);
                      }
                });
    }






}
