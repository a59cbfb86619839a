/*
 * Fills points table rows in a RecyclerView from JSON objects using the item_points_table layout,
 * one row per team. The columns come from the keys teams, P, W, L, NR, Pts and NRR. MyViewHolder
 * looks up the seven TextViews once, and onBindViewHolder copies values into them by key.
 */
package com.example.cric.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cric.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_PointsTable extends RecyclerView.Adapter<Adapter_PointsTable.MyViewHolder> {

    ArrayList<JSONObject> arrayList;
    Activity activity;

    public Adapter_PointsTable(ArrayList<JSONObject> arrayList, Activity activity) {
        this.arrayList = arrayList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_points_table, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Every column uses getString, so numbers in the JSON appear in their string form. Keys
        // are case-sensitive, so a lower-case "pts" would throw and skip the rest of the row.
        try {

            holder.txt_team.setText(arrayList.get(position).getString("teams"));
            holder.txt_p.setText(arrayList.get(position).getString("P"));
            holder.txt_w.setText(arrayList.get(position).getString("W"));
            holder.txt_l.setText(arrayList.get(position).getString("L"));
            holder.txt_nr.setText(arrayList.get(position).getString("NR"));
            holder.txt_pts.setText(arrayList.get(position).getString("Pts"));
            holder.txt_nrr.setText(arrayList.get(position).getString("NRR"));

        } catch (JSONException e) {
            // After an exception, the remaining columns keep the values of whichever team the
            // recycled row last showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count tracks the list kept by reference from the constructor.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_team, txt_p, txt_w, txt_l, txt_nr, txt_pts, txt_nrr;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_team = itemView.findViewById(R.id.txt_team);
            txt_p = itemView.findViewById(R.id.txt_p);
            txt_w = itemView.findViewById(R.id.txt_w);
            txt_l = itemView.findViewById(R.id.txt_l);
            txt_nr = itemView.findViewById(R.id.txt_nr);
            txt_pts = itemView.findViewById(R.id.txt_pts);
            txt_nrr = itemView.findViewById(R.id.txt_nrr);
        }
    }
}
