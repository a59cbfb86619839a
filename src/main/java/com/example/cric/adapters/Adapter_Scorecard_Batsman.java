/*
 * Supplies batting scorecard rows from JSON objects through BaseAdapter. It inflates
 * item_scorecard_batsman only for new rows and reuses recycled ones through a ViewHolder in the
 * view's tag. Unlike Adapter_Live_Batsman, it always writes out_by to txt_cb and never changes
 * that view's visibility.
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

public class Adapter_Scorecard_Batsman extends BaseAdapter {

    Activity activity;
    ArrayList<JSONObject> arrayList;
    private static LayoutInflater inflater = null;

    public Adapter_Scorecard_Batsman(Activity activity, ArrayList<JSONObject> arrayList) {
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
        if (convertView == null) {
            inflater = (LayoutInflater) activity.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout_ attributes on the XML root element are not turned
            // into layout params.
            vi = inflater.inflate(R.layout.item_scorecard_batsman, null);
            holder = new ViewHolder();

            holder.txt_batsman = vi.findViewById(R.id.txt_batsman);
            holder.txt_cb = vi.findViewById(R.id.txt_cb);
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
                holder.txt_batsman.setText(arrayList.get(position).getString("name"));
                // out_by is shown even when empty, which leaves an empty TextView instead of
                // hiding it.
                holder.txt_cb.setText(arrayList.get(position).getString("out_by"));
                // The counts are read with getInt, so a non-numeric value throws and skips the
                // remaining columns. strike_rate keeps its JSON string form.
                holder.txt_r.setText(String.valueOf(arrayList.get(position).getInt("run")));
                holder.txt_b.setText(String.valueOf(arrayList.get(position).getInt("ball")));
                holder.txt_4s.setText(String.valueOf(arrayList.get(position).getInt("fours")));
                holder.txt_6s.setText(String.valueOf(arrayList.get(position).getInt("sixes")));
                holder.txt_sr.setText(arrayList.get(position).getString("strike_rate"));

            } catch (JSONException e) {
                // The exception is only printed, and the row is still returned with whatever was
                // set before it.
                e.printStackTrace();
            }
        }

        return vi;
    }

    public static class ViewHolder {

        TextView txt_batsman, txt_cb, txt_r, txt_b, txt_4s, txt_6s, txt_sr;

    }
}
