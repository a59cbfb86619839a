/*
 * Shows the two squads of one match. The match id arrives through the fragment arguments, the view
 * is built and a banner ad is requested, and then one network request fetches both teams. The
 * reply fills each team's short name and a player list per team. Only after a successful parse are
 * the two header rows wired to expand or collapse their player lists with an animated transition.
 * The server base URL and key come from default shared preferences.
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
import com.example.cric.utils.Constants;
import com.example.cric.utils.NonScrollListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Squads extends Fragment {
    private static final String TAG = "Squads Fragment";
    /**
     * Assigned in onCreateView before getSquads runs; the request URL is built from its url and
     * key entries.
     */
    SharedPreferences prefs;
    TextView txt_team_a_name,txt_team_b_name;
    NonScrollListView lv_team_a,lv_team_b;
    LinearLayout arrow_button_a,arrow_button_b;
    LinearLayout hiddenView_A,hiddenView_B;
    CardView cardview_a,cardview_b;
    ImageView btn_expand_a,btn_expand_b;
    /**
     * Replaced in onCreate by the match_id argument and appended as the query parameter of the
     * squads request.
     */
    String match_id = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to have been set on the fragment with a match_id entry; the value is
        // read once here, before any view exists.
        Bundle bundle=getArguments();
        match_id =bundle.getString("match_id");
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_squads,container,false);
        // Must be assigned before getSquads below, since the request URL is read from these
        // preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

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

        // Called last so that every view field the response callback writes to is already bound.
        getSquads();
        return view;
    }



    /**
     * Issues one GET for the squads and fills the screen from its JSON reply. The two player lists
     * are new on each call and are captured by the callback, so no entries from an earlier call
     * carry over. Example: url entry X/, key K and match id 7 give X/squads/K?match_id=7.
     */
    private void getSquads()
    {
        ArrayList<JSONObject> data_team_a=new ArrayList<>();
        ArrayList<JSONObject> data_team_b=new ArrayList<>();

        AndroidNetworking.get(prefs.getString("url", "") + "squads/" + prefs.getString("key", "")+"?match_id="+match_id)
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
                            JSONObject jsonObject_res=new JSONObject(response);
                            // A false status sends the server's msg to a warning toast instead; if
                            // msg is missing too, getString throws and the catch below only prints
                            // the stack trace.
                            if (jsonObject_res.getBoolean("status")) {
                                JSONObject object_match = jsonObject_res.getJSONObject("data");
                                txt_team_a_name.setText(object_match.getJSONObject("team_a").getString("short_name"));
                                txt_team_b_name.setText(object_match.getJSONObject("team_b").getString("short_name"));
                                // Each player object is added to the list unchanged, in the order
                                // the server sent it, for the adapter to render.
                                JSONArray jsonArray_a = object_match.getJSONObject("team_a").getJSONArray("player");
                                for (int i = 0; i < jsonArray_a.length(); i++) {
                                    data_team_a.add(jsonArray_a.getJSONObject(i));
                                }
                                // An empty roster leaves that list view without an adapter, so
                                // nothing is shown for that team.
                                if (data_team_a.size()>0){
                                    Adapter_Playing11 adapter_playing11=new Adapter_Playing11(getActivity(),data_team_a);
                                    lv_team_a.setAdapter(adapter_playing11);
                                }
                                JSONArray jsonArray_b = object_match.getJSONObject("team_b").getJSONArray("player");
                                for (int i = 0; i < jsonArray_b.length(); i++) {
                                    data_team_b.add(jsonArray_b.getJSONObject(i));
                                }
                                if (data_team_b.size()>0){
                                    Adapter_Playing11 adapter_playing11=new Adapter_Playing11(getActivity(),data_team_b);
                                    lv_team_b.setAdapter(adapter_playing11);
                                }
                                // Toggle listeners are attached only here, so before a successful
                                // reply, or after a parse failure, tapping the header rows does
                                // nothing.
                                arrow_button_a.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Collapsing animates the card, hides the list and shows
                                        // the add icon, then starts one more auto transition on
                                        // the card 500 ms later.
                                        if (hiddenView_A.getVisibility() == View.VISIBLE) {
                                            TransitionManager.beginDelayedTransition(cardview_a, new AutoTransition());
                                            hiddenView_A.setVisibility(View.GONE);
                                            btn_expand_a.setImageResource(R.drawable.ic_baseline_add_24);
                                            Handler mHandler=new Handler();
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TransitionManager.beginDelayedTransition(cardview_a,new AutoTransition());
                                                }
                                            },500);
                                        }
                                        else {
                                            // The transition is begun before the visibility change
                                            // so that the change is animated; the remove icon then
                                            // marks the list as open.
                                            TransitionManager.beginDelayedTransition(cardview_a,new AutoTransition());
                                            hiddenView_A.setVisibility(View.VISIBLE);
                                            btn_expand_a.setImageResource(R.drawable.ic_baseline_remove_24);
                                        }
                                    }
                                });

                                // Same toggle as team A, using team B's card, hidden list and
                                // icon.
                                arrow_button_b.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (hiddenView_B.getVisibility() == View.VISIBLE) {
                                            TransitionManager.beginDelayedTransition(cardview_b, new AutoTransition());
                                            hiddenView_B.setVisibility(View.GONE);
                                            btn_expand_b.setImageResource(R.drawable.ic_baseline_add_24);
                                            Handler mHandler=new Handler();
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TransitionManager.beginDelayedTransition(cardview_b,new AutoTransition());
                                                }
                                            },500);
                                        }
                                        else {
                                            TransitionManager.beginDelayedTransition(cardview_b,new AutoTransition());
                                            hiddenView_B.setVisibility(View.VISIBLE);
                                            btn_expand_b.setImageResource(R.drawable.ic_baseline_remove_24);
                                        }
                                    }
                                });
                            }
                            else {
                                Constants.showToast_WARNING(getActivity(),jsonObject_res.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network failures are only logged; the screen keeps its empty state and
                        // the header rows stay inactive.
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });
    }
}
