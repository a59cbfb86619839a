/*
 * Lists upcoming matches in a RecyclerView, one card per JSON object, grouped under date headers.
 * onCreateViewHolder inflates item_upcoming_match and MyViewHolder caches its views.
 * onBindViewHolder fills in flags from Constants.match_flag on the full team names, the series and
 * match label, the time and date, the match type and the short team names. A tap on a card opens
 * MatchDetails with from set to "upcoming" and the match_id.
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

public class Adapter_UpcomingMatch extends RecyclerView.Adapter<Adapter_UpcomingMatch.MyViewHolder> {

    ArrayList<JSONObject> arrayList;
    Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_match_name, txt_match_time, txt_match_type, tv_team_a, tv_team_b, txt_date_time;
        ImageView img_team_a, img_team_b;
        CardView card;

        public MyViewHolder(View view) {
            super(view);

            card = view.findViewById(R.id.cardView);
            img_team_a = view.findViewById(R.id.img_team_a);
            img_team_b = view.findViewById(R.id.img_team_b);
            txt_date_time = view.findViewById(R.id.txt_date_time);
            txt_match_name = view.findViewById(R.id.txt_match_name);
            txt_match_time = view.findViewById(R.id.txt_match_time);
            txt_match_type = view.findViewById(R.id.txt_match_type);
            tv_team_a = view.findViewById(R.id.tv_team_a);
            tv_team_b = view.findViewById(R.id.tv_team_b);

        }
    }


    public Adapter_UpcomingMatch(ArrayList<JSONObject> arrayList, Activity context) {
        this.arrayList = arrayList;
        this.activity = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upcoming_match, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // Flags are looked up from team_a and team_b, while the text shows team_a_short and
            // team_b_short, so every item needs both forms of each name.
            holder.img_team_a.setImageResource(Constants.match_flag(arrayList.get(position).getString("team_a")));
            holder.img_team_b.setImageResource(Constants.match_flag(arrayList.get(position).getString("team_b")));
            // Joins series and matchs with a comma, so series "S" and matchs "M" give "S, M".
            holder.txt_match_name.setText(arrayList.get(position).getString("series")+ ", "+arrayList.get(position).getString("matchs"));
            holder.txt_match_time.setText(arrayList.get(position).getString("match_time")+" "+arrayList.get(position).getString("match_date"));
            holder.txt_match_type.setText(arrayList.get(position).getString("match_type"));
            holder.tv_team_a.setText(arrayList.get(position).getString("team_a_short"));
            holder.tv_team_b.setText(arrayList.get(position).getString("team_b_short"));
            holder.txt_date_time.setText(arrayList.get(position).getString("date_wise"));

            // The header shows at position 0, or when date_wise differs, ignoring case, from the
            // item above; items dated A, a, B show it on the first and third only. Each branch
            // sets the visibility, so recycled holders lose their old state.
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

        // The listener is rebuilt on each bind. The from value "upcoming" is one of the strings
        // PagerAdapter_Details switches on to choose its tab set.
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
