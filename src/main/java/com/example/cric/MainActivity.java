/*
 * Makes sure the API base "url" and "key" preferences exist, then shows a ViewPager whose adapter
 * starts as the two home tabs. Each options-menu choice replaces the whole adapter with a new one
 * for home, upcoming, results or rankings, so the tab fragments are rebuilt on every switch. The
 * pager field is set in onCreate, which runs before any menu choice can arrive.
 */
package com.example.cric;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.cric.adapters.PagerAdapter_Home;
import com.example.cric.adapters.PagerAdapter_Ranking;
import com.example.cric.adapters.PagerAdapter_Results;
import com.example.cric.adapters.PagerAdapter_Upcoming;

/**
 * The launcher. One tabbed pager whose adapter the options menu swaps: live matches and series,
 * upcoming matches, results or rankings.
 */
public class MainActivity extends FragmentActivity {

    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        // The fragments read the API's base "url" and "key" from here; nothing else writes them.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Each default is written only when its key is absent, so a value put there earlier, by
        // the app or by a test, survives every later launch.
        if (!prefs.contains("url")) {
            prefs.edit().putString("url", getString(R.string.default_url)).apply();
        }
        if (!prefs.contains("key")) {
            prefs.edit().putString("key", getString(R.string.default_key)).apply();
        }

        pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter_Home(getSupportFragmentManager(), 2));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The second constructor argument is the tab count the adapter reports: home passes 2 to
        // match its two titles, and the others pass 5, 5 and 4.
        switch (item.getItemId()) {
            case R.id.menu_home:
                pager.setAdapter(new PagerAdapter_Home(getSupportFragmentManager(), 2));
                return true;
            case R.id.menu_upcoming:
                pager.setAdapter(new PagerAdapter_Upcoming(getSupportFragmentManager(), 5));
                return true;
            case R.id.menu_results:
                pager.setAdapter(new PagerAdapter_Results(getSupportFragmentManager(), 5));
                return true;
            case R.id.menu_rankings:
                pager.setAdapter(new PagerAdapter_Ranking(getSupportFragmentManager(), 4));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
