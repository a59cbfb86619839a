/*
 * Fills list rows with batting partnerships, one row per JSON object in the list. For a new row,
 * getView inflates item_scorecard_partnership, keeps the three text views in a ViewHolder tagged
 * onto the row, and reuses that holder when the row is recycled. It then shows both batsmen, the
 * partnership's runs and its ball count.
 */
package com.example.cric.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cric.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Scorecard_Partnership extends BaseAdapter {

    private static LayoutInflater inflater = null;
    Activity activity;
    ArrayList<JSONObject> arrayList;

    public Adapter_Scorecard_Partnership(Activity activity, ArrayList<JSONObject> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    public int getCount() {
        return arrayList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public static  class  ViewHolder {

        TextView txt_batsman,txt_score,txt_over;

    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder ;
        if (vi == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.item_scorecard_partnership, null);
            holder = new ViewHolder();

            holder.txt_batsman = vi.findViewById(R.id.txt_batsman);
            holder.txt_score = vi.findViewById(R.id.txt_score);
            holder.txt_over = vi.findViewById(R.id.txt_over);

            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();
        }

        if (arrayList.size() > 0) {
            try {

                // Puts each partner on a bulleted line of its own, so player_a "A" and player_b
                // "B" become "• A" and "• B" on two lines.
                holder.txt_batsman.setText("• "+arrayList.get(i).getString("player_a")+"\n• "+arrayList.get(i).getString("player_b"));
                // run and ball are read as integers and turned into text with String.valueOf,
                // because setText given a bare int treats it as a string resource id.
                holder.txt_score.setText(String.valueOf(arrayList.get(i).getInt("run")));
                holder.txt_over.setText(String.valueOf(arrayList.get(i).getInt("ball")));

            }  catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return vi;
    }
}
