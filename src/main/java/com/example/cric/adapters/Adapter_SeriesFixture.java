/*
 * Binds a series' fixtures into a RecyclerView, one card per JSON object. onCreateViewHolder
 * inflates item_series_fixture, and MyViewHolder looks up its views once. onBindViewHolder fills
 * in the flags (chosen by Constants.match_flag from the team names), the time, date and match
 * label, the match type and the team names. It shows the date header only on the first card of
 * each run of equal date_wise values. Tapping a card opens MatchDetails with from set to
 * "upcoming" and the match id.
 */
package com.example.cric.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cric.MatchDetails;
import com.example.cric.R;
import com.example.cric.utils.Constants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_SeriesFixture extends RecyclerView.Adapter<Adapter_SeriesFixture.MyViewHolder> {

    ArrayList<JSONObject> arrayList;
    Activity activity;

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter; it resolves every
     * view id once, so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_match_time, txt_match_type, tv_team_a, tv_team_b, txt_date_time;
        ImageView img_team_a, img_team_b;
        CardView card;

        public MyViewHolder(View view) {
            super(view);

            card = view.findViewById(R.id.cardView);
            img_team_a = view.findViewById(R.id.img_team_a);
            img_team_b = view.findViewById(R.id.img_team_b);
            txt_date_time = view.findViewById(R.id.txt_date_time);
            txt_match_time = view.findViewById(R.id.txt_match_time);
            txt_match_type = view.findViewById(R.id.txt_match_type);
            tv_team_a = view.findViewById(R.id.tv_team_a);
            tv_team_b = view.findViewById(R.id.tv_team_b);

        }
    }


    /**
     * The list is held by reference, not copied, so the RecyclerView sees changes to it only after
     * a notify call on this adapter.
     */
    public Adapter_SeriesFixture(ArrayList<JSONObject> arrayList, Activity context) {
        this.arrayList = arrayList;
        this.activity = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_series_fixture, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            holder.img_team_a.setImageResource(Constants.match_flag(arrayList.get(position).getString("team_a")));
            holder.img_team_b.setImageResource(Constants.match_flag(arrayList.get(position).getString("team_b")));
            // First line is match_time and match_date joined by a space; the second line is
            // matchs.
            holder.txt_match_time.setText(arrayList.get(position).getString("match_time")+" "+arrayList.get(position).getString("match_date")+"\n"+arrayList.get(position).getString("matchs"));
            holder.txt_match_type.setText(arrayList.get(position).getString("match_type"));
            holder.tv_team_a.setText(arrayList.get(position).getString("team_a"));
            holder.tv_team_b.setText(arrayList.get(position).getString("team_b"));
            holder.txt_date_time.setText(arrayList.get(position).getString("date_wise"));

            // Groups cards under a date header, shown at position 0 and wherever date_wise
            // differs, ignoring case, from the previous item's; items dated X, X, Y show it on the
            // first and third only. Each branch sets the visibility, so a recycled holder does not
            // keep the state from its last item.
            if (position==0) {
                holder.txt_date_time.setVisibility(View.VISIBLE);
            } else {
                if (arrayList.get(position-1).getString("date_wise").equalsIgnoreCase(arrayList.get(position).getString("date_wise"))) {
                    holder.txt_date_time.setVisibility(View.GONE);
                } else {
                    holder.txt_date_time.setVisibility(View.VISIBLE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new listener replaces the previous one on each bind and captures this bind's position.
        // If match_id is missing, the exception is logged and MatchDetails still starts, without
        // that extra.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, MatchDetails.class);
                try {
                    i.putExtra("from","upcoming");
                    i.putExtra("match_id", arrayList.get(position).getString("match_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
