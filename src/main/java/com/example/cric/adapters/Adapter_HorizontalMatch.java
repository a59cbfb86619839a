/*
 * Binds a list of match JSON objects to cards in a RecyclerView, one card per entry, using the
 * item_match_slider layout. onCreateViewHolder inflates a card, and MyViewHolder looks up its
 * views once. onBindViewHolder then fills those views from the JSONObject at that position and
 * sets a click listener that opens MatchDetails. The list is kept by reference, so the item count
 * and bound data follow whatever the list holds when RecyclerView asks.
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

public class Adapter_HorizontalMatch extends RecyclerView.Adapter<Adapter_HorizontalMatch.MyViewHolder> {

    /**
     * Match records in display order. Each record needs the string keys team_a, team_b,
     * team_a_short, team_b_short, series, matchs, match_time, match_date, type, min_rate,
     * max_rate, fav_team and match_id.
     */
    ArrayList<JSONObject> horizontalList;
    Activity activity;

    public Adapter_HorizontalMatch(ArrayList<JSONObject> horizontalList, Activity activity) {
        this.horizontalList = horizontalList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so RecyclerView adds the card to the parent itself, while the
        // parent still supplies the layout params.
        View itemView = inflater.inflate(R.layout.item_match_slider, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // All fields sit in one try, so the first missing key throws JSONException and every
        // setter after it is skipped. On a recycled holder, those views keep the text of the match
        // they showed before.
        try {

            // The full team names go through Constants.match_flag to get a drawable resource id;
            // the short names below are shown as text.
            holder.img_team_a.setImageResource(Constants.match_flag(horizontalList.get(position).getString("team_a")));
            holder.img_team_b.setImageResource(Constants.match_flag(horizontalList.get(position).getString("team_b")));

            holder.tv_team_a.setText(horizontalList.get(position).getString("team_a_short"));
            holder.tv_team_b.setText(horizontalList.get(position).getString("team_b_short"));

            // Example: series "Cup" and matchs "Final" display as "Cup, Final". Time and date are
            // joined with a single space.
            holder.txt_match_name.setText(horizontalList.get(position).getString("series") +
                    ", " + horizontalList.get(position).getString("matchs"));

            holder.txt_match_time.setText(horizontalList.get(position).getString("match_time") +
                    " " + horizontalList.get(position).getString("match_date"));

            holder.txt_match_status.setText(horizontalList.get(position).getString("type"));

            holder.txt_session_a.setText(horizontalList.get(position).getString("min_rate"));
            holder.txt_session_b.setText(horizontalList.get(position).getString("max_rate"));
            holder.txt_session_fvrt.setText(horizontalList.get(position).getString("fav_team"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new listener replaces the old one on every bind, so a reused card opens the match it
        // currently shows. It uses the position captured at bind time and reads the list again
        // when tapped.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, MatchDetails.class);
                try

                {
                    intent.putExtra("from", "home");
                    // If match_id is missing, the exception is printed and MatchDetails still
                    // starts with only from set to home.
                    intent.putExtra("match_id", horizontalList.get(position).getString("match_id"));
                } catch(JSONException e) {
                    e.printStackTrace();
                }
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        ImageView img_team_a, img_team_b;
        TextView tv_team_a, tv_team_b, txt_match_name, txt_match_time, txt_match_status,
                txt_session_a, txt_session_b, txt_session_fvrt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.cardView);

            img_team_a = itemView.findViewById(R.id.img_team_a);
            img_team_b = itemView.findViewById(R.id.img_team_b);

            txt_match_name = itemView.findViewById(R.id.txt_match_name);
            txt_match_time = itemView.findViewById(R.id.txt_match_time);
            txt_match_status = itemView.findViewById(R.id.txt_match_status);

            tv_team_a = itemView.findViewById(R.id.tv_team_a);
            tv_team_b = itemView.findViewById(R.id.tv_team_b);

            txt_session_a = itemView.findViewById(R.id.txt_session_a);
            txt_session_b = itemView.findViewById(R.id.txt_session_b);
            txt_session_fvrt = itemView.findViewById(R.id.txt_session_fvrt);
        }
    }
}
