package com.example.cric;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.cric.adapters.PagerAdapter_Details;

/**
 * One match in tabs. The "from" extra ("home", "upcoming" or "results") picks the tab set, and
 * every tab gets the "match_id" extra.
 */
public class MatchDetails extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        String from = getIntent().getStringExtra("from");
        String match_id = getIntent().getStringExtra("match_id");
        // As many tabs as the mode has titles: upcoming has Info and Squads, the others three.
        int tabs = from.equalsIgnoreCase("upcoming") ? 2 : 3;

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter_Details(getSupportFragmentManager(), tabs, match_id, from));
    }
}
