/*
 * Shows a list of strings, one per cell, in a RecyclerView using the item_last_36_balls layout.
 * Each string goes unchanged into a single TextView, and cells have no click handling.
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

public class Adapter_Horizontal_Last36Balls extends RecyclerView.Adapter<Adapter_Horizontal_Last36Balls.MyViewHolder> {

    /**
     * Entries are shown in list order. The list is kept by reference, so getItemCount reflects its
     * current size.
     */
    ArrayList<String> horizontalList;
    Activity activity;

    public Adapter_Horizontal_Last36Balls(ArrayList<String> horizontalList, Activity activity) {
        this.horizontalList = horizontalList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_last_36_balls, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // No formatting is applied, so the string at this position is the whole cell text.
        holder.last_balls.setText(horizontalList.get(position));

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView last_balls;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            last_balls = itemView.findViewById(R.id.last_balls);
        }
    }
}
