/*
 * Lists players from JSON objects through BaseAdapter with the item_playing11 layout. Each row
 * shows a photo that Glide loads from the image value, plus name and role text. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.example.cric.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cric.R;
import com.example.cric.utils.Constants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Playing11 extends BaseAdapter {

    Activity activity;
    ArrayList<JSONObject> arrayList;
    private static LayoutInflater inflater = null;

    public Adapter_Playing11(Activity activity, ArrayList<JSONObject> arrayList) {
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
            vi = inflater.inflate(R.layout.item_playing11, null);
            holder = new ViewHolder();

            holder.img_player = vi.findViewById(R.id.img_player);
            holder.txt_player_name = vi.findViewById(R.id.txt_player_name);
            holder.txt_player_role = vi.findViewById(R.id.txt_player_role);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        if (arrayList.size() > 0) {
            try {
                // Glide shows the launcher icon as a placeholder until the image loads, and ties
                // the request to the activity's lifecycle. Any exception here, including a missing
                // image key, appears as an error toast through Constants.showToast_ERROR.
                Glide.with(activity)
                        .load(arrayList.get(position).getString("image"))
                        .placeholder(R.mipmap.ic_launcher_round)
                        .into(holder.img_player);
            } catch (Exception e) {
                Constants.showToast_ERROR(activity, e.toString());
            }

            // This is a separate try, so a failed image load still lets the name and role be set.
            try {
                holder.txt_player_name.setText(arrayList.get(position).getString("name"));
                // play_role is shown as given. A missing name or role key leaves the recycled
                // row's earlier text in place.
                holder.txt_player_role.setText(arrayList.get(position).getString("play_role"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return vi;
    }

    public static class ViewHolder {

        ImageView img_player;
        TextView txt_player_name, txt_player_role;

    }
}
