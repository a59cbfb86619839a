/*
 * Fills the rows of an adapter view with fall-of-wicket entries, one row per JSON object in the
 * list. getCount reports the list size. For a new row, getView inflates item_scorecard_fow, caches
 * its three text views in a ViewHolder and stores that holder as the view's tag; a recycled row
 * reuses the holder. It then writes the player, the score as runs/wickets and the over.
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

public class Adapter_Scorecard_FOW extends BaseAdapter {

    /**
     * Static, so all instances share it; it is reassigned from the activity each time a new row is
     * inflated.
     */
    private static LayoutInflater inflater = null;
    Activity activity;
    ArrayList<JSONObject> arrayList;

    public Adapter_Scorecard_FOW(Activity activity, ArrayList<JSONObject> arrayList) {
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
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views looked up; otherwise the holder saved in the tag spares repeated findViewById
        // calls.
        if (vi == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.item_scorecard_fow, null);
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

                holder.txt_batsman.setText(arrayList.get(i).getString("player"));
                // Score 120 and wicket 3 become "120/3". A missing or non-integer key throws
                // JSONException, which is logged, and the fields after it on a recycled row keep
                // their old text.
                holder.txt_score.setText(arrayList.get(i).getInt("score")+"/"+arrayList.get(i).getInt("wicket"));
                holder.txt_over.setText(arrayList.get(i).getString("over"));

            }  catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return vi;
    }
}
