/*
 * Feeds batsman rows from JSON objects to a list widget through BaseAdapter, using the
 * item_live_batsman layout. getView inflates a row only when no recycled view is given. It caches
 * the row's TextViews in a ViewHolder stored as the view's tag and fills them from the object at
 * that position. The out_by text appears only when it is not blank.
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

public class Adapter_Live_Batsman extends BaseAdapter {

    Activity activity;
    ArrayList<JSONObject> arrayList;
    private static LayoutInflater inflater = null;

    public Adapter_Live_Batsman(Activity activity, ArrayList<JSONObject> arrayList) {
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
        // When a recycled convertView is passed, the tag set below is read back instead of
        // inflating the row and looking up its views again.
        if (convertView == null) {
            inflater = (LayoutInflater) activity.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.item_live_batsman, null);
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
                // run, ball, fours and sixes are read with getInt and converted to text.
                // strike_rate is read as a string and shown as given.
                holder.txt_r.setText(String.valueOf(arrayList.get(position).getInt("run")));
                holder.txt_b.setText(String.valueOf(arrayList.get(position).getInt("ball")));
                holder.txt_4s.setText(String.valueOf(arrayList.get(position).getInt("fours")));
                holder.txt_6s.setText(String.valueOf(arrayList.get(position).getInt("sixes")));
                holder.txt_sr.setText(arrayList.get(position).getString("strike_rate"));

                // trim makes a value of only spaces count as empty. Both branches set visibility
                // because a recycled row may have been hidden or shown for another batsman.
                if (arrayList.get(position).getString("out_by").trim().isEmpty()) {
                    holder.txt_cb.setVisibility(View.GONE);
                } else {
                    holder.txt_cb.setText(arrayList.get(position).getString("out_by"));
                    holder.txt_cb.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                // A missing key stops the remaining setters, so those views keep the recycled
                // row's old values.
                e.printStackTrace();
            }
        }

        return vi;
    }

    public static class ViewHolder {

        TextView txt_batsman, txt_cb, txt_r, txt_b, txt_4s, txt_6s, txt_sr;

    }
}
