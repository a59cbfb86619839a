package com.example.cric;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.cric.adapters.PagerAdapter_SeriesList;

/**
 * One series in two tabs, Fixture and Points Table, both for the "series_id" extra.
 */
public class SeriesActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter_SeriesList(getSupportFragmentManager(), 2, getIntent().getStringExtra("series_id")));
    }
}
