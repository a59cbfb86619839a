/*
 * Inflates the fragment_fancy layout and keeps the "match_id" passed in the fragment's arguments.
 */
package com.example.cric.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.cric.R;

public class Fragment_Fancy extends Fragment {

    private static final String TAG = "Fancy Fragment";
    String match_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments that hold "match_id". If no arguments were set, getArguments() returns
        // null and this line throws.
        match_id = getArguments().getString("match_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fancy, container, false);


        return view;
    }
}
