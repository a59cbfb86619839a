/*
 * Supplies bowling scorecard rows from JSON objects through BaseAdapter using the
 * item_scorecard_bowler layout. It follows the same recycle-and-tag ViewHolder pattern as the
 * batting adapters. Each row shows the name, over, maiden, run, wicket and economy values in the
 * views named txt_batsman and txt_r through txt_sr.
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

public class Adapter_Scorecard_Bowlers extends BaseAdapter {

    Activity activity;
    ArrayList<JSONObject> arrayList;
    private static LayoutInflater inflater = null;

    public Adapter_Scorecard_Bowlers(Activity activity, ArrayList<JSONObject> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed; otherwise its cached
        // ViewHolder is reused.
        if (convertView == null) {
            inflater = (LayoutInflater) activity.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.item_scorecard_bowler, null);
            holder = new ViewHolder();

            holder.txt_batsman = vi.findViewById(R.id.txt_batsman);
            holder.txt_r = vi.findViewById(R.id.txt_r);
            holder.txt_b = vi.findViewById(R.id.txt_b);
            holder.txt_4s = vi.findViewById(R.id.txt_4s);
            holder.txt_6s = vi.findViewById(R.id.txt_6s);
            holder.txt_sr = vi.findViewById(R.id.txt_sr);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        if (arrayList.size() > 0) {
            try {
                // Bowler columns reuse the batsman layout ids: overs, maidens, runs, wickets, economy
                holder.txt_batsman.setText(arrayList.get(position).getString("name"));
                // over is read as a string, so a value such as 3.4 is shown as given. maiden, run
                // and wicket go through getInt.
                holder.txt_r.setText(arrayList.get(position).getString("over"));
                holder.txt_b.setText(String.valueOf(arrayList.get(position).getInt("maiden")));
                holder.txt_4s.setText(String.valueOf(arrayList.get(position).getInt("run")));
                holder.txt_6s.setText(String.valueOf(arrayList.get(position).getInt("wicket")));
                // economy is read as a string, so any rounding comes from the JSON itself.
                holder.txt_sr.setText(arrayList.get(position).getString("economy"));

            } catch (JSONException e) {
                // A missing or non-numeric field stops binding at that point, and the later
                // columns keep their recycled values.
                e.printStackTrace();
            }
        }

        return vi;
    }

    public static class ViewHolder {

        /**
         * There is no txt_cb here because bowler rows bind no out_by value.
         */
        TextView txt_batsman, txt_r, txt_b, txt_4s, txt_6s, txt_sr;

    }
}
