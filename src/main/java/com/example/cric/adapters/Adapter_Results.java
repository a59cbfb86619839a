/*
 * Binds match result entries from JSON objects to cards in a RecyclerView with the
 * item_match_results layout. onBindViewHolder fills the team flags and names, the series and match
 * text, and the time, type and result. It shows a date header only where date_wise changes from
 * the previous entry. Tapping a card opens MatchDetails with from set to results and that entry's
 * match_id.
 */
package com.example.cric.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cric.MatchDetails;
import com.example.cric.R;
import com.example.cric.utils.Constants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Results extends RecyclerView.Adapter<Adapter_Results.MyViewHolder> {

    /**
     * Must be in display order and grouped by date_wise, because headers are chosen by comparing
     * neighbouring entries.
     */
    ArrayList<JSONObject> arrayList;
    Activity activity;

    public Adapter_Results(ArrayList<JSONObject> arrayList, Activity activity) {
        this.arrayList = arrayList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_match_results, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        try {

            // Here the full team_a and team_b names feed both the flag lookup and the team labels,
            // unlike Adapter_HorizontalMatch, which labels teams with short names.
            holder.img_team_a.setImageResource(Constants.match_flag(arrayList.get(position).getString("team_a")));
            holder.img_team_b.setImageResource(Constants.match_flag(arrayList.get(position).getString("team_b")));

            holder.txt_match_name.setText(arrayList.get(position).getString("series") +
                    ", " + arrayList.get(position).getString("matchs"));

            holder.txt_match_time.setText(arrayList.get(position).getString("match_time") +
                    " " + arrayList.get(position).getString("match_date"));

            holder.txt_match_type.setText(arrayList.get(position).getString("match_type"));

            holder.tv_team_a.setText(arrayList.get(position).getString("team_a"));
            holder.tv_team_b.setText(arrayList.get(position).getString("team_b"));

            holder.txt_result.setText(arrayList.get(position).getString("result"));

            // The header text is set on every row, even on rows where it ends up hidden.
            holder.txt_date_time.setText(arrayList.get(position).getString("date_wise"));

            // Show the date header only on the first result of each day
            if (position == 0) {
                holder.txt_date_time.setVisibility(View.VISIBLE);
            } else {
                // Each entry is compared case-insensitively with the previous one. Example:
                // date_wise values A, a, B give visible, hidden, visible at positions 0, 1, 2. If
                // A appears again after B, its header shows again.
                if (arrayList.get(position - 1).getString("date_wise").equalsIgnoreCase(arrayList.get(position).getString("date_wise"))) {
                    holder.txt_date_time.setVisibility(View.GONE);
                } else {
                    holder.txt_date_time.setVisibility(View.VISIBLE);
                }
            }

        } catch (JSONException e) {
            // A missing key skips the rest of the block, including the header visibility, so a
            // recycled card may keep its former entry's header state.
            e.printStackTrace();
        }

        // The listener is set on each bind so it matches the entry now shown. The position is
        // fixed at bind time, and the list is read again on tap.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, MatchDetails.class);
                try

                {
                    intent.putExtra("from", "results");
                    // If match_id is missing, only from is put and MatchDetails still starts.
                    intent.putExtra("match_id", arrayList.get(position).getString("match_id"));
                } catch(JSONException e) {
                    e.printStackTrace();
                }
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        ImageView img_team_a, img_team_b;
        TextView tv_team_a, tv_team_b, txt_match_name, txt_match_time, txt_match_type, txt_result, txt_date_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.cardView);

            img_team_a = itemView.findViewById(R.id.img_team_a);
            img_team_b = itemView.findViewById(R.id.img_team_b);

            txt_date_time = itemView.findViewById(R.id.txt_date_time);
            txt_result = itemView.findViewById(R.id.txt_result);
            txt_match_name = itemView.findViewById(R.id.txt_match_name);
            txt_match_time = itemView.findViewById(R.id.txt_match_time);
            txt_match_type = itemView.findViewById(R.id.txt_match_type);

            tv_team_a = itemView.findViewById(R.id.tv_team_a);
            tv_team_b = itemView.findViewById(R.id.tv_team_b);

        }
    }
}
