/*
 * Feeds a four-title ranking ViewPager. getItem makes a new fragment for each position, in the
 * same order as tabTitles (batsman, bowler, team, all-rounder), and getCount returns the tab count
 * given by the caller.
 */
package com.example.cric.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.cric.fragments.Fragment_Ranking;
import com.example.cric.fragments.Fragment_Ranking_All_rounder;
import com.example.cric.fragments.Fragment_Ranking_Bowler;
import com.example.cric.fragments.Fragment_Ranking_Team;

public class PagerAdapter_Ranking extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    /**
     * Position i here must match case i in getItem; getPageTitle indexes the array directly, so
     * the tab count passed in should not exceed 4.
     */
    private String[] tabTitles = new String[]{"BATSMAN", "BOWLER", "TEAM", "ALL ROUNDER"};

    public PagerAdapter_Ranking(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new Fragment_Ranking();

            case 1:
                return new Fragment_Ranking_Bowler();

            case 2:
                return new Fragment_Ranking_Team();

            case 3:
                return new Fragment_Ranking_All_rounder();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
