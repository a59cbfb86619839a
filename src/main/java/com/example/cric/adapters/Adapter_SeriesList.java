/*
 * Shows a RecyclerView list of series, one card per JSON object, each with the series name and its
 * date text. onCreateViewHolder inflates item_series_list and MyViewHolder caches the views.
 * onBindViewHolder fills them in and sets a click listener that opens SeriesActivity with the
 * chosen series_id as an intent extra.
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

import com.example.cric.R;
import com.example.cric.SeriesActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_SeriesList extends RecyclerView.Adapter<Adapter_SeriesList.MyViewHolder> {

    ArrayList<JSONObject> arrayList;
    Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView series_name, series_match_time;
        ImageView btn;
        CardView series_item;

        public MyViewHolder(View view) {
            super(view);

            btn = view.findViewById(R.id.btn);
            series_item = view.findViewById(R.id.series_item);
            series_name = view.findViewById(R.id.series_name);
            series_match_time = view.findViewById(R.id.series_match_time);

        }
    }


    public Adapter_SeriesList(ArrayList<JSONObject> arrayList, Activity context) {
        this.arrayList = arrayList;
        this.activity = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_series_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A missing series or series_date key throws JSONException, which is logged; the click
        // listener below is still attached because it sits outside this try.
        try {
            holder.series_name.setText(arrayList.get(position).getString("series"));
            holder.series_match_time.setText(arrayList.get(position).getString("series_date"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set again on every bind, replacing the listener left by the item this holder showed
        // before. The id is read when the card is tapped, not at bind time; if it is absent,
        // SeriesActivity opens without series_id.
        holder.series_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, SeriesActivity.class);
                try {
                    i.putExtra("series_id", arrayList.get(position).getString("series_id"));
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
